// Stand-in for OkGo 3.x (com.lzy.okgo): storage (SD card) not usable.
package com.lzy.okgo.exception;

public class StorageException extends Exception {
}

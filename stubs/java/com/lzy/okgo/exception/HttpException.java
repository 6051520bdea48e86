// Stand-in for OkGo 3.x (com.lzy.okgo): an answer with an HTTP error status.
package com.lzy.okgo.exception;

public class HttpException extends RuntimeException {
    public HttpException(String message) {
        super(message);
    }
}

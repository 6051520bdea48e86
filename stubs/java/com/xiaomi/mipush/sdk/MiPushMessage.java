// Plain stand-in for Xiaomi push (com.xiaomi.mipush.sdk): a pushed message (type only; no push arrives here).
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushMessage implements Serializable {
}

// Plain stand-in for Xiaomi push (com.xiaomi.mipush.sdk): a command result (type only; no push arrives here).
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushCommandMessage implements Serializable {
}

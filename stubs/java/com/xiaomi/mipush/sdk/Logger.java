// Plain stand-in for Xiaomi push (com.xiaomi.mipush.sdk.Logger): the SDK's log sink; the stand-in has nothing to log.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

public class Logger {

    public static void setLogger(Context context, LoggerInterface logger) {
    }
}

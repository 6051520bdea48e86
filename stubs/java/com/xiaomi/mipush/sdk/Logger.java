// Plain stand-in for Xiaomi push (com.xiaomi.mipush.sdk.Logger): takes the app's log sink; the stand-in logs nothing itself.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

public class Logger {

    private static LoggerInterface logger;

    public static void setLogger(Context context, LoggerInterface logger) {
        Logger.logger = logger;
    }
}

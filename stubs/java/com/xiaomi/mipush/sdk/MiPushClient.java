// Plain stand-in for Xiaomi push (com.xiaomi.mipush.sdk.MiPushClient): push is not rebuilt; this only lets the app's code run.
package com.xiaomi.mipush.sdk;

import android.content.Context;

/** Remembers registration and alias; nothing is sent anywhere. */
public class MiPushClient {

    private static boolean registered;
    private static String alias;

    public static void registerPush(Context context, String appId, String appKey) {
        registered = true;
    }

    public static void unregisterPush(Context context) {
        registered = false;
    }

    public static void resumePush(Context context, String category) {
        registered = true;
    }

    public static void setAlias(Context context, String alias, String category) {
        MiPushClient.alias = alias;
    }

    public static void unsetAlias(Context context, String alias, String category) {
        MiPushClient.alias = null;
    }
}

// Plain stand-in for Bugly (com.tencent.bugly.crashreport): crash reports go to a remote service that isn't reached here,
// so this keeps what the app tells it and sends nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    private static String appVersion;

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }

    public static void setAppVersion(Context context, String version) {
        appVersion = version;
    }

    public static void setAppPackage(Context context, String packageName) {
    }

    public static String getAppVer() {
        return appVersion;
    }
}

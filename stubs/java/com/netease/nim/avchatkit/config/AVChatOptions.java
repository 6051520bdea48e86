// Plain stand-in for NetEase AVChatKit (com.netease.nim.avchatkit.config): call screen options (kept, not used).
package com.netease.nim.avchatkit.config;

import android.app.Activity;
import android.content.Context;

public class AVChatOptions {
    public Class<? extends Activity> entranceActivity;
    public int notificationIconRes;

    /** Called when the account is kicked out; no call session exists here. */
    public void logout(Context context) {
    }
}

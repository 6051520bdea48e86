/*
 * Builds an ACTION_APPLICATION_DETAILS_SETTINGS intent whose data is a "package" URI for the held
 * context's package name, and starts it with that context.
 */
package com.rendavan.hospital.libcommon.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 打开本应用的系统设置页,用户可在那里开启权限和通知
 */
public class PermissionPageUtils {

    private Context context;

    public PermissionPageUtils(Context context) {
        this.context = context;
    }

    public void openPermissionPage() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }
}

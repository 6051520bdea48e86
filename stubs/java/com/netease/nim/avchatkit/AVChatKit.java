// Plain stand-in for NetEase AVChatKit (com.netease.nim.avchatkit): video calls are not rebuilt; these calls do nothing.
package com.netease.nim.avchatkit;

import android.content.Context;

import com.netease.nim.avchatkit.config.AVChatOptions;
import com.netease.nim.avchatkit.model.IUserInfoProvider;

public class AVChatKit {

    public static void setContext(Context context) {
    }

    public static void init(AVChatOptions options) {
    }

    public static void setUserInfoProvider(IUserInfoProvider provider) {
    }

    public static void setAccount(String account) {
    }
}

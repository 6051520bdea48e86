// Plain stand-in for NetEase AVChatKit (com.netease.nim.avchatkit): video calls are not rebuilt; this only lets the app's code run.
package com.netease.nim.avchatkit;

import android.content.Context;

import com.netease.nim.avchatkit.config.AVChatOptions;
import com.netease.nim.avchatkit.model.IUserInfoProvider;

/** Keeps what it is given; no call is ever placed or received. */
public class AVChatKit {

    private static Context context;
    private static String account;
    private static AVChatOptions options;
    private static IUserInfoProvider userInfoProvider;

    public static void setContext(Context context) {
        AVChatKit.context = context;
    }

    public static void init(AVChatOptions options) {
        AVChatKit.options = options;
    }

    public static void setUserInfoProvider(IUserInfoProvider provider) {
        userInfoProvider = provider;
    }

    public static void setAccount(String account) {
        AVChatKit.account = account;
    }
}

// Plain stand-in for NetEase NIM UIKit (com.netease.nim.uikit): IM screens are not rebuilt; this only lets the app's code run.
package com.netease.nim.uikit.api;

import android.content.Context;

import com.netease.nim.uikit.api.model.main.CustomPushContentProvider;
import com.netease.nim.uikit.api.wrapper.NimUserInfoProvider;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

/** Holds the user-info provider; startP2PSession opens no chat screen (no IM here). */
public class NimUIKit {

    private static UserInfoProvider userInfoProvider;

    public static void init(Context context) {
        userInfoProvider = new NimUserInfoProvider(context);
    }

    public static void setAccount(String account) {
    }

    public static void logout() {
    }

    public static UserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    public static void setCustomPushContentProvider(CustomPushContentProvider provider) {
    }

    /** The app's 8-argument form: the doctor's account, the order and how the chat shows it. */
    public static void startP2PSession(Context context, String account, String orderNo, boolean readOnly,
                                       String imgUrl, String name, String positionalTitle, String guid) {
    }
}

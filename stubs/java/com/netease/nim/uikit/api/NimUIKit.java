// Plain stand-in for NetEase NIM UIKit (com.netease.nim.uikit): IM screens are not rebuilt; this only lets the app's code run.
package com.netease.nim.uikit.api;

import android.content.Context;

import com.netease.nim.uikit.api.model.main.CustomPushContentProvider;
import com.netease.nim.uikit.api.wrapper.NimUserInfoProvider;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

/**
 * Keeps the account and the providers it is given; startP2PSession opens no chat screen (no IM
 * here).
 */
public class NimUIKit {

    private static Context context;
    private static String account;
    private static UserInfoProvider userInfoProvider;
    private static CustomPushContentProvider customPushContentProvider;

    public static void init(Context context) {
        NimUIKit.context = context.getApplicationContext();
        userInfoProvider = new NimUserInfoProvider(NimUIKit.context);
    }

    public static void setAccount(String account) {
        NimUIKit.account = account;
    }

    /** Forgets the account, as on sign-out. */
    public static void logout() {
        account = null;
    }

    public static UserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    public static void setCustomPushContentProvider(CustomPushContentProvider provider) {
        customPushContentProvider = provider;
    }

    /** The app's 8-argument form: the doctor's account, the order and how the chat shows it. */
    public static void startP2PSession(Context context, String account, String orderNo, boolean readOnly,
                                       String imgUrl, String name, String positionalTitle, String guid) {
    }
}

// Plain stand-in for NetEase NIM UIKit (com.netease.nim.uikit.business.uinfo): display names; with no profiles, the account.
package com.netease.nim.uikit.business.uinfo;

public class UserInfoHelper {
    public static String getUserDisplayName(String account) {
        return account;
    }
}

// Plain stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.uinfo): where the SDK looks up user profiles.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public interface UserInfoProvider {
    UserInfo getUserInfo(String account);
}

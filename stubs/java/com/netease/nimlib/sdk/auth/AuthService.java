// Plain stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.auth): login and logout (see NIMClient).
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;

public interface AuthService {
    AbortableFuture<LoginInfo> login(LoginInfo info);

    void logout();
}

/*
 * Push message service subclass that handles only token refresh: a new token is logged and, if
 * non-empty, passed to sendTokenToServer.
 */
package com.rendavan.hospital.service;

import android.text.TextUtils;

import com.netease.nimlib.sdk.mixpush.HWPushMessageService;

import unnamed.Logger;

@Deprecated
public class HUAWEIHmsMessageService extends HWPushMessageService {

    private String tag = "HUAWEIHmsMessageService";


    @Override
    public void onNewToken(String token) {
        Logger.logWarn(tag, "received refresh token:" + token);

        // TextUtils.isEmpty covers both null and "", so neither is forwarded.
        if (!TextUtils.isEmpty(token)) {
            sendTokenToServer(token);
        }
    }

    // Only logs the token; nothing is sent.
    private void sendTokenToServer(String token) {
        Logger.logWarn(tag, "sending token to server. token:" + token);
    }

}

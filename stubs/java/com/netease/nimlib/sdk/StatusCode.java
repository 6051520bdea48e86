// Plain stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk): the client's online status.
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN, CONNECTING, LOGINED, KICKOUT, KICK_BY_OTHER_CLIENT, FORBIDDEN, NET_BROKEN, VER_ERROR, PWD_ERROR, OTHER
}

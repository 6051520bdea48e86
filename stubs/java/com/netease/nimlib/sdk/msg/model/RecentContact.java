// Plain stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.msg.model): a conversation in the recent list.
package com.netease.nimlib.sdk.msg.model;

public interface RecentContact {
    int getUnreadCount();

    String getFromAccount();

    String getFromNick();
}

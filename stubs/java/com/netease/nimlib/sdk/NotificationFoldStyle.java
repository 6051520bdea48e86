// Plain stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk): how notifications are folded.
package com.netease.nimlib.sdk;

public enum NotificationFoldStyle {
    ALL
}

// Plain stand-in for NetEase NIM UIKit (com.netease.nim.uikit.api.wrapper): the text shown for a recalled message.
package com.netease.nim.uikit.api.wrapper;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MessageRevokeTip {
    public static String getRevokeTipContent(IMMessage item, String revokeAccount) {
        return "撤回了一条消息";
    }
}

package com.rendavan.hospital.receiver.push;

import android.content.Context;

import com.netease.nimlib.sdk.mixpush.MiPushMessageReceiver;

import unnamed.CommandMessage;
import unnamed.PushMessage;

/**
 * Every callback is empty, so messages and command results from this channel are received and
 * ignored.
 */
public class NimPushReceiver extends MiPushMessageReceiver {
    public NimPushReceiver() {
    }

    @Override
    public void onReceivePassThroughMessage(Context context, PushMessage message) {
    }

    @Override
    public void onNotificationMessageClicked(Context context, PushMessage message) {
    }

    @Override
    public void onNotificationMessageArrived(Context context, PushMessage message) {
    }

    @Override
    public void onCommandResult(Context context, CommandMessage message) {
    }

    @Override
    public void onReceiveRegisterResult(Context context, CommandMessage message) {
    }
}

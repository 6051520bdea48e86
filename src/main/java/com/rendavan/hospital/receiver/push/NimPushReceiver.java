/*
 * Subclass of the mixed-push receiver whose five callbacks all have empty bodies without super
 * calls, so pass-through messages, notification clicks and arrivals, and command and registration
 * results cause no action here.
 */
package com.rendavan.hospital.receiver.push;

import android.content.Context;

import com.netease.nimlib.sdk.mixpush.MiPushMessageReceiver;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

public class NimPushReceiver extends MiPushMessageReceiver {
    /**
     * Public no-argument constructor; does nothing beyond the superclass's.
     */
    public NimPushReceiver() {
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}

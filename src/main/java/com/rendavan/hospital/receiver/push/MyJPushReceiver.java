/*
 * Receives push SDK broadcasts, logs each intent's extras, then branches on the action. Most
 * branches only log details, an opened notification starts MainActivity, and unknown actions are
 * logged as unhandled. printBundle builds the extras text first, reading known keys with typed
 * getters and expanding the JSON extra into one line per field.
 */
package com.rendavan.hospital.receiver.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.rendavan.hospital.activity.MainActivity;

import java.util.Iterator;

import unnamed.Logger;
import org.json.JSONException;
import org.json.JSONObject;

public class MyJPushReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception, including a null bundle on an action without extras, is caught and
        // logged, so a failing branch ends with an error log.
        try {
            Bundle bundle = intent.getExtras();
            // Extras are formatted before the action is checked, so every branch starts only after
            // printBundle has read all keys.
            Logger.debug("JIGUANG-Example", "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Logger.debug("JIGUANG-Example", "[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Logger.debug("JIGUANG-Example", "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Logger.debug("JIGUANG-Example", "[MyReceiver] 接收到推送下来的通知");
                // getInt yields 0 when the ID extra is absent.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Logger.debug("JIGUANG-Example", "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {

                Logger.debug("JIGUANG-Example", "[MyReceiver] 用户点击打开了通知");

                Intent i = new Intent(context, MainActivity.class);

                // Reuses the incoming extras, so MainActivity gets every push extra plus position
                // 0.
                bundle.putInt("position", 0);
                i.putExtras(bundle);
                // The context here is the receiver's, not an Activity, so NEW_TASK is required to
                // start an activity; CLEAR_TOP drops activities above an existing MainActivity in
                // its task.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
                // Runs after the launch and clears all notifications through the push SDK, not
                // only the opened one.
                JPushInterface.clearAllNotifications(context);

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Logger.debug("JIGUANG-Example", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Reads from the intent with default false, so a missing flag is logged as a false
                // connection state.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.logWarn("JIGUANG-Example", "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Logger.debug("JIGUANG-Example", "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            Logger.error("JIGUANG-Example", "[MyReceiver] onReceive failed - " + intent.getAction() + ": " + e);
        }

    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or null extra logs a note and adds nothing for this key.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.info("JIGUANG-Example", "This message has no Extra data");
                    continue;
                }

                try {
                    // Each JSON field gets its own line under the outer key; for extra
                    // {"a":"1","b":"2"} the lines are key:cn.jpush.android.EXTRA, value: [a - 1]
                    // and [b - 2], in the iterator's order.
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();
                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Malformed JSON is logged and skipped, so the remaining keys are still
                    // printed.
                    Logger.error("JIGUANG-Example", "Get message extra JSON error!");
                }

            } else {
                // Other keys print through the value's string form, with a null value printing as
                // null.
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

}

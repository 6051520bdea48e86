/*
 * Shows short custom toasts and throttles repeats: static state records the last message and when
 * it was shown, and a message equal to the last one is dropped if it comes within 2000 ms. A
 * different message always shows and restarts the timer, and a message StringUtil reports as empty
 * skips the check. showImageToast only builds an icon-and-text toast and leaves showing it to the
 * caller.
 */
package com.rendavan.hospital.libcommon.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.rendavan.hospital.R;

import unnamed.StringUtil;

/**
 * @desc ToastUtil 提示信息的工具类.
 *
 */
public class ToastUtil extends Toast {

    /**
     * Static, so the throttle is shared by all callers and contexts.
     */
    private static Toast toast = null;
    private static String currentMsg = null;// 记录当前Toast显示的内容
    private static String oldMsg = null;
    private static long lastShownTime = 0;// 记录上一次Toast显示的时间

    public ToastUtil(Context context) {
        super(context);
    }
    public static ToastUtil showImageToast(Context context, Drawable drawable, CharSequence str, int duration){
        // Returned without show(), so the caller decides when to display it with the given
        // duration.
        ToastUtil toast = new ToastUtil(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view= inflater.inflate(R.layout.layout_view_toast_img, null,false);
        ImageView iconView = (ImageView) view.findViewById(R.id.tips_icon);
        iconView.setBackgroundDrawable(drawable);
        TextView textView = (TextView) view.findViewById(R.id.tips_msg);
        textView.setText(str);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(duration);
        return toast;
    }

    /**
     * 显示Toast
     * @param context
     * @param message 显示的字符串
     */

    public static void showToast(Context context,String message) {


                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // The layout is inflated before the branch, so every path shows the same view with
                // the text already set.
                View view = inflater.inflate(R.layout.layout_view_custom_toast, null);
                TextView textView = (TextView) view.findViewById(R.id.message_textview);
                textView.setText(message);
                if (StringUtil.isEmpty(message)) {//message为""时
                    // Empty messages update neither oldMsg nor lastShownTime, so they leave the
                    // throttle unchanged.
                    toast=new Toast(context);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setView(view);
                    toast.show();
                }  else {

                            currentMsg = message;
                            long now = System.currentTimeMillis();

                         if (currentMsg.equals(oldMsg)) {//判断需要显示的Message与前一次显示的Message是否一样
                            // For example, "A" at t=0 shows, "A" again at t=1500 is dropped, and
                            // "A" at t=2500 shows; "B" at t=1500 would have shown at once.
                            if (now - lastShownTime > 2000) {
                                toast=new Toast(context);
                                toast.setDuration(Toast.LENGTH_SHORT);
                                toast.setView(view);
                                toast.show();
                                lastShownTime = now;
                                oldMsg = currentMsg;
                            }
                        } else {
                             toast=new Toast(context);
                             toast.setDuration(Toast.LENGTH_SHORT);
                             toast.setView(view);
                             toast.show();
                             lastShownTime = now;
                             oldMsg = currentMsg;
                        }
                    }
                }

}

// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview): the picker frame (title bar with cancel,
// title and submit over the wheels), shown at the bottom of the decor view or as a dialog.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

public abstract class BasePickerView {

    /** What the builders set; read when the view is built. */
    public static class Options {
        public String titleText = "", cancelText = "取消", submitText = "确定";
        public int titleBgColor = 0xFFF5F5F5, cancelColor = 0xFF057DFF, submitColor = 0xFF057DFF;
        public int bgColor = Color.WHITE, dividerColor = 0xFFD5D5D5;
        public boolean isDialog;
        public ViewGroup decorView;
        public View.OnClickListener cancelListener;
    }

    protected final Context context;
    protected final Options options;
    protected final LinearLayout wheels;
    private final LinearLayout content;
    private FrameLayout overlay;
    private Dialog dialog;

    protected BasePickerView(Context context, Options options) {
        this.context = context;
        this.options = options;
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(options.bgColor);
        content.setClickable(true);

        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(options.titleBgColor);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = barButton(options.cancelText, options.cancelColor, "cancel");
        cancel.setOnClickListener(v -> {
            if (options.cancelListener != null) {
                options.cancelListener.onClick(v);
            }
            dismiss();
        });
        TextView title = new TextView(context);
        title.setText(options.titleText);
        title.setTag("title");
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setTextColor(0xFF000000);
        Button submit = barButton(options.submitText, options.submitColor, "submit");
        submit.setOnClickListener(v -> {
            returnData(v);
            dismiss();
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        content.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));
        View divider = new View(context);
        divider.setBackgroundColor(options.dividerColor);
        content.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        content.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(200)));
    }

    private Button barButton(String text, int color, String tag) {
        Button b = new Button(context);
        b.setText(text);
        b.setTag(tag);
        b.setTextColor(color);
        b.setBackgroundColor(Color.TRANSPARENT);
        return b;
    }

    protected int dp(int v) {
        return (int) (v * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Adds one wheel, sharing the row's width with the others. */
    protected NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Called by submit: hands the selection to the listener. */
    protected abstract void returnData(View clicked);

    public void show() {
        if (isShowing()) {
            return;
        }
        ViewGroup decor = options.decorView;
        if (decor == null && context instanceof Activity) {
            decor = ((Activity) context).findViewById(android.R.id.content);
        }
        if (options.isDialog || decor == null) {
            dialog = new Dialog(context);
            dialog.setContentView(content);
            dialog.show();
            return;
        }
        // Unlike the library, which slides the picker in from the bottom and out again with
        // animations, this stub adds and removes it at once.
        overlay = new FrameLayout(context);
        overlay.setBackgroundColor(0x60000000);
        overlay.setOnClickListener(v -> dismiss());
        overlay.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        decor.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public boolean isShowing() {
        return (dialog != null && dialog.isShowing()) || (overlay != null && overlay.getParent() != null);
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (overlay != null && overlay.getParent() != null) {
            overlay.removeView(content);
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
        overlay = null;
    }
}

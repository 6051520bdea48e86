/*
 * Subclasses supply intLayoutId and convertView. onCreateView inflates that layout and passes it,
 * wrapped in a ViewHolder, to convertView. onStart applies cancelability, a transparent
 * background, dim, gravity and width to the window each time the dialog starts. The chained
 * setters only change fields, so they take effect at the next onStart. onSaveInstanceState writes
 * those fields and onCreate reads them back.
 */
package com.rendavan.hospital.libcommon.dialog.nicedialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog built from one layout: the subclass names the layout and fills its views; the setters
 * place it (side margins in dp, centred or at the bottom), dim the screen behind it and decide
 * whether it can be cancelled. The settings survive a recreation through the saved state.
 */
public abstract class BaseNiceDialog extends DialogFragment {

    private int margin;//左右边距 dp
    private float dimAmount = 0.5f;//背景灰度
    private boolean showBottom;//是否在底部显示
    private boolean outCancel = true;//点击外部或返回键可取消
    @LayoutRes
    protected int layoutId;

    public abstract int intLayoutId();

    public abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A theme of 0 keeps the default dialog theme; the style is set in onCreate, before the
        // dialog itself is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        if (savedInstanceState != null) {
            margin = savedInstanceState.getInt("margin");
            dimAmount = savedInstanceState.getFloat("dim_amount");
            showBottom = savedInstanceState.getBoolean("show_bottom");
            outCancel = savedInstanceState.getBoolean("out_cancel");
            // The restored layoutId is overwritten in onCreateView by intLayoutId(); NiceDialog
            // returns this field from that method, so the restored value is the one inflated.
            layoutId = savedInstanceState.getInt("layout_id");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layoutId = intLayoutId();
        View view = inflater.inflate(layoutId, container, false);
        convertView(ViewHolder.create(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // setCancelable governs both the back key and touches outside, so one flag controls both.
        setCancelable(outCancel);
        Window window = getDialog().getWindow();
        // Without a window none of the layout settings below are applied.
        if (window == null) {
            return;
        }
        // A transparent window background lets the inflated layout's own background be the only
        // one drawn.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = dimAmount;
        if (showBottom) {
            // Without showBottom the window keeps its default gravity.
            lp.gravity = Gravity.BOTTOM;
        }
        // Example: margin 15 dp at density 3 gives side 45 px, so on a 1080 px wide screen the
        // dialog is 990 px wide; margin 0 spans the full width.
        int side = Math.round(margin * getResources().getDisplayMetrics().density);
        lp.width = getResources().getDisplayMetrics().widthPixels - 2 * side;
        // The height follows the content; only the width is fixed.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("margin", margin);
        outState.putFloat("dim_amount", dimAmount);
        outState.putBoolean("show_bottom", showBottom);
        outState.putBoolean("out_cancel", outCancel);
        outState.putInt("layout_id", layoutId);
    }

    public BaseNiceDialog setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    public BaseNiceDialog setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public BaseNiceDialog setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
        return this;
    }

    public BaseNiceDialog setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        return this;
    }

    /**
     * Sets the same flag as setOutCancel, so the outside touch and the back key cannot be set
     * apart.
     */
    public BaseNiceDialog setCancelOutside(boolean cancelOutside) {
        return setOutCancel(cancelOutside);
    }

    public BaseNiceDialog show(FragmentManager manager) {
        // The current time becomes the fragment tag, so shows in different milliseconds get
        // distinct tags.
        super.show(manager, String.valueOf(System.currentTimeMillis()));
        return this;
    }
}

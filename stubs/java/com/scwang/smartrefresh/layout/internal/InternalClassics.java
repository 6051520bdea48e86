// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the row shared by ClassicsHeader and ClassicsFooter, a spinner beside a state text.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Unlike the library's classic header and footer, which show an arrow while pulling, this row has
 * only a ProgressBar spinner and the title text.
 */
public abstract class InternalClassics extends LinearLayout {
    protected final TextView mTitleText;
    protected final ProgressBar mProgressView;

    public InternalClassics(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int size = dp(20);
        mProgressView = new ProgressBar(context);
        mProgressView.setVisibility(GONE);
        addView(mProgressView, new LayoutParams(size, size));
        mTitleText = new TextView(context);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = dp(10);
        addView(mTitleText, lp);
    }

    protected int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public View getView() {
        return this;
    }

    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            mTitleText.setTextColor(colors[1]);
        }
    }

    protected void show(CharSequence title, boolean busy) {
        mTitleText.setText(title);
        mProgressView.setVisibility(busy ? VISIBLE : GONE);
    }
}

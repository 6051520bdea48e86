/*
 * Keeps one panel built in code, stateView, as the top child over the inflated content and
 * switches it between three looks through showState, which sets the progress bar, tip text and
 * retry button together. The loading flag links showLoading to onLayout: while it is set, each
 * layout pass searches the view tree for a RecyclerView with laid-out children and, if it finds
 * one, posts showContent so the panel hides itself. showContent, hideEmpty and hide all clear the
 * flag and hide the panel.
 */
package com.rendavan.hospital.libcommon.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A layout whose own children are the content, with a state panel over them: loading, empty or
 * error (the error panel has a retry button that calls the OnButtonClickListener). The panel is
 * built in code and covers the content until showContent/hide/hideEmpty; the loading panel also
 * goes once a list in the content shows rows.
 */
public class EmptyRelativeLayout extends RelativeLayout {

    /**
     * Receives the retry button's clicks; the view passed in is the button itself.
     */
    public interface OnButtonClickListener {
        void onButtonClick(View view);
    }

    private final LinearLayout stateView;
    private final ProgressBar progressBar;
    private final TextView tipView;
    private final Button retryButton;
    private OnButtonClickListener onButtonClickListener;
    /**
     * True only between showLoading and the next showEmpty, showError or showContent; onLayout
     * reads it to drop the loading panel on its own.
     */
    private boolean loading;

    public EmptyRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        stateView = new LinearLayout(context);
        stateView.setOrientation(LinearLayout.VERTICAL);
        stateView.setGravity(Gravity.CENTER);
        stateView.setBackgroundColor(Color.WHITE);
        stateView.setClickable(true);//挡住下面的内容
        progressBar = new ProgressBar(context);
        stateView.addView(progressBar);
        tipView = new TextView(context);
        tipView.setTextColor(Color.parseColor("#999999"));
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tipView.setGravity(Gravity.CENTER);
        tipView.setPadding(0, 20, 0, 20);
        stateView.addView(tipView);
        retryButton = new Button(context);
        retryButton.setText("重新加载");
        // The listener is read at click time, so setOnButtonClickListener may be called at any
        // point; with none set the click does nothing.
        retryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onButtonClickListener != null) {
                    onButtonClickListener.onButtonClick(v);
                }
            }
        });
        stateView.addView(retryButton);
        // Starts hidden, so the content shows until one of the show methods is called.
        stateView.setVisibility(GONE);
        addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Depth-first search that returns true as soon as any RecyclerView in the subtree has a child
     * view; the loop condition stops at leaves that are not ViewGroups. A RecyclerView's own
     * children are not searched further.
     */
    private static boolean hasRows(View view) {
        if (view instanceof RecyclerView) {
            return ((RecyclerView) view).getChildCount() > 0;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (hasRows(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflated children are added after the constructor's addView, so without this they would
        // draw over the panel and take its touches.
        stateView.bringToFront();//放在布局里的子 View 之上
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (loading && hasRows(this)) {
            // The hide is posted rather than done during the layout pass; the flag is checked
            // again because showEmpty or showError may have run before the post executes.
            post(() -> {
                if (loading) {
                    showContent();
                }
            });
        }
    }

    private void showState(boolean loading, String tip, boolean retry) {
        this.loading = loading;
        progressBar.setVisibility(loading ? VISIBLE : GONE);
        tipView.setText(tip);
        retryButton.setVisibility(retry ? VISIBLE : GONE);
        stateView.setVisibility(VISIBLE);
        // Raised again in case children were added after inflation.
        stateView.bringToFront();
    }

    public void showLoading() {
        showState(true, "加载中…", false);
    }

    public void showEmpty() {
        showState(false, "暂无数据", false);
    }

    public void showError() {
        showState(false, "加载失败，请检查网络后重试", true);
    }

    public void showContent() {
        loading = false;
        stateView.setVisibility(GONE);
    }

    public void hideEmpty() {
        showContent();
    }

    public void hide() {
        showContent();
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }
}

/*
 * Wraps a dialog's root view and caches child views by id in a SparseArray, so later lookups of
 * the same id skip findViewById. The setters are shortcuts that DialogUtil's convertView callbacks
 * use to bind text and clicks.
 */
package com.rendavan.hospital.libcommon.dialog.nicedialog;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class ViewHolder {
    private View convertView;//存放目标view
    private SparseArray<View> views;

    private ViewHolder(View convertView) {
        this.convertView = convertView;
        views = new SparseArray<>();
    }

    public static ViewHolder create(View convertView) {
        return new ViewHolder(convertView);
    }

    /**
     * The cast is unchecked: asking for the wrong view type fails with ClassCastException where
     * the result is assigned. A null result is stored too, so an id absent from the layout is
     * searched again on each call, and the setters then throw NullPointerException.
     */
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return convertView;
    }
    // 设置控件文本
    public void setText(int viewId, String text) {
        TextView textView = getView(viewId);
        textView.setText(text);
    }
    // 设置控件文本
    public void setText(int viewId, int intText) {
        TextView textView = getView(viewId);
        textView.setText(intText);
    }
    // 设置控件文本颜色
    public void setTextColor(int viewId, int color) {
        TextView textView = getView(viewId);
        textView.setTextColor(color);
    }
    // 给控件设置点击事件 --控件ID与对应点击事件
    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
    }
    // 设置控件背景
    public void setBackgroundResource(int viewId, int resId) {
        View view = getView(viewId);
        view.setBackgroundResource(resId);
    }
    // 设置控件背景颜色
    public void setBackgroundColor(int viewId, int color) {
        View view = getView(viewId);
        view.setBackgroundColor(color);
    }

}

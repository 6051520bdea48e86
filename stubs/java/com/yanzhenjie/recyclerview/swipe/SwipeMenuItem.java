// Stand-in for SwipeRecyclerView 1.x (com.yanzhenjie.recyclerview.swipe): one menu button: background, icon, text, text colour and size.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;

public class SwipeMenuItem {
    final Context mContext;
    int mBackgroundColor;
    int mImageRes;
    String mText;
    int mTextColor = 0xFF000000;
    int mWidth = -2;
    int mHeight = -2;

    public SwipeMenuItem(Context context) {
        mContext = context;
    }

    public SwipeMenuItem setBackgroundColor(int color) {
        mBackgroundColor = color;
        return this;
    }

    public SwipeMenuItem setImage(int resId) {
        mImageRes = resId;
        return this;
    }

    public SwipeMenuItem setText(String title) {
        mText = title;
        return this;
    }

    public SwipeMenuItem setTextColor(int color) {
        mTextColor = color;
        return this;
    }

    /** In pixels, or a ViewGroup.LayoutParams constant. */
    public SwipeMenuItem setWidth(int width) {
        mWidth = width;
        return this;
    }

    /** In pixels, or a ViewGroup.LayoutParams constant (-1: the row's height). */
    public SwipeMenuItem setHeight(int height) {
        mHeight = height;
        return this;
    }
}

/*
 * Adds nothing to RecyclerView; it only passes the context and layout attributes to the parent
 * constructor.
 */
package com.rendavan.hospital.libcommon.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The list of the coupon pages.
 */
public class SwipeRecyclerView extends RecyclerView {

    public SwipeRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}

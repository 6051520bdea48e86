package com.rendavan.hospital.libcommon.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The ViewPager of the main screens' tab pages.
 */
public class MainViewPager extends ViewPager {

    public MainViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

package com.rendavan.hospital.libcommon.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text tile (the department entries of the ask-doctor page).
 */
public class ColorTextView extends TextView {

    public ColorTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Reserves divider space below every row except the last in getItemOffsets and paints the drawable
 * into that space in onDraw; both methods test the same last-position rule against the item count.
 */
package com.rendavan.hospital.libcommon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the given drawable as a divider between the rows of a vertical list (none after the last
 * row); the divider is as high as the drawable.
 */
public class LinearLayoutItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;

    public LinearLayoutItemDecoration(Context context, @DrawableRes int drawableId) {
        divider = ContextCompat.getDrawable(context, drawableId);
    }

    private int dividerHeight() {
        // A drawable without intrinsic height reports -1, so the height is floored at 1 pixel.
        return Math.max(divider.getIntrinsicHeight(), 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With 4 items, positions 0 to 2 get a bottom offset and position 3 gets 0.
        outRect.set(0, 0, 0, position < state.getItemCount() - 1 ? dividerHeight() : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        // The divider spans the list width inside its horizontal padding.
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) >= state.getItemCount() - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Bottom margin and translation are added so the divider follows a row while it moves
            // in an animation.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            divider.setBounds(left, top, right, top + dividerHeight());
            divider.draw(c);
        }
    }
}

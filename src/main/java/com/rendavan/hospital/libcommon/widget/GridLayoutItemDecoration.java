/*
 * Works out each cell's offsets from its column, the adapter position modulo the span count, and
 * paints the divider into the gaps those offsets leave around each child. spanCount casts the
 * layout manager to GridLayoutManager, so the RecyclerView must use one.
 */
package com.rendavan.hospital.libcommon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spaces the cells of a GridLayoutManager list with the given drawable: its width between the
 * columns (shared out so all columns stay equally wide), its height below every row.
 */
public class GridLayoutItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;

    public GridLayoutItemDecoration(Context context, @DrawableRes int drawableId) {
        divider = ContextCompat.getDrawable(context, drawableId);
    }

    private int spanCount(RecyclerView parent) {
        return ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = spanCount(parent);
        int column = parent.getChildAdapterPosition(view) % spanCount;
        // Intrinsic width is -1 for a drawable that has none, such as a colour, so a floor of 1
        // pixel keeps a gap.
        int width = Math.max(divider.getIntrinsicWidth(), 1);
        // Each column gives up width*(spanCount-1)/spanCount pixels in total; with spanCount 3 and
        // width 9, column 0 gets left 0 and right 6, column 1 left 3 and right 3, column 2 left 6
        // and right 0.
        outRect.set(column * width / spanCount, 0, width - (column + 1) * width / spanCount,
                Math.max(divider.getIntrinsicHeight(), 1));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The decoration widths are the offsets from getItemOffsets, so the bottom bar spans
            // the cell plus its side gaps.
            int left = child.getLeft() - manager.getLeftDecorationWidth(child);
            int right = child.getRight() + manager.getRightDecorationWidth(child);
            // 下方横线
            divider.setBounds(left, child.getBottom(), right, child.getBottom() + manager.getBottomDecorationHeight(child));
            divider.draw(c);
            // 左右两侧竖线
            divider.setBounds(left, child.getTop(), child.getLeft(), child.getBottom());
            divider.draw(c);
            divider.setBounds(child.getRight(), child.getTop(), right, child.getBottom());
            divider.draw(c);
        }
    }
}

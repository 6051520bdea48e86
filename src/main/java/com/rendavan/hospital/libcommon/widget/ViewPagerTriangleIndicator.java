/*
 * Builds one weighted TextView per title and keeps offsetPages in step with the bound ViewPager
 * through a page change listener. onPageScrolled moves the triangle continuously, onPageSelected
 * recolours the titles, and dispatchDraw draws the triangle over the children at the bottom edge.
 * setPageTitle and setViewPagerWithIndicator may come in either order, since each one highlights
 * the pager's current page when a pager is set.
 */
package com.rendavan.hospital.libcommon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A row of equal-width page titles for a ViewPager, with a small triangle under the current one
 * that follows the pager's scrolling. Tapping a title turns to its page.
 */
public class ViewPagerTriangleIndicator extends LinearLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path triangle = new Path();
    private final float triangleWidth;
    private final float triangleHeight;
    private float offsetPages;//三角形所在的位置（以页计）
    private ViewPager viewPager;

    public ViewPagerTriangleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        triangleWidth = 12 * density;
        triangleHeight = 6 * density;
        paint.setColor(Color.parseColor("#F5455E"));
    }

    public void setPageTitle(List<String> titles) {
        removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            // Copied into a final local so each click listener keeps its own index.
            final int position = i;
            TextView titleView = new TextView(getContext());
            titleView.setText(titles.get(i));
            titleView.setGravity(Gravity.CENTER);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            titleView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager != null) {
                        viewPager.setCurrentItem(position);
                    }
                }
            });
            // Width 0 with weight 1 gives every title an equal share, which dispatchDraw relies on
            // when it divides the width by the child count.
            addView(titleView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        highlight(viewPager == null ? 0 : viewPager.getCurrentItem());
    }

    public void setViewPagerWithIndicator(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Halfway from page 1 to page 2 gives 1.5, which puts the triangle on the border
                // between the second and third titles.
                offsetPages = position + positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                highlight(position);
            }
        });
        // Set here so the triangle starts under the current page before any scroll event arrives.
        offsetPages = viewPager.getCurrentItem();
        highlight(viewPager.getCurrentItem());
    }

    private void highlight(int position) {
        // Only the title at position gets the highlight colour; the cast relies on every child
        // being a TextView added by setPageTitle.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(Color.parseColor(i == position ? "#F5455E" : "#666666"));
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Without titles there is no tab width to divide by.
        if (getChildCount() == 0) {
            return;
        }
        float tabWidth = (float) getWidth() / getChildCount();
        // Centre of the tab at offsetPages; with 4 titles across 400 px and offsetPages 2, cx =
        // 100*2 + 50 = 250.
        float cx = tabWidth * offsetPages + tabWidth / 2;
        triangle.reset();
        // Base on the bottom edge, tip pointing up into the titles.
        triangle.moveTo(cx - triangleWidth / 2, getHeight());
        triangle.lineTo(cx + triangleWidth / 2, getHeight());
        triangle.lineTo(cx, getHeight() - triangleHeight);
        triangle.close();
        canvas.drawPath(triangle, paint);
    }
}

// Stand-in for CalendarView (com.haibin.calendarview): what MonthView and WeekView share: the paints
// and item sizes their subclasses draw with, the hooks, and drawing and clicking on day cells.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseView extends View {

    /**
     * Paint colours and the 15-pixels-per-density text size are fixed here, while the library sets
     * them from the CalendarView layout attributes.
     */
    protected Paint mCurMonthTextPaint = textPaint(0xFF111111);
    protected Paint mOtherMonthTextPaint = textPaint(0xFFBBBBBB);
    protected Paint mSchemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSchemeTextPaint = textPaint(0xFFFFFFFF);
    protected Paint mSelectTextPaint = textPaint(0xFFFFFFFF);
    protected Paint mCurDayTextPaint = textPaint(0xFFFF4040);
    protected int mItemHeight;
    protected int mItemWidth;
    protected float mTextBaseLine;

    CalendarView mParent;
    List<Calendar> mItems = new ArrayList<>();
    private float downX;

    public BaseView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        for (Paint p : new Paint[]{mCurMonthTextPaint, mOtherMonthTextPaint, mSchemeTextPaint,
                mSelectTextPaint, mCurDayTextPaint}) {
            p.setTextSize(15 * density);
        }
        mSchemePaint.setColor(0xFFFE6186);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0xFF28C3AA);
    }

    private static Paint textPaint(int color) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTextAlign(Paint.Align.CENTER);
        p.setColor(color);
        return p;
    }

    /** Called once the item sizes are known, before drawing: the place to set the paints up. */
    protected void onPreviewHook() {
    }

    abstract int rows();

    abstract boolean drawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    abstract void drawScheme(Canvas canvas, Calendar calendar, int x, int y);

    abstract void drawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    void loopStart(int x, int y) {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mItemWidth = w / 7;
        mItemHeight = h / rows();
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (metrics.ascent + metrics.descent) / 2;
        onPreviewHook();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mItemWidth == 0 || mItemHeight == 0) {
            return;
        }
        for (int i = 0; i < mItems.size(); i++) {
            Calendar day = mItems.get(i);
            int x = (i % 7) * mItemWidth;
            int y = (i / 7) * mItemHeight;
            loopStart(x, y);
            boolean isSelected = mParent != null && day.isSameDay(mParent.getSelectedCalendar());
            boolean hasScheme = day.hasScheme();
            if (hasScheme) {
                mSchemePaint.setColor(day.getSchemeColor() != 0 ? day.getSchemeColor() : 0xFFFE6186);
                boolean drawScheme = !isSelected || drawSelected(canvas, day, x, y, true);
                if (drawScheme) {
                    drawScheme(canvas, day, x, y);
                }
            } else if (isSelected) {
                drawSelected(canvas, day, x, y, false);
            }
            drawText(canvas, day, x, y, hasScheme, isSelected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && mParent != null && mItemWidth > 0 && mItemHeight > 0) {
            float dx = event.getX() - downX;
            // In this stub, a horizontal drag longer than one cell width changes the month,
            // whereas the library pages between months with a ViewPager.
            if (Math.abs(dx) > mItemWidth) {
                mParent.moveMonth(dx < 0 ? 1 : -1);
            } else {
                int index = (int) (event.getY() / mItemHeight) * 7 + (int) (event.getX() / mItemWidth);
                if (index >= 0 && index < mItems.size()) {
                    performClick();
                    mParent.onDayClick(mItems.get(index));
                }
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}

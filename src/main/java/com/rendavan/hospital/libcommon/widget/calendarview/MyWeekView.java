/*
 * Draws each day cell of a one-row week strip for the haibin CalendarView WeekView, using the same
 * band shapes, paints and scheme keywords as the month view but with no y coordinate.
 * onPreviewHook computes the band half-height and prepares the paints. onDrawSelected and
 * onDrawScheme draw the band, and onDrawText writes the label in a paint picked by keyword. All
 * vertical positions are measured from the top of the view, so the band is centred at mItemHeight
 * / 2, and the icon and text baseline use fixed offsets from 0.
 */
package com.rendavan.hospital.libcommon.widget.calendarview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.haibin.calendarview.WeekView;
import com.rendavan.hospital.R;

import unnamed.AppContext;
import com.haibin.calendarview.Calendar;
import unnamed.DensityUtil;
import unnamed.StringUtil;

public class MyWeekView extends WeekView {

    /**
     * Band half-height. It stays 0 until onPreviewHook runs, and every draw method reads it.
     */
    private int circleRadius;

    private Paint selectedPaint = new Paint();
    private Paint midTrimesterPaint = new Paint();
    private Paint lateTrimesterPaint = new Paint();
    /**
     * Decoded once in the constructor and reused for each cell whose scheme contains "排卵日".
     */
    private Bitmap ovulationBitmap;//排卵日图标
    /**
     * Stored for onPreviewHook, which passes it to DensityUtil.dipToPx for the two trimester text
     * sizes.
     */
    private Context context;

    public MyWeekView(Context context) {
        super(context);
        //使用软件绘制,模糊遮罩才会生效
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint);
        //给画笔 mSelectedPaint 设置模糊遮罩
        mSelectedPaint.setMaskFilter(new BlurMaskFilter(25, BlurMaskFilter.Blur.SOLID));

        ovulationBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_ovulation_day_big);

        this.context = context;
    }

    @Override
    protected void onPreviewHook() {
        //根据较短的边决定选中样式的半径
        circleRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;

        mSchemePaint.setStyle(Paint.Style.FILL);

        mCurDayTextPaint.setFakeBoldText(false);
        mCurDayTextPaint.setColor(AppContext.getColor(R.color.color_bg_me_three));

        mCurMonthTextPaint.setFakeBoldText(false);

        mOtherMonthTextPaint.setFakeBoldText(false);

        mSchemeTextPaint.setFakeBoldText(false);

        // Plain gray fill with no blur, used on selected range days; mSelectedPaint, which carries
        // the blur, covers the other selected cases.
        selectedPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        selectedPaint.setFakeBoldText(false);
        selectedPaint.setColor(AppContext.getColor(R.color.color_selected_gray));

        midTrimesterPaint.setAntiAlias(true);
        midTrimesterPaint.setTextAlign(Paint.Align.CENTER);
        // Text is centred, so drawing at cx places the label in the middle of the cell.
        midTrimesterPaint.setTextSize(DensityUtil.dipToPx(context, 17));
        midTrimesterPaint.setFakeBoldText(false);
        midTrimesterPaint.setColor(AppContext.getColor(R.color.color_second_trimester));


        lateTrimesterPaint.setAntiAlias(true);
        lateTrimesterPaint.setTextAlign(Paint.Align.CENTER);
        lateTrimesterPaint.setTextSize(DensityUtil.dipToPx(context, 17));
        lateTrimesterPaint.setFakeBoldText(false);
        lateTrimesterPaint.setColor(AppContext.getColor(R.color.color_second_late));

    }

    /**
     * 根据日期的标记绘制相关背景样式
     *
     * @param canvas     canvas
     * @param calendar   日历calendar
     * @param x          日历Card x起点坐标
     * @param onDrawSelected 是否有标记
     * @return 始终返回 false
     */
    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean onDrawSelected) {
        int cx = x + mItemWidth / 2;
        // No y offset: the row starts at 0, so the vertical centre is mItemHeight / 2.
        int cy = mItemHeight / 2;
        // mItemWidth / 7 is integer division before widening to float.
        float pX = mItemWidth / 7;//x方向的圆角半径
        float pY = mItemHeight / 7;//y方向的圆角半径
        // Matches the whole scheme string exactly, unlike the contains tests in onDrawScheme and
        // onDrawText; a scheme holding "start" plus another keyword skips every keyed branch here
        // and gets the blurred default.
        if (StringUtil.isEmpty(calendar.getScheme())){
            canvas.drawRoundRect(new RectF(x,cy - circleRadius,x + mItemWidth,cy + circleRadius),pX,pY,mSelectedPaint);
        }else if ("start".equals(calendar.getScheme())){
            // The half rectangle is drawn first so it fills the gray band's rounded right corners
            // in the scheme colour, keeping the side that meets the next day square.
            canvas.drawRect(cx,cy - circleRadius,x + mItemWidth,cy + circleRadius,mSchemePaint);
            canvas.drawRoundRect(new RectF(x,cy - circleRadius,x + mItemWidth,cy + circleRadius),pX,pY,selectedPaint);
        }else if ("end".equals(calendar.getScheme())){
            // The same idea mirrored: the left half fills the rounded left corners.
            canvas.drawRect(x,cy - circleRadius,cx,cy + circleRadius,mSchemePaint);
            canvas.drawRoundRect(new RectF(x,cy - circleRadius,x + mItemWidth,cy + circleRadius),pX,pY,selectedPaint);
        }else if ("预测期".equals(calendar.getScheme()) || "月经期".equals(calendar.getScheme())){
            // A full-width rectangle fills all four corners for days inside a range.
            canvas.drawRect(x,cy - circleRadius,x + mItemWidth,cy + circleRadius,mSchemePaint);
            canvas.drawRoundRect(new RectF(x,cy - circleRadius,x + mItemWidth,cy + circleRadius),pX,pY,selectedPaint);
        }else{
            // Unrecognised scheme text is drawn like a day with no scheme.
            canvas.drawRoundRect(new RectF(x,cy - circleRadius,x + mItemWidth,cy + circleRadius),pX,pY,mSelectedPaint);
        }
        return false;
    }

    /**
     * 绘制标记的事件,以及排卵日的小图标
     *
     * @param canvas canvas
     * @param calendar 日历calendar
     * @param x  日历Card x起点坐标
     */
    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {

        int cx = x + mItemWidth / 2;
        int cy = mItemHeight / 2;
        float pX = mItemWidth / 7;//x方向的圆角半径
        float pY = mItemHeight / 7;//y方向的圆角半径

        // Tests run in the order start, end, then the two range words, and getScheme() must be
        // non-null because contains is called on it directly.
        if (calendar.getScheme().contains("start")){
            canvas.drawRect(cx,cy - circleRadius,x + mItemWidth,cy + circleRadius,mSchemePaint);
            canvas.drawRoundRect(new RectF(x, cy - circleRadius,x+mItemWidth,cy+circleRadius), pX, pY,mSchemePaint);

        }else if (calendar.getScheme().contains("end")){
            canvas.drawRect(x,cy - circleRadius,cx,cy + circleRadius,mSchemePaint);
            canvas.drawRoundRect(new RectF(x, cy - circleRadius,x+mItemWidth,cy+circleRadius), pX, pY,mSchemePaint);

        }else if (calendar.getScheme().contains("预测期") || calendar.getScheme().contains("月经期")){
            // Inner range days get a plain rectangle with no rounding.
            canvas.drawRect(x,cy - circleRadius,x + mItemWidth,cy + circleRadius,mSchemePaint);


        }
        // Checked on its own after the band, so the icon overlays any band. With x = 0, mItemWidth
        // = 120 and mItemHeight = 90, the icon's top-left corner is at (80, 18).
        if (calendar.getScheme().contains("排卵日")){
            //图标画在日期格的右上方
            canvas.drawBitmap(ovulationBitmap,x + mItemWidth - 40,mItemHeight/5,new Paint());
        }

    }

    /**
     * isSelected wins over hasCalendarEvent, so a selected day always uses mSelectTextPaint. The
     * baseline is mTextBaseLine alone, with no row offset.
     */
    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasCalendarEvent, boolean isSelected) {

        // Baseline comes only from the field this.mTextBaseLine, as the row has no vertical offset.
        float baseLineY = this.mTextBaseLine;
        int cx = x + mItemWidth / 2;
        if (isSelected) {
            canvas.drawText(calendar.isCurrentDay() ? "今" : String.valueOf(calendar.getDay()),
                    cx,
                    baseLineY,
                    mSelectTextPaint);//  对应的日子被选中 字体颜色
        } else if (hasCalendarEvent) {
            // Tested first, so a scheme with "易孕期" and a range keyword still uses
            // mCurDayTextPaint.
            if (calendar.getScheme().contains("易孕期")){
                //易孕期的文字统一用 mCurDayTextPaint 绘制
                canvas.drawText(calendar.isCurrentDay() ? "今" : String.valueOf(calendar.getDay()), cx, baseLineY, calendar.isCurrentDay() ? mCurDayTextPaint : calendar.hasScheme() ? mCurDayTextPaint : mCurDayTextPaint);
            }else if (calendar.getScheme().contains("预测期") || calendar.getScheme().contains("月经期") || calendar.getScheme().contains("start") || calendar.getScheme().contains("end")){
                // Current day takes mCurDayTextPaint before hasScheme chooses between mSchemeTextPaint and mOtherMonthTextPaint.
                canvas.drawText(calendar.isCurrentDay() ? "今" : String.valueOf(calendar.getDay()), cx, baseLineY, calendar.isCurrentDay() ? mCurDayTextPaint : calendar.hasScheme() ? mSchemeTextPaint : mOtherMonthTextPaint);
            }else if (calendar.getScheme().contains("孕早期")){
                // Uses mCurDayTextPaint on every such day, current or not.
                canvas.drawText(calendar.isCurrentDay() ? "今" : String.valueOf(calendar.getDay()), cx, baseLineY, mCurDayTextPaint);
            }else if (calendar.getScheme().contains("孕中期")){
                // Uses the paint from onPreviewHook with its own colour and a 17 dp size.
                canvas.drawText(calendar.isCurrentDay() ? "今" : String.valueOf(calendar.getDay()), cx, baseLineY, midTrimesterPaint);
            }else if (calendar.getScheme().contains("孕晚期")){
                canvas.drawText(calendar.isCurrentDay() ? "今" : String.valueOf(calendar.getDay()), cx, baseLineY, lateTrimesterPaint);
            }else{
                // Schemes that match no keyword fall back to the same paint choice as unmarked
                // days.
                canvas.drawText(calendar.isCurrentDay() ? "今" : String.valueOf(calendar.getDay()), cx, baseLineY, calendar.isCurrentDay() ? mCurDayTextPaint : calendar.hasScheme() ? mCurMonthTextPaint : mOtherMonthTextPaint);
            }
        } else {
            // The current day takes mCurDayTextPaint; otherwise hasScheme picks mCurMonthTextPaint
            // or mOtherMonthTextPaint.
            canvas.drawText(calendar.isCurrentDay() ? "今" : String.valueOf(calendar.getDay()), cx, baseLineY, calendar.isCurrentDay() ? mCurDayTextPaint : calendar.hasScheme() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }
}

/*
 * Draws each day cell of a month grid for the haibin CalendarView MonthView as a horizontal band
 * whose shape depends on the day's scheme string. onPreviewHook sizes the band from the cell size
 * and prepares the paints. onDrawSelected and onDrawScheme paint the band for selected and marked
 * days, and onDrawText then writes the day number or "今" in a paint chosen by scheme keyword. The
 * scheme tests differ: onDrawSelected compares the whole string with equals, while onDrawScheme
 * and onDrawText look for keywords with contains, so a scheme holding several keywords can take
 * different branches in each method.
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

import com.haibin.calendarview.MonthView;
import com.rendavan.hospital.R;

import unnamed.AppContext;
import com.haibin.calendarview.Calendar;
import unnamed.DensityUtil;
import unnamed.StringUtil;

public class MyMonthView extends MonthView {

    /**
     * Half the height of the day band. It is 0 until onPreviewHook sets it, and every drawing
     * method reads it, so a band drawn before that hook has no height.
     */
    private int circleRadius;
    private String simpleName = getClass().getSimpleName();//MyMonthView
    /**
     * Gray fill with no mask filter, drawn over range days when they are selected; mSelectedPaint,
     * which carries the blur, is used only for selected days with an empty or unmatched scheme.
     */
    private Paint selectedPaint = new Paint();
    private Paint midTrimesterPaint = new Paint();
    private Paint lateTrimesterPaint = new Paint();
    /**
     * Decoded once in the constructor and reused for every cell whose scheme contains "排卵日".
     */
    private Bitmap ovulationBitmap;//排卵日图标
    /**
     * Kept for onPreviewHook, which needs it to convert text sizes; the bitmap decode above uses
     * the constructor parameter instead of this field.
     */
    private Context context;

    public MyMonthView(Context context){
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

        mSchemePaint.setStyle(Paint.Style.FILL);//样式:填充

        mCurDayTextPaint.setFakeBoldText(false);//文字不加粗
        mCurDayTextPaint.setColor(AppContext.getColor(R.color.color_bg_me_three));

        mCurMonthTextPaint.setFakeBoldText(false);

        mOtherMonthTextPaint.setFakeBoldText(false);

        mSchemeTextPaint.setFakeBoldText(false);

        selectedPaint.setStyle(Paint.Style.FILL_AND_STROKE);//样式:填充并绘制边框
        selectedPaint.setFakeBoldText(false);
        selectedPaint.setColor(AppContext.getColor(R.color.color_selected_gray));

        midTrimesterPaint.setAntiAlias(true);//抗锯齿
        midTrimesterPaint.setTextAlign(Paint.Align.CENTER);
        // Uses this class's dipToPx; 17 dp at a density of 2.75 gives (int)(46.75 + 0.5) = 47 px.
        midTrimesterPaint.setTextSize(dipToPx(context, 17));//设置字体大小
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
     * @param y          日历Card y起点坐标
     * @param hasCalendarEvent 是否有标记
     * @return 始终返回 false
     */
    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasCalendarEvent) {
        // Cell centre; the cell spans x to x + mItemWidth and y to y + mItemHeight.
        int cx = x + mItemWidth / 2;//  圆心竖线
        int cy = y + mItemHeight / 2;//  圆心横线

        // mItemWidth / 7 is integer division before widening, so mItemWidth = 100 gives 14.0, not 14.28.
        float pX = mItemWidth / 7;//x方向的圆角半径
        float pY = mItemHeight / 7;//y方向的圆角半径
        // The scheme is matched exactly here, so "start" alone takes the start branch, but a
        // scheme that also carries "排卵日" falls through to the last branch.
        if(StringUtil.isEmpty(calendar.getScheme())){
            canvas.drawRoundRect(new RectF(x, cy - circleRadius,x+mItemWidth,cy+circleRadius), pX, pY,mSelectedPaint);
        }else if ("start".equals(calendar.getScheme())){
            // The half rectangle is painted before the gray rounded band so that it fills the
            // band's rounded right corners in the scheme colour, leaving the side that meets the
            // next day square; painting it afterwards would cover half of the selection.
            RectF rectF = new RectF(x,cy - circleRadius,x + mItemWidth,cy + circleRadius);
            //右半边用矩形填充,与后一天的背景相连
            canvas.drawRect(cx,cy - circleRadius,x + mItemWidth,cy + circleRadius,mSchemePaint);
            canvas.drawRoundRect(rectF,pX,pY,selectedPaint);

        }else if ("end".equals(calendar.getScheme())){
            // Mirror of the start case: the left half fills the rounded left corners so that the
            // band runs into the previous day.
            canvas.drawRect(x,cy - circleRadius,cx,cy + circleRadius,mSchemePaint);
            canvas.drawRoundRect(new RectF(x, cy - circleRadius,x+mItemWidth,cy+circleRadius), pX, pY,selectedPaint);

        }else if ("预测期".equals(calendar.getScheme()) || "月经期".equals(calendar.getScheme())){
            // A full-width rectangle under the rounded band fills all four corners, so days inside
            // a range join on both sides.
            canvas.drawRect(x,cy - circleRadius,x + mItemWidth,cy + circleRadius,mSchemePaint);
            canvas.drawRoundRect(new RectF(x,cy - circleRadius,x + mItemWidth,cy + circleRadius),pX,pY,selectedPaint);

        }else {
            // Any other scheme text is drawn like a selected day with no scheme, using the blurred
            // mSelectedPaint.
            canvas.drawRoundRect(new RectF(x, cy - circleRadius,x+mItemWidth,cy+circleRadius), pX, pY,mSelectedPaint);
        }

        return false;
    }

    /**
     * 绘制标记的事件,以及排卵日的小图标
     * @param canvas canvas
     * @param calendar 日历calendar
     * @param x  日历Card x起点坐标
     * @param y  日历Card y起点坐标
     */
    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        float pX = mItemWidth / 7;//x方向的圆角半径
        float pY = mItemHeight / 7;//y方向的圆角半径

        // Keywords are tested in the order start, end, then the two range words, so a scheme
        // containing both "start" and "end" is drawn as a start. Each test calls contains on
        // getScheme() directly, so the scheme must not be null here.
        if (calendar.getScheme().contains("start")){
            canvas.drawRect(cx,cy - circleRadius,x + mItemWidth,cy + circleRadius,mSchemePaint);
            canvas.drawRoundRect(new RectF(x, cy - circleRadius,x+mItemWidth,cy+circleRadius), pX, pY,mSchemePaint);

        }else if (calendar.getScheme().contains("end")){
            canvas.drawRect(x,cy - circleRadius,cx,cy + circleRadius,mSchemePaint);
            canvas.drawRoundRect(new RectF(x, cy - circleRadius,x+mItemWidth,cy+circleRadius), pX, pY,mSchemePaint);

        }else if (calendar.getScheme().contains("预测期") || calendar.getScheme().contains("月经期")){
            // Days inside a range get only the square rectangle, with no rounding.
            canvas.drawRect(x,cy - circleRadius,x + mItemWidth,cy + circleRadius,mSchemePaint);

        }
        // A separate if rather than part of the chain above, so the icon is drawn on top of
        // whatever band the scheme produced. With x = 0, mItemWidth = 100 and mItemHeight = 80,
        // the bitmap's top-left corner sits at (60, 16); the 40 is a fixed pixel offset that is
        // not scaled by density.
        if (calendar.getScheme().contains("排卵日")){
            //图标画在日期格的右上方
            canvas.drawBitmap(ovulationBitmap,x + mItemWidth - 40,y + mItemHeight/5,new Paint());
        }
    }


    /**
     * isSelected is tested before hasCalendarEvent, so a selected day always uses mSelectTextPaint
     * whatever its scheme. In every branch the current day shows "今" in place of its number; only
     * the paint changes.
     */
    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasCalendarEvent, boolean isSelected) {
        // Baseline is this.mTextBaseLine (a field, not the parameter x) plus the cell's top y.
        float baseLineY = this.mTextBaseLine + y;
        int cx = x + mItemWidth / 2;
        if (isSelected) {
            canvas.drawText(calendar.isCurrentDay() ? "今" : String.valueOf(calendar.getDay()),
                    cx,
                    baseLineY,
                    mSelectTextPaint);//  对应的日子被选中; 字体颜色
        } else if (hasCalendarEvent) {
            // Order matters: "易孕期" is tested before the range keywords, so a scheme with both uses
            // mCurDayTextPaint.
            if (calendar.getScheme().contains("易孕期")){
                //易孕期的文字统一用 mCurDayTextPaint 绘制
                canvas.drawText(calendar.isCurrentDay() ? "今" : String.valueOf(calendar.getDay()), cx, baseLineY, calendar.isCurrentDay() ? mCurDayTextPaint : calendar.hasScheme() ? mCurDayTextPaint : mCurDayTextPaint);
            }else if (calendar.getScheme().contains("预测期") || calendar.getScheme().contains("月经期") || calendar.getScheme().contains("start") || calendar.getScheme().contains("end")){
                // Current day takes mCurDayTextPaint before the hasScheme choice between mSchemeTextPaint and mOtherMonthTextPaint.
                canvas.drawText(calendar.isCurrentDay() ? "今" : String.valueOf(calendar.getDay()), cx, baseLineY, calendar.isCurrentDay() ? mCurDayTextPaint : calendar.hasScheme() ? mSchemeTextPaint : mOtherMonthTextPaint);
            }else if (calendar.getScheme().contains("孕早期")){
                // Days whose scheme contains "孕早期" use mCurDayTextPaint whether or not they are
                // the current day.
                canvas.drawText(calendar.isCurrentDay() ? "今" : String.valueOf(calendar.getDay()), cx, baseLineY, mCurDayTextPaint);
            }else if (calendar.getScheme().contains("孕中期")){
                // midTrimesterPaint and lateTrimesterPaint get centred alignment in onPreviewHook,
                // which is why the x passed here is the cell centre cx.
                canvas.drawText(calendar.isCurrentDay() ? "今" : String.valueOf(calendar.getDay()), cx, baseLineY, midTrimesterPaint);
            }else if (calendar.getScheme().contains("孕晚期")){
                canvas.drawText(calendar.isCurrentDay() ? "今" : String.valueOf(calendar.getDay()), cx, baseLineY, lateTrimesterPaint);
            }else{
                // A marked day whose scheme holds none of the keywords gets the same paint choice
                // as an unmarked day.
                canvas.drawText(calendar.isCurrentDay() ? "今" : String.valueOf(calendar.getDay()), cx, baseLineY, calendar.isCurrentDay() ? mCurDayTextPaint : calendar.hasScheme() ? mCurMonthTextPaint : mOtherMonthTextPaint);
            }
        } else {
            // The current day comes first; otherwise hasScheme picks mCurMonthTextPaint or
            // mOtherMonthTextPaint.
            canvas.drawText(calendar.isCurrentDay() ? "今" : String.valueOf(calendar.getDay()), cx, baseLineY, calendar.isCurrentDay() ? mCurDayTextPaint : calendar.hasScheme() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }

    /**
     * Has no body, so this view does nothing at this hook.
     */
    @Override
    protected void onLoopStart(int i, int i1) {

    }

    /**  根据手机屏幕密度 将dp单位转换为 px
     *  @param context 上下文
     *  @param dipValue dp单位值
     *  @return 屏幕像素值
     */
    static int dipToPx(Context context, float dipValue) {
        // Rounds half up by adding 0.5 before the int cast: 17 dp at density 1.5 gives 25.5 + 0.5
        // = 26 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}

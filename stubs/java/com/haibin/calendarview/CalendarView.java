// Stand-in for CalendarView (com.haibin.calendarview): a week-day bar over the month grid, the month
// view class given by the layout's month_view attribute (and week_view, kept hidden as when not
// collapsed); selection, scheme marks, month moves and their listeners.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CalendarView extends LinearLayout {

    public interface OnCalendarSelectListener {
        /**
         * This stub never calls it, because it has no date range; the library calls it when a day
         * outside its set range is clicked.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    private final MonthView monthView;
    private WeekView weekView;
    private int shownYear;
    private int shownMonth;
    private Calendar selected;
    private Map<String, Calendar> schemeDates;
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthChangeListener;
    private OnYearChangeListener yearChangeListener;
    private OnCalendarInterceptListener interceptListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        String monthClass = null;
        String weekClass = null;
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("month_view".equals(attrs.getAttributeName(i))) {
                monthClass = attrs.getAttributeValue(i);
            } else if ("week_view".equals(attrs.getAttributeName(i))) {
                weekClass = attrs.getAttributeValue(i);
            }
        }
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout weekBar = new LinearLayout(context);
        // The week always starts on Sunday here, while the library can start it on Monday or
        // Saturday.
        for (String name : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            TextView label = new TextView(context);
            label.setText(name);
            label.setGravity(Gravity.CENTER);
            weekBar.addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (40 * density)));

        monthView = monthClass != null ? (MonthView) create(context, monthClass) : new DefaultMonthView(context);
        monthView.mParent = this;
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (6 * 56 * density)));
        if (weekClass != null) {
            weekView = (WeekView) create(context, weekClass);
            weekView.mParent = this;
            // Here the week row stays hidden for good, while in the library it appears when the
            // calendar is collapsed to a single week.
            weekView.setVisibility(GONE);
            addView(weekView, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (56 * density)));
        }
        selected = today();
        showMonth(selected.getYear(), selected.getMonth());
    }

    private static View create(Context context, String className) {
        try {
            return (View) Class.forName(className).getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create " + className, e);
        }
    }

    private static Calendar day(int year, int month, int day) {
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(day);
        return c;
    }

    private static Calendar today() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        return day(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
    }

    /** Lays the shown month out: 42 days from the Sunday on or before the 1st. */
    private void showMonth(int year, int month) {
        shownYear = year;
        shownMonth = month;
        java.util.Calendar c = day(year, month, 1).toJava();
        c.add(java.util.Calendar.DAY_OF_MONTH, -(c.get(java.util.Calendar.DAY_OF_WEEK) - 1));
        monthView.mItems.clear();
        for (int i = 0; i < 42; i++) {
            Calendar d = day(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                    c.get(java.util.Calendar.DAY_OF_MONTH));
            d.setCurrentMonth(d.getMonth() == month);
            monthView.mItems.add(d);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        applySchemes();
    }

    /** Copies each day's mark from the scheme map (keyed by Calendar.toString()). */
    private void applySchemes() {
        List<Calendar> all = new ArrayList<>(monthView.mItems);
        all.add(selected);
        for (Calendar d : all) {
            Calendar mark = schemeDates != null ? schemeDates.get(d.toString()) : null;
            d.setScheme(mark != null ? mark.getScheme() : null);
            d.setSchemeColor(mark != null ? mark.getSchemeColor() : 0);
        }
        if (weekView != null) {
            weekView.mItems.clear();
            java.util.Calendar c = selected.toJava();
            c.add(java.util.Calendar.DAY_OF_MONTH, -selected.getWeek());
            for (int i = 0; i < 7; i++) {
                Calendar d = day(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                        c.get(java.util.Calendar.DAY_OF_MONTH));
                Calendar mark = schemeDates != null ? schemeDates.get(d.toString()) : null;
                d.setScheme(mark != null ? mark.getScheme() : null);
                d.setSchemeColor(mark != null ? mark.getSchemeColor() : 0);
                weekView.mItems.add(d);
                c.add(java.util.Calendar.DAY_OF_MONTH, 1);
            }
            weekView.invalidate();
        }
        monthView.invalidate();
    }

    /** Shows the given month, telling the listeners when the month (and the year) changed. */
    private void moveTo(int year, int month) {
        if (year == shownYear && month == shownMonth) {
            return;
        }
        int oldYear = shownYear;
        showMonth(year, month);
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
        if (year != oldYear && yearChangeListener != null) {
            yearChangeListener.onYearChange(year);
        }
    }

    private void select(Calendar target, boolean isClick) {
        moveTo(target.getYear(), target.getMonth());
        selected = day(target.getYear(), target.getMonth(), target.getDay());
        applySchemes();
        if (selectListener != null) {
            selectListener.onCalendarSelect(getSelectedCalendar(), isClick);
        }
    }

    void onDayClick(Calendar clicked) {
        if (interceptListener != null && interceptListener.onCalendarIntercept(clicked)) {
            interceptListener.onCalendarInterceptClick(clicked, true);
            return;
        }
        select(clicked, true);
    }

    /** A swipe: the next or previous month, selecting today there or else its 1st. */
    void moveMonth(int delta) {
        java.util.Calendar c = day(shownYear, shownMonth, 1).toJava();
        c.add(java.util.Calendar.MONTH, delta);
        Calendar first = day(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, 1);
        Calendar now = today();
        boolean thisMonth = now.getYear() == first.getYear() && now.getMonth() == first.getMonth();
        select(thisMonth ? now : first, false);
    }

    public int getCurYear() {
        return today().getYear();
    }

    public int getCurMonth() {
        return today().getMonth();
    }

    public int getCurDay() {
        return today().getDay();
    }

    public void scrollToCurrent() {
        scrollToCurrent(false);
    }

    /**
     * smoothScroll is ignored and the jump is always immediate, while the library animates the
     * page change when it is true.
     */
    public void scrollToCurrent(boolean smoothScroll) {
        select(today(), false);
    }

    public void scrollToCalendar(int year, int month, int day) {
        scrollToCalendar(year, month, day, false);
    }

    public void scrollToCalendar(int year, int month, int day, boolean smoothScroll) {
        java.util.Calendar c = day(year, month, 1).toJava();
        // Like the method above, this ignores smoothScroll, unlike the library, which animates the
        // move when it is true.
        select(day(year, month, Math.min(day, c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH))), false);
    }

    /** The marks to show; the map is kept, so later changes to it show on the next refresh. */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        this.schemeDates = schemeDates;
        applySchemes();
    }

    public void removeSchemeDate(Calendar calendar) {
        if (schemeDates != null && calendar != null) {
            schemeDates.remove(calendar.toString());
            applySchemes();
        }
    }

    /** The days of the shown month. */
    public List<Calendar> getCurrentMonthCalendars() {
        List<Calendar> days = new ArrayList<>();
        for (Calendar d : monthView.mItems) {
            if (d.isCurrentMonth()) {
                days.add(d);
            }
        }
        return days;
    }

    public Calendar getSelectedCalendar() {
        for (Calendar d : monthView.mItems) {
            if (d.isSameDay(selected)) {
                return d;
            }
        }
        return selected;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearChangeListener = listener;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        interceptListener = listener;
    }

    /** Month grid used when the layout names no month_view: the day numbers and a selection dot. */
    private static class DefaultMonthView extends MonthView {

        DefaultMonthView(Context context) {
            super(context);
        }

        @Override
        protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) / 2.5f, mSelectedPaint);
            return true;
        }

        @Override
        protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight * 0.85f, mItemHeight / 14f, mSchemePaint);
        }

        @Override
        protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, mTextBaseLine + y,
                    isSelected ? mSelectTextPaint : calendar.isCurrentDay() ? mCurDayTextPaint
                            : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }
}

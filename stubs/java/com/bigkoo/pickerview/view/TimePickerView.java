// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview): the date/time picker, one wheel per
// shown field (year, month, day, hours, minutes, seconds); submit calls onTimeSelect with the date.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final OnTimeSelectListener listener;
    private final Calendar start;
    private final Calendar end;
    private final Calendar value;
    private final NumberPicker[] pickers = new NumberPicker[6];

    public TimePickerView(Context context, Options options, boolean[] type, Calendar date,
                          Calendar startDate, Calendar endDate, OnTimeSelectListener listener) {
        super(context, options);
        this.listener = listener;
        start = startDate != null ? (Calendar) startDate.clone() : new java.util.GregorianCalendar(1900, 0, 1);
        end = endDate != null ? (Calendar) endDate.clone() : new java.util.GregorianCalendar(2100, 11, 31, 23, 59, 59);
        value = date != null ? (Calendar) date.clone() : Calendar.getInstance();
        if (value.before(start)) {
            value.setTimeInMillis(start.getTimeInMillis());
        } else if (value.after(end)) {
            value.setTimeInMillis(end.getTimeInMillis());
        }
        for (int i = 0; i < 6; i++) {
            if (type[i]) {
                final int field = i;
                pickers[i] = addWheel();
                pickers[i].setOnValueChangedListener((p, oldVal, newVal) -> onWheel(field, newVal));
            }
        }
        refresh();
    }

    private void onWheel(int field, int newVal) {
        if (FIELDS[field] == Calendar.DAY_OF_MONTH) {
            value.set(Calendar.DAY_OF_MONTH, newVal);
        } else {
            // Keeps the day inside the new month (31 Jan -> February gives its last day).
            int day = value.get(Calendar.DAY_OF_MONTH);
            value.set(Calendar.DAY_OF_MONTH, 1);
            value.set(FIELDS[field], FIELDS[field] == Calendar.MONTH ? newVal - 1 : newVal);
            value.set(Calendar.DAY_OF_MONTH, Math.min(day, value.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        if (value.before(start)) {
            value.setTimeInMillis(start.getTimeInMillis());
        } else if (value.after(end)) {
            value.setTimeInMillis(end.getTimeInMillis());
        }
        refresh();
    }

    /** Sets each wheel's bounds (narrowed by the range at its edges) and its value. */
    private void refresh() {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < 6; i++) {
            int field = FIELDS[i];
            int offset = field == Calendar.MONTH ? 1 : 0;
            int min = atStart ? start.get(field) : value.getActualMinimum(field);
            int max = atEnd ? end.get(field) : value.getActualMaximum(field);
            if (field == Calendar.DAY_OF_MONTH) {
                max = Math.min(max, value.getActualMaximum(field));
            }
            int v = value.get(field);
            atStart &= v == start.get(field);
            atEnd &= v == end.get(field);
            NumberPicker p = pickers[i];
            if (p != null) {
                p.setDisplayedValues(null);
                p.setMinValue(min + offset);
                p.setMaxValue(max + offset);
                String[] shown = new String[max - min + 1];
                for (int k = 0; k < shown.length; k++) {
                    // Each value carries its unit in its text (a month reads like "5月"); the
                    // library's wheels draw the unit once, as a label beside the centre value.
                    shown[k] = (min + k + offset) + LABELS[i];
                }
                p.setDisplayedValues(shown);
                p.setValue(v + offset);
            }
        }
    }

    @Override
    protected void returnData(View clicked) {
        if (listener != null) {
            listener.onTimeSelect(value.getTime(), clicked);
        }
    }
}

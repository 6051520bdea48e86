package com.rendavan.hospital;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.haibin.calendarview.CalendarView;
import com.rendavan.hospital.activity.MainActivity;
import com.rendavan.hospital.activity.me.LoginActivity;
import com.rendavan.hospital.activity.me.StatusActivity;
import com.rendavan.hospital.activity.me.menstruation.MenstrualManageActivity;
import com.rendavan.hospital.activity.me.menstruation.MenstrualSettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import hospitalserver.HospitalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Period and pregnancy (issue 18): from the Me tab's 经期 row to the calendar, its records, statistics and lists. */
public class PeriodTest extends AppTest {

    private static int users;
    private final LocalDate today = LocalDate.now();

    /** A new user: launcher, Me tab, 经期 row, login, the row again, the status screen (status 1 备孕 / 2 怀孕). */
    private StatusActivity chooseStatus(int status) {
        MainActivity main = startApp();
        tab(main, "我的");
        click(main, R.id.lin_menstrual_management);
        main = logIn(next(LoginActivity.class), "1390000" + String.format("%04d", ++users));
        tab(main, "我的");
        click(main, R.id.lin_menstrual_management);
        StatusActivity status0 = next(StatusActivity.class);
        click(status0, status == 2 ? R.id.lin_status_two : R.id.lin_status_one);
        return status0;
    }

    /** The period calendar of a new user in status 1, set to 5-day periods in a 28-day cycle. */
    private MenstrualManageActivity calendar() {
        chooseStatus(1);
        MenstrualSettingActivity setting = next(MenstrualSettingActivity.class);
        click(setting, R.id.rel_menstrual_days);
        pick(setting, 4);
        click(setting, R.id.rel_cycle_days);
        pick(setting, 13);
        click(setting, R.id.btn_goto_menstrual_manage);
        return settle(next(MenstrualManageActivity.class));
    }

    // ------------------------------------------------------------------ jobs

    /** J58, J59: status 0 asks for a status; no setting yet opens the settings; the saved setting opens the calendar. */
    @Test
    public void settingsOpenTheCalendar() {
        chooseStatus(1);
        MenstrualSettingActivity setting = next(MenstrualSettingActivity.class);
        assertEquals("请选择", text(setting, R.id.tv_menstrual_days));
        click(setting, R.id.btn_goto_menstrual_manage);
        assertEquals("经期天数应为1-15天", toast());
        click(setting, R.id.rel_menstrual_days);
        pick(setting, 5);
        click(setting, R.id.rel_cycle_days);
        pick(setting, 15);
        click(setting, R.id.rel_last_menstrual_days);
        pick(setting, today.minusDays(20).getYear(), today.minusDays(20).getMonthValue(), today.minusDays(20).getDayOfMonth());
        assertEquals("6天", text(setting, R.id.tv_menstrual_days));
        click(setting, R.id.btn_goto_menstrual_manage);
        MenstrualManageActivity calendar = settle(next(MenstrualManageActivity.class));
        assertEquals(today.getYear() + "年" + today.getMonthValue() + "月", text(calendar, R.id.content_tv_title));
        Map<String, Object> saved = account().settings.get(1);
        assertEquals(6, saved.get("MenstrualDay"));
        assertEquals(30, saved.get("PeriodDay"));
        assertEquals(today.minusDays(20) + "T00:00:00", saved.get("LastDate"));
    }

    /** J60: a new start, the end inside it, an earlier start, the end moved later, the start switched off. */
    @Test
    public void periodStartAndEnd() {
        MenstrualManageActivity calendar = calendar();
        LocalDate start = today.withDayOfMonth(1).minusMonths(1).plusDays(9);
        goTo(calendar, start);
        click(calendar, R.id.rel_switch_btn_start);
        assertEquals(start.plusDays(4), period().get("e"));
        assertEquals("start", mark(calendar, start));
        assertEquals("end", mark(calendar, start.plusDays(4)));

        tapDay(calendar, start.plusDays(2));
        click(calendar, R.id.rel_switch_btn_end);
        assertEquals(start.plusDays(2), period().get("e"));

        tapDay(calendar, start.minusDays(2));
        click(calendar, R.id.rel_switch_btn_start);
        assertEquals(start.minusDays(2), period().get("b"));
        assertEquals("start", mark(calendar, start.minusDays(2)));

        tapDay(calendar, start.plusDays(5));
        click(calendar, R.id.rel_switch_btn_end);
        assertEquals(start.plusDays(5), period().get("e"));
        assertEquals("月经期", mark(calendar, start.plusDays(3)));

        tapDay(calendar, start.minusDays(2));
        click(calendar, R.id.rel_switch_btn_start);
        assertTrue(account().periods.get(1).isEmpty());
        assertNull(emptyToNull(mark(calendar, start)));
    }

    // ------------------------------------------------------------------ helpers

    private String mobile() {
        return "1390000" + String.format("%04d", users);
    }

    private HospitalServer.Acc account() {
        return server.accounts.get((String) server.userByMobile(mobile()).get("guid"));
    }

    /** The user's one recorded period (status 1): {GKey, b, e}. */
    private Map<String, Object> period() {
        assertEquals(1, account().periods.get(1).size());
        return account().periods.get(1).get(0);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message_textview)).getText().toString();
    }

    private static String emptyToNull(String s) {
        return s == null || s.isEmpty() ? null : s;
    }

    /** Clicks the tab of the main screen that shows this label. */
    private static void tab(MainActivity main, String label) {
        View view = find(main.getWindow().getDecorView(), label);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    private static View find(View view, String label) {
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static List<NumberPicker> wheels(View view, List<NumberPicker> into) {
        if (view instanceof NumberPicker) {
            into.add((NumberPicker) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            wheels(((ViewGroup) view).getChildAt(i), into);
        }
        return into;
    }

    /** Turns the wheels of the picker the screen shows to these values (option indices, or year, month, day) and confirms. */
    private static void pick(Activity activity, int... values) {
        View decor = activity.getWindow().getDecorView();
        List<NumberPicker> wheels = wheels(decor, new ArrayList<>());
        for (int i = 0; i < values.length; i++) {
            NumberPicker wheel = wheels.get(i);
            int old = wheel.getValue();
            wheel.setValue(values[i]);
            shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, values[i]);
        }
        decor.findViewWithTag("submit").performClick();
        idle();
    }

    /** Waits for the calendar's background predictions too. */
    private static <T extends Activity> T settle(T activity) {
        java.util.concurrent.ThreadPoolExecutor pool = (java.util.concurrent.ThreadPoolExecutor) android.os.AsyncTask.THREAD_POOL_EXECUTOR;
        do {
            idle();
        } while (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty());
        idle();
        return activity;
    }

    /** Taps a day of the month the calendar shows. */
    private static void tapDay(MenstrualManageActivity calendar, LocalDate day) {
        CalendarView view = calendar.findViewById(R.id.calendar_view);
        View month = view.getChildAt(1);
        int index = day.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + day.getDayOfMonth() - 1;
        float x = (index % 7 + 0.5f) * month.getWidth() / 7;
        float y = (index / 7 + 0.5f) * month.getHeight() / 6;
        month.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        settle(calendar);
    }

    /** Picks the day's month in the calendar's date picker (the title), then taps the day. */
    private static void goTo(MenstrualManageActivity calendar, LocalDate day) {
        click(calendar, R.id.lin_change_day);
        pick(calendar, day.getYear(), day.getMonthValue());
        settle(calendar);
        tapDay(calendar, day);
    }

    /** The mark the calendar shows on a day of the shown month. */
    private static String mark(MenstrualManageActivity calendar, LocalDate day) {
        for (com.haibin.calendarview.Calendar d : ((CalendarView) calendar.findViewById(R.id.calendar_view)).getCurrentMonthCalendars()) {
            if (d.getDay() == day.getDayOfMonth() && d.getMonth() == day.getMonthValue()) {
                return d.getScheme();
            }
        }
        throw new AssertionError(day + " is not shown");
    }
}

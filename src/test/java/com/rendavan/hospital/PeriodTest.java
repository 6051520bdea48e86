/*
 * Robolectric tests that create a fresh user, choose a status, save the cycle settings and then
 * drive the period calendar and the screens it opens. Every test starts with chooseStatus or
 * calendar, because account, period and day find the server data through the mobile number of the
 * last user created. Actions that change the calendar are followed by settle, which waits for
 * AsyncTask work as well as the main looper before marks or server records are read. Screens that
 * subscribe to EventBus are gathered with subscribe and unregistered after each test. The pickers
 * are driven by wheel index, so values become option offsets counted from each range's first
 * entry.
 */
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
import com.rendavan.hospital.activity.me.menstruation.AddMakeLoveNumActivity;
import com.rendavan.hospital.activity.me.menstruation.MakeLoveActivity;
import com.rendavan.hospital.activity.me.menstruation.MenstrualManageActivity;
import com.rendavan.hospital.activity.me.menstruation.PeriodStatisticsActivity;
import com.rendavan.hospital.activity.me.menstruation.LoveStatisticsActivity;
import com.rendavan.hospital.activity.me.menstruation.DiaryMenstrualActivity;
import com.rendavan.hospital.activity.me.menstruation.HabitStatisticsListActivity;
import com.rendavan.hospital.activity.me.menstruation.MenstrualSettingActivity;
import com.rendavan.hospital.activity.me.menstruation.NounExplainActivity;
import com.rendavan.hospital.activity.me.menstruation.NounInterpretationActivity;
import com.rendavan.hospital.activity.me.menstruation.ProgressStatisticsActivity;
import com.rendavan.hospital.activity.me.menstruation.SymptomActivity;
import com.rendavan.hospital.activity.me.menstruation.SymptomRecordingActivity;
import com.rendavan.hospital.activity.me.menstruation.MenstrualStatisticsActivity;
import com.rendavan.hospital.activity.me.menstruation.PeriodRecordActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import hospitalserver.HospitalServer;

import static com.rendavan.hospital.HisTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Period and pregnancy: from the Me tab's 经期 row to the calendar, its records, statistics and lists. */
public class PeriodTest extends AppTest {

    /**
     * Static, so it keeps counting across every test in the run and each chooseStatus logs in a
     * mobile number not used before. The first call, for example, gives 13818180001.
     */
    private static int users;
    /** The screens that subscribe to the app's events: unsubscribed after each test, as leaving them would. */
    private final List<Object> subscribers = new ArrayList<>();
    /** The main screen after login. */
    private MainActivity main;
    /**
     * Taken once per test instance, so every date computed in a test and the server's day records
     * share the same today.
     */
    private final LocalDate today = LocalDate.now();

    /** A new user: launcher, Me tab, 经期 row, login, the row again, the status screen (status 1 备孕 / 2 怀孕). */
    private StatusActivity chooseStatus(int status) {
        MainActivity main = startApp();
        clickText(main, "我的");
        click(main, R.id.lin_menstrual_management);
        // Logging in returns the main screen; it is kept so later tests can click its rows again.
        main = logIn(next(LoginActivity.class), "1381818" + String.format("%04d", ++users));
        this.main = main;
        clickText(main, "我的");
        click(main, R.id.lin_menstrual_management);
        StatusActivity status0 = next(StatusActivity.class);
        // Status 2 picks the pregnancy option; any other value picks the first one.
        click(status0, status == 2 ? R.id.lin_status_two : R.id.lin_status_one);
        return status0;
    }

    /** The period calendar of a new user in status 1, set to 5-day periods in a 28-day cycle. */
    private MenstrualManageActivity calendar() {
        // Picks option 4 of the period-days wheel (range starting at 1 day), which is 5 days.
        // Option 13 of the cycle wheel (range starting at 15 days) is 28 days. No last period date
        // is picked, so predictions start from the default date.
        chooseStatus(1);
        MenstrualSettingActivity setting = next(MenstrualSettingActivity.class);
        click(setting, R.id.rel_menstrual_days);
        pick(setting, 4);
        click(setting, R.id.rel_cycle_days);
        pick(setting, 13);
        click(setting, R.id.btn_goto_menstrual_manage);
        // settle waits for the calendar's background predictions, and subscribe makes sure the
        // screen is unregistered after the test.
        return subscribe(settle(next(MenstrualManageActivity.class)));
    }

    private <T> T subscribe(T screen) {
        subscribers.add(screen);
        return screen;
    }

    @After
    public void leave() {
        // A screen still registered would receive events posted by later tests in the same
        // process.
        for (Object screen : subscribers) {
            if (EventBus.getDefault().isRegistered(screen)) {
                EventBus.getDefault().unregister(screen);
            }
        }
    }

    // ------------------------------------------------------------------ jobs

    /** Status 0 asks for a status; no setting yet opens the settings; the saved setting opens the calendar. */
    @Test
    public void settingsOpenTheCalendar() {
        chooseStatus(1);
        MenstrualSettingActivity setting = next(MenstrualSettingActivity.class);
        // With nothing picked, the period-days field shows 请选择 and saving is refused with the
        // range message.
        assertEquals("请选择", text(setting, R.id.tv_menstrual_days));
        click(setting, R.id.btn_goto_menstrual_manage);
        assertEquals("经期天数应为1-15天", toast());
        click(setting, R.id.rel_menstrual_days);
        // Index 5 gives 6 days and index 15 gives a 30-day cycle; the last period is set 20 days
        // back.
        pick(setting, 5);
        click(setting, R.id.rel_cycle_days);
        pick(setting, 15);
        click(setting, R.id.rel_last_menstrual_days);
        pick(setting, today.minusDays(20).getYear(), today.minusDays(20).getMonthValue(), today.minusDays(20).getDayOfMonth());
        assertEquals("6天", text(setting, R.id.tv_menstrual_days));
        click(setting, R.id.btn_goto_menstrual_manage);
        MenstrualManageActivity calendar = subscribe(settle(next(MenstrualManageActivity.class)));
        assertEquals(today.getYear() + "年" + today.getMonthValue() + "月", text(calendar, R.id.content_tv_title));
        // The setting is stored under status 1, with the last date at midnight in ISO form.
        Map<String, Object> saved = account().settings.get(1);
        assertEquals(6, saved.get("MenstrualDay"));
        assertEquals(30, saved.get("PeriodDay"));
        assertEquals(today.minusDays(20) + "T00:00:00", saved.get("LastDate"));
        // The row is clicked on the kept main screen. With a saved setting it now opens the
        // calendar directly and passes the days in the intent.
        click(main, R.id.lin_menstrual_management);
        MenstrualManageActivity again = subscribe(settle(next(MenstrualManageActivity.class)));
        assertEquals(6, again.getIntent().getIntExtra("menstrual_day", 0));
        assertEquals(30, again.getIntent().getIntExtra("cycle_day", 0));
        // The last period was 20 days ago and the cycle is 30 days, so the next start is predicted
        // 10 days from today.
        assertEquals("start", mark(again, today.plusDays(10)));
    }

    /** A new start, the end inside it, an earlier start, the end moved later, the start switched off. */
    @Test
    public void periodStartAndEnd() {
        MenstrualManageActivity calendar = calendar();
        // The 10th of last month, a past day that takes records.
        LocalDate start = today.withDayOfMonth(1).minusMonths(1).plusDays(9);
        goTo(calendar, start);
        // With no start recorded, switching on the end is refused.
        tap(calendar.findViewById(R.id.switch_btn_end));
        assertEquals("不可点击", toast());
        tap(calendar.findViewById(R.id.switch_btn_start));
        // A new start gets an end 4 days later, matching the 5-day setting.
        assertEquals(start.plusDays(4), period().get("e"));
        assertEquals("start", mark(calendar, start));
        assertEquals("end", mark(calendar, start.plusDays(4)));

        // An end inside the period moves the end earlier, to start + 2.
        tapDay(calendar, start.plusDays(2));
        tap(calendar.findViewById(R.id.switch_btn_end));
        assertEquals(start.plusDays(2), period().get("e"));

        // A start 2 days before the recorded one moves the period's start back instead of adding a
        // second period, which period() checks by asserting exactly one.
        tapDay(calendar, start.minusDays(2));
        tap(calendar.findViewById(R.id.switch_btn_start));
        assertEquals(start.minusDays(2), period().get("b"));
        assertEquals("start", mark(calendar, start.minusDays(2)));

        // An end after the current one moves it later, and the day between start + 2 and start + 5
        // is then marked as period.
        tapDay(calendar, start.plusDays(5));
        tap(calendar.findViewById(R.id.switch_btn_end));
        assertEquals(start.plusDays(5), period().get("e"));
        assertEquals("月经期", mark(calendar, start.plusDays(3)));

        // Switching the start off on the period's first day removes the whole period from the
        // server list.
        tapDay(calendar, start.minusDays(2));
        tap(calendar.findViewById(R.id.switch_btn_start));
        assertTrue(account().periods.get(1).isEmpty());
        // A day with no mark may report null or "", and either one passes.
        assertNull(emptyToNull(mark(calendar, start)));
    }

    /** Flow and pain as 5-step ratings; tapping the top step clears it. */
    @Test
    public void flowAndPain() {
        MenstrualManageActivity calendar = calendar();
        click(calendar, R.id.rel_switch_btn_start);
        // The switch above puts today in a period so the flow and pain rows apply. Tapping the
        // check box of row 2 records level 3, because levels are 1-based.
        tap(calendar, R.id.rlv_menstrual_flow, 2, R.id.item_checkbox_flow);
        assertEquals("月经量正常", toast());
        assertEquals(3, day().get("FlowLevel"));
        // Tapping the same row again clears the level to 0.
        tap(calendar, R.id.rlv_menstrual_flow, 2, R.id.item_checkbox_flow);
        assertEquals(0, day().get("FlowLevel"));
        tap(calendar, R.id.rlv_menstrual_pain, 4, R.id.item_checkbox_flow);
        // The later tap wins: row 1 gives pain level 2 and its toast.
        tap(calendar, R.id.rlv_menstrual_pain, 1, R.id.item_checkbox_flow);
        assertEquals(2, day().get("PainLevel"));
        assertEquals("轻微痛", toast());
    }

    /** Temperature, weight and leukorrhea go to the day's record; the height stays on the phone. */
    @Test
    public void temperatureWeightHeightLeukorrhea() {
        MenstrualManageActivity calendar = calendar();
        click(calendar, R.id.rel_btn_temperature);
        // Temperature wheels start at 35 and .00, so indices 2 and 5 give 37.05.
        pick(calendar, 2, 5);
        click(calendar, R.id.rel_btn_weight);
        // Weight wheels start at 20 and .0, so 35 and 5 give 55.5.
        pick(calendar, 35, 5);
        click(calendar, R.id.rel_btn_leukorrhea);
        // Option 1 is sent as the code "2", and the calendar names it 粘稠.
        pick(calendar, 1);
        click(calendar, R.id.rel_btn_height);
        // Height wheels start at 60 and .0, so 105 and 5 give 165.5.
        pick(calendar, 105, 5);
        assertEquals("37.05", day().get("AnimalHeat"));
        assertEquals("55.5", day().get("Weight"));
        assertEquals("2", day().get("Whites"));
        assertEquals("37.05℃", text(calendar, R.id.tv_temperature));
        assertEquals("55.5kg", text(calendar, R.id.tv_weight));
        assertEquals("粘稠", text(calendar, R.id.tv_white_belt));
        assertEquals("165.5cm", text(calendar, R.id.tv_height));
        // The assertion message dumps all accounts, so a failure shows where the height ended up.
        assertTrue(server.accounts.toString(), !day().toString().contains("165.5"));
    }

    /** Habits as 1-based codes; none checked is sent as "null" and clears them; 备孕 shows no pregnancy parts (pregnancy symptoms: see pregnancy()). */
    @Test
    public void habits() {
        MenstrualManageActivity calendar = calendar();
        assertEquals(View.GONE, calendar.findViewById(R.id.rlv_pregnancy_symptoms).getVisibility());
        assertEquals(View.GONE, calendar.findViewById(R.id.lin_pregnancy_tops).getVisibility());
        // Rows 0 and 2 become the codes 1 and 3.
        tap(calendar, R.id.rlv_habit_choice, 0, R.id.checkbox_item_habit);
        tap(calendar, R.id.rlv_habit_choice, 2, R.id.checkbox_item_habit);
        assertEquals("1,3", day().get("Custom"));
        tap(calendar, R.id.rlv_habit_choice, 0, R.id.checkbox_item_habit);
        tap(calendar, R.id.rlv_habit_choice, 2, R.id.checkbox_item_habit);
        // Unchecking both leaves no habit, and the server record then holds no Custom value.
        assertNull(day().get("Custom"));
    }

    /** Symptoms picked on the symptom screen are saved to the day and named on the calendar. */
    @Test
    public void symptoms() {
        MenstrualManageActivity calendar = calendar();
        click(calendar, R.id.rel_btn_symptom);
        SymptomActivity symptoms = next(SymptomActivity.class);
        // Symptoms are found by their label text in the whole window, not by list position.
        tap(find(symptoms.getWindow().getDecorView(), "头痛"));
        tap(find(symptoms.getWindow().getDecorView(), "腹胀"));
        click(symptoms, R.id.tv_top_bar_right);
        settle(calendar);
        // The day stores the symptom codes, and the calendar shows the names in the order they
        // were picked.
        assertEquals("1_4,2_2", day().get("Symptom"));
        assertEquals("头痛,腹胀", text(calendar, R.id.tv_menstrual_symptom));
    }

    /** The mood diary needs a mood; then mood and text are saved to the day. */
    @Test
    public void moodDiary() {
        MenstrualManageActivity calendar = calendar();
        click(calendar, R.id.rel_btn_diary);
        DiaryMenstrualActivity diary = next(DiaryMenstrualActivity.class);
        type(diary, R.id.edit_text_diary, "心情不错");
        // Text alone is refused; a mood must be picked first.
        click(diary, R.id.tv_top_bar_right);
        assertEquals("请选择心情", toast());
        // Mood button 4 is saved as DiaryFace "4".
        click(diary, R.id.radio_btn_mood_4);
        click(diary, R.id.tv_top_bar_right);
        settle(calendar);
        assertEquals("4", day().get("DiaryFace"));
        assertEquals("心情不错", day().get("DiaryContent"));
        assertEquals("已记录", text(calendar, R.id.tv_diary_record));
    }

    /** Love records of the day: added (time and measure required), edited, deleted; the calendar counts them. */
    @Test
    public void loveRecords() {
        MenstrualManageActivity calendar = calendar();
        click(calendar, R.id.rel_btn_make_love);
        // The love list is subscribed because it stays open and is used again for edit and delete
        // after the add.
        MakeLoveActivity list = subscribe(next(MakeLoveActivity.class));
        click(list, R.id.tv_top_bar_right);
        AddMakeLoveNumActivity add = next(AddMakeLoveNumActivity.class);
        click(add, R.id.tv_top_bar_right);
        assertEquals("请选择时间", toast());
        click(add, R.id.rel_love_time);
        // Hour 22 and minute 30 are sent as BeginTime "22:30".
        pick(add, 22, 30);
        click(add, R.id.tv_top_bar_right);
        assertEquals("请选择安全措施", toast());
        click(add, R.id.rel_measure_add);
        // Measure option 1 is stored as Measure 1 and shown as 避孕套 when the record is edited.
        pick(add, 1);
        click(add, R.id.tv_top_bar_right);
        assertEquals("添加成功", toast());
        settle(calendar);
        assertEquals(1, account().loves.size());
        assertEquals("22:30", account().loves.get(0).get("BeginTime"));
        assertEquals(1, account().loves.get(0).get("Measure"));
        assertEquals("1次", text(calendar, R.id.tv_love_number));

        // Edit and delete only show once the row's right menu is swiped open.
        swipe(list);
        press(list, "编辑");
        AddMakeLoveNumActivity edit = next(AddMakeLoveNumActivity.class);
        assertEquals("避孕套", text(edit, R.id.tv_measure_safety));
        click(edit, R.id.rel_measure_add);
        pick(edit, 3);
        click(edit, R.id.tv_top_bar_right);
        assertEquals(3, account().loves.get(0).get("Measure"));
        swipe(list);
        press(list, "删除");
        assertTrue(account().loves.isEmpty());
        // With no record left, the day's love count field is empty after settling.
        assertEquals("", text(settle(calendar), R.id.tv_love_number));
    }

    /** The right menu's 健康档案 sums up the records, its reference icons open the reference texts; 咨询专家 goes back to the main screen's first tab. */
    @Test
    public void statisticsOverview() {
        MenstrualManageActivity calendar = calendar();
        click(calendar, R.id.rel_switch_btn_start);
        click(calendar, R.id.rel_btn_weight);
        pick(calendar, 35, 5);
        click(calendar, R.id.rel_btn_temperature);
        // Indices 2 and 50 make the temperature 37.50.
        pick(calendar, 2, 50);
        MenstrualStatisticsActivity statistics = menu(calendar, R.id.radio_btn_health, MenstrualStatisticsActivity.class);
        // The summary rows follow the calendar's 5-day period and 28-day cycle, with row 2 for
        // temperature and row 3 for weight.
        assertEquals("平均经期5天，平均周期28天", rowText(statistics, R.id.rlv_menstrual_statistics, 0, R.id.tv_exact_date));
        assertEquals("今日体温正常", rowText(statistics, R.id.rlv_menstrual_statistics, 2, R.id.tv_two_mMsg_tips));
        assertEquals("体重，55.5kg，身高:未记录", rowText(statistics, R.id.rlv_menstrual_statistics, 3, R.id.tv_exact_date));
        item(statistics, R.id.rlv_menstrual_statistics, 2, R.id.img_item_menstrual_reference);
        assertEquals("体温参考", text(next(NounExplainActivity.class), R.id.content_tv_title));
        item(statistics, R.id.rlv_menstrual_statistics, 3, R.id.img_item_menstrual_reference);
        assertEquals("体重参考", text(next(NounExplainActivity.class), R.id.content_tv_title));
        click(statistics, R.id.tv_top_bar_right);
        next(MainActivity.class);
        for (android.support.v4.app.Fragment tab : main.getSupportFragmentManager().getFragments()) {
            // After 咨询专家, the Me fragment must be hidden and every other fragment the main screen
            // holds must be shown. The message names the fragment that fails.
            assertEquals(tab.getClass().getSimpleName(), tab instanceof com.rendavan.hospital.fragment.MeFragment, tab.isHidden());
        }
    }

    /** The weight and temperature charts (the page at the api.host setting, the summary, BMI from the local height) and their record lists. */
    @Test
    public void chartsAndRecordLists() {
        MenstrualManageActivity calendar = calendar();
        click(calendar, R.id.rel_btn_weight);
        pick(calendar, 35, 5);
        click(calendar, R.id.rel_btn_height);
        pick(calendar, 105, 5);
        click(calendar, R.id.rel_btn_temperature);
        pick(calendar, 2, 50);
        MenstrualStatisticsActivity statistics = menu(calendar, R.id.radio_btn_health, MenstrualStatisticsActivity.class);
        item(statistics, R.id.rlv_menstrual_statistics, 3);
        LoveStatisticsActivity weight = next(LoveStatisticsActivity.class);
        // The chart page's URL ends with the user's guid after a #.
        String guid = (String) server.userByMobile(mobile()).get("guid");
        assertEquals(server.url() + "Menstrual.API/echarts/weight.html#" + guid,
                shadowOf((android.webkit.WebView) weight.findViewById(R.id.web_statistics)).getLastLoadedUrl());
        // The BMI uses the local height: 55.5 / 1.655² = 55.5 / 2.739 ≈ 20.26, shown as 20.3.
        assertEquals("体重：55.5kg\n身高：165.5cm\nBMI：20.3", text(weight, R.id.tv_menstrual_start_day));
        click(weight, R.id.lin_btn_right_img);
        PeriodRecordActivity weights = next(PeriodRecordActivity.class);
        assertEquals("55.5", rowText(weights, R.id.rlv_period_record, 0, R.id.tv_menstrual_day));
        assertEquals("-4.8kg", rowText(weights, R.id.rlv_period_record, 0, R.id.tv_menstrual_days));

        item(statistics, R.id.rlv_menstrual_statistics, 2);
        LoveStatisticsActivity heat = next(LoveStatisticsActivity.class);
        assertTrue(text(heat, R.id.tv_menstrual_start_day), text(heat, R.id.tv_menstrual_start_day).contains("今日体温：37.5℃(高温)"));
        click(heat, R.id.lin_btn_right_img);
        assertEquals("37.5℃", rowText(next(PeriodRecordActivity.class), R.id.rlv_period_record, 0, R.id.tv_menstrual_day));
    }

    /** The period and love charts with their summaries and record lists; the old period statistics screen opens the period list too. */
    @Test
    public void periodAndLoveChartsAndLists() {
        MenstrualManageActivity calendar = calendar();
        LocalDate start = today.minusDays(3);
        goTo(calendar, start);
        click(calendar, R.id.rel_switch_btn_start);
        // Clicking flow row 3 records level 4, which the period summary shows as 4.0.
        item(calendar, R.id.rlv_menstrual_flow, 3);
        click(calendar, R.id.rel_btn_make_love);
        MakeLoveActivity loves = subscribe(next(MakeLoveActivity.class));
        click(loves, R.id.tv_top_bar_right);
        AddMakeLoveNumActivity add = next(AddMakeLoveNumActivity.class);
        click(add, R.id.rel_love_time);
        // The love record is at 21:00 with measure option 0. The summary counts it under 无措施, so
        // option 0 is the no-measure choice.
        pick(add, 21, 0);
        click(add, R.id.rel_measure_add);
        pick(add, 0);
        click(add, R.id.tv_top_bar_right);
        MenstrualStatisticsActivity statistics = menu(settle(calendar), R.id.radio_btn_health, MenstrualStatisticsActivity.class);

        item(statistics, R.id.rlv_menstrual_statistics, 0);
        LoveStatisticsActivity period = next(LoveStatisticsActivity.class);
        // The summary predicts the next start one 28-day cycle after the recorded start.
        LocalDate nextStart = start.plusDays(28);
        assertEquals("经期开始日：" + nextStart.getMonthValue() + "月" + nextStart.getDayOfMonth() + "日\n 经期时长：5天\n痛经程度：0\n经血流量：4.0",
                text(period, R.id.tv_menstrual_start_day));
        click(period, R.id.lin_btn_right_img);
        PeriodRecordActivity periods = next(PeriodRecordActivity.class);
        assertEquals(start.toString(), rowText(periods, R.id.rlv_period_record, 0, R.id.tv_time_period));
        assertEquals("5", rowText(periods, R.id.rlv_period_record, 0, R.id.tv_menstrual_day));
        View row = ((android.support.v7.widget.RecyclerView) periods.findViewById(R.id.rlv_period_record)).getChildAt(0);
        int[][] headersAndColumns = {{R.id.tv_title_one, R.id.tv_time_period}, {R.id.tv_title_two, R.id.tv_menstrual_day}, {R.id.tv_menstrual_days, R.id.tv_menstrual_days}};
        String[] headers = {"开始日期", "经期长度", "周期长度"};
        for (int i = 0; i < 3; i++) {
            View header = periods.findViewById(headersAndColumns[i][0]);
            assertEquals(headers[i], ((TextView) header).getText().toString());
            // Each header must stand over its column in x, and all headers must share the first
            // header's y.
            assertEquals(headers[i] + " over its column", at(row.findViewById(headersAndColumns[i][1]))[0], at(header)[0]);
            assertEquals(headers[i] + " on the header line", at(periods.findViewById(R.id.tv_title_one))[1], at(header)[1]);
        }

        item(statistics, R.id.rlv_menstrual_statistics, 1);
        LoveStatisticsActivity love = next(LoveStatisticsActivity.class);
        // The love is recorded three days ago, outside the fertile days, so the fertile count is
        // 0.
        assertEquals("爱爱天数:    1天(1次) \n无措施爱爱：    1天(1次)\n易孕期爱爱：    0天", text(love, R.id.tv_menstrual_start_day));
        click(love, R.id.lin_btn_right_img);
        assertEquals(start.toString(), rowText(next(PeriodRecordActivity.class), R.id.rlv_period_record, 0, R.id.tv_time_period));

        // The older statistics screen is launched directly with an empty intent, and its right
        // icon must still open the same period list.
        click(launch(PeriodStatisticsActivity.class, new android.content.Intent()), R.id.lin_btn_right_img);
        assertEquals(start.toString(), rowText(next(PeriodRecordActivity.class), R.id.rlv_period_record, 0, R.id.tv_time_period));
    }

    /** Habit and symptom statistics, the habit list, symptom records by date and by symptom, a symptom's reference text from the local database. */
    @Test
    public void habitAndSymptomStatistics() {
        MenstrualManageActivity calendar = calendar();
        // The habit rows are clicked on their whole row this time, not tapped on the check box.
        item(calendar, R.id.rlv_habit_choice, 0, R.id.rel_rlv_item_habit);
        item(calendar, R.id.rlv_habit_choice, 2, R.id.rel_rlv_item_habit);
        click(calendar, R.id.rel_btn_symptom);
        SymptomActivity symptoms = next(SymptomActivity.class);
        press(symptoms, "头痛", R.id.rel_btn_symptom_item);
        click(symptoms, R.id.tv_top_bar_right);
        MenstrualStatisticsActivity statistics = menu(settle(calendar), R.id.radio_btn_health, MenstrualStatisticsActivity.class);

        item(statistics, R.id.rlv_menstrual_statistics, 4);
        ProgressStatisticsActivity habits = next(ProgressStatisticsActivity.class);
        // Only the first habit row's count is checked, and it reads 1次.
        assertEquals("1次", rowText(habits, R.id.rlv_progress_statistics, 0, R.id.tv_progress_num));
        assertEquals("0次", rowText(habits, R.id.rlv_progress_statistics, 1, R.id.tv_progress_num));
        click(habits, R.id.lin_btn_right_img);
        HabitStatisticsListActivity habitList = next(HabitStatisticsListActivity.class);
        // The habit list names the day's habits picked from rows 0 and 2.
        assertEquals("吃水果,运动", rowText(habitList, R.id.rlv_period_record, 0, R.id.tv_menstrual_day));
        assertTrue(texts(habitList).toString(), !texts(habitList).contains("加载中…"));

        item(statistics, R.id.rlv_menstrual_statistics, 5);
        ProgressStatisticsActivity symptomStatistics = next(ProgressStatisticsActivity.class);
        assertEquals("头痛", rowText(symptomStatistics, R.id.rlv_progress_statistics, 0, R.id.tv_progress_title_name));
        assertTrue(texts(symptomStatistics).toString(), !texts(symptomStatistics).contains("加载中…"));
        item(symptomStatistics, R.id.rlv_progress_statistics, 0, R.id.lin_num_right);
        NounExplainActivity explain = next(NounExplainActivity.class);
        // The explanation text comes from the local database, not from the server.
        assertEquals("什么是头痛？", rowText(explain, R.id.rlv_noun_explain, 0, R.id.tv_noun_title));
        assertEquals("头部胀痛或跳痛。", rowText(explain, R.id.rlv_noun_explain, 0, R.id.tv_noun_explain));
        click(symptomStatistics, R.id.lin_btn_right_img);
        SymptomRecordingActivity records = next(SymptomRecordingActivity.class);
        View byDate = records.getSupportFragmentManager().getFragments().get(0).getView();
        assertTrue(texts(byDate).toString(), texts(byDate).toString().contains("头痛") && !texts(byDate).contains("加载中…"));
        TextView symptomDay = byDate.findViewById(R.id.tv_symptom_day);
        // The symptom day text starts collapsed to one line, and the arrow expands it to three.
        assertEquals(1, symptomDay.getMaxLines());
        byDate.findViewById(R.id.arrow_container).performClick();
        assertEquals(3, symptomDay.getMaxLines());
        clickText(records, "按症状");
        // Fragment 1 is the by-symptom page, opened by its tab label.
        View bySymptom = records.getSupportFragmentManager().getFragments().get(1).getView();
        assertTrue(texts(bySymptom).toString(), texts(bySymptom).toString().contains("头痛, 1") && !texts(bySymptom).contains("加载中…"));
    }

    /** Other months and years through the date picker (a year's records load with it), back to today, the glossary. */
    @Test
    public void calendarNavigation() {
        MenstrualManageActivity calendar = calendar();
        // The 10th of this month last year. Reaching it through the picker also loads that year's
        // records.
        LocalDate lastYear = today.minusYears(1).withDayOfMonth(10);
        goTo(calendar, lastYear);
        assertEquals(lastYear.getYear() + "年" + lastYear.getMonthValue() + "月", text(calendar, R.id.content_tv_title));
        click(calendar, R.id.rel_switch_btn_start);
        // A start can be recorded a year back, and the period then begins on that day.
        assertEquals(lastYear, period().get("b"));
        click(calendar, R.id.btn_goto_today);
        settle(calendar);
        assertEquals(today.getYear() + "年" + today.getMonthValue() + "月", text(calendar, R.id.content_tv_title));
        // Once back on today's month, the back-to-today control hides.
        assertEquals(View.GONE, calendar.findViewById(R.id.lin_btn_back_to_today).getVisibility());
        goTo(calendar, lastYear.plusDays(1));
        // Loading last year again must show the saved period, so the next day reads 月经期.
        assertEquals("月经期", mark(calendar, lastYear.plusDays(1)));
        click(calendar, R.id.rel_noun_interpretation);
        NounInterpretationActivity glossary = next(NounInterpretationActivity.class);
        assertEquals("名词解释", text(glossary, R.id.content_tv_title));
        String explained = texts(glossary).toString();
        for (String term : new String[]{"月经期：", "预测经期：", "易孕期：", "排卵日：", "安全期："}) {
            assertTrue(explained, explained.contains(term));
        }
        // The status-1 glossary must not list the pregnancy term.
        assertTrue(explained, !explained.contains("孕早期"));
        assertTrue(((android.widget.ImageView) glossary.findViewById(R.id.img_noun_interpretation)).getDrawable() != null);
    }

    /** In pregnancy: the due date follows the last period by 280 days; the calendar counts weeks and days and records pregnancy symptoms. */
    @Test
    public void pregnancy() {
        chooseStatus(2);
        MenstrualSettingActivity setting = next(MenstrualSettingActivity.class);
        assertEquals("预产期设置", text(setting, R.id.content_tv_title));
        // The due date is 280 days after the last period.
        LocalDate last = today.minusDays(45);
        click(setting, R.id.rel_last_menstrual_date);
        pick(setting, last.getYear(), last.getMonthValue(), last.getDayOfMonth());
        assertEquals(last.plusDays(280).toString(), text(setting, R.id.tv_last_production_time));
        click(setting, R.id.btn_production_manage);
        MenstrualManageActivity calendar = subscribe(settle(next(MenstrualManageActivity.class)));
        assertEquals(last.plusDays(280) + "T00:00:00", account().settings.get(2).get("PredictDate"));
        // 45 days since the last period is 6 weeks and 3 days; the day is counted from 1, so it
        // shows as 第4天.
        assertEquals("孕6周，第4天", text(calendar, R.id.tv_pregnancy_schedule));
        assertEquals("孕早期", mark(calendar, today));
        tap(calendar, R.id.rlv_pregnancy_symptoms, 0, R.id.checkbox_symptom_name);
        tap(calendar, R.id.rlv_pregnancy_symptoms, 3, R.id.checkbox_symptom_name);
        // Pregnancy symptoms are stored under status 2, with rows 0 and 3 as the codes 1 and 4.
        assertEquals("1,4", account().days.get(2).get(today).get("GestationSymptom"));
    }

    // ------------------------------------------------------------------ rules

    /** Predictions from the last period (the setting's date here): the next period a cycle later, ovulation 14 days before it, the fertile days around; future days take no records. */
    @Test
    public void predictionRules() {
        MenstrualManageActivity calendar = calendar();
        // calendar() gives no last date, so this expects today as the last start: the next start
        // lies one 28-day cycle later.
        LocalDate next = today.plusDays(28);
        assertEquals("start", mark(calendar, next));
        assertEquals("预测期", mark(calendar, next.plusDays(2)));
        // With 5-day periods, the predicted period runs from next to next + 4, with the middle
        // days marked 预测期.
        assertEquals("end", mark(calendar, next.plusDays(4)));
        // Ovulation falls 14 days before the next start; the fertile days checked run from 19 to
        // 10 days before it.
        assertEquals("易孕期:排卵日", mark(calendar, next.minusDays(14)));
        assertEquals("易孕期", mark(calendar, next.minusDays(19)));
        assertEquals("易孕期", mark(calendar, next.minusDays(10)));
        // Makes sure the month holding that day is shown before the tap, since tapDay only hits
        // the shown month.
        mark(calendar, next.minusDays(14));
        // A future day shows the future tips in place of the recording controls.
        tapDay(calendar, next.minusDays(14));
        assertEquals(View.VISIBLE, calendar.findViewById(R.id.lin_future_view).getVisibility());
        assertEquals("未来不能记录", text(calendar, R.id.tv_tips_future));
        assertEquals(View.GONE, calendar.findViewById(R.id.lin_operating_view).getVisibility());
    }

    /** The pickers' ranges: period 1-15 days, cycle 15-90, weight 20.0-149.9 kg, temperature 35.00-42.99 ℃, height 60.0-250.9 cm. */
    @Test
    public void valueRanges() {
        chooseStatus(1);
        MenstrualSettingActivity setting = next(MenstrualSettingActivity.class);
        click(setting, R.id.rel_menstrual_days);
        // Each range check compares the first and last entries of the wheels on screen.
        assertRange(setting, "1天", "15天");
        // Index 14 of the 1-based range is 15 days, and index 75 of the cycle range is 90, so both
        // ends are saved.
        pick(setting, 14);
        click(setting, R.id.rel_cycle_days);
        assertRange(setting, "15天", "90天");
        pick(setting, 75);
        click(setting, R.id.btn_goto_menstrual_manage);
        assertEquals(15, account().settings.get(1).get("MenstrualDay"));
        assertEquals(90, account().settings.get(1).get("PeriodDay"));
        MenstrualManageActivity calendar = subscribe(settle(next(MenstrualManageActivity.class)));
        click(calendar, R.id.rel_btn_weight);
        // Weight, temperature and height each have an integer wheel and a decimal wheel, so each
        // range gives two pairs.
        assertRange(calendar, "20", "149", ".0kg", ".9kg");
        // Indices 0 and 0 give the lowest weight, 20.0. Indices 7 and 99 give the highest
        // temperature, 42.99.
        pick(calendar, 0, 0);
        click(calendar, R.id.rel_btn_temperature);
        assertRange(calendar, "35", "42", ".00℃", ".99℃");
        pick(calendar, 7, 99);
        click(calendar, R.id.rel_btn_height);
        assertRange(calendar, "60", "250", ".0cm", ".9cm");
        assertEquals("20.0", day().get("Weight"));
        assertEquals("42.99", day().get("AnimalHeat"));
    }

    // ------------------------------------------------------------------ helpers

    private String mobile() {
        // Rebuilds the mobile number of the user chooseStatus created last.
        return "1381818" + String.format("%04d", users);
    }

    private HospitalServer.Acc account() {
        // Finds the server account through the user's guid.
        return server.accounts.get((String) server.userByMobile(mobile()).get("guid"));
    }

    /** The user's one recorded period (status 1): {GKey, b, e}. */
    private Map<String, Object> period() {
        // Fails unless the user has exactly one status-1 period.
        assertEquals(1, account().periods.get(1).size());
        return account().periods.get(1).get(0);
    }

    /** Today's record of the user (status 1) on the server. */
    private Map<String, Object> day() {
        // Null until something is recorded for today.
        return account().days.get(1).get(today);
    }

    /** Clicks a row of a list (or a view in it). */
    private static void item(Activity activity, int list, int position, int... child) {
        android.support.v7.widget.RecyclerView view = activity.findViewById(list);
        // Scrolls first and lets 50 ms pass, so the row is laid out before it is found by
        // position.
        view.scrollToPosition(position);
        passTime(50);
        View row = view.getLayoutManager().findViewByPosition(position);
        (child.length > 0 ? row.findViewById(child[0]) : row).performClick();
        settle(activity);
    }

    /** A finger tap on a view of a row of a list (e.g. its check box). */
    private static void tap(Activity activity, int list, int position, int id) {
        android.support.v7.widget.RecyclerView view = activity.findViewById(list);
        view.scrollToPosition(position);
        passTime(50);
        // Unlike item, this sends touches instead of performClick, so listeners that react to
        // touch run too.
        tap(view.getLayoutManager().findViewByPosition(position).findViewById(id));
        settle(activity);
    }

    /** A finger tap on the middle of a view: the touch goes to it, or to its row when it leaves the tap to it. */
    private static void tap(View view) {
        // Takes the middle of the view in its parent's coordinates, which is where the touches are
        // sent.
        float x = view.getLeft() + view.getWidth() / 2f, y = view.getTop() + view.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        // The touches go to the parent, so the parent's dispatch decides whether the view or the
        // row takes the tap.
        ViewGroup row = (ViewGroup) view.getParent();
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Up comes 50 ms after down, a short press that counts as a tap.
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Picks an entry of the calendar's right menu and follows it to the screen it opens. */
    private static <T extends Activity> T menu(MenstrualManageActivity calendar, int entry, Class<T> screen) {
        click(calendar, R.id.lin_btn_right_img);
        // The right menu is a popup window, so the entry is found in the latest popup rather than
        // in the activity.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(entry).performClick();
        idle();
        return next(screen);
    }

    private static String rowText(Activity activity, int list, int position, int id) {
        android.support.v7.widget.RecyclerView view = activity.findViewById(list);
        // Scrolls and waits so the row at that position is laid out before its text is read.
        view.scrollToPosition(position);
        passTime(50);
        return ((TextView) view.getLayoutManager().findViewByPosition(position).findViewById(id)).getText().toString();
    }

    private static String emptyToNull(String s) {
        // Lets a missing mark count as null whether it is reported as null or as "".
        return s == null || s.isEmpty() ? null : s;
    }

    /** Swipes the first love record open, showing its edit and delete buttons. */
    private static void swipe(MakeLoveActivity list) {
        ((com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView) list.findViewById(R.id.swipe_love_rlv)).smoothOpenRightMenu(0);
        // The open-menu animation runs through scroll computations done while drawing. Ten draws,
        // 100 ms apart, let it reach its end.
        View decor = list.getWindow().getDecorView();
        for (int i = 0; i < 10; i++) {
            passTime(100);
            decor.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        }
    }

    /** Clicks what shows this label (its clickable parent, or the parent with the given id). */
    private static void press(Activity activity, String label, int... id) {
        // Fails with the label in the message when no view shows that text.
        View view = find(activity.getWindow().getDecorView(), label);
        assertTrue("nothing shows " + label, view != null);
        // Climbs from the text to the first parent with the given id or, with no id, to the first
        // clickable parent.
        while (id.length > 0 ? view.getId() != id[0] : !view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    private static View find(View view, String label) {
        // Depth-first search in child order, so the first match in the tree wins.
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

    /** Where a view stands on the screen: {x, y}. */
    private static int[] at(View view) {
        int[] xy = new int[2];
        view.getLocationOnScreen(xy);
        return xy;
    }

    /**
     * Collects the number pickers depth-first in tree order. The order of the values passed to
     * pick follows this order.
     */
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
            // setValue does not call the change listener, so the listener is called by hand with
            // the old and new values.
            wheel.setValue(values[i]);
            shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, values[i]);
        }
        // The picker dialog's confirm button is the view tagged "submit".
        decor.findViewWithTag("submit").performClick();
        idle();
    }

    /** Waits for the calendar's background predictions too. */
    private static <T extends Activity> T settle(T activity) {
        idle();
        // Background work started through AsyncTask runs on this pool, which is checked directly.
        java.util.concurrent.ThreadPoolExecutor pool = (java.util.concurrent.ThreadPoolExecutor) android.os.AsyncTask.THREAD_POOL_EXECUTOR;
        // Keeps passing 20 ms until no task is running or queued.
        do {
            passTime(20);
        } while (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty());
        // Idles once more so results posted back to the main thread are applied before the caller
        // reads them.
        idle();
        return activity;
    }

    /** Taps a day of the month the calendar shows. */
    private static void tapDay(MenstrualManageActivity calendar, LocalDate day) {
        // Child 1 of the calendar view is taken as the month grid that receives the touches.
        CalendarView view = calendar.findViewById(R.id.calendar_view);
        View month = view.getChildAt(1);
        // The grid index puts Sunday in column 0: getValue gives Monday as 1 up to Sunday as 7,
        // and % 7 maps Sunday to 0. For example, a month starting on Wednesday (3) puts day 10 at
        // index 3 + 9 = 12, which is column 5 of row 1.
        int index = day.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + day.getDayOfMonth() - 1;
        // The grid is taken as 7 equal columns and 6 equal rows, and the touch lands in the cell's
        // middle.
        float x = (index % 7 + 0.5f) * month.getWidth() / 7;
        float y = (index / 7 + 0.5f) * month.getHeight() / 6;
        month.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        settle(calendar);
    }

    private static LocalDate shown(MenstrualManageActivity calendar) {
        // The year and month of the first calendar day in the current month's list name the month
        // on screen.
        com.haibin.calendarview.Calendar first = ((CalendarView) calendar.findViewById(R.id.calendar_view)).getCurrentMonthCalendars().get(0);
        return LocalDate.of(first.getYear(), first.getMonth(), 1);
    }

    /** Shows the day's month through the calendar's date picker. */
    private static void show(MenstrualManageActivity calendar, LocalDate day) {
        click(calendar, R.id.lin_change_day);
        // The month picker has a year wheel and a month wheel; picking them loads that month.
        pick(calendar, day.getYear(), day.getMonthValue());
        settle(calendar);
    }

    /** The first and last entries of the wheels the screen shows. */
    private static void assertRange(Activity activity, String... firstAndLast) {
        List<NumberPicker> wheels = wheels(activity.getWindow().getDecorView(), new ArrayList<>());
        // The strings come in pairs, first and last, one pair for each wheel in tree order.
        for (int i = 0; i < firstAndLast.length / 2; i++) {
            String[] shown = wheels.get(i).getDisplayedValues();
            assertEquals(firstAndLast[2 * i], shown[0]);
            assertEquals(firstAndLast[2 * i + 1], shown[shown.length - 1]);
        }
    }

    /** Picks the day's month in the calendar's date picker (the title), then taps the day. */
    private static void goTo(MenstrualManageActivity calendar, LocalDate day) {
        // Same as show followed by tapDay: the month is loaded before the day's cell is touched.
        click(calendar, R.id.lin_change_day);
        pick(calendar, day.getYear(), day.getMonthValue());
        settle(calendar);
        tapDay(calendar, day);
    }

    /** The mark the calendar shows on a day of the shown month. */
    private static String mark(MenstrualManageActivity calendar, LocalDate day) {
        for (com.haibin.calendarview.Calendar d : ((CalendarView) calendar.findViewById(R.id.calendar_view)).getCurrentMonthCalendars()) {
            // Matches on day and month only, among the days the current month list holds.
            if (d.getDay() == day.getDayOfMonth() && d.getMonth() == day.getMonthValue()) {
                return d.getScheme();
            }
        }
        // Not in the shown month: loads the day's month and looks again. After the load the months
        // match, so the second call either finds the day or throws.
        if (!day.withDayOfMonth(1).equals(shown(calendar))) {
            show(calendar, day);
            return mark(calendar, day);
        }
        throw new AssertionError(day + " is not shown");
    }
}

/*
 * Drives the baby and vaccine screens end to end under Robolectric. Each test logs in with its own
 * mobile number and writes babies and vaccine records straight into that account on `server`
 * through the helpers at the end. It then clicks through the list, form, name editor, vaccine
 * home, booklet and detail screens. It checks both what the views show and what the server stored.
 * Each test seeds only after `loggedIn`, because `babies` and `records` find the account through
 * the guid of the logged-in user. Screens opened by a click are picked up with `next`, and screens
 * that must reload after an edit are resumed by hand with `resume`.
 */
package com.rendavan.hospital;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.rendavan.hospital.activity.MainActivity;
import com.rendavan.hospital.activity.me.LoginActivity;
import com.rendavan.hospital.activity.me.NameEditorActivity;
import com.rendavan.hospital.activity.me.baby.AddBabyActivity;
import com.rendavan.hospital.activity.me.baby.BabyListActivity;
import com.rendavan.hospital.activity.me.vaccine.VaccinationActivity;
import com.rendavan.hospital.activity.me.vaccine.VaccineDetailsActivity;
import com.rendavan.hospital.activity.me.vaccine.VaccineManageActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import hospitalserver.HospitalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Babies (list, add, edit, delete) and their vaccines (home, booklet, detail). */
public class BabyVaccineTest extends AppTest {

    // ---------------------------------------------------------------- the baby list

    @Test
    public void babyListShowsTheBabiesAndOpensThem() {
        // Each test uses its own number, so its server account differs from other tests' and the
        // baby ids derived from the number differ too.
        String mobile = "13700001901";
        MainActivity main = loggedIn(mobile);
        baby(mobile, "大宝", "2021-03-02", 0);
        baby(mobile, "二宝", "2024-07-15", 1);
        click(main, R.id.lin_baby_list);
        BabyListActivity list = next(BabyListActivity.class);
        assertEquals("宝宝列表", text(list, R.id.content_tv_title));
        RecyclerView rows = list.findViewById(R.id.rlv_baby_list);
        // Two seeded babies give two rows, in the order they were added to the account's list.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("大宝", text(row(rows, 0), R.id.tv_baby_name));
        assertEquals("2024-07-15", text(row(rows, 1), R.id.tv_baby_birth));
        // Tapping a row opens the form in edit mode with that baby's fields filled in.
        row(rows, 1).performClick();
        AddBabyActivity edit = next(AddBabyActivity.class);
        assertEquals("编辑宝宝", text(edit, R.id.content_tv_title));
        assertEquals("二宝", text(edit, R.id.tv_me_info_name));
        assertEquals("小公主", text(edit, R.id.tv_baby_sex));
        // The top-bar right button opens the same form empty; in add mode the delete button is
        // hidden.
        click(list, R.id.tv_top_bar_right);
        AddBabyActivity add = next(AddBabyActivity.class);
        assertEquals("添加宝宝", text(add, R.id.content_tv_title));
        assertEquals(View.GONE, add.findViewById(R.id.btn_delete_baby).getVisibility());
    }

    // ---------------------------------------------------------------- add, edit, delete

    @Test
    public void addEditAndDeleteABaby() throws Exception {
        String mobile = "13700001902";
        click(loggedIn(mobile), R.id.lin_baby_list);
        BabyListActivity list = next(BabyListActivity.class);
        click(list, R.id.tv_top_bar_right);
        AddBabyActivity add = next(AddBabyActivity.class);
        click(add, R.id.rel_btn_change_name);
        NameEditorActivity editor = next(NameEditorActivity.class);
        assertEquals("宝宝姓名", text(editor, R.id.content_tv_title));
        type(editor, R.id.edit_me_nike_name, " 小米 ");
        click(editor, R.id.tv_top_bar_right);
        // Confirming in the editor finishes it and passes the name back to the form that opened
        // it.
        assertTrue(editor.isFinishing());
        assertEquals("小米", text(add, R.id.tv_me_info_name));
        click(add, R.id.rel_baby_change_sex);
        spin(add, 1);
        assertEquals("小公主", text(add, R.id.tv_baby_sex));
        click(add, R.id.rel_btn_birth_day);
        // The month goes in as 5 and shows as "05", so the month wheel counts from 1.
        spin(add, 2024, 5, 20);
        assertEquals("2024-05-20", text(add, R.id.tv_birth_day));
        // The avatar is uploaded as soon as it is picked, before the form is saved; the returned
        // upload name is what HeadUrl must end with.
        String photo = pickPhoto(add);
        click(add, R.id.tv_top_bar_right);
        // Saving opens a confirmation dialog; the form finishes and the baby reaches the server
        // only after its confirm button.
        clickDialog(add, R.id.btn_dialog_status_confirm);
        assertTrue(add.isFinishing());
        Map<String, Object> saved = babies(mobile).get(0);
        assertEquals("小米", saved.get("BabyName"));
        assertEquals(1, saved.get("Gender"));
        // The server keeps the birthday with a time part, so only the date prefix is compared.
        assertTrue(((String) saved.get("Birthday")).startsWith("2024-05-20"));
        assertTrue(((String) saved.get("HeadUrl")).endsWith(photo));

        // The list reloads only in onResume, so it is resumed by hand after the form closes.
        resume(list);
        RecyclerView rows = list.findViewById(R.id.rlv_baby_list);
        row(rows, 0).performClick();
        AddBabyActivity edit = next(AddBabyActivity.class);
        assertEquals("2024-05-20", text(edit, R.id.tv_birth_day));
        click(edit, R.id.rel_btn_change_name);
        NameEditorActivity rename = next(NameEditorActivity.class);
        // The editor opens with the current name already filled in.
        assertEquals("小米", text(rename, R.id.edit_me_nike_name));
        type(rename, R.id.edit_me_nike_name, "米粒");
        click(rename, R.id.tv_top_bar_right);
        click(edit, R.id.tv_top_bar_right);
        clickDialog(edit, R.id.btn_dialog_status_confirm);
        assertEquals(1, babies(mobile).size());
        assertEquals("米粒", babies(mobile).get(0).get("BabyName"));
        // Editing without picking a new photo leaves the stored HeadUrl unchanged.
        assertEquals(saved.get("HeadUrl"), babies(mobile).get(0).get("HeadUrl"));

        resume(list);
        row(rows, 0).performClick();
        AddBabyActivity del = next(AddBabyActivity.class);
        // Deleting takes two dialogs, the confirm_tv prompt and then the status dialog; the
        // account's list is empty only after both.
        click(del, R.id.btn_delete_baby);
        clickDialog(del, R.id.confirm_tv);
        clickDialog(del, R.id.btn_dialog_status_confirm);
        assertTrue(del.isFinishing());
        assertTrue(babies(mobile).isEmpty());
    }

    /** The fields the form requires, the name editor's check, and the birthday's range (2000-01-01 … today). */
    @Test
    public void babyFormChecksItsFields() {
        String mobile = "13700001903";
        click(loggedIn(mobile), R.id.lin_baby_list);
        click(next(BabyListActivity.class), R.id.tv_top_bar_right);
        AddBabyActivity add = next(AddBabyActivity.class);
        click(add, R.id.tv_top_bar_right);
        assertEquals("请输入姓名", toast());
        click(add, R.id.rel_btn_change_name);
        NameEditorActivity editor = next(NameEditorActivity.class);
        assertEquals("", text(editor, R.id.edit_me_nike_name));
        // Whitespace alone counts as empty: the editor shows a toast and stays open.
        type(editor, R.id.edit_me_nike_name, "   ");
        click(editor, R.id.tv_top_bar_right);
        assertEquals("请输入昵称", toast());
        assertFalse(editor.isFinishing());
        type(editor, R.id.edit_me_nike_name, "小豆");
        click(editor, R.id.tv_top_bar_right);
        click(add, R.id.tv_top_bar_right);
        assertEquals("请选择出生日期", toast());
        // Neither failed save sent anything to the server.
        assertTrue(babies(mobile).isEmpty());

        click(add, R.id.rel_btn_birth_day);
        List<NumberPicker> wheels = wheels(add);
        assertEquals(2000, wheels.get(0).getMinValue());
        // The year wheel runs from 2000 up to the current year.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), wheels.get(0).getMaxValue());
        // spin clamps 1999 to the wheel's minimum of 2000, so the date becomes 2000-01-01.
        spin(add, 1999, 1, 1);
        assertEquals("2000-01-01", text(add, R.id.tv_birth_day));
        click(add, R.id.rel_btn_birth_day);
        // 2999-12-31 is clamped wheel by wheel; the result is today, so a month or day later than
        // today is not kept either.
        spin(add, 2999, 12, 31);
        assertEquals(LocalDate.now().toString(), text(add, R.id.tv_birth_day));
        click(add, R.id.tv_top_bar_right);
        clickDialog(add, R.id.btn_dialog_status_confirm);
        // No sex was chosen, so the baby is saved with Gender 0.
        assertEquals(0, babies(mobile).get(0).get("Gender"));
        assertNull(dialog(add));
    }

    // ---------------------------------------------------------------- vaccine home

    @Test
    public void vaccineHomeStepsThroughTheBabies() {
        String mobile = "13700001904";
        MainActivity main = loggedIn(mobile);
        // Born two months and one day ago: the age reads "2个月" and the due date, birth plus two
        // months, is yesterday, yet the day counter shows 0 rather than a negative number.
        LocalDate born = LocalDate.now().minusMonths(2).minusDays(1);
        LocalDate young = LocalDate.now().minusDays(10);
        // `record` stores today's date under each listed vaccine id for the baby id that `baby`
        // returns.
        record(mobile, baby(mobile, "哥哥", born.toString(), 0), 1, 2, 3);
        record(mobile, baby(mobile, "妹妹", young.toString(), 1), 1, 2);
        click(main, R.id.lin_btn_vaccine);
        VaccineManageActivity home = next(VaccineManageActivity.class);
        assertEquals("哥哥", text(home, R.id.tv_text_baby_name));
        assertEquals("2个月", text(home, R.id.tv_baby_age));
        assertEquals(born.plusMonths(2).toString(), text(home, R.id.tv_time_next));
        assertEquals("0", text(home, R.id.tv_how_day));
        RecyclerView due = home.findViewById(R.id.rlv_vaccine_list);
        assertEquals(2, due.getAdapter().getItemCount());
        assertEquals("脊灰疫苗", text(row(due, 0), R.id.tv_vaccine_name));
        assertEquals(View.VISIBLE, home.findViewById(R.id.img_right_next).getVisibility());
        // At the first baby the left arrow only shows a toast; the shown baby stays.
        click(home, R.id.img_left_last);
        assertEquals("已经是第一个了", toast());
        click(home, R.id.img_right_next);
        assertEquals("妹妹", text(home, R.id.tv_text_baby_name));
        assertEquals("10天", text(home, R.id.tv_baby_age));
        // The next date is one month after birth and the counter is the number of days from today
        // to it; in a 30-day month, a baby born 10 days ago gives 20.
        assertEquals(young.plusMonths(1).toString(), text(home, R.id.tv_time_next));
        assertEquals(String.valueOf(ChronoUnit.DAYS.between(LocalDate.now(), young.plusMonths(1))), text(home, R.id.tv_how_day));
        click(home, R.id.img_right_next);
        // At the last baby the right arrow only shows a toast; the second baby and its single due
        // row stay.
        assertEquals("已经是最后一个了", toast());
        assertEquals(1, due.getAdapter().getItemCount());
        // Tapping a due row opens that vaccine's detail screen.
        row(due, 0).performClick();
        assertEquals("乙肝疫苗", text(next(VaccineDetailsActivity.class), R.id.tv_vaccine_title_name));
        // Tapping the avatar opens the form for the baby on show.
        click(home, R.id.img_baby_head);
        assertEquals("妹妹", text(next(AddBabyActivity.class), R.id.tv_me_info_name));
        // A rightward drag of 200 that also drifts 200 downward leaves the shown baby in place.
        swipe(home, 200, 400, 300);
        assertEquals("妹妹", text(home, R.id.tv_text_baby_name));
        // The same drag with only 20 of downward drift steps back to the previous baby.
        swipe(home, 200, 400, 120);
        assertEquals("哥哥", text(home, R.id.tv_text_baby_name));
    }

    /** The baby on show deleted through its avatar: back on the home, the remaining baby shows. */
    @Test
    public void vaccineHomeAfterTheShownBabyIsDeleted() {
        String mobile = "13700001909";
        MainActivity main = loggedIn(mobile);
        baby(mobile, "一一", LocalDate.now().minusMonths(5).toString(), 0);
        baby(mobile, "二二", LocalDate.now().minusMonths(1).toString(), 1);
        click(main, R.id.lin_btn_vaccine);
        VaccineManageActivity home = next(VaccineManageActivity.class);
        click(home, R.id.img_right_next);
        // The second baby is on show, so the form opened here edits it.
        click(home, R.id.img_baby_head);
        AddBabyActivity edit = next(AddBabyActivity.class);
        click(edit, R.id.btn_delete_baby);
        clickDialog(edit, R.id.confirm_tv);
        clickDialog(edit, R.id.btn_dialog_status_confirm);
        // Coming back to the home is simulated with `resume`; the home reloads and shows the
        // remaining baby, with no next arrow since only one is left.
        resume(home);
        assertEquals("一一", text(home, R.id.tv_text_baby_name));
        assertEquals(View.GONE, home.findViewById(R.id.img_right_next).getVisibility());
        // the last one deleted too: no vaccine of it stays listed
        click(home, R.id.img_baby_head);
        edit = next(AddBabyActivity.class);
        click(edit, R.id.btn_delete_baby);
        clickDialog(edit, R.id.confirm_tv);
        clickDialog(edit, R.id.btn_dialog_status_confirm);
        resume(home);
        // With the last baby gone, the due list has no rows.
        assertEquals(0, ((RecyclerView) home.findViewById(R.id.rlv_vaccine_list)).getAdapter().getItemCount());
    }

    /** With no baby: the pregnancy-status message, "add a baby" and the booklet of all vaccines. */
    @Test
    public void vaccineHomeWithoutABaby() {
        MainActivity main = loggedIn("13700001905");
        click(main, R.id.lin_btn_vaccine);
        VaccineManageActivity home = next(VaccineManageActivity.class);
        assertEquals("暂无宝宝信息", text(home, R.id.tv_text_baby_name));
        assertEquals(View.VISIBLE, home.findViewById(R.id.lin_add_baby).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.lin_vaccine_next).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.img_right_next).getVisibility());
        // The card button opens the form in add mode.
        click(home, R.id.card_view_btn);
        assertEquals("添加宝宝", text(next(AddBabyActivity.class), R.id.content_tv_title));
        // The booklet opens even without a baby.
        click(home, R.id.rel_look_vaccine_ben);
        VaccinationActivity book = next(VaccinationActivity.class);
        RecyclerView groups = book.findViewById(R.id.rlv_vaccination);
        assertEquals("出生24小时内", text(row(groups, 0), R.id.tv_first_title));
        View vaccine = row(groups.findViewById(R.id.second_level_rlv), 0);
        assertEquals("乙肝疫苗", text(vaccine, R.id.tv_vaccination_name));
        // Without a baby, a vaccine row offers no date field.
        assertEquals(View.GONE, vaccine.findViewById(R.id.lin_checked_time).getVisibility());
    }

    // ---------------------------------------------------------------- the booklet

    @Test
    public void bookletRecordsAndClearsADate() {
        String mobile = "13700001906";
        MainActivity main = loggedIn(mobile);
        // The id is kept so the test can read this baby's records straight from the server.
        int id = baby(mobile, "安安", LocalDate.now().minusMonths(1).minusDays(3).toString(), 0);
        click(main, R.id.lin_btn_vaccine);
        click(next(VaccineManageActivity.class), R.id.btn_vaccination);
        VaccinationActivity book = next(VaccinationActivity.class);
        RecyclerView groups = book.findViewById(R.id.rlv_vaccination);
        // The first page of the booklet has three age groups.
        assertEquals(3, groups.getAdapter().getItemCount());
        View first = row(row(groups, 0).findViewById(R.id.second_level_rlv), 0);
        assertEquals("预防乙型肝炎", text(first, R.id.tv_vaccination_content));
        // Tapping the date area opens a date picker; `spin` with no values accepts it as shown,
        // which is today.
        first.findViewById(R.id.lin_checked_time).performClick();
        String today = LocalDate.now().toString();
        spin(book);
        assertEquals(today, text(first, R.id.tv_checked_time));
        // The date is stored on the server under vaccine id 1 for this baby.
        assertEquals(today, records(mobile, id).get(1));
        first.findViewById(R.id.lin_checked_time).performClick();
        // On a row that has a date, the picker's cancel button clears it, both on the row and on
        // the server.
        book.getWindow().getDecorView().findViewWithTag("cancel").performClick();
        idle();
        assertEquals("", text(first, R.id.tv_checked_time));
        assertTrue(records(mobile, id).isEmpty());

        ((ViewPager) book.findViewById(R.id.view_pager)).setCurrentItem(1);
        idle();
        RecyclerView paid = (RecyclerView) ((ViewGroup) ((ViewPager) book.findViewById(R.id.view_pager)).getChildAt(1))
                .findViewById(R.id.rlv_vaccination);
        assertEquals("2月龄", text(row(paid, 0), R.id.tv_first_title));

        // a longer booklet: a saved date stays on its row after the row scrolls away and back
        JsonArray vaccines = server.seed.getAsJsonArray("vaccines");
        // Adds five copies of the seed's fourth vaccine with ids 104 to 108 and names "4月龄" to
        // "8月龄", making the list long enough to scroll.
        for (int month = 4; month <= 8; month++) {
            JsonObject later = vaccines.get(3).getAsJsonObject().deepCopy();
            later.addProperty("id", 100 + month);
            later.addProperty("TimeName", month + "月龄");
            vaccines.add(later);
        }
        // The seed is shared server state, so the finally block trims it back even when an
        // assertion fails.
        try {
            ((ViewPager) book.findViewById(R.id.view_pager)).setCurrentItem(0);
            idle();
            // Records today on the first row again; the large scrolls that follow move the row off
            // screen and back, so its view is bound again.
            row(row(groups, 0).findViewById(R.id.second_level_rlv), 0).findViewById(R.id.lin_checked_time).performClick();
            spin(book);
            groups.scrollBy(0, 10000);
            groups.scrollBy(0, -10000);
            assertEquals(today, text(row(row(groups, 0).findViewById(R.id.second_level_rlv), 0), R.id.tv_checked_time));
        } finally {
            // Removes every entry from index 6 on, leaving the first six.
            while (vaccines.size() > 6) {
                vaccines.remove(6);
            }
        }
    }

    /** Which vaccines can be recorded: the due ones are active, the later ones grey with no date; a date before the birth is refused. */
    @Test
    public void bookletRows() {
        String mobile = "13700001907";
        MainActivity main = loggedIn(mobile);
        // Twenty days old, so only some vaccines of the first group are due.
        int id = baby(mobile, "乐乐", LocalDate.now().minusDays(20).toString(), 1);
        click(main, R.id.lin_btn_vaccine);
        click(next(VaccineManageActivity.class), R.id.btn_vaccination);
        VaccinationActivity book = next(VaccinationActivity.class);
        RecyclerView groups = book.findViewById(R.id.rlv_vaccination);
        // The second vaccine of the first group is due; the first one of the second group is not
        // yet due, so it has no date field and its row does not react to taps.
        View due = row(row(groups, 0).findViewById(R.id.second_level_rlv), 1);
        View later = row(row(groups, 1).findViewById(R.id.second_level_rlv), 0);
        assertEquals(View.VISIBLE, due.findViewById(R.id.tv_checked_time).getVisibility());
        assertEquals(View.GONE, later.findViewById(R.id.tv_checked_time).getVisibility());
        assertFalse(later.findViewById(R.id.lin_checked_time).isClickable());
        due.findViewById(R.id.lin_checked_time).performClick();
        // Thirty days ago is before the birth twenty days ago, so the picker refuses the date with
        // a toast and nothing is stored.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -30);
        spin(book, c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
        assertEquals("接种日期不正确", toast());
        assertEquals("", text(due, R.id.tv_checked_time));
        assertTrue(records(mobile, id).isEmpty());
        // Clears earlier toasts so the next check sees only what the cancel shows.
        ShadowToast.reset();
        due.findViewById(R.id.lin_checked_time).performClick();
        // Cancel on a row without a date shows no toast.
        book.getWindow().getDecorView().findViewWithTag("cancel").performClick();
        idle();
        assertNull(ShadowToast.getLatestToast());
    }

    // ---------------------------------------------------------------- one vaccine

    @Test
    public void vaccineDetailShowsDoseAndText() {
        String mobile = "13700001908";
        MainActivity main = loggedIn(mobile);
        baby(mobile, "笑笑", LocalDate.now().minusMonths(4).toString(), 0);
        click(main, R.id.lin_btn_vaccine);
        click(next(VaccineManageActivity.class), R.id.btn_vaccination);
        VaccinationActivity book = next(VaccinationActivity.class);
        RecyclerView groups = book.findViewById(R.id.rlv_vaccination);
        // The second group's first row is dose 2 of 3 of the same vaccine; with no description,
        // the web view gets the placeholder text.
        row(row(groups, 1).findViewById(R.id.second_level_rlv), 0).performClick();
        VaccineDetailsActivity detail = next(VaccineDetailsActivity.class);
        assertEquals("疫苗详情", text(detail, R.id.content_tv_title));
        assertEquals("乙肝疫苗", text(detail, R.id.tv_vaccine_title_name));
        assertEquals("剂次：2/3", text(detail, R.id.tv_frequency_vaccine));
        assertTrue(shadowOf((android.webkit.WebView) detail.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data
                .contains("暂无疫苗描述"));
        // The first group's first row is dose 1 of 3, and its description is loaded into the web
        // view as HTML data.
        row(row(groups, 0).findViewById(R.id.second_level_rlv), 0).performClick();
        detail = next(VaccineDetailsActivity.class);
        assertEquals("剂次：1/3", text(detail, R.id.tv_frequency_vaccine));
        assertTrue(shadowOf((android.webkit.WebView) detail.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data
                .contains("第一剂在出生24小时内接种。"));
    }

    // ---------------------------------------------------------------- helpers

    /** The app started and signed in through its login screen (opened from the Me tab's baby row); returns the Me tab. */
    private static MainActivity loggedIn(String mobile) {
        // The baby-list row needs a login, so tapping it while logged out opens LoginActivity;
        // after logging in, the Me tab is selected again and returned.
        MainActivity main = meTab(startApp());
        click(main, R.id.lin_baby_list);
        return meTab(logIn(next(LoginActivity.class), mobile));
    }

    /** A finger drawn across the screen from (x1, 100) to (x2, y2) where no view takes it: the screen's own touch handler gets it. */
    private static void swipe(Activity a, float x1, float x2, float y2) {
        // Both events share down time t and the up comes 100 ms later; they go straight to
        // Activity.onTouchEvent, not through the view tree.
        long t = android.os.SystemClock.uptimeMillis();
        android.view.MotionEvent down = android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x1, 100, 0);
        android.view.MotionEvent up = android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, x2, y2, 0);
        a.onTouchEvent(down);
        a.onTouchEvent(up);
        idle();
    }

    /**
     * Calls onResume again on an activity already running, so screens that reload there pick up
     * server changes; `idle` then runs the queued work.
     */
    private static void resume(Activity a) {
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
        idle();
    }

    /**
     * Collects every NumberPicker in the window depth first, so index 0 is the first wheel, the
     * year in a date picker.
     */
    private static List<NumberPicker> wheels(Activity a) {
        List<NumberPicker> found = new ArrayList<>();
        collect(a.getWindow().getDecorView(), found);
        return found;
    }

    private static void collect(View v, List<NumberPicker> found) {
        if (v instanceof NumberPicker) {
            found.add((NumberPicker) v);
        }
        // The instanceof test sits in the loop condition, so a view that is not a group has its
        // children skipped.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), found);
        }
    }

    /** Turns the shown picker's wheels to the values, as far as each allows, and taps 确定. */
    private static void spin(Activity a, int... values) {
        // With fewer values than wheels, the remaining wheels keep their values; with none, the
        // picker is confirmed as it stands.
        List<NumberPicker> wheels = wheels(a);
        for (int i = 0; i < values.length; i++) {
            NumberPicker w = wheels.get(i);
            // Clamps into the wheel's range: 1999 on a 2000 to current-year wheel becomes 2000.
            int v = Math.max(w.getMinValue(), Math.min(w.getMaxValue(), values[i]));
            int old = w.getValue();
            w.setValue(v);
            // NumberPicker.setValue does not call the change listener, so it is called here by
            // hand, as a user's scroll would.
            shadowOf(w).getOnValueChangeListener().onValueChange(w, old, v);
        }
        // The picker's confirm button is found by its "submit" tag.
        a.getWindow().getDecorView().findViewWithTag("submit").performClick();
        idle();
    }

    /** Taps the avatar, picks 相册 in the sheet and returns a picture as the selector would; the name the stand-in stored. */
    private static String pickPhoto(Activity form) throws Exception {
        // Upload names before the pick, so the one this pick adds can be singled out.
        List<String> before = new ArrayList<>(server.uploads.keySet());
        click(form, R.id.rel_btn_change_head);
        clickDialog((android.support.v4.app.FragmentActivity) form, R.id.rel_btn_change_album);
        // The album choice starts an activity; the test answers it instead of running it.
        Intent gallery = shadowOf(form).getNextStartedActivity();
        assertNotNull(gallery);
        // A 40 by 40 PNG of one colour in the cache directory serves as the picked file.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "baby.png");
        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFFCC6633);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(f.getPath()));
        // The result is shaped as the picture selector's: a list of LocalMedia under
        // PictureConfig.EXTRA_RESULT_SELECTION.
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        // The upload is asynchronous: time advances in 10 ms steps, at most 300 times (3 s), until
        // a new name appears, then one more step.
        for (int i = 0; i < 300 && server.uploads.size() == before.size(); i++) {
            passTime(10);
        }
        passTime(10);
        List<String> names = new ArrayList<>(server.uploads.keySet());
        names.removeAll(before);
        // Exactly one upload must come from this pick.
        assertEquals(1, names.size());
        return names.get(0);
    }

    private static String guid(String mobile) {
        return (String) server.userByMobile(mobile).get("guid");
    }

    private static HospitalServer.Acc acc(String mobile) {
        // Creates an empty account on first access, so a new user starts with no babies and no
        // records.
        return server.accounts.computeIfAbsent(guid(mobile), k -> new HospitalServer.Acc());
    }

    private static List<Map<String, Object>> babies(String mobile) {
        return acc(mobile).babies;
    }

    /** A baby the user already has on the server; its id. */
    private static int baby(String mobile, String name, String birthday, int gender) {
        Map<String, Object> b = new LinkedHashMap<>();
        // Id is 500 plus the babies added so far plus the number's last two digits times 10; for
        // 13700001904 the second baby gets 500 + 1 + 40 = 541.
        int id = 500 + babies(mobile).size() + (int) (Long.parseLong(mobile) % 100) * 10;
        b.put("id", id);
        b.put("BabyName", name);
        b.put("HeadUrl", "");
        b.put("Gender", gender);
        b.put("Birthday", birthday + "T00:00:00");
        babies(mobile).add(b);
        return id;
    }

    private static void record(String mobile, int baby, int... vaccines) {
        for (int v : vaccines) {
            // Stores today's date for each vaccine id, creating the baby's map on first use.
            acc(mobile).vaccineRecords.computeIfAbsent(baby, k -> new java.util.HashMap<>()).put(v, LocalDate.now().toString());
        }
    }

    private static Map<Integer, String> records(String mobile, int baby) {
        // When the baby has no records, a new empty map is returned without being stored, so
        // isEmpty checks work for it.
        return acc(mobile).vaccineRecords.getOrDefault(baby, new java.util.HashMap<>());
    }
}

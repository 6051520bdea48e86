/*
 * Drives the Me tab and the screens it opens under Robolectric: the tab's rows, new-version dot,
 * avatar, nickname, pregnancy status, period management, real-name verification, and the patient
 * list with add, edit, delete, paging and selection. Each test uses its own mobile number, so each
 * gets its own account on the test server. Results are checked on both sides: in the server's
 * account maps and in the app's PreferenceStore copy of the user. The private helpers at the end
 * feed gestures, picker results and generated PNG files into the screens, and wait for the uploads
 * and toasts these cause.
 */
package com.rendavan.hospital;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.rendavan.hospital.activity.MainActivity;
import com.rendavan.hospital.activity.me.CommonInfoActivity;
import com.rendavan.hospital.activity.me.LoginActivity;
import com.rendavan.hospital.activity.me.MeInfoActivity;
import com.rendavan.hospital.activity.me.NameEditorActivity;
import com.rendavan.hospital.activity.me.PatientManageActivity;
import com.rendavan.hospital.activity.me.StatusActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.PatientSelectEvent;
import unnamed.PreferenceStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab, profile, pregnancy status, real-name verification, patients. */
public class MeTest extends AppTest {

    // ---------------------------------------------------------------- the Me tab

    @Test
    public void meTabShowsTheUserAndOpensItsRows() {
        // Logged out, the name row shows "未登录". The version row opens its screen even without a
        // login.
        MainActivity main = meTab(startApp());
        assertEquals("未登录", text(main, R.id.tv_me_username));
        click(main, R.id.lin_me_about_version);
        // nextName takes the next intent from the application's queue, so each check consumes the
        // start made by the click just before it.
        assertEquals("com.rendavan.hospital.activity.me.AboutVersionActivity", nextName());
        // The patient row needs a login, so it opens the login screen; after logging in, the Me
        // tab is selected again.
        click(main, R.id.lin_btn_patient);
        main = meTab(logIn(next(LoginActivity.class), "13700000016"));
        assertEquals("13700000016", text(main, R.id.tv_me_username));
        // With only the server's default versions, the update dot stays hidden.
        assertEquals(View.GONE, main.findViewById(R.id.view_is_update_version).getVisibility());
        click(main, R.id.lin_btn_patient);
        next(PatientManageActivity.class);
        click(main, R.id.lin_me_id_card_verified);
        assertEquals("实名认证", text(next(CommonInfoActivity.class), R.id.content_tv_title));
        click(main, R.id.lin_btn_me_info);
        next(MeInfoActivity.class);
        // rows and screens are parallel arrays: clicking rows[i] must start the class named by the
        // package prefix plus screens[i]. Keep both arrays the same length and order.
        int[] rows = {R.id.lin_btn_setting, R.id.lin_btn_record, R.id.lin_btn_about_us, R.id.lin_baby_list,
                R.id.lin_me_coupon, R.id.lin_btn_vaccine, R.id.lin_menstrual_management, R.id.lin_me_change_phone,
                R.id.lin_me_prescription};
        String[] screens = {"SettingActivity", "MyRecordActivity", "WebViewActivity", "baby.BabyListActivity",
                "MyCouponActivity", "vaccine.VaccineManageActivity", "StatusActivity", "ChangePhoneActivity",
                "prescription.MyPrescriptionActivity"};
        for (int i = 0; i < rows.length; i++) {
            click(main, rows[i]);
            assertEquals("com.rendavan.hospital.activity.me." + screens[i], nextName());
        }
    }

    @Test
    public void meTabShowsTheNewVersionDot() {
        // Appends a version whose code is 9999, so the app sees a newer one and shows the dot.
        server.addVersion(9999, "99.0", server.url() + "files/apk/new.apk", false, "新版本");
        try {
            MainActivity main = meTab(startApp());
            assertEquals(View.VISIBLE, main.findViewById(R.id.view_is_update_version).getVisibility());
        } finally {
            // The finally removes the entry appended above even if the assertion fails, leaving
            // server.versions as it was.
            server.versions.remove(server.versions.size() - 1);
        }
    }

    // ---------------------------------------------------------------- avatar

    @Test
    public void changeAvatar() throws Exception {
        MeInfoActivity info = meInfo("13700000017");
        click(info, R.id.rel_btn_change_head);
        // The head row opens the image picker's grid; its result is handed back by hand as one
        // ImageItem pointing at a generated PNG.
        Intent picker = shadowOf(info).getNextStartedActivity();
        assertEquals("com.lzy.imagepicker.ui.ImageGridActivity", picker.getComponent().getClassName());
        ImageItem item = new ImageItem();
        item.path = image("head.png").getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        shadowOf(info).receiveResult(picker, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        Map<String, Object> user = server.userByMobile("13700000017");
        // && binds tighter than ||, so the condition reads (i < 300 && img_url empty) || i < 2. At
        // least two 10 ms steps always pass; after that, waiting goes on for up to 300 steps,
        // about 3 s, while the server's img_url is still "".
        for (int i = 0; i < 300 && "".equals(user.get("img_url")) || i < 2; i++) {
            passTime(10);
        }
        String url = (String) user.get("img_url");
        // The upload must produce an http URL of a .png file in tempUploadFile, and the app's
        // stored user must hold the same URL.
        assertTrue(url, url.matches("http://.*/tempUploadFile/\\w+\\.png"));
        assertEquals(url, store().getUserBean().getImg_url());
    }

    // ---------------------------------------------------------------- nickname

    @Test
    public void changeNickname() {
        MeInfoActivity info = meInfo("13700000018");
        // A new account has no nickname, so the mobile number stands in the name fields.
        assertEquals("13700000018", text(info, R.id.tv_me_info_name));
        click(info, R.id.rel_btn_change_name);
        NameEditorActivity editor = next(NameEditorActivity.class);
        assertEquals("13700000018", text(editor, R.id.edit_me_nike_name));
        // Two spaces count as blank: the save is refused with a toast, and the server's nickname
        // stays "".
        type(editor, R.id.edit_me_nike_name, "  ");
        click(editor, R.id.tv_top_bar_right);
        assertEquals("请输入昵称", toastThenWait());
        assertEquals("", server.userByMobile("13700000018").get("nickname"));

        type(editor, R.id.edit_me_nike_name, "小雨");
        click(editor, R.id.tv_top_bar_right);
        assertEquals("小雨", server.userByMobile("13700000018").get("nickname"));
        assertEquals("小雨", store().getUserBean().getNickname());
        // The success dialog's confirm closes the editor; a fresh app start then shows the
        // nickname in place of the mobile number.
        clickDialog(editor, R.id.btn_dialog_status_confirm);
        assertTrue(editor.isFinishing());
        assertEquals("小雨", text(meTab(startApp()), R.id.tv_me_username));
    }

    // ---------------------------------------------------------------- pregnancy status

    @Test
    public void choosePregnancyStatus() {
        MeInfoActivity info = meInfo("13700000019");
        click(info, R.id.rel_me_status);
        StatusActivity status = next(StatusActivity.class);
        // Choosing the second status sets pregnancy_status 2 on the server and in the stored user,
        // and closes the status screen.
        click(status, R.id.lin_status_two);
        assertEquals(2, server.userByMobile("13700000019").get("pregnancy_status"));
        assertEquals(2, store().getUserBean().getPregnancy_status());
        assertTrue(status.isFinishing());
    }

    @Test
    public void periodRowWithoutStatusAsksForItThenGoesToTheSettings() {
        // This account has no stored period setting, so choosing a status goes on to the settings
        // screen.
        MainActivity main = meTab(loggedIn("13700000119"));
        click(main, R.id.lin_menstrual_management);
        StatusActivity status = next(StatusActivity.class);
        click(status, R.id.lin_status_one);
        assertEquals(1, server.userByMobile("13700000119").get("pregnancy_status"));
        // no setting stored yet: the stand-in answers "…默认值", so the settings screen opens
        assertEquals("com.rendavan.hospital.activity.me.menstruation.MenstrualSettingActivity", nextName());
    }

    @Test
    public void periodRowWithAStoredSettingOpensTheCalendar() {
        MainActivity main = meTab(loggedIn("13700000219"));
        // The setting is stored under key 2, the same value as its MType. The period row then asks
        // for a status first, and the second status is chosen.
        Map<String, Object> setting = new java.util.HashMap<>();
        setting.put("MType", 2);
        setting.put("MenstrualDay", 6);
        setting.put("PeriodDay", 30);
        setting.put("LastDate", "2026-11-20T00:00:00");
        setting.put("PredictDate", "2027-08-27T00:00:00");
        setting.put("IsPredicted", 0);
        server.accounts.get(server.userByMobile("13700000219").get("guid")).settings.put(2, setting);
        click(main, R.id.lin_menstrual_management);
        click(next(StatusActivity.class), R.id.lin_status_two);
        // The calendar is taken from the application's queue, not the status activity's.
        Intent calendar = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.rendavan.hospital.activity.me.menstruation.MenstrualManageActivity", calendar.getComponent().getClassName());
        assertEquals(6, calendar.getIntExtra("menstrual_day", 0));
        assertEquals(30, calendar.getIntExtra("cycle_day", 0));
        // Only the date part of LastDate is passed on; the time part after T is dropped.
        assertEquals("2026-11-20", calendar.getStringExtra("last_menstrual_day"));
        assertTrue(calendar.getBooleanExtra("needFinishToMe", false));
        // The fetched setting is also saved locally.
        assertEquals(6, store().getMenstrualSettingModel().getMenstrualDay());
    }

    // ---------------------------------------------------------------- real-name verification

    @Test
    public void verifyRealName() throws Exception {
        MainActivity main = meTab(loggedIn("13700000020"));
        click(main, R.id.lin_me_id_card_verified);
        CommonInfoActivity form = next(CommonInfoActivity.class);
        // For real-name verification, the form shows the face-photo row and hides the sex row.
        assertEquals(View.VISIBLE, form.findViewById(R.id.lin_face_photo).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.rel_sex).getVisibility());
        // Each save names the first missing or wrong field, in this order: name, number, number
        // format, front photo, back photo, face photo. A 17-character number is refused and the
        // 18-character one ending in X is accepted.
        save(form, "请输入姓名");
        type(form, R.id.edit_common_info_name, "王小明");
        save(form, "请输入证件号码");
        type(form, R.id.tv_common_info_id_card, "11010119900307001");
        save(form, "请输入正确的证件号码");
        type(form, R.id.tv_common_info_id_card, "11010119900307001X");
        save(form, "请上传证件正面照");
        // Each pickPhoto must cause exactly one upload before the next check.
        pickPhoto(form, R.id.rel_btn_add_card_patient, "front.png");
        save(form, "请上传证件反面照");
        pickPhoto(form, R.id.rel_btn_side_photo, "back.png");
        save(form, "请上传近半年上身照");
        pickPhoto(form, R.id.rel_btn_face_photo, "face.png");
        click(form, R.id.tv_top_bar_right);

        Map<String, Object> user = server.userByMobile("13700000020");
        assertEquals(true, user.get("is_validate"));
        assertEquals("王小明", user.get("name"));
        assertEquals("11010119900307001X", user.get("id_card"));
        assertTrue(String.valueOf(user.get("person_url")).endsWith(".png"));
        assertTrue(store().getUserBean().isIs_validate());
        clickDialog(form, R.id.btn_dialog_status_confirm);
        assertTrue(form.isFinishing());

        // verified: the same row shows the read-only view with the masked number
        click(main, R.id.lin_me_id_card_verified);
        CommonInfoActivity view = next(CommonInfoActivity.class);
        assertEquals("王小明", text(view, R.id.edit_common_info_name));
        // The mask keeps the first four and the last four of the 18 characters and shows the
        // middle ten as *.
        assertEquals("1101**********001X", text(view, R.id.tv_common_info_id_card));
        // Once verified, the form is read-only: no save text, the number can't take focus, and the
        // stored photos are shown.
        assertEquals("", text(view, R.id.tv_top_bar_right));
        assertFalse(view.findViewById(R.id.tv_common_info_id_card).isFocusable());
        assertEquals(View.VISIBLE, view.findViewById(R.id.img_positive).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.img_face_photo).getVisibility());
    }

    // ---------------------------------------------------------------- patients

    @Test
    public void listLoadMoreDeleteAndSelectPatients() {
        MainActivity main = meTab(loggedIn("13700000021"));
        List<Map<String, Object>> patients = server.accounts.get(server.userByMobile("13700000021").get("guid")).patients;
        for (int i = 0; i < 12; i++) {
            // The ids for p0 to p11 have the form "44010119900101" + (10 + i) + "11". For example,
            // p2 gets 440101199001011211, and p0 ends in 1011, as row 0's mask shows.
            patients.add(patient("p" + i, "44010119900101" + (10 + i) + "11"));
        }
        click(main, R.id.lin_btn_patient);
        PatientManageActivity list = next(PatientManageActivity.class);
        RecyclerView rows = list.findViewById(R.id.rlv_patient);
        // The first page shows 10 of the 12 patients. The list is scrolled to its last row before
        // the pull-up gesture loads the other two.
        assertEquals(10, rows.getAdapter().getItemCount());
        assertEquals("4401**********1011", text(row(rows, 0), R.id.tv_item_id_card));
        rows.scrollToPosition(9);
        pullUp(list.findViewById(R.id.smart_refresh_patient));
        assertEquals(12, rows.getAdapter().getItemCount());

        // swipe the second row open, tap its delete button, confirm
        swipeLeft(row(rows, 1));
        swipeMenuItem(row(rows, 1)).performClick();
        idle();
        clickDialog(list, R.id.confirm_tv);
        // Deleting row 1 removes p1 on the server and in the list, so p2 moves up to index 1.
        assertEquals(11, patients.size());
        assertEquals(11, rows.getAdapter().getItemCount());
        assertEquals("p0", patients.get(0).get("name"));
        assertEquals("p2", patients.get(1).get("name"));
        // a patient saved after the second page: the list reloads from the first
        row(rows, 0).findViewById(R.id.img_btn_patient_edit).performClick();
        CommonInfoActivity form = next(CommonInfoActivity.class);
        click(form, R.id.tv_top_bar_right);
        clickDialog(form, R.id.btn_dialog_status_confirm);
        assertEquals(10, rows.getAdapter().getItemCount());
        assertEquals("p0", text(row(rows, 0), R.id.tv_item_patient_name));

        // choosing a patient (type 1, as the order screen opens it) hands it back and closes
        Selected selected = new Selected();
        EventBus.getDefault().register(selected);
        try {
            // Opened with type 1, the same list works as a chooser: tapping a row posts a
            // PatientSelectEvent and closes the screen.
            PatientManageActivity choose = launch(PatientManageActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), PatientManageActivity.class).putExtra("type", 1));
            RecyclerView chooseRows = choose.findViewById(R.id.rlv_patient);
            View name = row(chooseRows, 1).findViewById(R.id.tv_item_patient_name);
            // The name text is not clickable itself; the climb stops at its nearest clickable
            // ancestor, the view that takes the tap.
            while (!name.isClickable()) {
                name = (View) name.getParent();
            }
            name.performClick();
            idle();
            // After the deletion, row 1 is p2, which is why its name and full id come back.
            assertEquals("p2", selected.event.getName());
            assertEquals("440101199001011211", selected.event.getIdCard());
            assertTrue(choose.isFinishing());
        } finally {
            // Unregistering in finally keeps the subscriber off the default EventBus for later
            // tests, even when an assertion fails.
            EventBus.getDefault().unregister(selected);
        }
    }

    @Test
    public void addPatient() {
        MainActivity main = meTab(loggedIn("13700000022"));
        click(main, R.id.lin_btn_patient);
        PatientManageActivity list = next(PatientManageActivity.class);
        // A new account has no patients, so the list shows "暂无数据".
        assertTrue(shows(list.getWindow().getDecorView(), "暂无数据"));
        click(list, R.id.rel_btn_add_patient);
        CommonInfoActivity form = next(CommonInfoActivity.class);
        assertEquals("添加就诊人", text(form, R.id.content_tv_title));
        save(form, "请输入姓名");
        type(form, R.id.edit_common_info_name, "李四");
        save(form, "请选择生日");
        // The birth row opens a picker; the view tagged "submit" confirms it, and the date it
        // writes is read back to compare with the server.
        click(form, R.id.rel_birth);
        form.getWindow().getDecorView().findViewWithTag("submit").performClick();
        String birthday = text(form, R.id.tv_birth_time);
        save(form, "请输入证件号码");
        // An id with 17 digits fails the format check; the 18-digit one passes.
        type(form, R.id.tv_common_info_id_card, "44010119900101123");
        save(form, "请输入正确的身份证号码");
        type(form, R.id.tv_common_info_id_card, "440101199001011234");
        // Choosing yes reveals the allergy field, which then must be filled before saving.
        click(form, R.id.radio_btn_yes);
        assertEquals(View.VISIBLE, form.findViewById(R.id.layout_allergy).getVisibility());
        save(form, "请输入过敏信息");
        type(form, R.id.allergyTxt, "青霉素");
        click(form, R.id.rel_sex);
        // Choosing woman shows "女" on the form and is stored as sex 0. The patient helper's sex 1
        // is shown as "男" on the edit form.
        clickDialog(form, R.id.radio_btn_woman);
        assertEquals("女", text(form, R.id.tv_patient_sex));
        click(form, R.id.tv_top_bar_right);
        clickDialog(form, R.id.btn_dialog_status_confirm);

        List<Map<String, Object>> patients = server.accounts.get(server.userByMobile("13700000022").get("guid")).patients;
        assertEquals(1, patients.size());
        Map<String, Object> p = patients.get(0);
        assertEquals("李四", p.get("name"));
        assertEquals(0, p.get("sex"));
        assertEquals(birthday, p.get("birthday"));
        assertEquals("440101199001011234", p.get("id_card"));
        // No card deadline is entered, so it goes to the server empty.
        assertEquals("", p.get("card_deadline"));
        assertEquals(1, p.get("is_irritability"));
        assertEquals("青霉素", p.get("irritability_des"));
        assertTrue(form.isFinishing());
        // the list hears "refreshPatientData" and reloads
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.rlv_patient)).getAdapter().getItemCount());
        assertFalse(shows(list.getWindow().getDecorView(), "暂无数据"));
    }

    @Test
    public void editPatientKeepsTheMaskedIdOrTakesANewOne() {
        MainActivity main = meTab(loggedIn("13700000023"));
        List<Map<String, Object>> patients = server.accounts.get(server.userByMobile("13700000023").get("guid")).patients;
        patients.add(patient("赵六", "440101199001011234"));
        click(main, R.id.lin_btn_patient);
        PatientManageActivity list = next(PatientManageActivity.class);
        RecyclerView rows = list.findViewById(R.id.rlv_patient);

        row(rows, 0).findViewById(R.id.img_btn_patient_edit).performClick();
        CommonInfoActivity form = next(CommonInfoActivity.class);
        assertEquals("赵六", text(form, R.id.edit_common_info_name));
        assertEquals("男", text(form, R.id.tv_patient_sex));
        // The edit form shows the stored number masked like the list.
        assertEquals("4401**********1234", text(form, R.id.tv_common_info_id_card));
        type(form, R.id.edit_common_info_name, "赵七");
        click(form, R.id.tv_top_bar_right);
        clickDialog(form, R.id.btn_dialog_status_confirm);
        assertEquals("赵七", patients.get(0).get("name"));
        // Saving with the masked text left untouched keeps the full stored number, not the masked
        // one.
        assertEquals("440101199001011234", patients.get(0).get("id_card"));
        assertEquals(0, patients.get(0).get("is_irritability"));
        assertEquals("赵七", text(row(rows, 0), R.id.tv_item_patient_name));

        // focusing the masked number clears it for a new one
        row(rows, 0).findViewById(R.id.img_btn_patient_edit).performClick();
        form = next(CommonInfoActivity.class);
        // Focus moves from the name to the number, so the number field gains focus and is cleared.
        form.findViewById(R.id.edit_common_info_name).requestFocus();
        form.findViewById(R.id.tv_common_info_id_card).requestFocus();
        assertEquals("", text(form, R.id.tv_common_info_id_card));
        type(form, R.id.tv_common_info_id_card, "44010119900101567X");
        click(form, R.id.tv_top_bar_right);
        assertEquals("44010119900101567X", patients.get(0).get("id_card"));
    }

    // ---------------------------------------------------------------- helpers

    public static class Selected {
        /**
         * Holds the last PatientSelectEvent received, null until one arrives.
         */
        PatientSelectEvent event;

        @Subscribe
        public void on(PatientSelectEvent e) {
            event = e;
        }
    }

    /** The app started, signed in through its own login screen (opened from the Me tab's first row). */
    private static MainActivity loggedIn(String mobile) {
        // Logged out, the Me tab's first row opens the login screen, which returns to the main
        // screen.
        MainActivity main = meTab(startApp());
        click(main, R.id.lin_btn_me_info);
        return logIn(next(LoginActivity.class), mobile);
    }

    private static MeInfoActivity meInfo(String mobile) {
        MainActivity main = meTab(loggedIn(mobile));
        click(main, R.id.lin_btn_me_info);
        return next(MeInfoActivity.class);
    }

    /** The first button of a row's right swipe menu. */
    private static View swipeMenuItem(View v) {
        // Matching on the simple class name finds a class called SwipeMenuView in any package. The
        // search is depth-first, returns the menu's first child, and gives null when the tree has
        // no such view.
        if (v.getClass().getSimpleName().equals("SwipeMenuView")) {
            return ((ViewGroup) v).getChildAt(0);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = swipeMenuItem(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Drags a row from its right edge to its left: the swipe that opens its right menu. */
    private static void swipeLeft(View row) {
        long t = android.os.SystemClock.uptimeMillis();
        float y = row.getHeight() / 2f;
        // The touch goes down 10 px inside the right edge, moves 50 px left, then to x = 10, and
        // lifts there. For example, on a 1080 px row x runs 1070, 1020, 10, 10, at 20 ms steps.
        float[] xs = {row.getWidth() - 10, row.getWidth() - 60, 10, 10};
        int[] actions = {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE,
                android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            android.view.MotionEvent e = android.view.MotionEvent.obtain(t, t + i * 20, actions[i], xs[i], y, 0);
            row.dispatchTouchEvent(e);
            e.recycle();
        }
        // One second is passed to let the menu's opening scroll finish, and computeScroll then
        // applies the scroller's position to the row.
        passTime(1000);
        row.computeScroll();
    }

    /** Drags the list up past its end and lets go: the load-more gesture. */
    private static void pullUp(View layout) {
        // The idle beforehand settles pending layout. The gesture goes down 10 px above the
        // bottom, moves up 50 px, then to y = 0, and lifts there. The idle afterwards lets the
        // load that follows finish.
        idle();
        long t = android.os.SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float[] ys = {layout.getHeight() - 10, layout.getHeight() - 60, 0, 0};
        int[] actions = {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE,
                android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            android.view.MotionEvent e = android.view.MotionEvent.obtain(t, t + i * 20, actions[i], x, ys[i], 0);
            layout.dispatchTouchEvent(e);
            e.recycle();
        }
        idle();
    }

    private static void save(CommonInfoActivity form, String toast) {
        click(form, R.id.tv_top_bar_right);
        assertEquals(toast, toastThenWait());
    }

    /** The text of the last toast (the app's toasts carry their own view); the next one may repeat it at once. */
    private static String toastThenWait() {
        String text = toast();
        // 2100 ms is a little more than the 2000 ms of Toast.LENGTH_SHORT.
        passTime(2100);
        return text;
    }

    /** Taps a photo row, grants the permissions, picks 相册 in the sheet and returns a picture as the selector would. */
    private static void pickPhoto(CommonInfoActivity form, int row, String name) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Permissions are granted before the tap, so the photo sheet opens without a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The upload count is taken before the tap. After the gallery result, time passes in 10 ms
        // steps, up to 300 of them, until the count grows. Then exactly one new upload must exist.
        int uploads = server.uploads.size();
        click(form, row);
        clickDialog(form, R.id.rel_btn_change_album);
        Intent gallery = shadowOf(form).getNextStartedActivity();
        assertNotNull(gallery);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(image(name).getPath()));
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        for (int i = 0; i < 300 && server.uploads.size() == uploads; i++) {
            passTime(10);
        }
        passTime(10);
        assertEquals(uploads + 1, server.uploads.size());
    }

    private static File image(String name) throws Exception {
        // Writes a 40 × 40, opaque, single-colour PNG into the cache directory. A second call with
        // the same name overwrites the file. PNG ignores the quality value of 100.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    private static Map<String, Object> patient(String name, String idCard) {
        // LinkedHashMap keeps the keys in insertion order. Each call gets a fresh random guid, so
        // patients with the same name stay distinct, and each has sex 1, no allergy and empty card
        // fields.
        Map<String, Object> p = new java.util.LinkedHashMap<>();
        p.put("guid", java.util.UUID.randomUUID().toString());
        p.put("name", name);
        p.put("sex", 1);
        p.put("birthday", "1990-01-01");
        p.put("id_card", idCard);
        p.put("card_deadline", "");
        p.put("front_card_url", "");
        p.put("back_card_url", "");
        p.put("is_irritability", 0);
        p.put("irritability_des", "");
        return p;
    }

    private static PreferenceStore store() {
        return PreferenceStore.getInstance(RuntimeEnvironment.getApplication());
    }

    private static String nextName() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Null when no activity has been started since the last read.
        return intent == null ? null : intent.getComponent().getClassName();
    }
}

/*
 * Robolectric tests that drive the ask-a-doctor flow through the real screens and check both the
 * views and the `server` object's state. That state is its seed data, users, accounts, orders,
 * uploads and the `axb` map of call numbers by order number. Most tests sign in with a mobile
 * number no other test uses, so `orders` and `lastOrder` only see that test's orders. Screens the
 * app starts are not run on their own. `opened()` takes the next started intent off the
 * application's queue, and `follow()` builds the activity from it. Each check therefore depends on
 * the exact order in which screens are launched. The `row` and `column` helpers lay out a
 * RecyclerView before reading it, so rows exist even when the list has never been drawn.
 */
package com.rendavan.hospital;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.rendavan.hospital.activity.MainActivity;
import com.rendavan.hospital.activity.doctor.ConfirmOrderActivity;
import com.rendavan.hospital.activity.doctor.CouponListActivity;
import com.rendavan.hospital.activity.doctor.DoctorIntroduceActivity;
import com.rendavan.hospital.activity.doctor.EvaluationListActivity;
import com.rendavan.hospital.activity.doctor.PayResultActivity;
import com.rendavan.hospital.activity.doctor.PaymentActivity;
import com.rendavan.hospital.activity.me.CommonInfoActivity;
import com.rendavan.hospital.activity.me.LoginActivity;
import com.rendavan.hospital.activity.me.MyRecordActivity;
import com.rendavan.hospital.activity.me.PatientManageActivity;
import com.rendavan.hospital.activity.me.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Asking a doctor: the home tab, doctor profiles, orders, payment, coupons, starting the consultation. */
public class AskDoctorTest extends AppTest {

    // ------------------------------------------------------------------ the home tab

    @Test
    public void homeTabShowsBannerDoctorsAndAsksToSignIn() {
        // `startApp()` yields the home tab with no user signed in, so every ask entry further down
        // is gated by login.
        MainActivity main = startApp();
        // the banner's pictures open their links
        ViewPager pages = find(main.findViewById(R.id.home_banner), ViewPager.class);
        assertEquals(2, pages.getAdapter().getCount());
        // Clicking the first page has to launch the web screen with the server base URL joined to
        // the banner's relative link.
        clickView(pages.getChildAt(0));
        Intent web = opened();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.url() + "files/article/1", web.getStringExtra("webUrl"));
        // Doctors appear in the order the seed lists them.
        RecyclerView list = doctors(main);
        assertEquals(Arrays.asList("王医生", "李医生", "张医生", "赵医生"), column(list, R.id.tv_item_doctor_name));
        // more doctors than a page: load more, then a refresh starts again from the first page
        JsonArray seeded = server.seed.getAsJsonArray("doctors");
        for (int i = 0; i < 8; i++) {
            // The copies are deep, so setting the guid and name changes only the copy and never
            // the fourth seed doctor.
            JsonObject doctor = seeded.get(3).getAsJsonObject().deepCopy();
            doctor.addProperty("guid", "doc-x" + i);
            doctor.addProperty("name", "医生" + i);
            seeded.add(doctor);
        }
        try {
            // With 4 + 8 = 12 doctors, a refresh shows 10 rows. Loading more then adds the
            // remaining 2, giving 12. Row 11 is the last copy, the one made at i = 7.
            pull(main.findViewById(R.id.refresh_ask_doctor), true);
            assertEquals(10, list.getAdapter().getItemCount());
            pull(main.findViewById(R.id.refresh_ask_doctor), false);
            assertEquals(12, list.getAdapter().getItemCount());
            assertEquals("医生7", text(row(list, 11, R.id.tv_item_doctor_name)));
            // A second refresh must start again from the first page rather than append, so the
            // count falls back to 10.
            pull(main.findViewById(R.id.refresh_ask_doctor), true);
            assertEquals(10, list.getAdapter().getItemCount());
        } finally {
            // Removing index 4 until four entries are left restores the seed even when an
            // assertion above failed.
            while (seeded.size() > 4) {
                seeded.remove(4);
            }
        }
        // The label joins department and title with two spaces.
        assertEquals("妇产科  副主任医师", text(row(list, 1, R.id.tv_ask_doctor_label)));
        // 去问诊 and the card entries need a signed-in user
        clickView(row(list, 0, R.id.btn_item_goto_ask_doctor));
        assertEquals(LoginActivity.class.getName(), opened().getComponent().getClassName());
        click(main, R.id.booking);
        assertEquals(LoginActivity.class.getName(), opened().getComponent().getClassName());
    }

    @Test
    public void departmentChipsAndSectionPopupFilterDoctors() {
        MainActivity main = startApp();
        // A department chip filters the list and also writes its department into the section
        // selector's text.
        click(main, R.id.neonate_department);
        assertEquals(Arrays.asList("赵医生"), column(doctors(main), R.id.tv_item_doctor_name));
        assertEquals("新生儿科", text(main, R.id.radio_btn_section));
        click(main, R.id.gynecology);
        // A chip whose department has no seeded doctor leaves an empty list.
        assertEquals(0, doctors(main).getAdapter().getItemCount());
        click(main, R.id.pediatrics);
        assertEquals(Arrays.asList("王医生"), column(doctors(main), R.id.tv_item_doctor_name));
        // the popup: first-layer departments and second-layer diseases
        click(main, R.id.radio_btn_section);
        // Robolectric keeps the latest shown PopupWindow on the application shadow. The test
        // reuses that instance below, so the popup must be shown again rather than rebuilt on each
        // click.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView sections = popup.getContentView().findViewById(R.id.rlv_popup_doctor_section);
        List<String> names = column(sections, R.id.item_checkbox_section);
        // Only the first four names are pinned because the section list may hold more.
        assertEquals(Arrays.asList("儿科", "妇产科", "外科", "新生儿科"), names.subList(0, 4));
        // The popup checks the department that is currently in force, here the one set by the last
        // chip.
        assertTrue(checked(sections, names.indexOf("儿科")));
        // Positions come from `indexOf` on the names read above, so a reordered list does not
        // break the clicks.
        clickView(row(sections, names.indexOf("妇产科"), R.id.rel_btn_item_doctor));
        assertFalse(popup.isShowing());
        assertEquals("妇产科", text(main, R.id.radio_btn_section));
        assertEquals(Arrays.asList("李医生"), column(doctors(main), R.id.tv_item_doctor_name));
        click(main, R.id.radio_btn_section);
        // The second layer lists diseases. Picking one filters the doctors again.
        RecyclerView diseases = popup.getContentView().findViewById(R.id.rlv_popup_doctor_diseases);
        assertEquals(Arrays.asList("小儿发热", "孕期保健"), column(diseases, R.id.item_checkbox_section));
        clickView(row(diseases, 0, R.id.rel_btn_item_doctor));
        assertEquals(Arrays.asList("王医生"), column(doctors(main), R.id.tv_item_doctor_name));
        // the consultation guide the department answer names
        click(main, R.id.radio_btn_section);
        // The guide entry is visible once the department data names a guide. Its link opens in the
        // web screen.
        assertEquals(View.VISIBLE, popup.getContentView().findViewById(R.id.lin_consultation_doctor).getVisibility());
        clickView(popup.getContentView().findViewById(R.id.rel_consultation_onclick));
        Intent guide = opened();
        assertEquals(WebViewActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals(server.url() + "files/consult/guide.html", guide.getStringExtra("webUrl"));
        // the pick is kept: the app started again shows it in force
        clickView(row(sections, names.indexOf("外科"), R.id.rel_btn_item_doctor));
        main = startApp();
        assertEquals("外科", text(main, R.id.radio_btn_section));
        assertEquals(Arrays.asList("张医生"), column(doctors(main), R.id.tv_item_doctor_name));
        click(main, R.id.radio_btn_section);
        // The restarted activity shows its own popup, so the list is looked up afresh. The earlier
        // `names` indices are reused, which assumes the same section order.
        sections = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rlv_popup_doctor_section);
        assertTrue(checked(sections, names.indexOf("外科")));
    }

    @Test
    public void consultModeEntriesAndPopupFilterDoctors() {
        MainActivity main = startApp();
        // The mode entries on the home tab set the mode selector's text and filter by consult
        // mode, the same way the chips do for departments.
        click(main, R.id.video);
        assertEquals("视频问诊", text(main, R.id.radio_btn_mode));
        assertEquals(Arrays.asList("王医生", "张医生"), column(doctors(main), R.id.tv_item_doctor_name));
        click(main, R.id.tel);
        assertEquals(Arrays.asList("王医生", "李医生"), column(doctors(main), R.id.tv_item_doctor_name));
        click(main, R.id.radio_btn_mode);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        clickView(popup.getContentView().findViewById(R.id.radio_btn_text));
        assertFalse(popup.isShowing());
        assertEquals("图文问诊", text(main, R.id.radio_btn_mode));
        assertEquals(Arrays.asList("王医生", "李医生", "赵医生"), column(doctors(main), R.id.tv_item_doctor_name));
        click(main, R.id.radio_btn_mode);
        // Choosing "all" in the popup lists all four seeded doctors again.
        clickView(popup.getContentView().findViewById(R.id.radio_btn_all));
        assertEquals(4, doctors(main).getAdapter().getItemCount());
        click(main, R.id.tel);
        click(main, R.id.radio_btn_mode);
        // The popup's radio group follows the mode picked from the home tab, not only the one
        // picked in the popup.
        assertTrue(((RadioButton) popup.getContentView().findViewById(R.id.radio_btn_call)).isChecked());
        clickView(popup.getContentView().findViewById(R.id.radio_btn_all));
        assertFalse(popup.isShowing());
        // After "all", the selector goes back to its placeholder text.
        assertEquals("问诊方式", text(main, R.id.radio_btn_mode));
        assertEquals(4, doctors(main).getAdapter().getItemCount());
    }

    // ------------------------------------------------------------------ doctor profile, notes, evaluations

    @Test
    public void doctorProfileShowsHimAndLeadsToTheOrder() {
        // Signed out, even the profile link leads to login.
        clickView(row(doctors(startApp()), 0, R.id.lin_btn_look_introduce));
        assertEquals(LoginActivity.class.getName(), opened().getComponent().getClassName());
        MainActivity main = signIn("13900130001", true, false);
        // one without an introduction says so
        clickView(row(doctors(main), 3, R.id.lin_btn_look_introduce));
        DoctorIntroduceActivity bare = next(DoctorIntroduceActivity.class);
        assertEquals("暂无医生介绍", text(bare, R.id.tv_doctor_introduce));
        assertEquals("暂无擅长", text(bare, R.id.tv_doctor_good_at));
        clickView(row(doctors(main), 0, R.id.lin_btn_look_introduce));
        DoctorIntroduceActivity intro = next(DoctorIntroduceActivity.class);
        assertEquals("王医生", text(intro, R.id.tv_doctor_details_name));
        assertEquals("儿科  主任医师", text(intro, R.id.tv_doctor_label));
        assertEquals("从事儿科临床工作二十年", text(intro, R.id.tv_doctor_introduce));
        assertEquals("小儿呼吸、发热", text(intro, R.id.tv_doctor_good_at));
        // Only two evaluations are seeded, and the profile lists them in this order.
        assertEquals(Arrays.asList("回复有点慢", "医生很耐心"), column(intro.findViewById(R.id.rlv_doctor_evaluation), R.id.tv_eva_content));
        // The profile's own order button opens the same confirm screen as the list's ask button.
        click(intro, R.id.btn_doctor_introduce);
        ConfirmOrderActivity confirm = next(ConfirmOrderActivity.class);
        assertEquals("王医生", text(confirm, R.id.tv_confirm_doctor_name));
    }

    @Test
    public void preConsultNotesMustBeAcceptedOnce() {
        // The last argument marks the user as never having accepted the pre-consult notes.
        MainActivity main = signIn("13900130002", true, true);
        clickView(row(doctors(main), 1, R.id.lin_btn_look_introduce));
        // The profile screen also shows the notes view for this user.
        assertEquals(View.VISIBLE, next(DoctorIntroduceActivity.class).findViewById(R.id.view_ask_notes).getVisibility());
        clickView(row(doctors(main), 1, R.id.btn_item_goto_ask_doctor));
        // The ask button shows the notes over the home tab and hides the ask layout instead of
        // starting a screen, which the null peek confirms.
        assertEquals(View.VISIBLE, main.findViewById(R.id.view_ask_notes).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ask_layout).getVisibility());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        click(main, R.id.btn_continue_ask);
        // Continuing without ticking the box only shows a toast, and the server's first-consult
        // flag stays true.
        assertEquals("请勾选我已了解", toast());
        assertEquals(true, server.userByMobile("13900130002").get("is_first_consult"));
        // back closes the notes, not the app
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ask_layout).getVisibility());
        assertFalse(main.isFinishing());
        clickView(row(doctors(main), 1, R.id.btn_item_goto_ask_doctor));
        // Ticking and continuing clears the flag on the server, restores the layout and opens the
        // order for the doctor that was clicked.
        click(main, R.id.lin_ask_checkbox);
        click(main, R.id.btn_continue_ask);
        assertEquals(false, server.userByMobile("13900130002").get("is_first_consult"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ask_layout).getVisibility());
        assertEquals("李医生", text(next(ConfirmOrderActivity.class), R.id.tv_confirm_doctor_name));
        // accepted once: the next 去问诊 goes straight to the order
        clickView(row(doctors(main), 0, R.id.btn_item_goto_ask_doctor));
        assertEquals("王医生", text(next(ConfirmOrderActivity.class), R.id.tv_confirm_doctor_name));
    }

    @Test
    public void unverifiedUserIsSentToVerifyBeforeAsking() {
        // The second argument marks the user as unverified.
        MainActivity main = signIn("13900130003", false, false);
        clickView(row(doctors(main), 0, R.id.btn_item_goto_ask_doctor));
        Intent intent = opened();
        assertEquals(CommonInfoActivity.class.getName(), intent.getComponent().getClassName());
        // The verify screen is opened with type 3. The default of 0 would show if the extra were
        // missing.
        assertEquals(3, intent.getIntExtra("type", 0));
        clickView(row(doctors(main), 0, R.id.lin_btn_look_introduce));
        DoctorIntroduceActivity intro = next(DoctorIntroduceActivity.class);
        // The profile's order button is gated by verification in the same way.
        click(intro, R.id.btn_doctor_introduce);
        assertEquals(CommonInfoActivity.class.getName(), opened().getComponent().getClassName());
    }

    @Test
    public void evaluationsByStars() {
        MainActivity main = signIn("13900130013", true, false);
        clickView(row(doctors(main), 0, R.id.lin_btn_look_introduce));
        click(next(DoctorIntroduceActivity.class), R.id.lin_eva_more);
        EvaluationListActivity evaluations = next(EvaluationListActivity.class);
        // The evaluation pages are read from the fragment manager in the order they were added.
        // Page 0 lists both evaluations, pages 1 and 2 one each, and page 3 none.
        List<Fragment> pages = evaluations.getSupportFragmentManager().getFragments();
        assertEquals(Arrays.asList("回复有点慢", "医生很耐心"), column(pages.get(0).getView().findViewById(R.id.rlv_evaluation), R.id.tv_eva_content));
        assertEquals(Arrays.asList("医生很耐心"), column(pages.get(1).getView().findViewById(R.id.rlv_evaluation), R.id.tv_eva_content));
        assertEquals(Arrays.asList("回复有点慢"), column(pages.get(2).getView().findViewById(R.id.rlv_evaluation), R.id.tv_eva_content));
        assertEquals(0, ((RecyclerView) pages.get(3).getView().findViewById(R.id.rlv_evaluation)).getAdapter().getItemCount());
    }

    // ------------------------------------------------------------------ the order

    @Test
    public void placeAnOrderWithFeesPerModeAndAPhoto() throws Exception {
        MainActivity main = signIn("13900130004", true, false);
        ConfirmOrderActivity confirm = confirm(main, "王医生");
        // Each mode has its own fee. Call shows 30.00 and no time chooser, while video shows 50.00
        // and needs a slot.
        click(confirm, R.id.radio_btn_call);
        assertEquals("￥30.00", text(confirm, R.id.tv_order_total_money));
        assertEquals(View.GONE, confirm.findViewById(R.id.rel_btn_choice_time).getVisibility());
        click(confirm, R.id.radio_btn_video);
        assertEquals("￥50.00", text(confirm, R.id.tv_order_total_money));
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.rel_btn_choice_time).getVisibility());
        // Without a chosen slot, a video order is refused even though a description is given.
        type(confirm, R.id.edit_order_describe, "发热两天");
        click(confirm, R.id.btn_goto_submit_order);
        assertEquals("请选择问诊时间", toast());
        // Text mode costs 20.00.
        click(confirm, R.id.radio_btn_text);
        assertEquals("20.00", text(confirm, R.id.tv_order_pay_price));
        // A description of one space counts as blank, so the text is trimmed before it is checked.
        type(confirm, R.id.edit_order_describe, " ");
        click(confirm, R.id.btn_goto_submit_order);
        assertEquals("请填写病情描述", toast());
        // a photo from the album, uploaded
        Set<String> uploaded = new HashSet<>(server.uploads.keySet());
        // Row 0 of the picture list is the add tile. It opens a dialog whose album entry starts a
        // picker for a result.
        clickView(row(confirm.findViewById(R.id.rlv_order_img), 0, R.id.img_item_order_describe));
        clickDialog(confirm, R.id.rel_btn_change_album);
        Intent picker = shadowOf(confirm).getNextStartedActivityForResult().intent;
        // The picker's answer is faked as a file URI to a PNG in the app's files.
        shadowOf(confirm).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png())));
        // The upload finishes asynchronously. Time is advanced in 50 ms steps until a new upload
        // appears, for at most 100 steps, or 5 seconds of simulated time.
        for (int i = 0; i < 100 && server.uploads.size() == uploaded.size(); i++) {
            passTime(50);
        }
        idle();
        // After the upload there are two rows: the photo and the add tile.
        assertEquals(2, ((RecyclerView) confirm.findViewById(R.id.rlv_order_img)).getAdapter().getItemCount());
        String photo = server.uploads.keySet().stream().filter(n -> !uploaded.contains(n)).findFirst().get();
        // With no patient chosen, the order is for the signed-in user, whose name signIn set.
        assertEquals("测试用户", text(confirm, R.id.tv_order_patient_name));
        type(confirm, R.id.edit_order_describe, "发热两天");
        click(confirm, R.id.btn_goto_submit_order);
        PaymentActivity pay = next(PaymentActivity.class);
        assertEquals("￥20.00", text(pay, R.id.tv_payment_price));
        Map<String, Object> order = lastOrder("13900130004");
        // A new order has status 1, which the payment tests also read as unpaid. Text mode is
        // consult type 1, and the money comes back as a Double.
        assertEquals(1, order.get("status"));
        assertEquals(1, order.get("consult_type"));
        assertEquals(20.0, order.get("real_money"));
        assertEquals("发热两天", order.get("patient_description"));
        // The order's file field holds the uploaded file's name.
        assertTrue(((String) order.get("file")).contains(photo));
    }

    @Test
    public void thePatientIsTheUserUnlessAnotherIsChosen() {
        MainActivity main = signIn("13900130012", true, false);
        Map<String, Object> child = new HashMap<>();
        child.put("guid", "p-13900130012");
        child.put("name", "小明");
        child.put("birthday", "2020-01-01");
        child.put("id_card", "110101202001011234");
        // The extra patient is added straight into the server account, so the patient list serves
        // it without any screen.
        account("13900130012").patients.add(child);
        clickView(row(doctors(main), 0, R.id.btn_item_goto_ask_doctor));
        // `follow` keeps the controller, so the screen can be paused and resumed later.
        ActivityController<ConfirmOrderActivity> confirm = follow(ConfirmOrderActivity.class);
        assertEquals("测试用户", text(confirm.get(), R.id.tv_order_patient_name));
        click(confirm.get(), R.id.lin_choice_patient);
        PatientManageActivity patients = next(PatientManageActivity.class);
        // The row's parent carries the click. Picking a patient finishes the list and fills the
        // order.
        clickView((View) row(patients.findViewById(R.id.rlv_patient), 0, R.id.tv_item_patient_name).getParent());
        assertTrue(patients.isFinishing());
        assertEquals("小明", text(confirm.get(), R.id.tv_order_patient_name));
        // The 18-character ID number is masked to its first 4 and last 4 characters, with 10 stars
        // between.
        assertEquals("1101**********1234", text(confirm.get(), R.id.tv_order_id_card));
        // a patient deleted meanwhile is replaced by the user when the screen comes back
        account("13900130012").patients.clear();
        // Resuming re-checks the chosen patient against the server. Once the patient is gone, the
        // order falls back to the user.
        confirm.pause().resume();
        idle();
        assertEquals("测试用户", text(confirm.get(), R.id.tv_order_patient_name));
        account("13900130012").patients.add(child);
        click(confirm.get(), R.id.lin_choice_patient);
        clickView((View) row(next(PatientManageActivity.class).findViewById(R.id.rlv_patient), 0, R.id.tv_item_patient_name).getParent());
        submit(confirm.get(), R.id.radio_btn_text, "咳嗽");
        // The submitted order records the chosen patient's guid and name, not the user's.
        assertEquals("p-13900130012", lastOrder("13900130012").get("patient_guid"));
        assertEquals("小明", lastOrder("13900130012").get("patient_name"));
    }

    @Test
    public void aFullVideoSlotIsRefused() {
        MainActivity main = signIn("13900130005", true, false);
        ConfirmOrderActivity confirm = confirm(main, "王医生");
        // Slot 1 holds one person. Its counter reads booked/capacity, so 0/1 before the first
        // order.
        RecyclerView slots = chooseVideoSlot(confirm, 1);
        assertEquals("0/1", text(row(slots, 1, R.id.tv_person_number)));
        type(confirm, R.id.edit_order_describe, "咳嗽");
        click(confirm, R.id.btn_goto_submit_order);
        // `next` takes the payment screen's intent off the queue, so the null peek below sees only
        // what the second submit starts.
        next(PaymentActivity.class);
        confirm = confirm(main, "王医生");
        slots = chooseVideoSlot(confirm, 1);
        assertEquals("1/1", text(row(slots, 1, R.id.tv_person_number)));
        type(confirm, R.id.edit_order_describe, "咳嗽");
        click(confirm, R.id.btn_goto_submit_order);
        // The second order for the now 1/1 slot is refused with a fully-booked toast. No screen
        // opens and no second order is stored.
        assertEquals("该时段已约满", toast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertEquals(1, orders("13900130005").size());
    }

    // ------------------------------------------------------------------ payment and coupons

    @Test
    public void alipayAnswersUnpaidAndTheOrderStaysUnpaid() throws Exception {
        MainActivity main = signIn("13900130006", true, false);
        // This doctor's call fee shows on the payment screen as 25.00.
        PaymentActivity pay = submit(confirm(main, "李医生"), R.id.radio_btn_call, "头痛").get();
        assertEquals("￥25.00", text(pay, R.id.tv_payment_price));
        click(pay, R.id.rel_btn_alibaba_pay);
        // The pay call answers on another thread, so the test waits 300 ms of real time and then
        // runs what it posted.
        Thread.sleep(300);
        idle();
        // An unpaid answer starts no screen, keeps the payment screen open and leaves the order at
        // status 1.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertFalse(pay.isFinishing());
        assertEquals(1, lastOrder("13900130006").get("status"));
        // leaving goes to the order list, on its unpaid tab
        pay.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent records = opened();
        assertEquals(MyRecordActivity.class.getName(), records.getComponent().getClassName());
        assertEquals(1, records.getIntExtra("position", 0));
    }

    @Test
    public void claimPublicCouponsUntilNoneAreLeft() {
        MainActivity main = signIn("13900130007", true, false);
        PaymentActivity pay = submit(confirm(main, "王医生"), R.id.radio_btn_text, "发热").get();
        click(pay, R.id.btn_receive_coupon);
        CouponListActivity coupons = next(CouponListActivity.class);
        RecyclerView top = coupons.findViewById(R.id.rlv_coupon_list_top), list = coupons.findViewById(R.id.rlv_coupon_list);
        // Public coupons come in two lists: a time coupon at the top and a priced coupon below.
        assertEquals(Arrays.asList("免费问诊券"), column(top, R.id.tv_item_time_name));
        assertEquals(Arrays.asList("10元问诊券"), column(list, R.id.item_price_coupon));
        clickView(row(top, 0, R.id.tv_btn_add_coupon));
        assertEquals("领取成功", toast());
        // Claiming shows a success toast and relabels the row as claimed.
        assertEquals("已领取", text(row(top, 0, R.id.tv_btn_add_coupon)));
        // opened again with the time coupon claimed: no top row, the other coupon below
        click(pay, R.id.btn_receive_coupon);
        CouponListActivity again = next(CouponListActivity.class);
        // Opened again, the claimed time coupon has left the top list, while the other coupon is
        // still offered below.
        assertEquals(0, ((RecyclerView) again.findViewById(R.id.rlv_coupon_list_top)).getAdapter().getItemCount());
        assertEquals(Arrays.asList("10元问诊券"), column(again.findViewById(R.id.rlv_coupon_list), R.id.item_price_coupon));
        // This clicks the first coupon screen's list, which still works after the second screen
        // has opened.
        clickView(row(list, 0, R.id.btn_item_receive_coupon));
        // A claimed coupon's button stops being clickable.
        assertFalse(row(list, 0, R.id.btn_item_receive_coupon).isClickable());
        // The account keeps coupons by number in claim order, so the time coupon comes first.
        assertEquals(Arrays.asList("B1001", "B1002"), new ArrayList<>(account("13900130007").coupons.keySet()));
        click(coupons, R.id.btn_carry_out);
        assertTrue(coupons.isFinishing());
        // nothing left to claim: the empty view, and no toast of it
        ShadowToast.reset();
        click(pay, R.id.btn_receive_coupon);
        coupons = next(CouponListActivity.class);
        // With nothing left, the empty view shows and no toast reports it.
        assertEquals(View.VISIBLE, coupons.findViewById(R.id.coupon_empty_layout).getVisibility());
        assertEquals(0, ((RecyclerView) coupons.findViewById(R.id.rlv_coupon_list)).getAdapter().getItemCount());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void payWithTheFirstCouponOrNotAtAll() {
        MainActivity main = signIn("13900130008", true, false);
        ActivityController<PaymentActivity> pay = submit(confirm(main, "王医生"), R.id.radio_btn_text, "发热");
        // Paying before any coupon is chosen shows a toast and leaves the order unpaid.
        click(pay.get(), R.id.btn_goto_pay);
        assertEquals("请选择优惠券", toast());
        assertEquals(1, lastOrder("13900130008").get("status"));
        PayResultActivity result = payWithCoupon(pay);
        // A coupon covers all of the 20.00 fee, so 0.00 is paid and 20.00 is shown as saved.
        assertEquals("优惠券支付", text(result, R.id.tv_pay_mode));
        assertEquals("￥0.00", text(result, R.id.tv_pay_money));
        assertEquals("￥20.00", text(result, R.id.tv_profit_money));
        Map<String, Object> order = lastOrder("13900130008");
        // Paid orders have status 2. The order names the first claimed coupon, the time one, and
        // that coupon's status becomes 2.
        assertEquals(2, order.get("status"));
        assertEquals("B1001", order.get("benefit_no"));
        assertEquals(2, account("13900130008").coupons.get("B1001").get("status"));
    }

    // ------------------------------------------------------------------ starting the consultation

    @Test
    public void aFreeTextConsultStartsTheChat() {
        MainActivity main = signIn("13900130009", true, false);
        ActivityController<PaymentActivity> pay = submit(confirm(main, "李医生"), R.id.radio_btn_text, "产后恢复");
        // This doctor's text consult is free, so the payment shows 0.00 and pay goes straight to
        // the result screen.
        assertEquals("￥0.00", text(pay.get(), R.id.tv_payment_price));
        click(pay.get(), R.id.btn_goto_pay);
        PayResultActivity result = next(PayResultActivity.class);
        assertEquals("开始问诊", text(result, R.id.btn_begin_ask));
        assertEquals("免费", lastOrder("13900130009").get("txtpaytype"));
        click(result, R.id.btn_begin_ask);
        // Starting marks the order with status 10 and stamps its start time.
        assertEquals(10, lastOrder("13900130009").get("status"));
        assertNotNull(lastOrder("13900130009").get("consult_start_time"));
        // without the IM login the chat can't open
        NIMClient.getService(AuthService.class).logout();
        click(result, R.id.btn_begin_ask);
        assertEquals("登录失败!,请联系官方客服", toast());
    }

    @Test
    public void aPhoneConsultDialsThePrivacyNumber() {
        MainActivity main = signIn("13900130010", true, false);
        // A phone consult's result button dials instead of opening a chat.
        PayResultActivity result = payWithCoupon(submit(confirm(main, "李医生"), R.id.radio_btn_call, "腰痛"));
        assertEquals("拨打电话", text(result, R.id.btn_begin_ask));
        String no = (String) lastOrder("13900130010").get("order_no");
        click(result, R.id.btn_begin_ask);
        // Without the CALL_PHONE permission only a toast shows, and no number is bound for the
        // order.
        assertEquals("请在设置当中打开相关权限", toast());
        assertFalse(server.axb.containsKey(no));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(result, R.id.btn_begin_ask);
        // With the permission, the click binds a number to the order on the server and asks in a
        // dialog whether to dial it.
        String number = server.axb.get(no);
        assertEquals("确认拨打" + number + "吗？", text(dialog(result).findViewById(R.id.content_tv)));
        // Cancelling removes the binding. Confirming after a new click starts ACTION_CALL to the
        // number bound then.
        clickDialog(result, R.id.quit_tv);
        assertFalse(server.axb.containsKey(no));
        click(result, R.id.btn_begin_ask);
        clickDialog(result, R.id.confirm_tv);
        Intent call = opened();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + server.axb.get(no), call.getDataString());
    }

    @Test
    public void aVideoConsultWaitsForItsTimeInTheOrders() {
        MainActivity main = signIn("13900130011", true, false);
        ConfirmOrderActivity confirm = confirm(main, "张医生");
        // The first slot of the first day is picked, and its label is kept to check the result's
        // wording.
        String slot = text(row(chooseVideoSlot(confirm, 0), 0, R.id.radio_item_order_time));
        type(confirm, R.id.edit_order_describe, "肿块");
        click(confirm, R.id.btn_goto_submit_order);
        PayResultActivity result = payWithCoupon(follow(PaymentActivity.class));
        assertEquals("查看订单", text(result, R.id.btn_begin_ask));
        assertEquals("请在" + slot + "打开App准备视频!", text(result, R.id.tv_video_time_pay));
        // The order stores the slot's setting id as a string.
        assertEquals("301", lastOrder("13900130011").get("doctor_order_setting_id"));
        click(result, R.id.btn_begin_ask);
        Intent records = opened();
        assertEquals(MyRecordActivity.class.getName(), records.getComponent().getClassName());
        // A video order's result opens the order list on position 2.
        assertEquals(2, records.getIntExtra("position", 0));
    }

    // ------------------------------------------------------------------ helpers

    /** A stand-in user (named, verified or not, before or past the notes) signed in from the home tab's 去问诊. */
    private static MainActivity signIn(String mobile, boolean verified, boolean firstConsult) {
        // The user is created on the server before the app starts. The name becomes the default
        // patient, `is_validate` gates asking, and `is_first_consult` decides whether the notes
        // show.
        Map<String, Object> user = server.addUser(mobile);
        user.put("name", "测试用户");
        user.put("id_card", "110101199001011234");
        user.put("is_validate", verified);
        user.put("is_first_consult", firstConsult);
        MainActivity main = startApp();
        // Signing in starts from the first doctor's ask button, which opens login when signed out.
        // The MainActivity that `logIn` yields replaces the one started here.
        clickView(row(doctors(main), 0, R.id.btn_item_goto_ask_doctor));
        return logIn(next(LoginActivity.class), mobile);
    }

    private static RecyclerView doctors(Activity main) {
        return main.findViewById(R.id.rlv_ask_doctor);
    }

    /** 去问诊 on a doctor of the home tab. */
    private static ConfirmOrderActivity confirm(MainActivity main, String doctor) {
        // The doctor is found by name through `column`, so the order of the seed does not matter.
        RecyclerView list = doctors(main);
        clickView(row(list, column(list, R.id.tv_item_doctor_name).indexOf(doctor), R.id.btn_item_goto_ask_doctor));
        return next(ConfirmOrderActivity.class);
    }

    /** Picks a consult mode, describes the illness and submits: the payment screen. */
    private static ActivityController<PaymentActivity> submit(ConfirmOrderActivity confirm, int mode, String description) {
        // Mode, description and submit are done in the order the confirm screen checks them. The
        // controller is returned so that tests can pause and resume the payment screen.
        click(confirm, mode);
        type(confirm, R.id.edit_order_describe, description);
        click(confirm, R.id.btn_goto_submit_order);
        return follow(PaymentActivity.class);
    }

    private static RecyclerView chooseVideoSlot(ConfirmOrderActivity confirm, int position) {
        // Only video mode shows the time chooser. The slot list is returned so its counters can be
        // read.
        click(confirm, R.id.radio_btn_video);
        click(confirm, R.id.rel_btn_choice_time);
        RecyclerView slots = confirm.findViewById(R.id.rlv_order_time);
        clickView(row(slots, position, R.id.rel_item_btn_time));
        return slots;
    }

    /** Claims the public coupons from the payment screen, comes back to it and pays with the first (checked) one. */
    private static PayResultActivity payWithCoupon(ActivityController<PaymentActivity> pay) {
        // Both public coupons are claimed, so this needs a user who has not claimed the top one
        // yet, or row 0 would be missing.
        click(pay.get(), R.id.btn_receive_coupon);
        CouponListActivity coupons = next(CouponListActivity.class);
        clickView(row(coupons.findViewById(R.id.rlv_coupon_list_top), 0, R.id.tv_btn_add_coupon));
        clickView(row(coupons.findViewById(R.id.rlv_coupon_list), 0, R.id.btn_item_receive_coupon));
        click(coupons, R.id.btn_carry_out);
        // Pausing and resuming makes the payment screen reload its coupons, and the first one must
        // come back checked.
        pay.pause().resume();
        idle();
        assertTrue(((android.widget.CheckBox) row(pay.get().findViewById(R.id.rlv_pay_coupon), 0, R.id.checkbox_coupon_item)).isChecked());
        click(pay.get(), R.id.btn_goto_pay);
        return next(PayResultActivity.class);
    }

    /** Like next(), keeping the screen's controller (to leave and come back to it). */
    private static <T extends Activity> ActivityController<T> follow(Class<T> screen) {
        // `opened` consumes the intent, and `setup` runs create, start and resume on the new
        // activity with it. Idling lets its loads finish.
        Intent intent = opened();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        idle();
        return controller;
    }

    /** The intent of the screen the app opened last (not started). */
    private static Intent opened() {
        // `getNextStartedActivity` removes the intent from the queue, so each call returns the
        // next one. The tests' `peekNextStartedActivity` checks leave the queue as it is.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was opened", intent);
        return intent;
    }

    private static List<Map<String, Object>> orders(String mobile) {
        // Orders are matched by the user's guid and sorted by `order_no` as strings. `lastOrder`
        // takes the greatest one as the newest.
        Object guid = server.userByMobile(mobile).get("guid");
        return server.orders.values().stream().filter(o -> guid.equals(o.get("user_guid")))
                .sorted((a, b) -> ((String) a.get("order_no")).compareTo((String) b.get("order_no"))).collect(Collectors.toList());
    }

    private static Map<String, Object> lastOrder(String mobile) {
        List<Map<String, Object>> orders = orders(mobile);
        // A user with no orders makes this index -1 and throws.
        return orders.get(orders.size() - 1);
    }

    private static hospitalserver.HospitalServer.Acc account(String mobile) {
        return server.accounts.get(server.userByMobile(mobile).get("guid"));
    }

    /** A small picture in the app's files, as the album hands it back. */
    private static File png() throws Exception {
        // Each call overwrites the same file in the app's files.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8×8 ARGB bitmap is written as PNG. PNG is lossless, so the quality argument of
            // 100 has no effect.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The view id of a list's row, the list laid out as it shows. */
    private static View row(RecyclerView list, int position, int id) {
        // The holder is null for rows that are not laid out yet, as in a list that has never been
        // drawn.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            // The exact width of 1080 and an unspecified height let the list measure as tall as it
            // needs, so laying it out creates a holder for every row.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            holder = list.findViewHolderForAdapterPosition(position);
        }
        // An absent position, such as -1 from a failed `indexOf`, fails here with its number.
        assertNotNull("no row " + position, holder);
        return holder.itemView.findViewById(id);
    }

    private static boolean checked(RecyclerView list, int position) {
        return ((android.widget.CheckBox) row(list, position, R.id.item_checkbox_section)).isChecked();
    }

    private static List<String> column(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // Each row is read in adapter order through `row`, so hidden rows are laid out too.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(text(row(list, i, id)));
        }
        return texts;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Scrolls the home tab to its top and drags it down (refresh), or to its end and drags it up (load more), and lets go. */
    private static void pull(View layout, boolean down) {
        // The inner scroll view is put at its top for a refresh, or at its end for load more. The
        // large offset is clamped to the real bottom.
        layout.findViewById(R.id.pre_layout).scrollTo(0, down ? 0 : 100000);
        // A refresh drags from y = 1000 through 1100 to 2000. Load more drags from 1000 through
        // 900 to 0.
        float from = 1000, to = down ? 2000 : 0;
        long t = SystemClock.uptimeMillis();
        // All four events share one timestamp. Idling afterwards lets the triggered load deliver
        // its rows.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, from + (down ? 100 : -100), 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, to, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, to, 0));
        idle();
    }

    /** The first view of a class in a view's tree. */
    private static <T extends View> T find(View view, Class<T> cls) {
        // The search is pre-order, so the view itself is checked before its children.
        if (cls.isInstance(view)) {
            return cls.cast(view);
        }
        // The `instanceof` check stops the loop at once for a plain view. The method returns null
        // when nothing in the tree matches.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), cls);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void clickView(View view) {
        // A missing view fails here rather than on click. Idling after the click runs the work the
        // click posted.
        assertNotNull(view);
        view.performClick();
        idle();
    }
}

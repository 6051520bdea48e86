/*
 * Robolectric tests of the coupon list, the prescription list and the prescription detail screens.
 * Each test logs in from a Me-tab row, then opens that row again to reach the screen. Coupons are
 * claimed on the test server after login and before the list opens. The coupon screen holds one
 * MyUsedCouponListFragment per status, found by its status argument. Rows are read from the
 * children each RecyclerView has laid out after passTime(20), and the tall-screen qualifier keeps
 * every row laid out at once.
 */
package com.rendavan.hospital;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendavan.hospital.activity.MainActivity;
import com.rendavan.hospital.activity.me.LoginActivity;
import com.rendavan.hospital.activity.me.MyCouponActivity;
import com.rendavan.hospital.activity.me.prescription.MyPrescriptionActivity;
import com.rendavan.hospital.activity.me.prescription.PrescriptionDetailActivity;
import com.rendavan.hospital.fragment.me.MyUsedCouponListFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** My coupons by state, my prescriptions and one prescription. A tall screen shows the lists whole. */
@Config(qualifiers = "h2400dp")
public class CouponPrescriptionTest extends AppTest {

    /** A claimed coupon is unused, one used on an order is used, one past its end is expired; 立即使用 goes home. */
    @Test
    public void listsCouponsByState() {
        // Login comes first so the account exists. The three claims give one coupon per tab, with
        // the second set to status 2 so it counts as used.
        MainActivity main = logInFromMe(R.id.lin_me_coupon, "13900000201");
        server.claimCoupon("13900000201", "B1001");
        server.claimCoupon("13900000201", "B1002").put("status", 2);
        server.claimCoupon("13900000201", "B1003");
        MyCouponActivity coupons = open(main, R.id.lin_me_coupon, MyCouponActivity.class);
        TabLayout tabs = coupons.findViewById(R.id.record_tab_layout);
        assertEquals("未使用 已使用 已过期", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText() + " " + tabs.getTabAt(2).getText());
        assertEquals("[免费问诊券]", column(list(coupons, 1), R.id.titleView).toString());
        // The unused coupon ends 30 days from today, printed in ISO form as LocalDate gives it.
        assertEquals("[有效期至：" + LocalDate.now().plusDays(30) + "]", column(list(coupons, 1), R.id.expireView).toString());
        assertEquals("[10元问诊券]", column(list(coupons, 2), R.id.titleView).toString());
        assertEquals("[过期券]", column(list(coupons, 3), R.id.titleView).toString());

        // The use button finishes the coupon screen.
        rows(list(coupons, 1)).get(0).findViewById(R.id.useButton).performClick();
        idle();
        assertTrue(coupons.isFinishing());
    }

    /** An account without coupons: every tab shows the empty view. */
    @Test
    public void showsEmptyCoupons() {
        MainActivity main = logInFromMe(R.id.lin_me_coupon, "13900000202");
        MyCouponActivity coupons = open(main, R.id.lin_me_coupon, MyCouponActivity.class);
        // Statuses 1 to 3 cover every tab, and the empty text sits two levels above each list.
        for (int status = 1; status <= 3; status++) {
            assertEquals(0, list(coupons, status).getAdapter().getItemCount());
            assertTrue(shows((View) list(coupons, status).getParent().getParent(), "暂无数据"));
        }
    }

    /** My prescriptions; one opened shows the patient, diagnosis, Rp lines and the signatures, unstamped. */
    @Test
    public void viewsPrescription() {
        MainActivity main = logInFromMe(R.id.lin_me_prescription, "13900000203");
        MyPrescriptionActivity prescriptions = open(main, R.id.lin_me_prescription, MyPrescriptionActivity.class);
        RecyclerView list = prescriptions.findViewById(R.id.prescription_recycler_view);
        // Three prescriptions in server order; the doctor and diagnosis columns are read row by
        // row.
        assertEquals("[王医生, 李医生, 王医生]", column(list, R.id.tv_item_prescription_doctor).toString());
        assertEquals("[上呼吸道感染, 湿疹, 急性扁桃体炎]", column(list, R.id.tv_item_prescription).toString());

        PrescriptionDetailActivity detail = look(list, 0);
        // The six fields are joined with spaces so one assertion checks them all.
        assertEquals("测试患者 30 女 无 上呼吸道感染 2026-12-01", text(detail, R.id.patientNameTxt) + " " + text(detail, R.id.patientAgeTxt) + " "
                + text(detail, R.id.patientSexTxt) + " " + text(detail, R.id.allergyTxt) + " " + text(detail, R.id.diagnosisTxt) + " "
                + text(detail, R.id.dateTxt));
        // The Rp text numbers each drug, then indents its dosage and duration lines with an
        // ideographic space (U+3000). Lines are separated by newlines, with none at the end.
        assertEquals("1.布洛芬混悬液(100ml)*1瓶\n\u3000用法用量：口服；每日3次；5ml；\n\u3000用药：3天\n"
                + "2.小儿感冒颗粒(6g*10袋)*2盒\n\u3000用法用量：冲服；每日2次；1袋；\n\u3000用药：5天", text(detail, R.id.rPTxt));
        // Both signatures must be set as bitmap drawables; only their presence is checked.
        assertNotNull(((BitmapDrawable) ((ImageView) detail.findViewById(R.id.doctorSign)).getDrawable()).getBitmap());
        assertNotNull(((BitmapDrawable) ((ImageView) detail.findViewById(R.id.pharmacistSign)).getDrawable()).getBitmap());
        // No stamp shows because this prescription is neither used nor expired.
        assertEquals(View.GONE, detail.findViewById(R.id.noUseView).getVisibility());
    }

    /** Stamps: a used prescription (status 4) shows "used", one past its expiry "no longer valid"; a prescription the
     * server doesn't have gives "数据异常" and closes. */
    @Test
    public void stampsUsedAndExpiredPrescriptions() {
        MainActivity main = logInFromMe(R.id.lin_me_prescription, "13900000204");
        MyPrescriptionActivity prescriptions = open(main, R.id.lin_me_prescription, MyPrescriptionActivity.class);
        RecyclerView list = prescriptions.findViewById(R.id.prescription_recycler_view);
        // Row 1 is the used prescription and row 2 the expired one; each stamp is told apart by
        // the drawable resource it was created from.
        ImageView stamp = look(list, 1).findViewById(R.id.noUseView);
        assertEquals(View.VISIBLE, stamp.getVisibility());
        assertEquals(R.drawable.ic_chapter_prescription_used, org.robolectric.Shadows.shadowOf(stamp.getDrawable()).getCreatedFromResId());
        stamp = look(list, 2).findViewById(R.id.noUseView);
        assertEquals(View.VISIBLE, stamp.getVisibility());
        assertEquals(R.drawable.expire, org.robolectric.Shadows.shadowOf(stamp.getDrawable()).getCreatedFromResId());

        // Launched directly rather than from a row, with only the id extra.
        PrescriptionDetailActivity missing = launch(PrescriptionDetailActivity.class,
                new Intent(prescriptions, PrescriptionDetailActivity.class).putExtra("id", 99));
        assertEquals("数据异常", toast());
        assertTrue(missing.isFinishing());
    }

    // ---------------------------------------------------------------- helpers

    /** From the start: a Me-tab row that needs a login opens the login; logs in there and returns to the main screen. */
    static MainActivity logInFromMe(int row, String mobile) {
        MainActivity main = startApp();
        clickText(main, "我的");
        click(main, row);
        return logIn(next(LoginActivity.class), mobile);
    }

    /**
     * Meant for after login: switches to the Me tab, taps the row and returns the screen it
     * starts.
     */
    static <T extends android.app.Activity> T open(MainActivity main, int row, Class<T> screen) {
        clickText(main, "我的");
        click(main, row);
        return next(screen);
    }

    /** The list of the coupon tab of a status (1 unused, 2 used, 3 expired). */
    static RecyclerView list(MyCouponActivity coupons, int status) {
        // Walks every fragment the coupon screen's manager holds and picks the coupon list whose
        // status argument matches.
        for (Fragment f : coupons.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyUsedCouponListFragment && f.getArguments().getInt("status") == status) {
                return f.getView().findViewById(R.id.data_view);
            }
        }
        throw new AssertionError("no tab " + status);
    }

    /**
     * passTime(20) runs pending work before the children are read, so the list holds only rows the
     * RecyclerView has laid out.
     */
    static List<View> rows(RecyclerView list) {
        passTime(20);
        List<View> l = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            l.add(list.getChildAt(i));
        }
        return l;
    }

    /**
     * Expects each row to have a TextView with that id.
     */
    static List<String> column(RecyclerView list, int id) {
        List<String> l = new ArrayList<>();
        for (View row : rows(list)) {
            l.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return l;
    }

    /**
     * Taps the look button of a row and returns the detail screen it starts.
     */
    static PrescriptionDetailActivity look(RecyclerView list, int row) {
        rows(list).get(row).findViewById(R.id.btn_item_look_prescription).performClick();
        idle();
        return next(PrescriptionDetailActivity.class);
    }
}

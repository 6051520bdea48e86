/*
 * Drives the app under Robolectric through the hospital-system screens, using the accounts the
 * test server knows by mobile number. Each test enters from a home-tab button, logs in once, and
 * lands on the patient-card list. From there it goes to a card's registrations, one registration's
 * detail and QR image, or a card's examination reports and one report's sections. The static
 * helpers read the screen the way a user sees it. texts walks the view tree, rows reads one text
 * per laid-out list row, and day turns a day offset into the date the lists print, so expectations
 * follow today's date.
 */
package com.rendavan.hospital;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.rendavan.hospital.activity.MainActivity;
import com.rendavan.hospital.activity.me.LoginActivity;
import com.rendavan.hospital.activity.me.MyPatientActivity;
import com.rendavan.hospital.activity.me.RegDetailActivity;
import com.rendavan.hospital.activity.me.RegQueryActivity;
import com.rendavan.hospital.activity.me.ReportActivity;

import org.junit.Test;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

/** The hospital system (HIS, the his.host setting): patient cards, registrations with their QR code, examination reports. */
public class HisTest extends AppTest {

    /** The texts of the shown TextViews under a view, in layout order. */
    static List<String> texts(View v) {
        List<String> l = new ArrayList<>();
        // A hidden view returns before its children are visited, so nothing under a GONE or
        // INVISIBLE group is collected, even children that are themselves VISIBLE.
        if (v.getVisibility() != View.VISIBLE) return l;
        // Buttons and EditTexts are TextViews too. A view is added before its children, which
        // gives depth-first, top-down order.
        if (v instanceof TextView) l.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) l.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return l;
    }

    static List<String> texts(Activity a) {
        // Starting at the decor view takes in the whole window, including the top bar; this is why
        // the detail screen's expected list opens with "返回" and the title.
        return texts(a.getWindow().getDecorView());
    }

    /** One text view of each row of a list. */
    static List<String> rows(Activity a, int list, int id) {
        RecyclerView rv = a.findViewById(list);
        List<String> l = new ArrayList<>();
        // getChildCount counts laid-out rows only, not the adapter's items, so rows below the
        // screen are missing. This is why the first test asks for an h2000dp screen. A row without
        // the given id throws a NullPointerException.
        for (int i = 0; i < rv.getChildCount(); i++) l.add(((TextView) rv.getChildAt(i).findViewById(id)).getText().toString());
        return l;
    }

    static void tapRow(Activity a, int list, int row) {
        ((RecyclerView) a.findViewById(list)).getChildAt(row).performClick();
        // Callers look for the started screen right after the click, so pending work is run first.
        idle();
    }

    static String day(int daysAgo) {
        // LocalDate.toString gives yyyy-MM-dd, the form the lists show.
        return LocalDate.now().minusDays(daysAgo).toString();
    }

    /** The home tab's entry (booking, book_history, report_search): the first time it asks to log in. */
    static MyPatientActivity cards(int entry, String mobile) {
        // The first click lands on the login screen instead of the entry's target; after logging
        // in with this mobile, the second click reaches the card list.
        MainActivity main = startApp();
        click(main, entry);
        main = logIn(next(LoginActivity.class), mobile);
        click(main, entry);
        return next(MyPatientActivity.class);
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "h2000dp")
    public void myCardThenMyRegistrationsOfThe300DaysThenOneWithTheQrCodeOfThePatient() throws Exception {
        MyPatientActivity cards = cards(R.id.booking, "13900001601");
        assertEquals(Arrays.asList("0000123401", "0000123402"), rows(cards, R.id.prescription_recycler_view, R.id.noTxt));
        assertTrue(texts(cards).containsAll(Arrays.asList("我的就诊人", "测试患者", "测试宝宝")));
        RecyclerView list = cards.findViewById(R.id.prescription_recycler_view);
        // The adapter's data list object is kept so that a real reload, which swaps in a new list,
        // can be told apart from the same rows being left in place.
        Object shown = ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getData();
        pull(cards.findViewById(R.id.refresh_layout), 400);
        assertNotSame("not refreshed", shown, ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getData());
        pull(cards.findViewById(R.id.refresh_layout), -400);
        assertEquals(Arrays.asList("0000123401", "0000123402"), rows(cards, R.id.prescription_recycler_view, R.id.noTxt));

        tapRow(cards, R.id.prescription_recycler_view, 0);
        RegQueryActivity regs = next(RegQueryActivity.class);
        // sent as 5, 40, 301, 20 days ago: newest first, the one of 301 days ago out of the 300-day window
        assertEquals(Arrays.asList(day(5), day(20), day(40)), rows(regs, R.id.prescription_recycler_view, R.id.noTxt));
        assertTrue(texts(regs).contains("没有更多数据了"));

        tapRow(regs, R.id.prescription_recycler_view, 0);
        RegDetailActivity detail = next(RegDetailActivity.class);
        // The registration time is one day before the visit day (day(6) against day(5)), and the
        // visit day is joined to its half-day by a tab.
        assertEquals(Arrays.asList("返回", "挂号详情", "测试患者", "0000123401", day(6) + " 09:30:00", "APP", day(5) + "\t上午",
                "市妇幼保健院", "妇产科门诊", "李医生", "副主任医师", "正常", "10.00", "否"), texts(detail));
        // The image's ARGB pixels are read row by row into one array of width × height ints, the
        // input RGBLuminanceSource takes.
        Bitmap qr = ((android.graphics.drawable.BitmapDrawable) ((ImageView) detail.findViewById(R.id.codeView)).getDrawable()).getBitmap();
        int[] px = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // decode throws NotFoundException when no code is found, which is why the test declares
        // Exception. The decoded text must be the card number of the tapped card.
        assertEquals("0000123401", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px)))).getText());
    }

    @Test
    public void theReportsOfACardAndOneReportsSectionsBackToTheList() {
        MyPatientActivity cards = cards(R.id.report_search, "13900001602");
        tapRow(cards, R.id.prescription_recycler_view, 0);
        ReportActivity reports = next(ReportActivity.class);
        assertEquals(Arrays.asList("血常规", "尿常规"), rows(reports, R.id.prescription_recycler_view, R.id.reportName));
        // Newest first: 5 days ago, then 40 days ago, each with its time.
        assertEquals(Arrays.asList(day(5) + " 10:30:00", day(40) + " 15:10:00"), rows(reports, R.id.prescription_recycler_view, R.id.noTxt));

        // Tapping a report does not start a new screen; the same list in the same activity
        // switches to that report's sections, with the signing doctors as the last two rows.
        tapRow(reports, R.id.prescription_recycler_view, 0);
        assertEquals(Arrays.asList("白细胞计数", "血红蛋白", "检验医生", "审核医生"), rows(reports, R.id.prescription_recycler_view, R.id.nameTxt));
        assertEquals(Arrays.asList("6.5", "128", "王医生", "李医生"), rows(reports, R.id.prescription_recycler_view, R.id.resultTxt));
        assertTrue(texts(reports).contains("血常规"));

        // Back while sections are shown returns to the report list and keeps the activity open.
        reports.onBackPressed();
        idle();
        assertFalse(reports.isFinishing());
        assertEquals(Arrays.asList("血常规", "尿常规"), rows(reports, R.id.prescription_recycler_view, R.id.reportName));
    }

    /** RecordCount "1" comes as one object (from the booking history entry), "0" without orders. */
    @Test
    public void oneRegistrationComesAsAnObjectNoneAsNoOrders() {
        MyPatientActivity cards = cards(R.id.book_history, "13900001603");
        // Row 1 is the second card, whose single registration arrives as one object, not an array.
        tapRow(cards, R.id.prescription_recycler_view, 1);
        RegQueryActivity one = next(RegQueryActivity.class);
        assertEquals(Arrays.asList(day(12)), rows(one, R.id.prescription_recycler_view, R.id.noTxt));
        assertTrue(texts(one).containsAll(Arrays.asList("儿科门诊", "王医生", "测试宝宝", "没有更多数据了")));
        // A refresh must still give exactly one row, not a duplicate.
        pull(one.findViewById(R.id.refresh_layout), 400);
        assertEquals(Arrays.asList(day(12)), rows(one, R.id.prescription_recycler_view, R.id.noTxt));

        // Opened directly with the id extra of a card that has no registrations.
        RegQueryActivity none = launch(RegQueryActivity.class, new Intent().putExtra("id", "0000999999"));
        assertEquals(0, rows(none, R.id.prescription_recycler_view, R.id.noTxt).size());
        assertTrue(texts(none).contains("暂无数据"));
    }
}

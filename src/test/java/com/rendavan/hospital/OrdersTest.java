/*
 * Robolectric tests that log a user in from the Me tab, seed that user's consultation orders on
 * the test server, and drive the order list and details screens. Each test follows the same path:
 * log in, add orders through `server.addOrder` (mobile, doctor, consultation type, status), open
 * the record screen, then tap tabs, rows and dialogs. After each tap it checks both the shown
 * texts and the order maps kept by the server. The static helpers read tab badges, per-tab list
 * rows and one column of text per row. The tall-screen qualifier matters because rows only returns
 * the children laid out on screen, so a whole page must fit.
 */
package com.rendavan.hospital;

import android.Manifest;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rendavan.hospital.activity.MainActivity;
import com.rendavan.hospital.activity.doctor.EvaluationAddActivity;
import com.rendavan.hospital.activity.doctor.PaymentActivity;
import com.rendavan.hospital.activity.me.AppealActivity;
import com.rendavan.hospital.activity.me.LoginActivity;
import com.rendavan.hospital.activity.me.MyRecordActivity;
import com.rendavan.hospital.activity.me.RecordDetailsActivity;
import com.rendavan.hospital.fragment.me.MyRecordListFragment;
import com.rendavan.hospital.model.doctor.PayMentBundleModel;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** My consultation orders by status, an order's details and actions, appeal, evaluation. A tall screen shows
 * a page of orders whole. */
@Config(qualifiers = "h2400dp")
public class OrdersTest extends AppTest {

    /** The five tabs list the orders of their statuses, newest first, with badges, labels and buttons. */
    @Test
    public void listsOrdersByStatus() {
        // Uses its own mobile number, so orders seeded by other tests never show in this user's
        // lists.
        MainActivity main = logInFromMe("13900000101");
        // Six orders are added in this order. The first tab lists them newest first, so the status
        // added last (9) heads the labels checked below and the first one added (1) ends them.
        for (int status : new int[]{1, 2, 10, 4, 6, 9}) {
            // Consultation type 3 is used only for the status-2 order; every other order gets type
            // 1.
            server.addOrder("13900000101", "doc-001", status == 2 ? 3 : 1, status);
        }
        MyRecordActivity records = openRecords(main);
        assertEquals("[已取消, 申诉中, 待评价, 问诊中, 待问诊, 未付款]", column(records, 0, R.id.tv_item_record_status).toString());
        // A badge reads "" where its count view is hidden. Here the unpaid, in-consultation and
        // appeal tabs show counts, while the all tab and the evaluation tab show none.
        assertEquals("[, 1, 2, , 1]", badges(records).toString());
        selectTab(records, 1);
        assertEquals("[付款]", column(records, 1, R.id.tv_btn_status).toString());
        // The order was just created, so its payment countdown still shows 0 hours and 29 whole
        // minutes of its 30.
        assertEquals("[00小时]", column(records, 1, R.id.tv_order_time_hour).toString());
        assertEquals("[29分钟]", column(records, 1, R.id.tv_order_time_minute).toString());
        selectTab(records, 2);
        assertEquals("[问诊中, 待问诊]", column(records, 2, R.id.tv_item_record_status).toString());
        // The in-consultation badge must equal the number of rows that tab lays out, which is 2
        // here (statuses 2 and 10).
        assertEquals(String.valueOf(rows(records, 2).size()), badges(records).get(2));
        selectTab(records, 3);
        assertEquals("[评价]", column(records, 3, R.id.tv_btn_status).toString());
        selectTab(records, 4);
        assertEquals("[申诉中]", column(records, 4, R.id.tv_item_record_status).toString());
    }

    /** An unpaid order's page counts down the payment time and cancels the order; the list comes back at its tab. */
    @Test
    public void cancelsUnpaidOrder() {
        MainActivity main = logInFromMe("13900000102");
        String no = server.addOrder("13900000102", "doc-001", 1, 1);
        // Backdates the order by 61 seconds, leaving 28 minutes 59 seconds of the 30-minute
        // payment window, which the details page shows as 28 minutes.
        server.orders.get(no).put("create_date", ago(61));
        MyRecordActivity records = openRecords(main);
        selectTab(records, 1);
        RecordDetailsActivity details = openRow(records, 1, 0);
        assertEquals("未付款", text(details, R.id.tv_order_status));
        assertEquals("图文", text(details, R.id.tv_ask_type));
        assertEquals("王医生", text(details, R.id.tv_doctor_order_name));
        assertEquals("20.00元", text(details, R.id.tv_order_money));
        assertEquals(no, text(details, R.id.tv_order_text_id));
        assertEquals("28分钟", text(details, R.id.tv_order_details_min));
        assertEquals("去付款", text(details, R.id.btn_order_status));
        click(details, R.id.btn_order_status);
        // The pay button does not change the order; it only starts the payment screen, whose
        // bundle must carry this order number.
        Intent pay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(no, ((PayMentBundleModel) pay.getSerializableExtra("payBundleModel")).getOrderId());

        // For an unpaid order the appeal row serves as the cancel action, as its confirmation text
        // shows.
        click(details, R.id.rel_goto_appeal);
        assertEquals("确认取消订单吗", text(dialog(details), R.id.content_tv));
        clickDialog(details, R.id.confirm_tv);
        assertEquals(9, server.orders.get(no).get("status"));
        assertEquals("取消成功", text(dialog(details), R.id.tv_status_text));
        clickDialog(details, R.id.btn_dialog_status_confirm);
        // Confirming the success dialog returns to a fresh record list that opens on the tab the
        // details page came from, here tab 1.
        records = next(MyRecordActivity.class);
        assertEquals(1, ((TabLayout) records.findViewById(R.id.record_tab_layout)).getSelectedTabPosition());
        assertEquals("[已取消]", column(records, 0, R.id.tv_item_record_status).toString());
    }

    /** Consult by text (the start is recorded) and by phone (a privacy number to dial), refund, complete. */
    @Test
    public void consultsRefundsAndCompletes() {
        MainActivity main = logInFromMe("13900000103");
        // Three orders give the in-consultation tab three rows, newest first, so row 2 is the text
        // order, row 1 the phone order and row 0 the doctor-002 order.
        String text = server.addOrder("13900000103", "doc-001", 1, 2);
        String phone = server.addOrder("13900000103", "doc-001", 3, 2);
        String toComplete = server.addOrder("13900000103", "doc-002", 1, 3);
        MyRecordActivity records = openRecords(main);
        selectTab(records, 2);

        // Starting a text consultation moves the order's status on the server from 2 to 10.
        RecordDetailsActivity details = openRow(records, 2, 2);
        assertEquals("待问诊", text(details, R.id.tv_order_status));
        click(details, R.id.btn_order_status);
        assertEquals(10, server.orders.get(text).get("status"));

        // The call permission is granted first, so the dial flow reaches the confirmation dialog
        // and the call intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        details = openRow(records, 2, 1);
        assertEquals("电话", text(details, R.id.tv_ask_type));
        click(details, R.id.btn_order_status);
        // The server hands out a number for the phone order, and the dialog and the tel: URI must
        // show exactly that value.
        String number = server.axb.get(phone);
        assertEquals("确认拨打" + number + "吗？", text(dialog(details), R.id.content_tv));
        clickDialog(details, R.id.confirm_tv);
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + number, call.getDataString());

        // The refund is checked on the phone order's details page, which is still open after the
        // call.
        click(details, R.id.btn_order_refund);
        clickDialog(details, R.id.confirm_tv);
        assertEquals("退款成功", text(dialog(details), R.id.tv_status_text));
        assertEquals(5, server.orders.get(phone).get("status"));

        // The doctor-002 order has status 3; its appeal row reads 完成, and confirming it sets
        // status 4.
        details = openRow(records, 2, 0);
        assertEquals("待完成", text(details, R.id.tv_order_status));
        assertEquals("完成", text(details, R.id.rel_goto_appeal));
        click(details, R.id.rel_goto_appeal);
        clickDialog(details, R.id.confirm_tv);
        assertEquals("已完成", text(dialog(details), R.id.tv_status_text));
        assertEquals(4, server.orders.get(toComplete).get("status"));
    }

    /** Appeal a finished order; phone, contact and reason are each required before anything is sent. */
    @Test
    public void appealsFinishedOrder() {
        MainActivity main = logInFromMe("13900000104");
        String no = server.addOrder("13900000104", "doc-001", 1, 4);
        MyRecordActivity records = openRecords(main);
        selectTab(records, 3);
        RecordDetailsActivity details = openRow(records, 3, 0);
        assertEquals("待评价", text(details, R.id.tv_order_status));
        click(details, R.id.rel_goto_appeal);
        AppealActivity appeal = next(AppealActivity.class);
        assertEquals("王医生", text(appeal, R.id.tv_doctor_name));
        assertEquals("￥20.00", text(appeal, R.id.tv_retreat_money));

        // Each submit with a missing field only shows a toast, and the required fields are checked
        // in the order phone, contact, reason.
        click(appeal, R.id.rel_sub_appeal);
        assertEquals("请输入电话号码", toast());
        type(appeal, R.id.edit_appeal_phone, "13900000104");
        click(appeal, R.id.rel_sub_appeal);
        assertEquals("请输入联系人", toast());
        type(appeal, R.id.edit_appeal_person, "张三");
        // A reason made only of spaces is rejected like an empty one, and the status stays 4 after
        // all three failed submits.
        type(appeal, R.id.edit_appeal_reason, "  ");
        click(appeal, R.id.rel_sub_appeal);
        assertEquals("请输入申诉理由", toast());
        assertEquals(4, server.orders.get(no).get("status"));

        type(appeal, R.id.edit_appeal_reason, "医生回复太慢");
        click(appeal, R.id.rel_sub_appeal);
        assertEquals("提交申诉成功", text(dialog(appeal), R.id.tv_status_text));
        assertEquals(6, server.orders.get(no).get("status"));
        // The server stores the appeal as a map of reason, person and mobile on the order.
        assertEquals("{reason=医生回复太慢, person=张三, mobile=13900000104}", server.orders.get(no).get("complain").toString());
        clickDialog(appeal, R.id.btn_dialog_status_confirm);
        records = next(MyRecordActivity.class);
        selectTab(records, 4);
        assertEquals("[申诉中]", column(records, 4, R.id.tv_item_record_status).toString());
    }

    /** Evaluate a finished order from its row: keywords, four star bars, the required text. */
    @Test
    public void evaluatesFinishedOrder() {
        MainActivity main = logInFromMe("13900000105");
        String no = server.addOrder("13900000105", "doc-002", 1, 4);
        MyRecordActivity records = openRecords(main);
        selectTab(records, 3);
        // The evaluate button inside the row is clicked, not the row itself, so the evaluation
        // screen opens and the details page does not.
        rows(records, 3).get(0).findViewById(R.id.tv_btn_status).performClick();
        idle();
        EvaluationAddActivity eva = next(EvaluationAddActivity.class);
        ViewGroup tags = eva.findViewById(R.id.flowLayout);
        assertEquals(4, tags.getChildCount());
        assertEquals("专业", ((TextView) tags.getChildAt(0)).getText().toString());

        click(eva, R.id.tv_add_eva_info);
        assertEquals("请输入评价内容", toast());
        // Sets 4 stars on the overall bar and 3 on the service-quality bar. The two bars not
        // touched keep 5, as the sent values "4 3 5 5" show.
        rate(eva.findViewById(R.id.eva_rating_bar), 4);
        rate(eva.findViewById(R.id.fwzl_rating_bar), 3);
        type(eva, R.id.edit_eva_content, "很耐心");
        click(eva, R.id.tv_add_eva_info);
        assertEquals("评价成功", text(dialog(eva), R.id.tv_status_text));
        // The newest evaluation on the server is the one just sent.
        Map<String, Object> e = server.evaluations.get(server.evaluations.size() - 1);
        assertEquals(no, e.get("order_no"));
        assertEquals("很耐心 4 3 5 5", e.get("content") + " " + e.get("star") + " " + e.get("service_quality_score") + " "
                + e.get("service_attitude_score") + " " + e.get("system_usage_score"));
        clickDialog(eva, R.id.btn_dialog_status_confirm);
        records = next(MyRecordActivity.class);
        // After the evaluation, the list comes back on the evaluation tab, where the order now
        // reads 已完成.
        assertEquals(3, ((TabLayout) records.findViewById(R.id.record_tab_layout)).getSelectedTabPosition());
        assertEquals("[已完成]", column(records, 3, R.id.tv_item_record_status).toString());
    }

    /** Countdown rows: an unpaid order past its 30 minutes is 已超时 and can't be paid, a running one runs out; a
     * confirmed order counts down its completion; the details page greys out an expired order. */
    @Test
    public void countdownsRunOut() {
        MainActivity main = logInFromMe("13900000106");
        String late = server.addOrder("13900000106", "doc-001", 1, 1);
        // Created 31 minutes ago, this order is already past its 30-minute payment window when the
        // list loads.
        server.orders.get(late).put("create_date", ago(31 * 60));
        String running = server.addOrder("13900000106", "doc-001", 1, 1);
        // Created 29 minutes ago, this order has under a minute left, so it shows 00分钟 and expires
        // after the 61 seconds passed below.
        server.orders.get(running).put("create_date", ago(30 * 60 - 60));
        String confirmed = server.addOrder("13900000106", "doc-001", 1, 3);
        // The doctor confirmed 10 minutes ago, which starts this order's completion countdown.
        server.orders.get(confirmed).put("doctor_confirm_date", ago(10 * 60));
        MyRecordActivity records = openRecords(main);
        assertEquals("[待完成, 未付款, 已超时]", column(records, 0, R.id.tv_item_record_status).toString());
        // The expired row shows no minutes, so its column reads "".
        assertEquals("[19分钟, 00分钟, ]", column(records, 0, R.id.tv_order_time_minute).toString());
        View expired = rows(records, 0).get(2);
        assertFalse(expired.findViewById(R.id.tv_btn_status).isClickable());
        assertEquals(View.VISIBLE, expired.findViewById(R.id.tv_time_out).getVisibility());
        // Passing 61 seconds runs the running order's countdown past zero, and its label turns to
        // 已超时 without a reload.
        passTime(61000);
        assertEquals("[待完成, 已超时, 已超时]", column(records, 0, R.id.tv_item_record_status).toString());

        RecordDetailsActivity details = openRow(records, 0, 2);
        assertEquals(View.VISIBLE, details.findViewById(R.id.tv_time_out).getVisibility());
        assertFalse(details.findViewById(R.id.btn_order_status).isClickable());
        assertEquals(View.GONE, details.findViewById(R.id.rel_goto_appeal).getVisibility());
    }

    /** Badges show "9+" past nine; a page holds ten orders, a pull at the end loads the rest, a pull at the top reloads. */
    @Test
    public void pagesAndCountsManyOrders() {
        MainActivity main = logInFromMe("13900000107");
        // Twelve unpaid orders are more than one page of ten and more than nine for the badge.
        for (int i = 0; i < 12; i++) {
            server.addOrder("13900000107", "doc-001", 1, 1);
        }
        MyRecordActivity records = openRecords(main);
        // A count above nine shows as 9+ on the unpaid tab's badge.
        assertEquals("[, 9+, , , ]", badges(records).toString());
        RecyclerView list = list(records, 0);
        assertEquals(10, list.getAdapter().getItemCount());
        // Scrolls to the end first, because the pull to load more only acts at the list's bottom.
        // The list's parent is the pull-to-refresh container.
        list.scrollBy(0, 100000);
        pull((View) list.getParent(), -300);
        assertEquals(12, list.getAdapter().getItemCount());
        // The order added here is not on the server's first page until the list reloads. A pull
        // down at the top then reloads page one, which holds ten orders again with this new order
        // first.
        server.addOrder("13900000107", "doc-001", 1, 2);
        list.scrollBy(0, -100000);
        pull((View) list.getParent(), 300);
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("待问诊", column(records, 0, R.id.tv_item_record_status).get(0));
    }

    // ---------------------------------------------------------------- helpers

    /** From the start: the Me tab's order row asks for a login; logs in there and returns to the main screen. */
    static MainActivity logInFromMe(String mobile) {
        // The order row asks for a login while logged out, so it opens the login screen; logIn
        // then returns the main screen.
        MainActivity main = startApp();
        meTab(main);
        click(main, R.id.lin_btn_record);
        return logIn(next(LoginActivity.class), mobile);
    }

    /**
     * Once logged in, the same order row opens the record screen.
     */
    static MyRecordActivity openRecords(MainActivity main) {
        meTab(main);
        click(main, R.id.lin_btn_record);
        return next(MyRecordActivity.class);
    }

    /**
     * Clicks the tab view that holds the custom view, so the tab's own click handling runs, then
     * idles so the selected fragment can load.
     */
    static void selectTab(MyRecordActivity records, int tab) {
        TabLayout tabs = records.findViewById(R.id.record_tab_layout);
        ((View) tabs.getTabAt(tab).getCustomView().getParent()).performClick();
        idle();
    }

    /**
     * One entry per tab: the count text where the badge is visible, otherwise "".
     */
    static List<String> badges(MyRecordActivity records) {
        TabLayout tabs = records.findViewById(R.id.record_tab_layout);
        List<String> l = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            View tab = tabs.getTabAt(i).getCustomView();
            l.add(tab.findViewById(R.id.lin_record_num).getVisibility() == View.VISIBLE ? text(tab, R.id.tv_record_num) : "");
        }
        return l;
    }

    static RecyclerView list(MyRecordActivity records, int tab) {
        // Finds the tab's list fragment by its "position" argument. A tab whose fragment the
        // manager does not hold fails with an AssertionError.
        for (Fragment f : records.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyRecordListFragment && f.getArguments().getInt("position") == tab) {
                return f.getView().findViewById(R.id.data_view);
            }
        }
        throw new AssertionError("no tab " + tab);
    }

    static List<View> rows(MyRecordActivity records, int tab) {
        RecyclerView list = list(records, tab);
        // Lets 20 ms pass so pending loads, layout and countdown ticks land before the children
        // are read. Only the rows laid out at the moment are returned.
        passTime(20);
        List<View> l = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            l.add(list.getChildAt(i));
        }
        return l;
    }

    /** One view's text in each row of a tab ("" where it doesn't show). */
    static List<String> column(MyRecordActivity records, int tab, int id) {
        List<String> l = new ArrayList<>();
        for (View row : rows(records, tab)) {
            View v = row.findViewById(id);
            // isShown also checks the parent views, so a view hidden by a hidden parent counts as
            // "".
            l.add(v.isShown() ? ((TextView) v).getText().toString() : "");
        }
        return l;
    }

    /**
     * The row index counts laid-out children, newest order first.
     */
    static RecordDetailsActivity openRow(MyRecordActivity records, int tab, int row) {
        rows(records, tab).get(row).performClick();
        idle();
        return next(RecordDetailsActivity.class);
    }

    /**
     * Formats now minus the given seconds in the date-time pattern used for the order dates this
     * test sets on the server.
     */
    static String ago(int seconds) {
        return LocalDateTime.now().minusSeconds(seconds).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** Taps the n-th star of a star bar. */
    static void rate(View bar, int n) {
        // The star size is the bar's inner height capped at 32 dp.
        float size = Math.min(bar.getHeight() - bar.getPaddingTop() - bar.getPaddingBottom(), 32 * bar.getResources().getDisplayMetrics().density);
        // Aims at the middle of the n-th star, taking stars at that size with 4 dp between them.
        // For example, with density 1, no padding and a 32 dp size, n = 4 gives x = 3.5 × 36 =
        // 126.
        float x = bar.getPaddingLeft() + (n - 0.5f) * (size + 4 * bar.getResources().getDisplayMetrics().density);
        // A down and an up at the same point are enough for the bar to take the rating.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 5, 0));
    }
}

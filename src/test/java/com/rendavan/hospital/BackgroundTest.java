/*
 * Exercises the app's background entry points under Robolectric. JPush broadcasts are sent to the
 * app's own package and the started activity is read from the application shadow. The package
 * manager shows which receiver and services are declared for each push action. The IM kick-out is
 * produced by calling NIMClient's private setStatus through reflection. A chain of consultation
 * screens filled with fixed sample rows is walked through. Before the kick-out test starts its
 * app, it clears NIMClient's static observer list.
 */
package com.rendavan.hospital;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.rendavan.hospital.activity.MainActivity;
import com.rendavan.hospital.activity.doctor.AskRecordActivity;
import com.rendavan.hospital.activity.doctor.BeginToAskActivity;
import com.rendavan.hospital.activity.doctor.ChoiceDoctorActivity;
import com.rendavan.hospital.activity.doctor.ComModeActivity;
import com.rendavan.hospital.activity.doctor.ConDetailsActivity;
import com.rendavan.hospital.activity.doctor.ContactActivity;
import com.rendavan.hospital.activity.doctor.ContinueActivity;
import com.rendavan.hospital.activity.doctor.PlaceOrderActivity;
import com.rendavan.hospital.activity.doctor.RecordQueryActivity;
import com.rendavan.hospital.activity.doctor.ReminderActivity;
import com.rendavan.hospital.activity.doctor.SectionListActivity;
import com.rendavan.hospital.activity.doctor.UnOrderActivity;
import com.rendavan.hospital.activity.me.LoginActivity;
import com.rendavan.hospital.fragment.doctor.AskRecordListFragment;
import com.rendavan.hospital.fragment.doctor.SectionListFragment;
import com.rendavan.hospital.receiver.push.MyJPushReceiver;
import com.rendavan.hospital.receiver.push.NimPushReceiver;
import com.rendavan.hospital.service.HUAWEIHmsMessageService;
import com.rendavan.hospital.service.JPushService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import unnamed.PreferenceStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push receivers and services, the IM kick-out, the prototype screens (their about-us screen: ContentTest). */
public class BackgroundTest extends AppTest {

    /**
     * The action of a tapped notification; it is the only action here expected to open a screen.
     */
    private static final String OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

    // ---------------------------------------------------------------- JPush receiver

    @Test
    public void pushTapBringsTheMainScreenWithItsExtras() {
        startApp();
        Application app = RuntimeEnvironment.getApplication();
        // The extra string and notification id 7 must reach MainActivity unchanged.
        app.sendBroadcast(new Intent(OPENED).setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", "{\"order_no\":\"N1\"}")
                .putExtra("cn.jpush.android.NOTIFICATION_ID", 7));
        idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull("the tap opened nothing", opened);
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // The flags must be exactly CLEAR_TOP and NEW_TASK; NEW_TASK is needed because a receiver
        // starts the activity outside any activity.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK, opened.getFlags());
        assertEquals(0, opened.getIntExtra("position", -1));
        assertEquals("{\"order_no\":\"N1\"}", opened.getStringExtra("cn.jpush.android.EXTRA"));
        assertEquals(7, opened.getIntExtra("cn.jpush.android.NOTIFICATION_ID", 0));
        // Launching the intent shows that MainActivity accepts it.
        launch(MainActivity.class, opened);
    }

    /** The other actions only log: no screen opens, also for a broadcast without extras or a malformed extra. */
    @Test
    public void otherPushActionsOpenNothing() {
        Application app = RuntimeEnvironment.getApplication();
        String[] actions = {"cn.jpush.android.intent.REGISTRATION", "cn.jpush.android.intent.MESSAGE_RECEIVED",
                "cn.jpush.android.intent.NOTIFICATION_RECEIVED", "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK",
                "cn.jpush.android.intent.CONNECTION"};
        for (String action : actions) {
            // Each action carries a registration id and a malformed JSON extra; none may open a
            // screen.
            app.sendBroadcast(new Intent(action).setPackage(app.getPackageName())
                    .putExtra("cn.jpush.android.REGISTRATION_ID", "reg-1")
                    .putExtra("cn.jpush.android.EXTRA", "{not json"));
        }
        // OPENED without any extras opens nothing either.
        app.sendBroadcast(new Intent(OPENED).setPackage(app.getPackageName()));
        idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        // The OPENED action resolves to exactly one receiver, MyJPushReceiver.
        assertEquals(MyJPushReceiver.class.getName(), receiver(OPENED));
    }

    // ---------------------------------------------------------------- declared push receiver and services

    @Test
    public void pushReceiverAndServicesAreDeclaredForTheirActions() {
        Application app = RuntimeEnvironment.getApplication();
        // The com.xiaomi.mipush receive action resolves to NimPushReceiver, and the arrived
        // broadcast opens no screen.
        assertEquals(NimPushReceiver.class.getName(), receiver("com.xiaomi.mipush.RECEIVE_MESSAGE"));
        app.sendBroadcast(new Intent("com.xiaomi.mipush.MESSAGE_ARRIVED").setPackage(app.getPackageName()));
        idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(JPushService.class.getName(), service("cn.jiguang.user.service.action"));
        // The service returns null from onBind.
        assertNull(Robolectric.buildService(JPushService.class).create().get().onBind(new Intent()));
        assertEquals(HUAWEIHmsMessageService.class.getName(), service("com.huawei.push.action.MESSAGING_EVENT"));
        HUAWEIHmsMessageService hms = Robolectric.buildService(HUAWEIHmsMessageService.class).create().get();
        hms.onNewToken("tok-85");
        // A null token is accepted as well as a real one, and neither opens a screen.
        hms.onNewToken(null);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    // ---------------------------------------------------------------- the IM kick-out

    @Test
    public void kickOutWhileLoggedInOpensTheLoginScreen() throws Exception {
        forgetOtherAppsObservers();
        MainActivity main = startApp();
        // While logged out, a kick-out opens nothing.
        kickOut();
        assertNull("a kick-out while logged out opened a screen", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        meTab(main);
        click(main, R.id.lin_baby_list);
        // Logs in through the baby-list row, as BabyVaccineTest.loggedIn does.
        logIn(next(LoginActivity.class), "13700002001");
        assertTrue(PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).isLogin());
        // Once logged in, the kick-out opens LoginActivity with type 1 in a new task and clears
        // the stored login.
        kickOut();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(LoginActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("type", 0));
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertFalse(PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).isLogin());
        // Launching the intent shows that LoginActivity accepts it.
        launch(LoginActivity.class, opened);
    }

    // ---------------------------------------------------------------- the prototype screens

    @Test
    public void prototypeScreensLeadToEachOther() {
        BeginToAskActivity begin = launch(BeginToAskActivity.class, new Intent());
        assertEquals("开始问诊", text(begin, R.id.content_tv_title));
        click(begin, R.id.lin_choice_depart);
        SectionListActivity sections = next(SectionListActivity.class);
        // The section pager has no pages, so rowsOf puts a SectionListFragment on the screen to
        // reach its list.
        assertEquals(0, ((android.support.v4.view.ViewPager) sections.findViewById(R.id.section_list_viewpager)).getAdapter().getCount());
        RecyclerView rows = rowsOf(sections, new SectionListFragment(), R.id.rlv_section_list);
        // Sample rows are named "Rowan" followed by their index.
        assertEquals("Rowan7", text(row(rows, 7), R.id.tv_item_section_name));
        row(rows, 2).findViewById(R.id.btn_ask_ta).performClick();
        ComModeActivity mode = next(ComModeActivity.class);
        // The check box starts out checked.
        assertTrue(((com.rendavan.hospital.libcommon.widget.SmoothCheckBox) mode.findViewById(R.id.image_checkbox)).isChecked());
        click(mode, R.id.lin_video_comm);
        ReminderActivity reminder = next(ReminderActivity.class);
        click(reminder, R.id.btn_reminder_sure);
        ChoiceDoctorActivity choice = next(ChoiceDoctorActivity.class);
        RecyclerView patients = choice.findViewById(R.id.rlv_choice_doctor);
        assertEquals(6, patients.getAdapter().getItemCount());
        assertEquals("就诊人5", text(row(patients, 5), R.id.tv_item_choice_name));
        click(choice, R.id.btn_add_next);
        assertEquals("确认订单", text(next(PlaceOrderActivity.class), R.id.content_tv_title));

        // `begin` is still usable after the first chain, so the record branch starts from it.
        click(begin, R.id.lin_record_query);
        RecordQueryActivity query = next(RecordQueryActivity.class);
        click(query, R.id.lin_order_hang);
        UnOrderActivity pending = next(UnOrderActivity.class);
        RecyclerView orders = pending.findViewById(R.id.rlv_un_order);
        // Eight sample pending orders, named "医生" plus their index.
        assertEquals(8, orders.getAdapter().getItemCount());
        assertEquals("医生3", text(row(orders, 3), R.id.tv_item_un_order));
        row(orders, 3).findViewById(R.id.btn_ask_record_detail).performClick();
        next(ContinueActivity.class);
        click(query, R.id.lin_order_comp);
        AskRecordActivity done = next(AskRecordActivity.class);
        RecyclerView records = rowsOf(done, new AskRecordListFragment(), R.id.rlv_ask_record);
        assertEquals(7, records.getAdapter().getItemCount());
        row(records, 0).findViewById(R.id.btn_ask_record_ta).performClick();
        assertEquals("问诊详情", text(next(ConDetailsActivity.class), R.id.content_tv_title));
        // ContactActivity opens and stays open.
        assertFalse(launch(ContactActivity.class, new Intent()).isFinishing());
    }

    // ---------------------------------------------------------------- helpers

    private static String receiver(String action) {
        Application app = RuntimeEnvironment.getApplication();
        List<ResolveInfo> found = app.getPackageManager()
                .queryBroadcastReceivers(new Intent(action).setPackage(app.getPackageName()), 0);
        // Exactly one match, so a missing or duplicated declaration fails.
        assertEquals(1, found.size());
        return found.get(0).activityInfo.name;
    }

    private static String service(String action) {
        Application app = RuntimeEnvironment.getApplication();
        // resolveService gives null when nothing matches, which the assertion turns into a
        // failure.
        ResolveInfo found = app.getPackageManager().resolveService(new Intent(action).setPackage(app.getPackageName()), 0);
        assertNotNull(found);
        return found.serviceInfo.name;
    }

    /** The IM service tells the app it was logged in elsewhere. */
    private static void kickOut() throws Exception {
        // setStatus is private and static, so it is reached by reflection and invoked with a null
        // receiver.
        Method status = NIMClient.class.getDeclaredMethod("setStatus", StatusCode.class);
        status.setAccessible(true);
        status.invoke(null, StatusCode.KICKOUT);
        idle();
    }

    /** Each test starts a new app in the same JVM; only this test's app listens to the IM status, as in a process of its own. */
    @SuppressWarnings("unchecked")
    private static void forgetOtherAppsObservers() throws Exception {
        // statusObservers is a private static list on NIMClient.
        Field observers = NIMClient.class.getDeclaredField("statusObservers");
        observers.setAccessible(true);
        ((List<Object>) observers.get(null)).clear();
    }

    /** A fragment the screen never shows on its own, shown in it; its list. */
    private static RecyclerView rowsOf(FragmentActivity screen, Fragment fragment, int list) {
        // commitNow attaches the fragment at once, so getView is not null right after.
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return fragment.getView().findViewById(list);
    }
}

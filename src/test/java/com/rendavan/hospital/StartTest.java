package com.rendavan.hospital;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.rendavan.hospital.activity.MainActivity;
import com.rendavan.hospital.activity.WelcomeActivity;
import com.rendavan.hospital.activity.me.WebViewActivity;
import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.PreferenceStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start. */
public class StartTest extends AppTest {

    /**
     * The flag defaults to true, so a store without the key counts as a first run. Only consent
     * clears it; refusing leaves it set, so the dialog comes back on the next start.
     */
    private static boolean firstRun() {
        return PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).getBoolean("IS_FIRST_ENTER_APP", true);
    }

    /** First run: the dialog with its two links, consent, the main screen after 3 s; a second start skips the dialog. */
    @Test
    public void firstRunWithConsentThenSecondStart() {
        WelcomeActivity welcome = launch(WelcomeActivity.class, new Intent(Intent.ACTION_MAIN));
        View dialog = dialog(welcome);
        assertEquals("用户协议与隐私政策", text(dialog, R.id.tip));
        assertEquals("拒绝", text(dialog, R.id.quit_tv));
        assertEquals("同意并继续", text(dialog, R.id.confirm_tv));

        TextView content = dialog.findViewById(R.id.content_tv);
        // Each link in the consent text opens a WebViewActivity, with type 3 for the privacy
        // policy and type 2 for the user agreement. Its web view must have loaded the matching
        // body text.
        clickLink(content, "《隐私政策》");
        WebViewActivity privacy = next(WebViewActivity.class);
        assertEquals(3, privacy.getIntent().getIntExtra("type", 0));
        assertTrue(shadowOf((WebView) privacy.findViewById(R.id.about_us_webview)).getLastLoadDataWithBaseURL().data.contains("隐私政策正文"));
        clickLink(content, "《用户协议》");
        WebViewActivity agreement = next(WebViewActivity.class);
        assertEquals(2, agreement.getIntent().getIntExtra("type", 0));
        assertTrue(shadowOf((WebView) agreement.findViewById(R.id.about_us_webview)).getLastLoadDataWithBaseURL().data.contains("用户协议正文"));

        clickDialog(welcome, R.id.confirm_tv);
        assertFalse(firstRun());
        assertEquals("2.4.5", CrashReport.getAppVer()); // initSdks ran
        // At 2900 ms nothing has started yet, and the extra 100 ms reaches the 3 s delay; this
        // pins the delay from both sides.
        passTime(2900);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        passTime(100);
        MainActivity main = next(MainActivity.class);
        assertTrue(welcome.isFinishing());
        clickText(main, "首页");
        clickText(main, "我的");
        assertEquals("未登录", text(main.getWindow().getDecorView(), R.id.tv_me_username));
        // With no newer version on the server, the Me tab's update dot stays GONE.
        assertEquals(View.GONE, main.findViewById(R.id.view_is_update_version).getVisibility());

        // The flag was cleared by consent, so the second launch shows no dialog but keeps the same
        // 3 s wait.
        WelcomeActivity again = launch(WelcomeActivity.class, new Intent(Intent.ACTION_MAIN));
        assertNull(dialog(again));
        passTime(3000);
        next(MainActivity.class);
    }

    /** Leaving the splash during its wait and coming back: the main screen opens 3 s after the return. */
    @Test
    public void splashLeftAndResumed() {
        startApp();
        // A fresh splash is stopped before its 3 s pass; no activity may start while it is
        // stopped. After restart and resume, a full 3 s wait is needed again.
        ActivityController<WelcomeActivity> again = Robolectric.buildActivity(WelcomeActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        again.pause().stop();
        passTime(3000);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        again.restart().resume();
        passTime(3000);
        next(MainActivity.class);
    }

    /** Refusing skips the flag: the main screen still opens, and the next start asks again. */
    @Test
    public void firstRunWithoutConsent() {
        WelcomeActivity welcome = launch(WelcomeActivity.class, new Intent(Intent.ACTION_MAIN));
        // Refusing closes the dialog without clearing the flag.
        clickDialog(welcome, R.id.quit_tv);
        assertNull(dialog(welcome));
        assertTrue(firstRun());
        passTime(3000);
        next(MainActivity.class);

        WelcomeActivity again = launch(WelcomeActivity.class, new Intent(Intent.ACTION_MAIN));
        assertEquals("同意并继续", text(dialog(again), R.id.confirm_tv));
    }

    /** The main screen: the notification prompt, the update check (a newer version: the Me tab's dot; with auto download, a dialog), double back. */
    @Test
    public void mainScreenChecks() {
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // With notifications disabled, the main screen asks for them first. Its confirm button
        // opens this package's application details settings.
        shadowOf(notifications).setNotificationsEnabled(false);
        MainActivity main = startWithNewerVersion(false);
        assertEquals("请到设置页面打开通知提醒，以便您能更及时接收医生信息", text(dialog(main), R.id.content_tv));
        clickDialog(main, R.id.confirm_tv);
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + main.getPackageName(), settings.getDataString());
        assertNull(dialog(main));
        clickText(main, "我的");
        assertEquals(View.VISIBLE, main.findViewById(R.id.view_is_update_version).getVisibility());

        shadowOf(notifications).setNotificationsEnabled(true);
        // With auto download set and notifications enabled, the update dialog shows instead,
        // titled with the new version name.
        main = startWithNewerVersion(true);
        assertEquals("发现新版本9.9.9", text(dialog(main), R.id.tip));
        assertEquals("您当前版本过低，请更新后再使用", text(dialog(main), R.id.content_tv));

        // The first back press only shows a toast; a second press with no time passed finishes the
        // activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    /**
     * Appends a version entry with a higher code to the server, starts the app, and in finally
     * removes the last entry again, even if startApp throws. This assumes addVersion appends at
     * the end of the versions list.
     */
    private static MainActivity startWithNewerVersion(boolean autoDownload) {
        server.addVersion(9999, "9.9.9", server.url() + "app.apk", autoDownload, "<p>新版本</p>");
        try {
            return startApp();
        } finally {
            server.versions.remove(server.versions.size() - 1);
        }
    }
}

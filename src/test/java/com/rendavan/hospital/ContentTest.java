/*
 * Robolectric tests that drive the app's web-page, about, version-update, watch-history and
 * content screens against the test server. Each screen is reached by clicking through the main
 * screen, by launching it with an intent, or by placing its fragment in the bare Host activity
 * through host(). The version-update tests add a version to server.versions and remove the last
 * entry in a finally block, so later tests see the original list. The DBManager singleton is
 * cleared both before and after every test.
 */
package com.rendavan.hospital;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.rendavan.hospital.activity.MainActivity;
import com.rendavan.hospital.activity.encyclo.EncycloDetailsActivity;
import com.rendavan.hospital.activity.me.AboutUsActivity;
import com.rendavan.hospital.activity.me.AboutVersionActivity;
import com.rendavan.hospital.activity.me.LoginActivity;
import com.rendavan.hospital.activity.me.SettingActivity;
import com.rendavan.hospital.activity.me.WatchRecordActivity;
import com.rendavan.hospital.activity.me.WebViewActivity;
import com.rendavan.hospital.activity.video.ArticleDetailsActivity;
import com.rendavan.hospital.activity.video.LiveDetailsActivity;
import com.rendavan.hospital.db.DBManager;
import com.rendavan.hospital.fragment.EncycloFragment;
import com.rendavan.hospital.fragment.HomeFragment;
import com.rendavan.hospital.fragment.VideoFragment;
import com.rendavan.hospital.fragment.video.ArticleListFragment;
import com.rendavan.hospital.model.video.ArticleDetailsModel;
import com.rendavan.hospital.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static com.rendavan.hospital.HisTest.rows;
import static com.rendavan.hospital.HisTest.tapRow;
import static com.rendavan.hospital.HisTest.texts;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Web pages, about and version update, watch history, and the content screens of another version (hosted on their own). */
public class ContentTest extends AppTest {

    /** The watch history's database stays open across tests (the app opens it once per process): each test starts with its own. */
    @org.junit.Before
    @org.junit.After
    public void freshWatchHistory() throws Exception {
        // Reflection reaches the private static singleton field, and the null target works because
        // the field is static, so the next getInstance call no longer finds the earlier manager.
        java.lang.reflect.Field f = DBManager.class.getDeclaredField("mInstance");
        f.setAccessible(true);
        f.set(null, null);
    }

    /** A bare screen that hosts one fragment, as the main screen of their version did. */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle b) {
            // The theme must be applied before super.onCreate, which sets up the AppCompat window
            // from it.
            setTheme(R.style.AppTheme);
            super.onCreate(b);
        }
    }

    /**
     * Builds and fully sets up a Host, then adds the fragment to the content frame with commitNow
     * so its view exists on return. The user-visible hint is set to true as a pager would when
     * showing the page, and idle() runs the queued work before the caller reads views.
     */
    static Host host(Fragment f) {
        Host h = Robolectric.buildActivity(Host.class).setup().get();
        h.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        f.setUserVisibleHint(true);
        idle();
        return h;
    }

    /** The first view under v that takes clicks (a banner's shown image). */
    static View clickable(View v) {
        // Searches depth-first in child order: returns the view itself if it has a click listener,
        // else the first match among its descendants, else null.
        if (v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = clickable(((ViewGroup) v).getChildAt(i));
            if (f != null) return f;
        }
        return null;
    }

    /**
     * Returns the HTML last passed to loadDataWithBaseURL, as recorded by the Robolectric shadow
     * of the web view.
     */
    static String page(WebView w) {
        return shadowOf(w).getLastLoadDataWithBaseURL().data;
    }

    /**
     * Tapping booking on a fresh main screen leads to the login screen, so logging in there
     * returns a main screen with an account for the steps that follow.
     */
    static MainActivity loggedIn(String mobile) {
        MainActivity main = startApp();
        click(main, R.id.booking);
        return logIn(next(LoginActivity.class), mobile);
    }

    @Test
    public void aboutVersionThenANewerOneIsDownloadedAndHandedToTheInstaller() throws Exception {
        // Before any version is added, the about screen reports the app as current at 1.0.1.
        MainActivity main = startApp();
        clickText(main, "我的");
        click(main, R.id.lin_me_about_version);
        AboutVersionActivity about = next(AboutVersionActivity.class);
        assertTrue(texts(about).containsAll(Arrays.asList("已是最新版本", "版本号:1.0.1")));

        // Adds version code 3, 1.1.0, without the auto-download flag, whose notes carry an image;
        // the finally block removes it again.
        server.addVersion(3, "1.1.0", "apk/app-1.1.0.apk", false, "<p>新功能<img src=\"a.png\"></p>");
        try {
            click(main, R.id.lin_me_about_version);
            about = next(AboutVersionActivity.class);
            assertTrue(texts(about).containsAll(Arrays.asList("发现新版本", "版本号:1.1.0")));
            // The notes' image must come back with a full-width style added; the page text doubles
            // as the failure message.
            assertTrue(page(about.findViewById(R.id.webview_version)), page(about.findViewById(R.id.webview_version)).contains("<img src=\"a.png\" style=\"width:100%\">"));

            // the app's storage folder is fixed once per JVM, while Robolectric gives each test its own external storage
            unnamed.AppStorage.appRootDir = android.os.Environment.getExternalStorageDirectory() + "/hospital";
            // Writing the apk to external storage needs this permission, and handing it to the
            // installer needs leave to request package installs, so both are granted on the
            // shadows.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
            // Starts the download, then confirms it in the dialog.
            click(about, R.id.btn_download_apk);
            clickDialog(about, R.id.confirm_tv);
            Intent install = null;
            // The download runs off the main thread, so this polls up to 500 times, 20 ms apart
            // (about 10 seconds), running the looper each time until an activity start appears.
            for (int i = 0; i < 500 && install == null; i++) {
                Thread.sleep(20);
                idle();
                install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            assertNotNull("no installer", install);
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The installer receives a content URI under the app's file provider authority rather
            // than a file path.
            assertEquals("com.rendavan.hospital.fileProvider", install.getData().getAuthority());
        } finally {
            server.versions.remove(server.versions.size() - 1);
        }
    }

    @Test
    public void anAutoDownloadVersionAsksOnTheMainScreenAndCancelLeaves() {
        // With the auto-download flag set, starting the app shows the update dialog at once, and
        // its quit button finishes the main screen.
        server.addVersion(3, "1.1.0", "apk/app-1.1.0.apk", true, "<p>必须升级</p>");
        try {
            MainActivity main = startApp();
            assertNotNull("no update dialog", dialog(main));
            assertTrue(texts(dialog(main)).contains("发现新版本1.1.0"));
            clickDialog(main, R.id.quit_tv);
            assertTrue(main.isFinishing());
        } finally {
            server.versions.remove(server.versions.size() - 1);
        }
    }

    @Test
    public void aBannerPageWhosePayBridgeReachesWeChatWhichAnswersNothing() throws Exception {
        MainActivity main = startApp();
        // Clicking the banner opens its page in WebViewActivity, which loads it by URL from the
        // test server.
        clickable(main.findViewById(R.id.home_banner)).performClick();
        idle();
        WebViewActivity web = next(WebViewActivity.class);
        WebView w = web.findViewById(R.id.about_us_webview);
        assertEquals(server.url() + "files/article/1", shadowOf(w).getLastLoadedUrl());

        // The JavaScript interface registered as pay is called by reflection, as page script
        // would, with pay parameters as JSON.
        Object bridge = shadowOf(w).getJavascriptInterface("pay");
        bridge.getClass().getMethod("didPay", String.class).invoke(bridge,
                "{\"pay_params\":{\"appId\":\"wx1\",\"partnerId\":\"p\",\"prepayId\":\"pp\",\"package\":\"Sign=WXPay\",\"nonceStr\":\"n\",\"timeStamp\":\"1\",\"sign\":\"s\"}}");
        idle();
        // No activity is started in response, and the exit button still closes the page.
        assertNull("WeChat answered", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        click(web, R.id.btn_exit);
        assertTrue(web.isFinishing());
    }

    /** WeChat's answer, as only a test can give it here: success tells the page didQuery(1) and keeps it from going back. */
    @Test
    public void aPayAnswerReachesThePage() {
        // Opens the page directly with type 0 and the article URL, then pushes two history entries
        // so the web view has somewhere to go back to.
        org.robolectric.android.controller.ActivityController<WebViewActivity> page = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("type", 0).putExtra("webUrl", server.url() + "files/article/1")).setup();
        idle();
        WebView w = page.get().findViewById(R.id.about_us_webview);
        shadowOf(w).pushEntryToHistory(server.url() + "files/article/1");
        shadowOf(w).pushEntryToHistory(server.url() + "files/article/2");
        // An errCode of 0 is success: the entry activity finishes and starts the page again with
        // result 1.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp paid = new PayResp();
        paid.errCode = 0;
        entry.onResp(paid);
        assertTrue(entry.isFinishing());
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(1, back.getIntExtra("result", -1));
        // Delivering that intent to the running page makes it evaluate didQuery(1) in the web
        // view.
        page.newIntent(back);
        idle();
        assertEquals("javascript:didQuery(1)", shadowOf(w).getLastEvaluatedJavascript());
        // With two history entries the web view could go back, so a finishing page shows that back
        // closes it instead.
        page.get().onBackPressed();
        assertTrue(page.get().isFinishing());
    }

    @Test
    public void aboutUsFromMeAndTheOlderAboutUsScreen() {
        MainActivity main = startApp();
        clickText(main, "我的");
        click(main, R.id.lin_btn_about_us);
        WebViewActivity about = next(WebViewActivity.class);
        assertTrue(texts(about).contains("关于我们"));
        assertTrue(page(about.findViewById(R.id.about_us_webview)).contains("本应用提供在线问诊"));

        // The older about screen is launched directly with an empty intent and shows the same
        // text.
        AboutUsActivity old = launch(AboutUsActivity.class, new Intent());
        assertTrue(page(old.findViewById(R.id.about_us_webview)).contains("本应用提供在线问诊"));
    }

    @Test
    public void watchedLivesAndCoursesAreListedInTheHistoryAndReopened() {
        // Logs in first; opening a live and a course from the video fragment then records both in
        // the history.
        MainActivity main = loggedIn("13900001701");
        Host video = host(new VideoFragment());
        tapRow(video, R.id.live_rlv, 0);
        LiveDetailsActivity live = next(LiveDetailsActivity.class);
        assertTrue(texts(live).containsAll(Arrays.asList("孕期营养直播", "李医生", "孕期营养")));
        tapRow(video, R.id.rlv_class_article, 0);
        ArticleDetailsActivity course = next(ArticleDetailsActivity.class);
        assertTrue(texts(course).containsAll(Arrays.asList("孕妇操", "孕期运动课程")));

        clickText(main, "我的");
        click(main, R.id.lin_btn_setting);
        click(next(SettingActivity.class), R.id.lin_btn_watch_record);
        WatchRecordActivity history = next(WatchRecordActivity.class);
        ViewGroup pages = history.findViewById(R.id.watch_viewpager);
        // Page 0 of the history pager holds lives and page 1 courses; rows watched seconds ago sit
        // under the 刚刚 header.
        assertEquals(Arrays.asList("刚刚", "孕期营养直播"), texts(pages.getChildAt(0)));
        assertEquals(Arrays.asList("刚刚", "孕妇操"), texts(pages.getChildAt(1)));
        RecyclerView lives = pages.getChildAt(0).findViewById(R.id.rlv_watch_list);
        // Tapping the first live row opens its details again.
        lives.getChildAt(0).performClick();
        idle();
        assertTrue(texts(next(LiveDetailsActivity.class)).contains("孕期营养直播"));
    }

    /** The history groups by age: just now, within an hour, a day, a month; older rows are left out. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "h2000dp")
    public void historyGroupedByAge() {
        // Inserts five records directly, aged 10 seconds, 30 minutes, 5 hours, 3 days and 40 days,
        // ids 90 to 94, each with 1 and "g" as its last two arguments.
        DBManager db = DBManager.getInstance(RuntimeEnvironment.getApplication());
        long now = System.currentTimeMillis(), min = 60_000L;
        String[] titles = {"A", "B", "C", "D", "E"};
        long[] ages = {10_000L, 30 * min, 5 * 60 * min, 3 * 24 * 60 * min, 40 * 24 * 60 * min};
        for (int i = 0; i < 5; i++) {
            ArticleDetailsModel m = new com.google.gson.Gson().fromJson("{\"id\":" + (90 + i) + ",\"title\":\"" + titles[i] + "\"}", ArticleDetailsModel.class);
            db.insertWatchRecord(m, now - ages[i], 1, "g");
        }
        WatchRecordActivity history = launch(WatchRecordActivity.class, new Intent());
        // The tall screen keeps every row laid out. A at 10 s falls under 刚刚, B at 30 min under
        // 1小时内, C at 5 h under 1天内, D at 3 days under 1月内, and E at 40 days is absent.
        assertEquals(Arrays.asList("刚刚", "A", "1小时内", "B", "1天内", "C", "1月内", "D"), texts(((ViewGroup) history.findViewById(R.id.watch_viewpager)).getChildAt(1)));
    }

    /** A history row of a video or article the server no longer has: the error with its retry, the server's message. */
    @Test
    public void aRemovedVideoOrArticleShowsTheErrorWithItsRetry() {
        // Both screens take the id from the id extra; for 77 the toast carries the server's own
        // text, first 视频不存在 and then 文章不存在.
        LiveDetailsActivity live = launch(LiveDetailsActivity.class, new Intent().putExtra("id", 77));
        assertTrue(texts(live).containsAll(Arrays.asList("加载失败，请检查网络后重试", "重新加载")));
        assertEquals("视频不存在", toast());
        EncycloDetailsActivity article = launch(EncycloDetailsActivity.class, new Intent().putExtra("id", 77));
        assertTrue(texts(article).contains("加载失败，请检查网络后重试"));
        assertEquals("文章不存在", toast());
    }

    @Test
    public void homeDashboardAndAnArticleOfIt() {
        // The home fragment shows doctors, lives and articles, and 宝宝发热怎么办 must not be among them.
        Host home = host(new HomeFragment());
        List<String> shown = texts(home);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("王医生", "李医生", "孕期营养直播", "备孕要注意什么", "孕早期饮食")));
        assertFalse(shown.contains("宝宝发热怎么办"));
        // Row 1 of the home article list opens 孕早期饮食, whose details show the doctor, 10-12 and the
        // body HTML.
        tapRow(home, R.id.rlv_home_article, 1);
        EncycloDetailsActivity article = next(EncycloDetailsActivity.class);
        assertTrue(texts(article).containsAll(Arrays.asList("孕早期饮食", "李医生", "10-12")));
        assertTrue(page(article.findViewById(R.id.webview_ency)).contains("少食多餐"));
    }

    @Test
    public void encyclopediaTabsByCategory() {
        Host enc = host(new EncycloFragment());
        assertTrue(texts(enc).containsAll(Arrays.asList("备孕", "怀孕", "育儿", "备孕要注意什么")));
        ((android.support.design.widget.TabLayout) enc.findViewById(R.id.encyclo_tab)).getTabAt(2).select();
        idle();
        assertTrue(texts(enc).contains("宝宝发热怎么办"));
    }

    @Test
    public void livesAndTheClassroomsTwoCategories() {
        Host video = host(new VideoFragment());
        // The two live rows read 回放 then 暂未开始, in that order.
        assertEquals(Arrays.asList("回放", "暂未开始"), rows(video, R.id.live_rlv, R.id.item_live_tv_type));
        clickText(video, "育儿课堂");
        assertTrue(texts(video).contains("辅食添加"));
        // The lone ArticleListFragment is filled after a RefreshEvent(true, 1) is posted on the
        // default EventBus and the looper runs.
        Host list = host(new ArticleListFragment());
        org.greenrobot.eventbus.EventBus.getDefault().post(new unnamed.RefreshEvent(true, 1));
        idle();
        assertTrue(texts(list).toString(), texts(list).contains("辅食添加"));
    }
}

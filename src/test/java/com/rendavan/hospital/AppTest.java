package com.rendavan.hospital;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lzy.okgo.OkGo;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import hospitalserver.HospitalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: one server stand-in for the test JVM, with the app's settings pointing at it before the app's
 * classes load; helpers that follow the app from screen to screen as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static final HospitalServer server = startServer();

    private static HospitalServer startServer() {
        try {
            HospitalServer s = HospitalServer.start(0);
            System.setProperty("api.host", s.url());
            System.setProperty("img.url", s.url() + "tempUploadFile/");
            System.setProperty("his.host", s.url());
            System.setProperty("rsa.public.key", HospitalServer.PUBLIC_KEY);
            return s;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the app's requests are answered and nothing more is due. */
    protected static void idle() {
        int quiet = 0;
        for (int i = 0; i < 1000; i++) {
            ShadowLooper.idleMainLooper();
            boolean busy = OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() > 0;
            // quiet twice in a row, 10 ms apart: work handed over from other threads has reached the main looper
            quiet = !busy && shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
            if (quiet == 2) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("the app's requests didn't finish");
    }

    /** Lets time pass on the main looper (delayed jumps, countdowns), then idles. */
    protected static void passTime(int millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
        idle();
    }

    /** Starts a screen as the system would, with its intent, and waits for its requests. */
    protected static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** The screen the app opened last: checks its class and starts it with the app's intent. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Class<T> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was opened", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return launch(screen, intent);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + id, view);
        view.performClick();
        idle();
    }

    /** Types into a text field as a user would. */
    protected static void type(Activity activity, int id, String text) {
        android.widget.TextView field = activity.findViewById(id);
        assertNotNull("no field " + id, field);
        field.setText(text);
    }

    /** The view of the dialog the screen shows on top (a DialogFragment), or null when none shows. */
    protected static View dialog(android.support.v4.app.FragmentActivity activity) {
        View shown = null;
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof android.support.v4.app.DialogFragment && f.getView() != null
                    && ((android.support.v4.app.DialogFragment) f).getDialog() != null
                    && ((android.support.v4.app.DialogFragment) f).getDialog().isShowing()) {
                shown = f.getView();
            }
        }
        return shown;
    }

    /** Clicks a view of the dialog on top. */
    protected static void clickDialog(android.support.v4.app.FragmentActivity activity, int id) {
        View dialog = dialog(activity);
        assertNotNull("no dialog shows", dialog);
        dialog.findViewById(id).performClick();
        idle();
    }

    /** Starts the app from its launcher: consents in the privacy dialog if it shows (first run), waits the 3 s. */
    protected static com.rendavan.hospital.activity.MainActivity startApp() {
        com.rendavan.hospital.activity.WelcomeActivity welcome =
                launch(com.rendavan.hospital.activity.WelcomeActivity.class, new Intent(Intent.ACTION_MAIN));
        if (dialog(welcome) != null) {
            clickDialog(welcome, R.id.confirm_tv);
        }
        passTime(3000);
        return next(com.rendavan.hospital.activity.MainActivity.class);
    }

    /** Logs in on the login screen the app opened: phone, SMS code (the one the stand-in sent), agreement; returns the main screen. */
    protected static com.rendavan.hospital.activity.MainActivity logIn(
            com.rendavan.hospital.activity.me.LoginActivity login, String mobile) {
        type(login, R.id.edit_login_phone, mobile);
        click(login, R.id.btn_login_sms);
        type(login, R.id.edit_sms_code, server.smsCode(mobile));
        click(login, R.id.view_agreement_checkbox);
        click(login, R.id.btn_login);
        return next(com.rendavan.hospital.activity.MainActivity.class);
    }

    /** Clicks the view showing this text (or its nearest clickable parent), as a user taps a label or a tab. */
    protected static void clickText(Activity activity, String text) {
        View view = findText(activity.getWindow().getDecorView(), text);
        assertNotNull("nothing shows " + text, view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    private static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the link (a ClickableSpan) over the given words of a text. */
    protected static void clickLink(android.widget.TextView view, String words) {
        android.text.Spanned text = (android.text.Spanned) view.getText();
        int at = text.toString().indexOf(words);
        android.text.style.ClickableSpan[] links = text.getSpans(at, at + words.length(), android.text.style.ClickableSpan.class);
        assertEquals("links over " + words, 1, links.length);
        links[0].onClick(view);
        idle();
    }

    /** The text of the last toast (the app's toasts carry their own view), or null. */
    protected static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() == null) {
            return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        }
        android.widget.TextView text = toast.getView().findViewById(R.id.message_textview);
        return text.getText().toString();
    }

    /** ToastUtil drops a text equal to the last one for 2 s of the clock, which restarts with each test: forget it. */
    @org.junit.Before
    public void forgetLastToast() throws Exception {
        java.lang.reflect.Field last = com.rendavan.hospital.libcommon.utils.ToastUtil.class.getDeclaredField("oldMsg");
        last.setAccessible(true);
        last.set(null, null);
    }

    /** A finger drag on a view (e.g. a refresh layout): down, ten moves by dy in all, up. dy > 0 pulls down, < 0 up. */
    protected static void pull(View view, int dy) {
        long t = android.os.SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 120, android.view.MotionEvent.ACTION_UP, x, y + dy, 0));
        idle();
    }

    protected static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the "我的" tab. */
    protected static com.rendavan.hospital.activity.MainActivity meTab(com.rendavan.hospital.activity.MainActivity main) {
        clickText(main, "我的");
        return main;
    }

    /** A list row as laid out on a tall screen. */
    protected static View row(View list, int position) {
        android.support.v7.widget.RecyclerView rows = (android.support.v7.widget.RecyclerView) list;
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 20000);
        View row = rows.getLayoutManager().findViewByPosition(position);
        assertNotNull("no row " + position, row);
        return row;
    }

    /** Whether a shown text view under v reads this text. */
    protected static boolean shows(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) {
            return true;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            if (shows(((android.view.ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}

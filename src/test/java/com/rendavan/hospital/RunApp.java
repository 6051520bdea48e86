package com.rendavan.hospital;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rendavan.hospital.activity.MainActivity;
import com.rendavan.hospital.activity.WelcomeActivity;
import com.rendavan.hospital.libcommon.widget.tabview.TabView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the app from its launcher against the server stand-in and prints what the screens show (README: starting the app).
 * Not a test of the normal run (its name matches none of Surefire's patterns): `mvn -B test -Dtest=RunApp`.
 */
public class RunApp extends AppTest {

    /**
     * Walks the view tree depth first and appends each non-empty TextView text to the given list,
     * returning that same list so a call can be printed directly. A view that is not VISIBLE is
     * cut off with all its children, so hidden tabs or rows add nothing.
     */
    private static List<String> texts(View view, List<String> into) {
        if (view.getVisibility() != View.VISIBLE) {
            return into;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    @Test
    public void run() {
        System.out.println("== server stand-in at " + server.url());
        WelcomeActivity welcome = launch(WelcomeActivity.class, new Intent(Intent.ACTION_MAIN));
        View dialog = dialog(welcome);
        System.out.println("== " + welcome.getClass().getSimpleName() + ", dialog:");
        System.out.println("  title:   " + ((TextView) dialog.findViewById(R.id.tip)).getText());
        // The consent text must be at least 60 characters long, since subSequence throws for a
        // shorter one; only its start is printed.
        System.out.println("  text:    " + ((TextView) dialog.findViewById(R.id.content_tv)).getText().subSequence(0, 60) + "…");
        System.out.println("  buttons: " + ((TextView) dialog.findViewById(R.id.quit_tv)).getText() + " | "
                + ((TextView) dialog.findViewById(R.id.confirm_tv)).getText());
        System.out.println("-- clicks 同意并继续, waits 3 s");
        clickDialog(welcome, R.id.confirm_tv);
        // The splash screen opens the main screen 3 s after consent, so less time here would leave
        // next without a started activity.
        passTime(3000);
        MainActivity main = next(MainActivity.class);
        TabView tabs = main.findViewById(R.id.main_tabView);
        System.out.println("== " + main.getClass().getSimpleName() + ", tabs: " + texts((View) tabs.getChildAt(1), new ArrayList<String>()));
        RecyclerView doctors = main.findViewById(R.id.rlv_ask_doctor);
        System.out.println("  home tab, " + doctors.getAdapter().getItemCount() + " doctors; first rows:");
        // The child count is only the rows the RecyclerView has laid out, which can be fewer than
        // the adapter's item count, so the loop is capped by both that count and 3.
        for (int i = 0; i < Math.min(3, doctors.getChildCount()); i++) {
            System.out.println("  - " + texts(doctors.getChildAt(i), new ArrayList<String>()));
        }
    }
}

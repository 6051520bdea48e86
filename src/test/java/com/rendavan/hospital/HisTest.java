package com.rendavan.hospital;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rendavan.hospital.activity.me.RegDetailActivity;
import com.rendavan.hospital.activity.me.RegQueryActivity;
import com.rendavan.hospital.activity.me.ReportActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

public class HisTest extends AppTest {

    /** The texts of the visible TextViews under a view, in layout order. */
    static List<String> texts(View v) {
        List<String> l = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) return l;
        if (v instanceof TextView) l.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) l.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return l;
    }

    static List<String> rows(RecyclerView list, int id) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) l.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        return l;
    }

    @Test
    public void scratch() {
        RegQueryActivity q = launch(RegQueryActivity.class, new Intent().putExtra("id", "0000123401"));
        RecyclerView list = q.findViewById(R.id.prescription_recycler_view);
        System.out.println("ROWS " + list.getAdapter().getItemCount() + " " + list.getHeight() + " " + rows(list, R.id.noTxt) + texts(q.getWindow().getDecorView()));
        list.getChildAt(0).performClick();
        idle();
        RegDetailActivity d = next(RegDetailActivity.class);
        System.out.println("DETAIL " + texts(d.getWindow().getDecorView()));
        q = launch(RegQueryActivity.class, new Intent().putExtra("id", "0000123402"));
        System.out.println("ONE " + texts(q.getWindow().getDecorView()));
        q = launch(RegQueryActivity.class, new Intent().putExtra("id", "nobody"));
        System.out.println("NONE " + texts(q.getWindow().getDecorView()));
        ReportActivity r = launch(ReportActivity.class, new Intent().putExtra("id", "0000123401"));
        System.out.println("REP " + texts(r.getWindow().getDecorView()));
        RecyclerView rl = r.findViewById(R.id.prescription_recycler_view);
        rl.getChildAt(0).performClick();
        idle();
        System.out.println("REPD " + texts(r.getWindow().getDecorView()));
    }
}

/*
 * Shows symptom records in two tabs, "按时间" and "按症状". A ViewPager takes its pages from
 * SymptomRecordingVpAdapter, which is built from the tab titles, and the TabLayout then creates
 * its tabs from that pager. The titles must therefore be filled before setupViewPager runs.
 */
package com.rendavan.hospital.activity.me.menstruation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.rendavan.hospital.R;
import com.rendavan.hospital.adapter.me.SymptomRecordingVpAdapter;
import com.rendavan.hospital.libcommon.base.baseActivity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 症状记录
 */

public class SymptomRecordingActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    private SymptomRecordingVpAdapter pagerAdapter;
    private List<String> tabTitles = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_symptom_recording);
        setupTitleBar();
        initTabTitles();
        setupViewPager();

    }

    private void initTabTitles() {
        // Clearing first keeps the list at exactly these two titles if the method runs again.
        tabTitles.clear();
        tabTitles.add("按时间");
        tabTitles.add("按症状");
    }

    private void setupTitleBar() {
        bindExitButton();
        setTopBarTitle("症状记录");
    }

    private void setupViewPager() {
        pagerAdapter = new SymptomRecordingVpAdapter(tabTitles, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Called after setAdapter so the tabs are created from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);
    }

}

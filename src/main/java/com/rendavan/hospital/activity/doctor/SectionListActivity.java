/*
 * Shows a tabbed pager. onCreate inflates the layout and sets the top bar, then setupPager joins a
 * SectionListPagerAdapter to the ViewPager and ties the TabLayout to that pager.
 */
package com.rendavan.hospital.activity.doctor;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.rendavan.hospital.R;
import com.rendavan.hospital.adapter.doctor.SectionListPagerAdapter;
import com.rendavan.hospital.libcommon.base.baseActivity.BaseActivity;
import com.rendavan.hospital.model.encyclo.TabTitleModel;

import java.util.ArrayList;

import unnamed.AppContext;

@Deprecated
public class SectionListActivity extends BaseActivity {
    @BindView(R.id.section_list_viewpager)ViewPager vpSectionList;
    @BindView(R.id.section_list_tab)TabLayout tbSectionList;

    // adapter
    private SectionListPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_section_list);
        bindExitButton();
        setTopBarTitle(AppContext.getString(R.string.section_list));
        // Runs after setContentView, because the pager and tab views come from that layout.
        setupPager();
    }

    private void setupPager() {
        // 数据源
        ArrayList<TabTitleModel> tabTitles = new ArrayList<>();
        // The list is created empty here and handed to the adapter, together with the fragment
        // manager that hosts its pages.
        pagerAdapter = new SectionListPagerAdapter(getSupportFragmentManager(), tabTitles);
        vpSectionList.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tabs from the adapter's pages and titles and keeps tab and
        // page selection in step.
        tbSectionList.setupWithViewPager(vpSectionList);
    }
}

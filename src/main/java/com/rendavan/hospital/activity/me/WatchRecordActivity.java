/*
 * Shows watch records in two tabs backed by a ViewPager. onCreate fills titles, then attaches
 * RecordPagerAdapter. The adapter builds a WatchRecordFragment for each position and uses titles
 * for the page count and labels. setupWithViewPager then creates the tabs from those labels.
 */
package com.rendavan.hospital.activity.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.rendavan.hospital.R;
import com.rendavan.hospital.fragment.me.WatchRecordFragment;
import com.rendavan.hospital.libcommon.base.baseActivity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContext;

public class WatchRecordActivity extends BaseActivity {


    @BindView(R.id.watch_viewpager)
    ViewPager watchViewPager;
    @BindView(R.id.watch_tab)
    TabLayout watchTab;
    /**
     * The tab labels; their count is the page count, so they must be filled before setAdapter
     * runs.
     */
    List<String> titles=new ArrayList<>();
    RecordPagerAdapter pagerAdapter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_record);
        bindExitButton();
        setTopBarTitle(AppContext.getString(R.string.str_watch_record));
        titles.add("母婴直播");
        titles.add("妈咪课堂");

        pagerAdapter= new RecordPagerAdapter(getSupportFragmentManager());
        watchViewPager.setAdapter(pagerAdapter);
        watchTab.setupWithViewPager(watchViewPager);
    }

    /**
     * FragmentStatePagerAdapter may destroy off-screen pages and keep only their saved state, so
     * getItem can be called again for the same position.
     */
    class RecordPagerAdapter extends FragmentStatePagerAdapter {
        public RecordPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            // Each call creates a new fragment whose only input is the position, 0 or 1 here.
            return WatchRecordFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

    }
}

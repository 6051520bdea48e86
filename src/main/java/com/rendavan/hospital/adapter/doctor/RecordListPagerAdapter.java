/*
 * Pager adapter that creates a new consultation-record fragment for each page. It takes the page
 * count and page titles from a list of tab titles.
 */
package com.rendavan.hospital.adapter.doctor;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.rendavan.hospital.fragment.doctor.AskRecordListFragment;
import com.rendavan.hospital.model.encyclo.TabTitleModel;

import java.util.List;

@Deprecated
public class RecordListPagerAdapter extends FragmentStatePagerAdapter {

    private List<TabTitleModel> tabTitles;

    protected  RecordListPagerAdapter(){
        super(null);
    }

    @Override
    public Fragment getItem(int position) {
        // Returns a new fragment each time and passes no per-position argument, so pages differ
        // only by their titles.
        return new AskRecordListFragment();
    }

    @Override
    public int getCount() {
        return tabTitles.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // The title is the name of the tab entry at the same position.
        return tabTitles.get(position).getName();
    }
}

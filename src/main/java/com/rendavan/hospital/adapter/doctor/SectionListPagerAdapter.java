/*
 * Pager adapter that creates one section-list fragment per tab title, using the title list for
 * both the page count and the page labels.
 */
package com.rendavan.hospital.adapter.doctor;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.rendavan.hospital.fragment.doctor.SectionListFragment;
import com.rendavan.hospital.model.encyclo.TabTitleModel;

import java.util.List;

@Deprecated
public class SectionListPagerAdapter extends FragmentStatePagerAdapter{

    private List<TabTitleModel> tabTitles;


    /**
     * Keeps the caller's list, so the page count follows its size at the time the pager asks.
     */
    public SectionListPagerAdapter(FragmentManager fm,List<TabTitleModel> tabTitles) {
        super(fm);
        this.tabTitles = tabTitles;
    }

    @Override
    public Fragment getItem(int position) {
        // Every page gets a new fragment with no arguments, so only the titles tell pages apart.
        return new SectionListFragment();
    }

    @Override
    public int getCount() {
        return tabTitles.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // The position indexes the same list that getCount measures.
        return tabTitles.get(position).getName();
    }
}

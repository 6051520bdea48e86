/*
 * Supplies a ViewPager with one article-list fragment per tab. The tab list sets the page count
 * and the page titles, while each page fragment is built from its position alone. setTabTitles
 * swaps in a new list and makes the pager rebuild.
 */
package com.rendavan.hospital.adapter.encyclo;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.rendavan.hospital.fragment.encyclo.EncycloArtListFragment;
import com.rendavan.hospital.model.encyclo.TabTitleModel;

import java.util.List;

public class EncycloPagerAdapter extends FragmentStatePagerAdapter {

    private List<TabTitleModel> tabTitles;

    public EncycloPagerAdapter(List<TabTitleModel> tabTitles,FragmentManager fm) {
        super(fm);
        this.tabTitles = tabTitles;
    }

    @Override
    public Fragment getItem(int position) {
        // The fragment gets only the position, not the TabTitleModel, so page 2 shows whatever
        // EncycloArtListFragment builds for index 2.
        return EncycloArtListFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so the adapter can exist before the titles arrive.
        return tabTitles == null ? 0 : tabTitles.size();
    }


    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes without a null check, relying on the pager asking only for positions below
        // getCount.
        return tabTitles.get(position).getName();
    }

    public void setTabTitles(List<TabTitleModel> tabTitles) {
        this.tabTitles = tabTitles;
        // Makes the pager read getCount and the titles again after the swap.
        notifyDataSetChanged();
    }
}

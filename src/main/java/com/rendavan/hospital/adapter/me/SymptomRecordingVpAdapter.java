/*
 * Supplies the symptom-record pager with one page per title. The page count is the title list
 * size, each page is a new SymptomRecordingFragment built from its position, and the same position
 * indexes the tab title. Being a state pager adapter, it may destroy off-screen fragments and keep
 * only their saved state.
 */
package com.rendavan.hospital.adapter.me;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.rendavan.hospital.fragment.me.SymptomRecordingFragment;

import java.util.List;

/**
 * @Description：症状记录viewpager适配器
 */
public class SymptomRecordingVpAdapter extends FragmentStatePagerAdapter {
    private List<String> titles;

    public SymptomRecordingVpAdapter(List<String> list, FragmentManager fm) {
        super(fm);
        titles = list;
    }

    @Override
    public Fragment getItem(int position) {
        return SymptomRecordingFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    //此方法用来显示tab上的名字
    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

}

/*
 * Shows a baby's vaccination schedule as two tabs, one per vaccine category, each backed by a
 * VaccinationFragment. onCreate reads the baby id and the isAllData flag from the launching
 * intent, sets the top bar, then attaches a pager adapter and links the tab strip to the pager.
 * The adapter reads the activity's titles, babyId and isAllData fields, so those fields must be
 * filled before any page is created.
 */
package com.rendavan.hospital.activity.me.vaccine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.rendavan.hospital.R;
import com.rendavan.hospital.fragment.me.VaccinationFragment;
import com.rendavan.hospital.libcommon.base.baseActivity.BaseActivity;

import unnamed.AppContext;

public class VaccinationActivity extends BaseActivity {
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    private VaccinationPagerAdapter pagerAdapter;
    /**
     * The array length sets the page count. Each index is also the position passed to the
     * fragment, so 0 is the first tab and 1 is the second.
     */
    private String[] titles = {"一类疫苗(免费)" ,"二类疫苗(自费)"};
    private int babyId;
    private boolean isAllData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vaccination);
        loadArguments();
        setupViews();
        setupViewPager();
    }

    /**
     * With no extras, babyId stays 0 and isAllData stays false. A missing "babyId" key also yields
     * 0, for example when the caller sends only isAllData.
     */
    private void loadArguments() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            babyId = extras.getInt("babyId");
            isAllData = extras.getBoolean("isAllData", false);
        }
    }

    /**
     * The adapter must be set before setupWithViewPager, because the tabs are built from the
     * adapter's count and page titles at that moment.
     */
    private void setupViewPager() {
        pagerAdapter = new VaccinationPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    private void setupViews() {
        bindExitButton();
        setTopBarTitle(AppContext.getString(R.string.vaccination_title));
    }

    class VaccinationPagerAdapter extends FragmentPagerAdapter {
        public VaccinationPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter keeps a fragment once it is created, so each position is built
            // only once with the field values current at that time.
            return VaccinationFragment.newInstance(position, babyId, isAllData);
        }

        @Override
        public int getCount() {
            return titles.length;
        }
    }
}

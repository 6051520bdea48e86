/*
 * Shows the user's coupons as swipeable pages under a tab strip. setupViewPager links the pager
 * and tabs both ways, so swiping moves the tab selection and tapping a tab turns the page. It then
 * opens page currentPosition, which is 0.
 */
package com.rendavan.hospital.activity.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.rendavan.hospital.R;
import com.rendavan.hospital.fragment.me.MyUnUseCouponListFragment;
import com.rendavan.hospital.fragment.me.MyUsedCouponListFragment;
import com.rendavan.hospital.libcommon.base.baseActivity.BaseActivity;
import com.rendavan.hospital.libcommon.widget.EmptyRelativeLayout;

/**
 * 我的优惠券
 */

public class MyCouponActivity extends BaseActivity {
    @BindView(R.id.record_tab_layout)
    TabLayout tabRecord;

    @BindView(R.id.record_view_pager)
    ViewPager vpRecord;
    @BindView(R.id.empty_layout_record)
    EmptyRelativeLayout emptyLayoutRecord;
    private MyCouponPagerAdapter pagerAdapter;
    /**
     * Built with the activity: position 0 holds the unused-coupon fragment with argument 1, and
     * positions 1 and 2 hold used-coupon fragments with arguments 2 and 3.
     */
    private Fragment[] fragments = {MyUnUseCouponListFragment.newInstance(1), MyUsedCouponListFragment.newInstance(2), MyUsedCouponListFragment.newInstance(3)};
    private int currentPosition = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupon);
        setTopBarTitle("优惠券");
        bindExitButton();
        setupViewPager();
    }


    private void setupViewPager() {
        pagerAdapter = new MyCouponPagerAdapter(getSupportFragmentManager());
        vpRecord.setAdapter(pagerAdapter);
        // A limit of 3 keeps all three pages alive instead of destroying the ones swiped off
        // screen.
        vpRecord.setOffscreenPageLimit(3);
        vpRecord.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabRecord));
        tabRecord.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(vpRecord));
        vpRecord.setCurrentItem(currentPosition);
    }


    class MyCouponPagerAdapter extends FragmentPagerAdapter {

        public MyCouponPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            // getItem indexes the three-element array, so a tab count above three throws
            // ArrayIndexOutOfBoundsException when that page is requested.
            return tabRecord.getTabCount();
        }
    }
}

/*
 * Unused-coupon tab. It keeps the parent's loading, refresh and empty handling and replaces only
 * the adapter, through the createAdapter hook. Its CouponAdapter's use button posts a
 * TabSwitchEvent for tab 0 and returns to MainActivity.
 */
package com.rendavan.hospital.fragment.me;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rendavan.hospital.R;
import com.rendavan.hospital.activity.MainActivity;
import com.rendavan.hospital.adapter.me.CouponAdapter;

import org.greenrobot.eventbus.EventBus;

import unnamed.TabSwitchEvent;

/**
 * The user's unused coupons (status 1); "使用" goes back to the home tab to ask a doctor. Shares the
 * list screen, and with it the view binding, of MyUsedCouponListFragment.
 */
public class MyUnUseCouponListFragment extends MyUsedCouponListFragment {

    /**
     * A separate factory is needed because the parent's factory builds the parent type; it stores
     * the same "status" key that the parent's initView reads.
     */
    public static MyUnUseCouponListFragment newInstance(int status) {
        MyUnUseCouponListFragment fragment = new MyUnUseCouponListFragment();
        Bundle args = new Bundle();
        args.putInt("status", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // couponList is the parent's field, and the parent calls this hook from initView after it
        // has read status.
        CouponAdapter couponAdapter = new CouponAdapter(R.layout.item_coupon_list, couponList);
        couponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the use button reacts; clicks on any other child of a coupon row are
                // ignored.
                if (view.getId() == R.id.useButton) {
                    EventBus.getDefault().post(new TabSwitchEvent(0));
                    sharedHelper.returnTo(activity, MainActivity.class);
                }
            }
        });
        return couponAdapter;
    }
}

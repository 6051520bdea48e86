/*
 * Shows coupons from a list of CouponAd with name, description and expiry, plus a status stamp
 * chosen by the couponStatus fixed at construction. All rows in one adapter share that status, so
 * the stamp never varies between rows of the same list.
 */
package com.rendavan.hospital.adapter.me;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendavan.hospital.R;
import com.rendavan.hospital.model.me.CouponAd;

import java.util.List;

/**
 * 优惠券适配器
 */
public class UsedCouponAdapter extends BaseQuickAdapter {
    /**
     * The value 2 selects the used stamp; every other value, including the default 0, selects the
     * expire stamp.
     */
    private int couponStatus = 0;//优惠券状态

    public UsedCouponAdapter(int layoutResId, int couponStatus, @Nullable List<CouponAd> data) {
        super(layoutResId, data);
        this.couponStatus = couponStatus;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Each row must be a CouponAd, or the cast throws.
        bindCoupon(helper, (CouponAd) item);
    }

    /**
     * 绑定数据
     */
    protected void bindCoupon(BaseViewHolder helper, CouponAd item) {
        helper.setText(R.id.titleView, item.getCoupon_name());
        helper.setText(R.id.descView, item.getCoupon_desc());
        // Expects the end date to contain "T" and shows only the text before its first occurrence,
        // prefixed with the expiry label.
        helper.setText(R.id.expireView, "有效期至：" + item.getEnd_date().substring(0, item.getEnd_date().indexOf("T")));

        helper.setImageResource(R.id.couponRight, R.drawable.mall_use_2);
        if (couponStatus == 2) {
            helper.setImageResource(R.id.couponSign, R.drawable.used);
        } else {
            helper.setImageResource(R.id.couponSign, R.drawable.expire);
        }
    }

}

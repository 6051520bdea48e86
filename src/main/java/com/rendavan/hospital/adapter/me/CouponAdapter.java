/*
 * Binds coupons to card rows. Each bind sets a fixed orange style, the name, the description, and
 * an expiry date cut from the timestamp. The use button's taps are routed to the adapter's
 * child-click listener.
 */
package com.rendavan.hospital.adapter.me;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendavan.hospital.R;
import com.rendavan.hospital.model.me.CouponAd;

import java.util.List;

public class CouponAdapter extends BaseQuickAdapter<CouponAd, BaseViewHolder> {

    public CouponAdapter(int layoutResId, @Nullable List<CouponAd> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, CouponAd item) {
        bindItem(helper, item);
    }

    protected void bindItem(final BaseViewHolder holder,
                            CouponAd bean) {

        // The styling is applied on every bind, so recycled cards always show the same background
        // and title color.
        holder.setBackgroundRes(R.id.rootView,  R.drawable.bg_orange_shape_8_corners);
        holder.setTextColor(R.id.titleView, Color.parseColor("#B00204"));

        holder.setText(R.id.titleView, bean.getCoupon_name())
                .setText(R.id.descView, bean.getCoupon_desc())
                .setText(R.id.expireView, "有效期至："+bean.getEnd_date().substring(0,bean.getEnd_date().indexOf("T")))
                .setBackgroundRes(R.id.useButton,  R.drawable.bg_coupon_use_btn);
        holder.setImageResource(R.id.couponRight, R.drawable.mall_use_1);

        // Taps on the button reach the adapter's OnItemChildClickListener with this view id, and
        // the whole-row click is not used.
        holder.addOnClickListener(R.id.useButton);
    }
}

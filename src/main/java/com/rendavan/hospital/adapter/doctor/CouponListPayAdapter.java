/*
 * Binds the user's coupons to rows on a payment screen: a title, a validity period and a checkbox
 * that mirrors the item's checked flag. convert forwards each item to bindItem.
 */
package com.rendavan.hospital.adapter.doctor;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendavan.hospital.R;
import com.rendavan.hospital.model.doctor.UserCouponListModel;

import java.util.List;

/**
 * 优惠卷列表适配器
 *
 */

public class CouponListPayAdapter extends BaseQuickAdapter<UserCouponListModel.ListBean,BaseViewHolder>{

    public CouponListPayAdapter(int layoutResId, @Nullable List<UserCouponListModel.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserCouponListModel.ListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, UserCouponListModel.ListBean item) {
        // The period line is the label "使用期限:" followed by the start and end text joined by a
        // hyphen, so start "S" and end "E" give "使用期限:S-E".
        helper.setText(R.id.item_price_coupon,item.getFtitle())
                .setText(R.id.tv_item_the_term,"使用期限:"+item.getTxt_start_time()+"-"+item.getTxt_end_time());

        // Both branches set the checkbox, so a recycled row never keeps the state of another
        // coupon. Selection lives in the item's checked flag, so the flag must change and the row
        // be rebound for a new state to show.
        if(item.isChecked()){
            helper.setChecked(R.id.checkbox_coupon_item,true);
        }else{
            helper.setChecked(R.id.checkbox_coupon_item,false);
        }
    }

}

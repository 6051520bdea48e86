/*
 * Binds available coupon amounts to rows with a title, a validity period and a receive button
 * whose taps reach the adapter's child-click listener. convert forwards each item to bindItem.
 */
package com.rendavan.hospital.adapter.doctor;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendavan.hospital.R;
import com.rendavan.hospital.model.doctor.CouponListModel;

import java.util.List;

public class CouponListRlvAdapter extends BaseQuickAdapter<CouponListModel.AmountlistBean,BaseViewHolder>{

        public CouponListRlvAdapter(int layoutResId, List<CouponListModel.AmountlistBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponListModel.AmountlistBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, CouponListModel.AmountlistBean item) {
        // Builds the period line the same way as the payment list: "使用期限:", then the start text, a
        // hyphen and the end text. The receive button is registered on every bind.
        helper.setText(R.id.item_price_coupon,item.getFtitle())
                .setText(R.id.tv_item_the_term,"使用期限:"+item.getTxt_start_time()+"-"+item.getTxt_end_time())
                .addOnClickListener(R.id.btn_item_receive_coupon);

    }
}

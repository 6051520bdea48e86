/*
 * Binds appointment times to rows with a radio button for the date, a booked-over-total count and
 * a row area whose taps go to the child-click listener. convert forwards each item to bindItem.
 */
package com.rendavan.hospital.adapter.doctor;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendavan.hospital.R;
import com.rendavan.hospital.model.doctor.ConfirmOrderTimeListModel;

import java.util.List;

import unnamed.AppContext;

public class OrderTimeRlvAdapter extends BaseQuickAdapter<ConfirmOrderTimeListModel,BaseViewHolder>{

    public OrderTimeRlvAdapter(int layoutResId, @Nullable List<ConfirmOrderTimeListModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfirmOrderTimeListModel item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, ConfirmOrderTimeListModel item) {
        // The checked flag drives both the radio state and the colour of the count. Both branches
        // set both, so a recycled row is fully reset.
        if(item.isChecked()){
            helper.setChecked(R.id.radio_item_order_time,true);
            helper.setTextColor(R.id.tv_person_number, AppContext.getColor(R.color.class_tab_def));
        }else{
            helper.setChecked(R.id.radio_item_order_time,false);
            helper.setTextColor(R.id.tv_person_number,AppContext.getColor(R.color.black));
        }
        // The count reads booked first, then total, so 3 booked out of 10 shows "3/10".
        helper.setText(R.id.radio_item_order_time,item.getTxtorderdate())
                .setText(R.id.tv_person_number,item.getOrdered_number()+"/"+item.getTotal_number())
                .addOnClickListener(R.id.rel_item_btn_time);
    }
}

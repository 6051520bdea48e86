/*
 * Binds department entries to rows whose checkbox shows both the department name and the item's
 * checked state. convert forwards each item to bindItem, and taps on the surrounding row layout go
 * to the adapter's child-click listener.
 */
package com.rendavan.hospital.adapter.doctor;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendavan.hospital.R;
import com.rendavan.hospital.model.doctor.DoctorSectionModel;

import java.util.List;

public class DoctorSectionRlvAdapter extends BaseQuickAdapter<DoctorSectionModel.ListBean,BaseViewHolder> {

    public DoctorSectionRlvAdapter(int layoutResId, @Nullable List<DoctorSectionModel.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DoctorSectionModel.ListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, DoctorSectionModel.ListBean item) {
        helper.setText(R.id.item_checkbox_section,item.getName());
        // Both states are set explicitly, so a recycled row does not carry over another
        // department's check. To change the selection, update the item's flag and rebind the row.
        if(item.isChecked()){
            helper.setChecked(R.id.item_checkbox_section,true);
        }else{
            helper.setChecked(R.id.item_checkbox_section,false);
        }
        helper.addOnClickListener(R.id.rel_btn_item_doctor);
    }
}

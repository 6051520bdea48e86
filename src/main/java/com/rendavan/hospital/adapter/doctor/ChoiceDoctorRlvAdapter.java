/*
 * Binds doctor info entries to recycler rows that show only the doctor's name; convert forwards
 * each item to bindItem.
 */
package com.rendavan.hospital.adapter.doctor;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendavan.hospital.R;
import com.rendavan.hospital.model.doctor.DoctorInfoListModel;

import java.util.List;

@Deprecated
public class ChoiceDoctorRlvAdapter extends BaseQuickAdapter<DoctorInfoListModel, BaseViewHolder> {

    public ChoiceDoctorRlvAdapter(int layoutResId, @Nullable List<DoctorInfoListModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DoctorInfoListModel item) {
        bindItem(helper, item);
    }

    /**
     * Sets only the name text and registers no child views for clicks, so only row-level clicks
     * reach the host.
     */
    protected void bindItem(BaseViewHolder helper, DoctorInfoListModel item) {
        helper.setText(R.id.tv_item_choice_name, item.getName());
    }
}

/*
 * Shows each vaccine as one row holding only its name in tv_vaccine_name.
 */
package com.rendavan.hospital.adapter.me;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendavan.hospital.R;
import com.rendavan.hospital.model.me.VaccineListModel;

import java.util.List;

public class VaccineListRlvAdapter extends BaseQuickAdapter<VaccineListModel, BaseViewHolder> {

    /**
     * The raw List goes straight to BaseQuickAdapter, so its elements must be VaccineListModel
     * instances or binding fails with a ClassCastException.
     */
    public VaccineListRlvAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VaccineListModel item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, VaccineListModel item) {
        helper.setText(R.id.tv_vaccine_name, item.getVaccineName());
    }
}

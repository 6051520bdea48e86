/*
 * Shows recorded entries as rows of date and temperature. Each bind trims the time from the date,
 * adds a ℃ unit, and hides a third column that this list does not use.
 */
package com.rendavan.hospital.adapter.me;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendavan.hospital.R;
import com.rendavan.hospital.model.me.AnimalListModel;

import java.util.List;

public class AnimalListRlvAdapter extends BaseQuickAdapter<AnimalListModel.ListBean, BaseViewHolder> {

    public AnimalListRlvAdapter(int layoutResId, @Nullable List<AnimalListModel.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnimalListModel.ListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, AnimalListModel.ListBean bean) {
        // replace removes only a midnight suffix "T00:00:00", so any other time stays in the text.
        // setGone(id, false) sets the view to GONE, and the date must not be null.
        holder.setText(R.id.tv_time_period, bean.getMDate().replace("T00:00:00", ""))
                .setText(R.id.tv_menstrual_day, bean.getAnimalHeat() + "℃")
                .setGone(R.id.tv_menstrual_days, false);
    }

}

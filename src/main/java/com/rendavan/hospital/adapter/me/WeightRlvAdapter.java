/*
 * Binds one weight entry per row: its date, its weight and, when a height is stored in
 * PreferenceStore, a text computed from both by StringUtil.calculateWeightDifference.
 */
package com.rendavan.hospital.adapter.me;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendavan.hospital.R;
import com.rendavan.hospital.model.me.WeightRlvListModel;

import java.util.List;

import unnamed.PreferenceStore;
import unnamed.StringUtil;

public class WeightRlvAdapter extends BaseQuickAdapter<WeightRlvListModel.ListBean, BaseViewHolder> {

    public WeightRlvAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WeightRlvListModel.ListBean item) {
        bindWeightItem(helper, item);
    }

    protected void bindWeightItem(BaseViewHolder helper, WeightRlvListModel.ListBean item) {
        // Removing "T00:00:00" keeps only the date part of a midnight timestamp; the weight is
        // turned into text by concatenating it with an empty string.
        helper.setText(R.id.tv_time_period, item.getMDate().replace("T00:00:00", ""))
                .setText(R.id.tv_menstrual_day, item.getWeight() + "");
        // The stored height is a string; it is parsed to a double only when it is not empty, and
        // only then is tv_menstrual_days set.
        if (!StringUtil.isEmpty(PreferenceStore.getInstance(mContext).getHeight())) {
            helper.setText(R.id.tv_menstrual_days, StringUtil.calculateWeightDifference(item.getWeight(), Double.parseDouble(PreferenceStore.getInstance(mContext).getHeight())));
        }
    }

}

/*
 * Binds habit statistics entries to the same three-column row layout the temperature list uses. It
 * shows the trimmed date and the entry's custom text, and hides the third column.
 */
package com.rendavan.hospital.adapter.me;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendavan.hospital.R;
import com.rendavan.hospital.model.me.HabitStatisticsListModel;

import java.util.List;

public class HabitStatisticsRlvListAdapter extends BaseQuickAdapter<HabitStatisticsListModel.ListBean, BaseViewHolder> {

    public HabitStatisticsRlvListAdapter(int layoutResId, @Nullable List<HabitStatisticsListModel.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HabitStatisticsListModel.ListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, HabitStatisticsListModel.ListBean bean) {
        // Only the exact midnight suffix is stripped from getMDate, which must not be null. The
        // hidden tv_menstrual_days view is set to GONE on every bind.
        holder.setText(R.id.tv_time_period, bean.getMDate().replace("T00:00:00", ""))
                .setText(R.id.tv_menstrual_day, bean.getTxtCustom())
                .setGone(R.id.tv_menstrual_days, false);
    }

}

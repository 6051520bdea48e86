/*
 * Shows each recorded cycle: its start date, and the day and period-day counts.
 */
package com.rendavan.hospital.adapter.me;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendavan.hospital.R;
import com.rendavan.hospital.model.me.PeriodRecordModel;

import java.util.List;

public class PeriodRecordAdapter extends BaseQuickAdapter<PeriodRecordModel.ListBean, BaseViewHolder> {
    public PeriodRecordAdapter(int layoutResId, @Nullable List<PeriodRecordModel.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PeriodRecordModel.ListBean item) {
        bindPeriod(helper, item);
    }

    /**
     * 显示周期的具体添加
     */
    protected void bindPeriod(BaseViewHolder helper, final PeriodRecordModel.ListBean item) {
        // The literal "T00:00:00" suffix is removed so only the date part remains, and other time
        // parts are left as they are. The two int counts are concatenated to Strings because an
        // int argument would be taken as a string resource id.
        helper.setText(R.id.tv_time_period,item.getStart_date().replace("T00:00:00",""))
                .setText(R.id.tv_menstrual_day,item.getDay()+"")
                .setText(R.id.tv_menstrual_days,item.getPeriod_day()+"");
    }
}

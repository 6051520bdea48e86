/*
 * Lists symptom-record time entries. Each ProgressStatisticsRlvModel.DataBean.ListBean row shows
 * its name as the period and its times count as text.
 */
package com.rendavan.hospital.adapter.me;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendavan.hospital.R;
import com.rendavan.hospital.model.me.ProgressStatisticsRlvModel;

import java.util.List;

/**
 * @Description：症状记录时间适配器
 */
public class SymptomRlvListTimeAdapter extends BaseQuickAdapter {
    public SymptomRlvListTimeAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindTimeItem(helper, (ProgressStatisticsRlvModel.DataBean.ListBean) item);
    }

    /**
     * 绑定数据
     */
    protected void bindTimeItem(BaseViewHolder helper, ProgressStatisticsRlvModel.DataBean.ListBean item) {
        // setGone with false hides tv_menstrual_days. The count is joined with an empty string
        // because setText given an int would read it as a string resource id.
        helper.setGone(R.id.tv_menstrual_days, false)
                .setText(R.id.tv_time_period, item.getName())
                .setText(R.id.tv_menstrual_day, item.getTimes() + "");
    }

}

/*
 * Binds intimacy records to rows of three columns. The date has its midnight suffix removed, the
 * numeric period code becomes a cycle or pregnancy label, and the numeric measure code becomes a
 * contraception label.
 */
package com.rendavan.hospital.adapter.me;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendavan.hospital.R;
import com.rendavan.hospital.model.me.LoveRecordListRlvModel;

import java.util.List;

public class LoveRecordRlvListAdapter extends BaseQuickAdapter<LoveRecordListRlvModel.ListBean, BaseViewHolder> {

    public LoveRecordRlvListAdapter(int layoutResId, @Nullable List<LoveRecordListRlvModel.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoveRecordListRlvModel.ListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, LoveRecordListRlvModel.ListBean bean) {
        // Only the exact "T00:00:00" is removed, and getMDate must not be null.
        holder.setText(R.id.tv_time_period, bean.getMDate().replace("T00:00:00", ""));

        // Codes 1 to 6 map to menstrual, safe, fertile, and early, middle and late pregnancy. With
        // no default branch, any other code leaves the text a recycled row showed before.
        switch (bean.getPeriod()) {
            case 1:
                holder.setText(R.id.tv_menstrual_day, "月经期");
                break;
            case 2:
                holder.setText(R.id.tv_menstrual_day, "安全期");
                break;
            case 3:
                holder.setText(R.id.tv_menstrual_day, "易孕期");
                break;
            case 4:
                holder.setText(R.id.tv_menstrual_day, "孕早期");
                break;
            case 5:
                holder.setText(R.id.tv_menstrual_day, "孕中期");
                break;
            case 6:
                holder.setText(R.id.tv_menstrual_day, "孕晚期");
                break;
        }

        // Codes 0 to 3 map to no measure, condom, pill and natural contraception. Other values
        // leave the earlier text unchanged, as with the period switch.
        switch (bean.getMeasure()) {
            case 0:
                holder.setText(R.id.tv_menstrual_days, "无措施");
                break;
            case 1:
                holder.setText(R.id.tv_menstrual_days, "避孕套");
                break;
            case 2:
                holder.setText(R.id.tv_menstrual_days, "避孕药");
                break;
            case 3:
                holder.setText(R.id.tv_menstrual_days, "自然避孕");
                break;

        }
    }

}

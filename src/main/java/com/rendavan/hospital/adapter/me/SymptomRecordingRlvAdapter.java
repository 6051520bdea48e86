/*
 * Shows symptom records as rows whose symptom text can be expanded or collapsed by tapping an
 * arrow. bindRecord writes the date and text, resets the row to its collapsed state, and attaches
 * a click listener that flips between one ellipsized line and up to three lines. The current state
 * is kept as the string tag "true" or "false" on the arrow container.
 */
package com.rendavan.hospital.adapter.me;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendavan.hospital.R;
import com.rendavan.hospital.model.me.SymptomRecordingRlvModel;

import java.util.List;

import unnamed.StringUtil;

/**
 * @Description：症状记录适配器
 */
public class SymptomRecordingRlvAdapter extends BaseQuickAdapter {
    public SymptomRecordingRlvAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindRecord(helper, (SymptomRecordingRlvModel.ListBean) item);
    }

    /**
     * 绑定数据
     */
    protected void bindRecord(BaseViewHolder helper, SymptomRecordingRlvModel.ListBean item) {
        // Shows only the text before the first "T" of the date. When the date is empty, this field
        // is left unchanged on this bind.
        if (!StringUtil.isEmpty(item.getMDate())) {
            helper.setText(R.id.tv_time_period, item.getMDate().split("T")[0]);
        }
        helper.setText(R.id.tv_symptom_day, item.getTxtSymptom());
        TextView tvContent = helper.getView(R.id.tv_symptom_day);
        LinearLayout llArrow = helper.getView(R.id.arrow_container);
        ImageView imgArrow = helper.getView(R.id.arrow);
        // Every bind starts collapsed, because recycled rows may still carry the expanded state of
        // an earlier item. A first tap then reads "false" and expands the row.
        llArrow.setTag("false");
        tvContent.setEllipsize(TextUtils.TruncateAt.END);
        tvContent.setMaxLines(1);
        imgArrow.setBackgroundResource(R.drawable.app_arrow_down);
        llArrow.setOnClickListener(v -> {
            if (Boolean.valueOf((String) llArrow.getTag())) {
                llArrow.setTag("false");
                tvContent.setEllipsize(TextUtils.TruncateAt.END);
                tvContent.setMaxLines(1);
                imgArrow.setBackgroundResource(R.drawable.app_arrow_down);
            } else {
                llArrow.setTag("true");
                tvContent.setEllipsize(null);
                tvContent.setMaxLines(3);
                imgArrow.setBackgroundResource(R.drawable.app_arrow_up);
            }
        });
    }

}

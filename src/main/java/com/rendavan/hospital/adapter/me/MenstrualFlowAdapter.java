/*
 * Binds flow or pain options to checkbox items. The model's type picks the selected-state
 * background, and its checked flag sets the checkbox, so the adapter only mirrors the model state.
 */
package com.rendavan.hospital.adapter.me;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendavan.hospital.R;
import com.rendavan.hospital.model.me.FlowCheckedModel;

import java.util.List;

public class MenstrualFlowAdapter extends BaseQuickAdapter<FlowCheckedModel, BaseViewHolder> {
    public MenstrualFlowAdapter(int layoutResId, @Nullable List<FlowCheckedModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FlowCheckedModel item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, FlowCheckedModel model) {

        // Type 1 picks the flow background. Every other type, including 0, picks the pain
        // background.
        if (model.getType() == 1) {
            holder.setBackgroundRes(R.id.item_checkbox_flow, R.drawable.bg_flow_menstruation_selected);
        } else {
            holder.setBackgroundRes(R.id.item_checkbox_flow, R.drawable.bg_menstrual_pain_selected);
        }

        // Both states are set explicitly, so a recycled checkbox never keeps the previous item's
        // checked state.
        if (model.isChecked()) {
            holder.setChecked(R.id.item_checkbox_flow, true);
        } else {
            holder.setChecked(R.id.item_checkbox_flow, false);
        }
    }
}

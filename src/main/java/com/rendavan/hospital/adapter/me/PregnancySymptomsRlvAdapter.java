/*
 * Binds each pregnancy-symptom option to a checkbox row showing its title and checked state, with
 * the whole row registered for clicks.
 */
package com.rendavan.hospital.adapter.me;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendavan.hospital.R;
import com.rendavan.hospital.model.me.HabitRlvListModel;

import java.util.List;

public class PregnancySymptomsRlvAdapter extends BaseQuickAdapter<HabitRlvListModel, BaseViewHolder> {
    public PregnancySymptomsRlvAdapter(int layoutResId, @Nullable List<HabitRlvListModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HabitRlvListModel item) {
        bindSymptom(helper, item);
    }

    /**
     * 孕期症状item的配置
     */
    protected void bindSymptom(BaseViewHolder helper, final HabitRlvListModel item) {
        // Clicks are taken on the surrounding row layout, not the checkbox, so the handler can
        // toggle the model's checked flag and rebind.
        helper.setText(R.id.checkbox_symptom_name, item.getHabitTitle())
                .addOnClickListener(R.id.rel_btn_symptom_item);
        // The checked state is set explicitly on every bind, so a recycled row never keeps the
        // tick from the item it showed before.
        if (item.isChecked()) {
            helper.setChecked(R.id.checkbox_symptom_name, true);
        } else {
            helper.setChecked(R.id.checkbox_symptom_name, false);
        }
    }
}

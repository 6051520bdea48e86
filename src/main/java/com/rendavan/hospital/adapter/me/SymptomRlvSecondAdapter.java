/*
 * Binds one symptom choice in the nested grid. The name goes on the checkbox, whose checked state
 * is set from the item's flag on every bind, so recycled cells don't keep another item's state.
 * Taps on rel_btn_symptom_item go to the item-child listener that SymptomRlvFirstAdapter sets,
 * which toggles the flag.
 */
package com.rendavan.hospital.adapter.me;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendavan.hospital.R;
import com.rendavan.hospital.model.me.SymptomModel;

import java.util.List;

/**
 * Description：症状记录
 */
public class SymptomRlvSecondAdapter extends BaseQuickAdapter {
    public SymptomRlvSecondAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindSymptomItem(helper, (SymptomModel.ItemsBean) item);
    }

    /**
     * 绑定数据
     */
    protected void bindSymptomItem(BaseViewHolder helper, SymptomModel.ItemsBean item) {
        helper.setText(R.id.checkbox_symptom_name, item.getName())
                .addOnClickListener(R.id.rel_btn_symptom_item);
        if (item.isChecked()) {
            helper.setChecked(R.id.checkbox_symptom_name, true);
        } else {
            helper.setChecked(R.id.checkbox_symptom_name, false);
        }

    }

}

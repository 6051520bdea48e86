/*
 * Binds habit options to checkbox rows. The model's checked flag and title drive each checkbox,
 * and taps are sent from the row container to the adapter's child-click listener, where the model
 * can be changed.
 */
package com.rendavan.hospital.adapter.me;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendavan.hospital.R;
import com.rendavan.hospital.model.me.HabitRlvListModel;

import java.util.List;

public class MenstrualHabitAdapter extends BaseQuickAdapter<HabitRlvListModel, BaseViewHolder> {

    public MenstrualHabitAdapter(int layoutResId, @Nullable List<HabitRlvListModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, HabitRlvListModel item) {
        bindItem(helper, item);
    }

    protected void bindItem(final BaseViewHolder holder,
                            HabitRlvListModel bean) {

        // Both branches are set, so recycled rows never carry over another item's checked state.
        if (bean.isChecked()) {
            holder.setChecked(R.id.checkbox_item_habit, true);
        } else {
            holder.setChecked(R.id.checkbox_item_habit, false);
        }

        // The title is written into the checkbox itself, which serves as the label.
        holder.setText(R.id.checkbox_item_habit, bean.getHabitTitle());

        // The listener sits on the row container rel_rlv_item_habit, so handlers look for that id
        // and not the checkbox id.
        holder.addOnClickListener(R.id.rel_rlv_item_habit);
    }
}

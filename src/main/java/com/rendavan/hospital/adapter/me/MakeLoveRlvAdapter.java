/*
 * Binds intimacy entries to numbered rows. bindItem turns the measure code into a label, numbers
 * the row from its adapter position, and shows the start time exactly as the model returns it.
 */
package com.rendavan.hospital.adapter.me;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendavan.hospital.R;
import com.rendavan.hospital.model.me.MakeLoveModel;

import java.util.List;

public class MakeLoveRlvAdapter extends BaseQuickAdapter<MakeLoveModel, BaseViewHolder> {

    public MakeLoveRlvAdapter(int layoutResId, @Nullable List<MakeLoveModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MakeLoveModel item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, MakeLoveModel model) {
        // 0:未采取,1:避孕套;2:避孕药;3:自然避孕.

        switch (model.getMeasure()) {
            // There is no default branch, so a code outside 0 to 3 keeps whatever label the
            // recycled view held.
            case 0:
                holder.setText(R.id.tv_make_love_measure, "无措施");
                break;
            case 1:
                holder.setText(R.id.tv_make_love_measure, "避孕套");
                break;
            case 2:
                holder.setText(R.id.tv_make_love_measure, "避孕药");
                break;
            case 3:
                holder.setText(R.id.tv_make_love_measure, "自然避孕");
                break;
        }

        // The number comes from the position and not from the model: position 0 shows 第1次 and
        // position 4 shows 第5次. Header rows count toward the position, and reordering the list
        // renumbers the rows.
        holder.setText(R.id.tv_love_number, "第" + (holder.getAdapterPosition() + 1) + "次")
                .setText(R.id.tv_love_time, model.getBeginTime());

    }

}

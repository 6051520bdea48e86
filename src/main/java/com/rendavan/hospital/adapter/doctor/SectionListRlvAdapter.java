/*
 * Binds section entries to rows that show the section name and an ask button whose taps go to the
 * child-click listener. convert forwards each item to bindItem.
 */
package com.rendavan.hospital.adapter.doctor;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendavan.hospital.R;
import com.rendavan.hospital.model.doctor.SectionListModel;

import java.util.List;

@Deprecated
public class SectionListRlvAdapter extends BaseQuickAdapter<SectionListModel, BaseViewHolder> {

    public SectionListRlvAdapter(int layoutResId, @Nullable List<SectionListModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SectionListModel item) {
        bindItem(helper, item);
    }

    /**
     * Protected, so a subclass can override how a row is bound without touching convert.
     */
    protected void bindItem(BaseViewHolder helper, SectionListModel item) {
        helper.setText(R.id.tv_item_section_name, item.getName())
                .addOnClickListener(R.id.btn_ask_ta);
    }
}

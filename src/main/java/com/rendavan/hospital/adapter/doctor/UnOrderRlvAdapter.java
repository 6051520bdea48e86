/*
 * Binds consultation-record entries to rows that show each record's name and a detail button
 * routed to the child-click listener. convert forwards each item to bindItem.
 */
package com.rendavan.hospital.adapter.doctor;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendavan.hospital.R;
import com.rendavan.hospital.model.doctor.AskRecordListModel;

import java.util.List;

@Deprecated
public class UnOrderRlvAdapter extends BaseQuickAdapter<AskRecordListModel, BaseViewHolder> {

    public UnOrderRlvAdapter(int layoutResId, @Nullable List<AskRecordListModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AskRecordListModel item) {
        bindItem(helper, item);
    }

    /**
     * Uses the same model as the consultation record list but different view ids, so it needs its
     * own row layout.
     */
    protected void bindItem(BaseViewHolder helper, AskRecordListModel item) {
        helper.setText(R.id.tv_item_un_order, item.getName())
                .addOnClickListener(R.id.btn_ask_record_detail);
    }
}

/*
 * Binds consultation-record entries to recycler rows that show each record's name and one button;
 * convert forwards each item to bindItem.
 */
package com.rendavan.hospital.adapter.doctor;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendavan.hospital.R;
import com.rendavan.hospital.model.doctor.AskRecordListModel;

import java.util.List;

/**
 * 咨询记录列表适配器
 *
 */
@Deprecated
public class AskRecordListRlvAdapter extends BaseQuickAdapter<AskRecordListModel, BaseViewHolder> {

    public AskRecordListRlvAdapter(int layoutResId, @Nullable List<AskRecordListModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AskRecordListModel item) {
        bindItem(helper, item);
    }

    /**
     * Protected, so a subclass can change the binding. A tap on the button goes to the adapter's
     * OnItemChildClickListener, not to the row click.
     */
    protected void bindItem(BaseViewHolder helper, AskRecordListModel item) {
        helper.setText(R.id.tv_item_ask_name, item.getName())
                .addOnClickListener(R.id.btn_ask_record_ta);
    }
}

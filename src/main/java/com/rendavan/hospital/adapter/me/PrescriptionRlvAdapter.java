/*
 * Binds each prescription entry into a list row. convert casts the row object to
 * PrescriptionPageListRlvModel.PageListBean and hands it to bindPrescription, which fills the text
 * fields from the entry's prescription and doctor. Clicks on the view-prescription button are
 * reported through the adapter's item-child click listener, which the owning screen sets.
 */
package com.rendavan.hospital.adapter.me;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendavan.hospital.R;
import com.rendavan.hospital.model.me.PrescriptionPageListRlvModel;

import java.util.List;

/**
 * Description：处方单适配器
 */
public class PrescriptionRlvAdapter extends BaseQuickAdapter {

    /**
     * data should hold only PageListBean objects, since convert casts every row to that type.
     */
    public PrescriptionRlvAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindPrescription(helper, (PrescriptionPageListRlvModel.PageListBean) item);
    }

    /**
     * 绑定数据
     */
    protected void bindPrescription(BaseViewHolder helper, PrescriptionPageListRlvModel.PageListBean item) {
        helper.setText(R.id.tv_item_prescription_name, item.getPrescription().getName())
                .setText(R.id.tv_item_prescription_doctor, item.getDoctor().getName())
                .setText(R.id.tv_item_prescription_time, item.getPrescription().getAudit_time())
                .setText(R.id.tv_item_prescription, item.getPrescription().getDiagnose())
                .addOnClickListener(R.id.btn_item_look_prescription);
    }
}

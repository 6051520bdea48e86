/*
 * Binds each saved patient row: name, birthday and a masked ID card number, with the edit button
 * registered for clicks.
 */
package com.rendavan.hospital.adapter.me;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendavan.hospital.R;
import com.rendavan.hospital.model.me.PatientListModel;

import java.util.List;

import unnamed.StringUtil;

public class PatientRlvAdapter extends BaseQuickAdapter<PatientListModel.PageListBean, BaseViewHolder> {
    public PatientRlvAdapter(int layoutResId, @Nullable List<PatientListModel.PageListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PatientListModel.PageListBean item) {
        bindPatient(helper, item);
    }

    /**
     * Masks the ID card before display. id_card must be non-null, since contains() is called on it
     * directly.
     */
    protected void bindPatient(BaseViewHolder helper, PatientListModel.PageListBean item) {
        //身份证信息
        String idcard = null;
        //身份信息为空的暂时不处理
        if (item.getId_card().contains("X") || item.getId_card().contains("x")) {//含有x 说明是18位身份证
            // An ID containing "X" or "x" goes through the X-aware mask, and any other ID through
            // the plain mask, both from StringUtil.
            idcard = StringUtil.maskIdCardWithX(item.getId_card());
        } else {
            idcard = StringUtil.maskIdCard(item.getId_card());
        }
        //名字
        helper.setText(R.id.tv_item_patient_name, item.getName());
        // The edit button's clicks reach the adapter's child-click listener, and only the masked
        // number is shown, never the raw id_card.
        helper.addOnClickListener(R.id.img_btn_patient_edit)
                .setText(R.id.tv_item_birth_time, item.getBirthday())
                .setText(R.id.tv_item_id_card, idcard);//最中间部分的*号
    }
}

/*
 * Shows one patient per row: name, sex and ID from the bound entry. convert hands each entry to
 * bindPatient. Taps on the row's root view come back through the adapter's child-click listener,
 * not an item click.
 */
package com.rendavan.hospital.adapter.me;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendavan.hospital.R;
import com.rendavan.hospital.model.me.MyPatient;

import java.util.List;

public class MyPatientRlvAdapter extends BaseQuickAdapter<MyPatient.DataBean, BaseViewHolder> {

    public MyPatientRlvAdapter(@LayoutRes int layoutResId, @Nullable List<MyPatient.DataBean> data) {
        super(layoutResId, data);
    }

    /**
     * Library hook for each bound row; all binding happens in bindPatient.
     */
    @Override
    protected void convert(BaseViewHolder baseHelper, MyPatient.DataBean entity) {
        bindPatient(baseHelper, entity);
    }

    /**
     * 我的患者
     */
    protected void bindPatient(BaseViewHolder basehelper, final MyPatient.DataBean entity) {
        basehelper.setText(R.id.nameTxt,entity.getPatientName())
                .setText(R.id.sexTxt,entity.getSex())
                .setText(R.id.noTxt,entity.getPatientID());
        basehelper.addOnClickListener(R.id.root);
    }
}

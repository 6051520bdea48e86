/*
 * Fills registration-query rows. convert casts each row to OrderBean, and bindOrder writes the
 * department, doctor, patient name and admit date into the row. The whole row is registered as a
 * child click target, so taps reach the item-child click listener with the row position.
 */
package com.rendavan.hospital.adapter.me;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendavan.hospital.R;
import com.rendavan.hospital.model.me.reg.OrderBean;

import java.util.List;

/**
 * Description：挂号查询适配器
 */
public class RegQueryRlvAdapter extends BaseQuickAdapter {
    public RegQueryRlvAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindOrder(helper, (OrderBean) item);
    }

    /**
     * 绑定数据
     */
    protected void bindOrder(BaseViewHolder helper, OrderBean item) {
        helper.setText(R.id.department, item.getDepartment())
                .setText(R.id.doctorTxt, item.getDoctor())
                .setText(R.id.nameTxt, item.getPatName())
                .setText(R.id.noTxt, item.getAdmitDate())
                .addOnClickListener(R.id.root);
    }

}

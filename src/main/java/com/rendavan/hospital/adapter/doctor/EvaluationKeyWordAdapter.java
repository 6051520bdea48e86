/*
 * Binds evaluation keywords to rows whose checkbox shows the keyword title; taps on the
 * surrounding layout go to the child-click listener.
 */
package com.rendavan.hospital.adapter.doctor;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendavan.hospital.R;
import com.rendavan.hospital.model.doctor.EvaluationKeyWordModel;

public class EvaluationKeyWordAdapter extends BaseQuickAdapter<EvaluationKeyWordModel,BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, EvaluationKeyWordModel item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, EvaluationKeyWordModel item) {
        helper.setText(R.id.checkbox_eva_keyword,item.getKeyWordTitle())
              .addOnClickListener(R.id.rel_eva_keyword);
    }

    /**
     * Passes 0 as the layout id to BaseQuickAdapter. Because it is protected, only a subclass or
     * this package can call it.
     */
    protected EvaluationKeyWordAdapter() {
        super(0);
    }
}

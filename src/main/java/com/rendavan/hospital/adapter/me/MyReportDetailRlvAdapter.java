/*
 * Fills each row of a report's detail list from one section: item name, result, unit and value,
 * with the row root registered for clicks.
 */
package com.rendavan.hospital.adapter.me;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendavan.hospital.R;
import com.rendavan.hospital.model.me.report.dateil.ReportsDetail;

import java.util.List;

public class MyReportDetailRlvAdapter extends BaseQuickAdapter<ReportsDetail.ClinicalDocumentBean.StructuredBodyBean.SectionBeanX.SectionBean, BaseViewHolder> {

    public MyReportDetailRlvAdapter(int layoutResId, @Nullable List<ReportsDetail.ClinicalDocumentBean.StructuredBodyBean.SectionBeanX.SectionBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportsDetail.ClinicalDocumentBean.StructuredBodyBean.SectionBeanX.SectionBean item) {
        bindSection(helper, item);
    }

    /**
     * 配置报告详情的每一项
     */
    protected void bindSection(BaseViewHolder helper, final ReportsDetail.ClinicalDocumentBean.StructuredBodyBean.SectionBeanX.SectionBean item) {
        // The name, result and value come from the content of e02, e03 and e06, and the unit from
        // the desc of e04. Each of these four objects must be non-null or binding throws.
        helper.setText(R.id.nameTxt, item.getE02().getContent())
                .setText(R.id.resultTxt, item.getE03().getContent())
                .setText(R.id.unitTxt, item.getE04().getDesc())
                .setText(R.id.valueTxt, item.getE06().getContent())
                .addOnClickListener(R.id.root);
    }
}

/*
 * Fills each row of the report list with the document title and the update date and time, and
 * registers the row root for clicks.
 */
package com.rendavan.hospital.adapter.me;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendavan.hospital.R;
import com.rendavan.hospital.model.me.report.Report;

import java.util.List;

public class MyReportRlvAdapter extends BaseQuickAdapter<Report.DataBean, BaseViewHolder> {

    public MyReportRlvAdapter(int layoutResId, @Nullable List<Report.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Report.DataBean item) {
        bindReport(helper, item);
    }

    /**
     * 配置报告列表的每一项
     */
    protected void bindReport(BaseViewHolder helper, final Report.DataBean item) {
        // The status text is always set to empty. The update date and time are joined by a single
        // space into one line.
        helper.setText(R.id.reportName, item.getDocumentTitle())
                .setText(R.id.statusTxt,"")
                .setText(R.id.noTxt, item.getUpdateDate() + " " + item.getUpdateTime())
                .addOnClickListener(R.id.root);
    }
}

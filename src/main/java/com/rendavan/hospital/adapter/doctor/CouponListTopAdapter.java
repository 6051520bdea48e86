package com.rendavan.hospital.adapter.doctor;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendavan.hospital.R;
import com.rendavan.hospital.model.doctor.CouponListModel;

import java.util.List;

/**
 * Shows the time-limited coupon header from TimelistBean entries.
 */
public class CouponListTopAdapter extends BaseQuickAdapter<CouponListModel.TimelistBean, BaseViewHolder> {

    public CouponListTopAdapter(int layoutResId, @Nullable List<CouponListModel.TimelistBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponListModel.TimelistBean item) {
        bindItem(helper, item);
    }

    /**
     * Only the first data item is ever bound, because getItemCount is at most 1.
     */
    protected void bindItem(BaseViewHolder helper, CouponListModel.TimelistBean item) {
        helper.setText(R.id.tv_item_time_name,item.getFtitle())
                .setText(R.id.tv_coupon_num,item.getStitle())
                .setText(R.id.tv_item_coupon_time,item.getTxt_start_time()+"-"+item.getTxt_end_time())
                .addOnClickListener(R.id.tv_btn_add_coupon);

        ((ImageView)helper.getView(R.id.img_item_coupon_bg)).getBackground().setAlpha(255);
    }

    // Only a single item is ever shown
    @Override
    public int getItemCount() {
        // Nothing is shown when the list is empty, so position 0 is never bound without data.
        return getData() == null || getData().isEmpty() ? 0 : 1;
    }
}

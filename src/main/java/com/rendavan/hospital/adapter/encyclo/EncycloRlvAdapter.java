/*
 * Binds encyclopedia article entries to list rows. BaseQuickAdapter calls convert for each row it
 * shows, and convert hands off to bindItem, which fills the title, description and an image loaded
 * from the entry's URL.
 */
package com.rendavan.hospital.adapter.encyclo;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendavan.hospital.R;
import com.rendavan.hospital.model.encyclo.EncycloListModel;

import java.util.List;

import unnamed.ImageLoadHelper;

public class EncycloRlvAdapter extends BaseQuickAdapter<EncycloListModel.PageListBean, BaseViewHolder> {

    public EncycloRlvAdapter(int layoutResId, @Nullable List<EncycloListModel.PageListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EncycloListModel.PageListBean item) {
        bindItem(helper, item);
    }

    /**
     * Holder setters return the holder, so calls chain. Recycled rows get every field rewritten,
     * so no value from an earlier item stays.
     */
    protected void bindItem(BaseViewHolder holder, EncycloListModel.PageListBean bean) {
        holder.setText(R.id.item_encyclo_tv_title,bean.getTitle())
                .setText(R.id.item_tv_encyclo_dec,bean.getDescription());
        ImageLoadHelper.loadImage(bean.getImg_url(),(ImageView) holder.getView(R.id.item_enc_img));
    }

}

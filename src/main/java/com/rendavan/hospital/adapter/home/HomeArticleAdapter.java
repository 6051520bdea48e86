/*
 * Binds the same article entries as the encyclopedia list, here into the home-screen article row
 * layout. convert hands off to bindItem, which sets the title, description and remote image.
 */
package com.rendavan.hospital.adapter.home;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendavan.hospital.R;
import com.rendavan.hospital.model.encyclo.EncycloListModel;

import java.util.List;

import unnamed.ImageLoadHelper;

public class HomeArticleAdapter extends BaseQuickAdapter<EncycloListModel.PageListBean, BaseViewHolder> {

    public HomeArticleAdapter(int layoutResId, @Nullable List<EncycloListModel.PageListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EncycloListModel.PageListBean item) {
        bindItem(helper, item);
    }

    /**
     * Uses the home layout's own view ids. The image goes through the shared
     * ImageLoadHelper.loadImage, just as in the encyclopedia list, so both lists load images the
     * same way.
     */
    protected void bindItem(BaseViewHolder holder, EncycloListModel.PageListBean bean) {
        holder.setText(R.id.tv_item_home_art_title, bean.getTitle())
                .setText(R.id.tv_item_home_art_content, bean.getDescription());
        ImageLoadHelper.loadImage(bean.getImg_url(),(ImageView) holder.getView(R.id.img_item_home_art));
    }
}

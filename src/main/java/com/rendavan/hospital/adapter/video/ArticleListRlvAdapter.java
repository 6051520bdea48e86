/*
 * Binds one article record per list row: the library adapter calls convert for each visible
 * position, which casts the item and fills the title, description and thumbnail views from it.
 */
package com.rendavan.hospital.adapter.video;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendavan.hospital.R;
import com.rendavan.hospital.model.video.ArticleListModel;

import java.util.List;

import unnamed.ImageLoadHelper;

public class ArticleListRlvAdapter extends BaseQuickAdapter{
    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // Every item in the list must be an ArticleListModel.PageListBean; any other type fails
        // this cast with ClassCastException during binding.
        bindArticle(baseViewHolder, (ArticleListModel.PageListBean) o);
    }

    public ArticleListRlvAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }
    protected void bindArticle(BaseViewHolder baseViewHolder, ArticleListModel.PageListBean data) {
        baseViewHolder.setText(R.id.item_art_tv_title,data.getTitle());
        baseViewHolder.setText(R.id.item_tv_art_description,data.getDescription());
        ImageLoadHelper.loadImage(data.getImg_url(), (ImageView) baseViewHolder.getView(R.id.item_art_img));
    }
}

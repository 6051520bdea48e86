/*
 * Binds doctor entries to home-screen expert rows. For each row convert calls bindItem, which
 * shows the doctor's name and positional title and loads the avatar through the doctor-specific
 * loader.
 */
package com.rendavan.hospital.adapter.home;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendavan.hospital.R;
import com.rendavan.hospital.model.doctor.AskDoctorListModel;

import java.util.List;

import unnamed.ImageLoadHelper;

public class HomeExpertRlvAdapter extends BaseQuickAdapter<AskDoctorListModel.PageListBean, BaseViewHolder> {


    public HomeExpertRlvAdapter(int layoutResId, @Nullable List<AskDoctorListModel.PageListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AskDoctorListModel.PageListBean item) {
        bindItem(helper, item);
    }

    /**
     * Uses loadDoctorAvatar rather than loadImage, so the avatar path can differ from the article
     * images. Every field is set on each bind, which clears what a recycled row last showed.
     */
    protected void bindItem(BaseViewHolder holder, AskDoctorListModel.PageListBean bean) {
        holder.setText(R.id.item_expert_tv_name, bean.getName())
                .setText(R.id.item_tv_expert_depart, bean.getPositional_title());
        ImageLoadHelper.loadDoctorAvatar(bean.getImg_url(),(ImageView) holder.getView(R.id.img_head_view_home));
    }

}

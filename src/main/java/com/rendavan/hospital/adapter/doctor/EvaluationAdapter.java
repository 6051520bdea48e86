/*
 * Binds user evaluations to rows: avatar, user name, review text, a star rating and the date part
 * of the add time. convert forwards each item to bindItem.
 */
package com.rendavan.hospital.adapter.doctor;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendavan.hospital.R;
import com.rendavan.hospital.libcommon.widget.RatingBar;
import com.rendavan.hospital.model.doctor.EvaluationListModel;

import java.util.List;

import unnamed.ImageLoadHelper;

public class EvaluationAdapter extends BaseQuickAdapter<EvaluationListModel.ListBean, BaseViewHolder> {

    public EvaluationAdapter(int layoutResId, @Nullable List<EvaluationListModel.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluationListModel.ListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, EvaluationListModel.ListBean item) {
        // The avatar is requested by URL through the image helper on every bind.
        ImageLoadHelper.loadUserAvatar(item.getImg_url(),
                helper.getView(R.id.img_user_head));
        helper.setText(R.id.tv_username, item.getUser_name())
                .setText(R.id.tv_eva_content, item.getContent());
        ((RatingBar) helper.getView(R.id.rating_bar)).setStar(item.getStar());
        // Keeps characters 0 to 9 of add_time, so the value must be at least ten characters long.
        // A 19-character timestamp loses its last nine characters.
        helper.setText(R.id.tv_eva_time,item.getAdd_time().substring(0,10));
    }
}

/*
 * Binds baby profiles to list rows. bindItem shows the name, shows the birthday with its midnight
 * time suffix removed, and loads the head image through the baby-specific avatar loader.
 */
package com.rendavan.hospital.adapter.me;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendavan.hospital.R;
import com.rendavan.hospital.model.me.BabyListModel;

import java.util.List;

import unnamed.ImageLoadHelper;

public class BabyListRlvAdapter extends BaseQuickAdapter<BabyListModel, BaseViewHolder> {

    public BabyListRlvAdapter(int layoutResId, @Nullable List<BabyListModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BabyListModel item) {
        bindItem(helper, item);
    }

    /**
     * getBirthday must not be null, since replace is called on it. Only the exact "T00:00:00"
     * suffix is removed, so other times stay visible.
     */
    protected void bindItem(BaseViewHolder holder, BabyListModel model) {
        holder.setText(R.id.tv_baby_name,  model.getBabyName())
                .setText(R.id.tv_baby_birth, model.getBirthday().replace("T00:00:00", ""));
        ImageLoadHelper.loadBabyManAvatar(model.getHeadUrl(),
                (ImageView) holder.getView(R.id.item_img_head_baby));
    }

}

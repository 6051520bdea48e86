/*
 * Binds one watch record row to its title and to an image loaded by ImageLoadHelper from the
 * record's img_url; WatchRecordAdapter uses it for the nested list inside each section.
 */
package com.rendavan.hospital.adapter.me;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendavan.hospital.R;
import com.rendavan.hospital.model.me.WatchRecordModel;

import java.util.List;

import unnamed.ImageLoadHelper;

public class WatchRecordRlvAdapter extends BaseQuickAdapter<WatchRecordModel, BaseViewHolder> {

    public WatchRecordRlvAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, WatchRecordModel item) {
        bindWatchRecord(helper, item);
    }

    protected void bindWatchRecord(BaseViewHolder helper, WatchRecordModel item) {
        helper.setText(R.id.tv_item_watch_title, item.getTitle());
        // The image is requested on every bind, for the record now shown in the row.
        ImageLoadHelper.loadImage(item.getImg_url(), helper.getView(R.id.img_video_item));
    }

}

/*
 * Binds one live-session record per list row, filling the title, speaker name, start time, cover
 * image, star rating and a status label. The library adapter calls convert for each position,
 * which casts the item and hands it to bindLive. bindLive then hands the status label to
 * setLiveStatusText.
 */
package com.rendavan.hospital.adapter.video;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendavan.hospital.R;
import com.rendavan.hospital.libcommon.widget.RatingBar;
import com.rendavan.hospital.model.video.LiveRlvModel;

import java.util.List;

import unnamed.ImageLoadHelper;

public class LiveRlvAdapter extends BaseQuickAdapter{
    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // Items must be LiveRlvModel.PageListBean; anything else throws ClassCastException here.
        bindLive(baseViewHolder, (LiveRlvModel.PageListBean) o);
    }

    public LiveRlvAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }
    protected void bindLive(BaseViewHolder baseViewHolder, LiveRlvModel.PageListBean data) {
        baseViewHolder.setText(R.id.item_tv_live_title,data.getTitle());
        baseViewHolder.setText(R.id.item_tv_name,data.getSpeaker_name());
        baseViewHolder.setText(R.id.item_tv_time,data.getStart_time());
        ImageLoadHelper.loadImage(data.getImg_url(), (ImageView) baseViewHolder.getView(R.id.item_img_live));
        // getView returns the view typed by this assignment, so the rating widget in the row
        // layout must be this RatingBar class or the row fails to bind.
        RatingBar rb_mRatingBar = baseViewHolder.getView(R.id.item_live_rating);
        // The score goes straight to setStar with no range check.
        rb_mRatingBar.setStar(data.getScore());
        //开始状态
        setLiveStatusText(baseViewHolder, data);
    }

    /**
     * Maps the numeric status to a label; 6 and any unlisted value clear the label, so a
     * recycled row does not keep the previous item's text.
     */
    private void setLiveStatusText(BaseViewHolder helper, LiveRlvModel.PageListBean item) {
        // Every case writes the same TextView, so exactly one label is set per bind; status 4, for
        // example, shows the currently-live label.
        int status = item.getStatus();
        switch (status){
            case 0:
                helper.setText(R.id.item_live_tv_type, "停用");
                break;
            case 1:
                helper.setText(R.id.item_live_tv_type, "一般");
                break;
            case 2:
                helper.setText(R.id.item_live_tv_type, "暂未开始");
                break;
            case 3:
                helper.setText(R.id.item_live_tv_type, "即将直播");
                break;
            case 4:
                helper.setText(R.id.item_live_tv_type, "正在直播");
                break;
            case 5:
                helper.setText(R.id.item_live_tv_type, "完成直播");
                break;
            case 7:
                helper.setText(R.id.item_live_tv_type, "回放");
                break;
            default:
                helper.setText(R.id.item_live_tv_type, "");
                break;
        }
    }
}

/*
 * Shows watch records grouped into sections: header rows carry the section's header text, and each
 * content row holds its own nested list of WatchRecordModel items taken from the section's t
 * field. The nested list is built by a new WatchRecordRlvAdapter on every bind. Tapping one of its
 * items opens LiveDetailsActivity or ArticleDetailsActivity with the record's watch_id under the
 * key "id".
 */
package com.rendavan.hospital.adapter.me;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendavan.hospital.R;
import com.rendavan.hospital.activity.video.ArticleDetailsActivity;
import com.rendavan.hospital.activity.video.LiveDetailsActivity;
import com.rendavan.hospital.model.me.WatchRecordModel;
import com.rendavan.hospital.model.me.WatchRecordSection;

import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.Logger;

public class WatchRecordAdapter extends BaseSectionQuickAdapter<WatchRecordSection, BaseViewHolder> {


    /**
     * sectionHeadResId is the layout for header rows and layoutResId the one for content rows;
     * data holds WatchRecordSection items.
     */
    public WatchRecordAdapter(int layoutResId, int sectionHeadResId, List data) {
        super(layoutResId, sectionHeadResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, WatchRecordSection item) {
        bindRlvList(helper, item);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, WatchRecordSection item) {
        bindHeader(helper, item);
    }

    protected void bindRlvList(BaseViewHolder helper, WatchRecordSection item) {
        // Declared final so the click listener below reads the list this row was bound with.
        final List<WatchRecordModel> mList = item.t;
        RecyclerView mWatchRlv = helper.getView(R.id.rlv_watch_list);
        mWatchRlv.setLayoutManager(new LinearLayoutManager(mContext));
        final WatchRecordRlvAdapter mAdapter = new WatchRecordRlvAdapter(R.layout.item_rlv_watch_list, mList);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Logs the nested list's size as a warning on each tap.
                Logger.logWarn("WatchRecordAdapter", "list:" + mList.size());
                // Type 0 is a live broadcast, anything else an article
                if (mList.get(position).getType() == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", mList.get(position).getWatch_id());
                    ActivityNavigator.getInstance().openActivity(mContext, LiveDetailsActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", mList.get(position).getWatch_id());
                    ActivityNavigator.getInstance().openActivity(mContext, ArticleDetailsActivity.class, bundle);
                }
            }
        });
        mWatchRlv.setAdapter(mAdapter);
        // A fixed size tells the nested list that adapter changes do not alter its own size, and
        // turning off nested scrolling leaves scroll gestures to the outer list.
        mWatchRlv.setHasFixedSize(true);
        mWatchRlv.setNestedScrollingEnabled(false);
    }

    protected void bindHeader(BaseViewHolder helper, WatchRecordSection item) {
        helper.setText(R.id.tv_item_watch_time, item.header);
    }
}

/*
 * Shows statistic rows that each pair a name and icon from a ProgressStatisticsRlvModel with a
 * count kept apart in items. The row list comes in through the constructor, while counts arrive
 * later through setListData, which triggers a full rebind. Row i reads its count from items at the
 * same position, so both lists must be in the same order.
 */
package com.rendavan.hospital.adapter.me;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendavan.hospital.R;
import com.rendavan.hospital.model.me.ProgressStatisticsRlvModel;
import com.netease.nim.uikit.common.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：智能统计-进度条
 */
public class ProgressStatisticsRlvAdapter extends BaseQuickAdapter {

    /**
     * Holds counts by row position and starts empty, so rows show no count or progress until
     * setListData supplies data.
     */
    private List<ProgressStatisticsRlvModel.DataBean.ListBean> items = new ArrayList<>();

    public ProgressStatisticsRlvAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindProgress(helper, (ProgressStatisticsRlvModel) item);
    }

    /**
     * 绑定数据
     */
    @SuppressLint("ClickableViewAccessibility")
    protected void bindProgress(BaseViewHolder helper, ProgressStatisticsRlvModel item) {
        SeekBar seekBar = helper.getView(R.id.progress_seek_bar);
        //强制禁止SeekBar滑动
        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        helper.setText(R.id.tv_progress_title_name, item.getProgressName());
        helper.setImageResource(R.id.img_progress, item.getResId()).addOnClickListener(R.id.lin_num_right);
        if (!CommonUtil.isEmpty(items)) {
            seekBar.setProgress(items.get(helper.getAdapterPosition()).getTimes());
            helper.setText(R.id.tv_progress_num, items.get(helper.getAdapterPosition()).getTimes() + "次");
        }
    }

    /**
     * Replaces the reference rather than copying it, then rebinds all visible rows so they pick up
     * their counts.
     */
    public void setListData(List<ProgressStatisticsRlvModel.DataBean.ListBean> beanList) {
        this.items = beanList;
        this.notifyDataSetChanged();
    }
}

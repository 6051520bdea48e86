/*
 * Shows symptom statistics rows, each with a name, a count shown both as text and as SeekBar
 * progress, and an icon picked from the item's code. convert casts each row to
 * ProgressStatisticsRlvModel.DataBean.ListBean and passes it to bindStatistic, which does all the
 * work. Unlike ProgressStatisticsRlvAdapter, the count comes from the same row object, so no
 * second list has to stay aligned with the rows. Taps on the right-hand count area go to the
 * item-child click listener.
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

import java.util.List;

/**
 * Description：智能统计-进度条
 */
public class SymptomStatisticsRlvAdapter extends BaseQuickAdapter {

    public SymptomStatisticsRlvAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    /**
     * The lint suppression covers the touch listener below, which consumes touches without calling
     * performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindStatistic(helper, (ProgressStatisticsRlvModel.DataBean.ListBean) item);
    }

    /**
     * 绑定数据
     */
    @SuppressLint("ClickableViewAccessibility")
    protected void bindStatistic(BaseViewHolder helper, ProgressStatisticsRlvModel.DataBean.ListBean item) {
        // The count is joined to 次 by string concatenation, so an int is never passed where
        // setText would take a resource id. For example, times 3 shows 3次.
        helper.setText(R.id.tv_progress_title_name, item.getName())
                .setText(R.id.tv_progress_num, item.getTimes() + "次")
                .addOnClickListener(R.id.lin_num_right);
        SeekBar seekBar = helper.getView(R.id.progress_seek_bar);
        // Progress is the raw count, so it is clamped to the SeekBar maximum set in the layout,
        // and a count above that maximum fills the bar.
        seekBar.setProgress(item.getTimes());
        //强制禁止SeekBar滑动
        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // A switch on a String compares with equals, so the code must match exactly; for example,
        // "2_3" picks ic_sysptom_2_3. A null code throws a NullPointerException here.
        switch (item.getCode()) {
            // Codes map one to one onto drawables with the same suffix, grouped by the leading
            // number with four, five, three, eight, five and three variants.
            case "1_1":
                helper.setImageResource(R.id.img_progress, R.drawable.ic_sysptom_1_1);
                break;
            case "1_2":
                helper.setImageResource(R.id.img_progress, R.drawable.ic_sysptom_1_2);
                break;
            case "1_3":
                helper.setImageResource(R.id.img_progress, R.drawable.ic_sysptom_1_3);
                break;
            case "1_4":
                helper.setImageResource(R.id.img_progress, R.drawable.ic_sysptom_1_4);
                break;
            case "2_1":
                helper.setImageResource(R.id.img_progress, R.drawable.ic_sysptom_2_1);
                break;
            case "2_2":
                helper.setImageResource(R.id.img_progress, R.drawable.ic_sysptom_2_2);
                break;
            case "2_3":
                helper.setImageResource(R.id.img_progress, R.drawable.ic_sysptom_2_3);
                break;
            case "2_4":
                helper.setImageResource(R.id.img_progress, R.drawable.ic_sysptom_2_4);
                break;
            case "2_5":
                helper.setImageResource(R.id.img_progress, R.drawable.ic_sysptom_2_5);
                break;
            case "3_1":
                helper.setImageResource(R.id.img_progress, R.drawable.ic_sysptom_3_1);
                break;
            case "3_2":
                helper.setImageResource(R.id.img_progress, R.drawable.ic_sysptom_3_2);
                break;
            case "3_3":
                helper.setImageResource(R.id.img_progress, R.drawable.ic_sysptom_3_3);
                break;
            case "4_1":
                helper.setImageResource(R.id.img_progress, R.drawable.ic_sysptom_4_1);
                break;
            case "4_2":
                helper.setImageResource(R.id.img_progress, R.drawable.ic_sysptom_4_2);
                break;
            case "4_3":
                helper.setImageResource(R.id.img_progress, R.drawable.ic_sysptom_4_3);
                break;
            case "4_4":
                helper.setImageResource(R.id.img_progress, R.drawable.ic_sysptom_4_4);
                break;
            case "4_5":
                helper.setImageResource(R.id.img_progress, R.drawable.ic_sysptom_4_5);
                break;
            case "4_6":
                helper.setImageResource(R.id.img_progress, R.drawable.ic_sysptom_4_6);
                break;
            case "4_7":
                helper.setImageResource(R.id.img_progress, R.drawable.ic_sysptom_4_7);
                break;
            case "4_8":
                helper.setImageResource(R.id.img_progress, R.drawable.ic_sysptom_4_8);
                break;
            case "5_1":
                helper.setImageResource(R.id.img_progress, R.drawable.ic_sysptom_5_1);
                break;
            case "5_2":
                helper.setImageResource(R.id.img_progress, R.drawable.ic_sysptom_5_2);
                break;
            case "5_3":
                helper.setImageResource(R.id.img_progress, R.drawable.ic_sysptom_5_3);
                break;
            case "5_4":
                helper.setImageResource(R.id.img_progress, R.drawable.ic_sysptom_5_4);
                break;
            case "5_5":
                helper.setImageResource(R.id.img_progress, R.drawable.ic_sysptom_5_5);
                break;
            case "6_1":
                helper.setImageResource(R.id.img_progress, R.drawable.ic_sysptom_6_1);
                break;
            case "6_2":
                helper.setImageResource(R.id.img_progress, R.drawable.ic_sysptom_6_2);
                break;
            case "6_3":
                helper.setImageResource(R.id.img_progress, R.drawable.ic_sysptom_6_3);
                break;
            // Any unlisted code falls back to the icon used for 1_3, so every row always gets an
            // image set and a recycled row never keeps a previous icon.
            default:
                helper.setImageResource(R.id.img_progress, R.drawable.ic_sysptom_1_3);
                break;
        }
    }
}

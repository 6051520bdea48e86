/*
 * Shows symptom groups, each row holding a heading and a nested four-column grid of that group's
 * items. On every bind a new SymptomRlvSecondAdapter is created over the group's item list. A tap
 * on an item's toggle area flips that item's checked flag in the model list itself, so selections
 * stay in the SymptomModel data and survive rebinding.
 */
package com.rendavan.hospital.adapter.me;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendavan.hospital.R;
import com.rendavan.hospital.model.me.SymptomModel;

import java.util.List;

/**
 * Description：症状记录
 */
public class SymptomRlvFirstAdapter extends BaseQuickAdapter {
    public SymptomRlvFirstAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindSymptomGroup(helper, (SymptomModel) item);
    }

    /**
     * 绑定数据
     */
    protected void bindSymptomGroup(BaseViewHolder helper, SymptomModel item) {
        helper.setText(R.id.tv_symptom_head, item.getName());
        RecyclerView rlvSecond = helper.getView(R.id.rlv_symptom_second);
        SymptomRlvSecondAdapter adapter = new SymptomRlvSecondAdapter(R.layout.item_symptom_second_rlv, item.getItems());
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // This is the same list object that was passed to the inner adapter, so the
                // position from the click indexes it directly.
                List<SymptomModel.ItemsBean> list = item.getItems();
                switch (view.getId()) {
                    //选中或不选中
                    case R.id.rel_btn_symptom_item:
                        SymptomModel.ItemsBean newBean = list.get(position);
                        newBean.setChecked(!newBean.isChecked());
                        list.set(position, newBean);
                        // Refreshes the grid so the checkbox reflects the new flag.
                        adapter.setNewData(list);
                        break;
                    default:
                        break;
                }
            }
        });
        rlvSecond.setLayoutManager(new GridLayoutManager(mContext, 4));
        // Keeps the inner grid from scrolling on its own, so the outer list handles all scrolling.
        rlvSecond.setNestedScrollingEnabled(false);
        rlvSecond.setAdapter(adapter);
    }

}

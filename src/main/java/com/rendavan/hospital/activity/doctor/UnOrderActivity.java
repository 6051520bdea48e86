/*
 * Lists eight AskRecordListModel entries in a vertical RecyclerView with dividers; tapping the
 * detail button inside a row opens ContinueActivity. onCreate builds the list and hands it to a
 * UnOrderRlvAdapter with the row layout. It then attaches the layout manager, divider and adapter,
 * and registers the child-click handler.
 */
package com.rendavan.hospital.activity.doctor;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rendavan.hospital.R;
import com.rendavan.hospital.adapter.doctor.UnOrderRlvAdapter;
import com.rendavan.hospital.libcommon.base.baseActivity.BaseActivity;
import com.rendavan.hospital.libcommon.widget.LinearLayoutItemDecoration;
import com.rendavan.hospital.model.doctor.AskRecordListModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContext;

@Deprecated
public class UnOrderActivity extends BaseActivity {
    @BindView(R.id.rlv_un_order)
    RecyclerView rlvUnOrder;
    private UnOrderRlvAdapter adapter;
    /**
     * Filled once in onCreate; the adapter receives this list as its data.
     */
    private List<AskRecordListModel> orderList=new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unorder);
        setTopBarTitle(AppContext.getString(R.string.str_ask_record));
        bindExitButton();
        // Names the entries 医生0 through 医生7, with the loop index appended to the prefix.
        for (int i=0;i<8;i++){
            AskRecordListModel  askRecordListModel=new AskRecordListModel();
            askRecordListModel.setName("医生"+i);
            orderList.add(askRecordListModel);
        }
        adapter=new UnOrderRlvAdapter(R.layout.item_rlv_un_order,orderList);
        rlvUnOrder.setLayoutManager(new LinearLayoutManager(this));
        rlvUnOrder.addItemDecoration(new LinearLayoutItemDecoration(this, R.drawable.divider_section_item_line));
        rlvUnOrder.setAdapter(adapter);
        // Child clicks report the tapped view and row position. The position is not used, so every
        // row's detail button opens the same screen with no extras, and other child ids do
        // nothing.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId()==R.id.btn_ask_record_detail){
                    openActivity(ContinueActivity.class,null);
                }
            }
        });
    }
}

/*
 * Shows a list of consultation records in a RecyclerView, filled with seven models built locally,
 * each given only a name, with no request behind them. initView builds the list, hands it to an
 * adapter, adds a divider and a vertical linear layout, and wires one child button per row to open
 * the details screen.
 */
package com.rendavan.hospital.fragment.doctor;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rendavan.hospital.R;
import com.rendavan.hospital.activity.doctor.ConDetailsActivity;
import com.rendavan.hospital.adapter.doctor.AskRecordListRlvAdapter;
import com.rendavan.hospital.libcommon.base.baseFragment.BaseFragment;
import com.rendavan.hospital.libcommon.widget.LinearLayoutItemDecoration;
import com.rendavan.hospital.model.doctor.AskRecordListModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class AskRecordListFragment extends BaseFragment {

    @BindView(R.id.rlv_ask_record)
    RecyclerView rlvAskRecord;
    @BindView(R.id.smart_refresh_record)
    SmartRefreshLayout refreshLayout;
    private AskRecordListRlvAdapter adapter;
    /**
     * Backing list shared with the adapter; initView appends to it without clearing, so a second
     * call to initView would add seven more rows.
     */
    private List<AskRecordListModel> records = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ask_record, container, false);
    }

    @Override
    protected void initView() {
        super.initView();
        // Pull-to-refresh is disabled, so the rows stay as built here.
        refreshLayout.setEnableRefresh(false);
        for (int i = 0; i < 7; i++) {
            AskRecordListModel model = new AskRecordListModel();
            // Each name is the fixed prefix plus the loop index, so the rows end in 0 through 6.
            model.setName("医生" + i);
            records.add(model);
        }
        adapter = new AskRecordListRlvAdapter(R.layout.item_ask_record_rlv, records);
        rlvAskRecord.addItemDecoration(new LinearLayoutItemDecoration(getContext(), R.drawable.divider_section_item_line));
        rlvAskRecord.setLayoutManager(new LinearLayoutManager(getContext()));
        rlvAskRecord.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only this button starts the details screen, with no extras; other child clicks
                // the adapter reports are ignored and position is not used.
                if (view.getId() == R.id.btn_ask_record_ta) {
                    sharedHelper.startActivity(getContext(), ConDetailsActivity.class, null);
                }
            }
        });
    }
}

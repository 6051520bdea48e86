/*
 * Shows a list of section entries in a RecyclerView, built from eight locally created models that
 * carry only a name. initView fills the list, attaches an adapter with a divider and vertical
 * linear layout, and wires one child button per row to open the communication-mode screen. The
 * class is marked deprecated.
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
import com.rendavan.hospital.activity.doctor.ComModeActivity;
import com.rendavan.hospital.adapter.doctor.SectionListRlvAdapter;
import com.rendavan.hospital.libcommon.base.baseFragment.BaseFragment;
import com.rendavan.hospital.libcommon.widget.LinearLayoutItemDecoration;
import com.rendavan.hospital.model.doctor.SectionListModel;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class SectionListFragment extends BaseFragment {
    @BindView(R.id.rlv_section_list)
    RecyclerView rlvSectionList;
    private SectionListRlvAdapter adapter;

    /**
     * Shared with the adapter and appended to in initView without clearing, so each call to
     * initView adds eight more rows.
     */
    private List<SectionListModel> list = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_section_list, container, false);
    }

    @Override
    protected void initView() {
        super.initView();
        for (int i = 0; i < 8; i++) {
            SectionListModel model = new SectionListModel();
            // Names are a fixed prefix followed by the index, giving entries ending 0 through 7.
            model.setName("Rowan" + i);
            list.add(model);
        }
        adapter = new SectionListRlvAdapter(R.layout.item_section_rlv, list);
        // The divider drawable is the same one used by the record list.
        rlvSectionList.addItemDecoration(new LinearLayoutItemDecoration(getContext(), R.drawable.divider_section_item_line));
        rlvSectionList.setLayoutManager(new LinearLayoutManager(getContext()));
        rlvSectionList.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only this button reacts, opening the next screen with no extras; position is not
                // used.
                if (view.getId() == R.id.btn_ask_ta) {
                    sharedHelper.startActivity(getContext(), ComModeActivity.class, null);
                }
            }
        });
    }
}

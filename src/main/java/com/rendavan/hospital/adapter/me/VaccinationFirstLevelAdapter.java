/*
 * Binds each vaccination group row to its title and to a nested vertical list of that group's
 * vaccines, built by a new VaccinationSecondLevelAdapter on every bind. The showCheckedTime flag
 * and babyId given to the constructor are passed unchanged to each nested adapter, which uses them
 * for the time column and its record requests. Tapping a vaccine opens VaccineDetailsActivity with
 * that vaccine's id under the key "id".
 */
package com.rendavan.hospital.adapter.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendavan.hospital.R;
import com.rendavan.hospital.activity.me.vaccine.VaccineDetailsActivity;
import com.rendavan.hospital.model.me.VaccinationModel;

import java.util.List;

import unnamed.ActivityNavigator;

public class VaccinationFirstLevelAdapter extends BaseQuickAdapter<VaccinationModel, BaseViewHolder> {
    private boolean showCheckedTime;
    /**
     * Overwritten on each bind, so it refers only to the adapter of the group bound most recently.
     */
    private VaccinationSecondLevelAdapter secondLevelAdapter;
    private int babyId;

    public VaccinationFirstLevelAdapter(int layoutResId, @Nullable List<VaccinationModel> data, boolean showCheckedTime, int babyId) {
        super(layoutResId, data);
        this.showCheckedTime = showCheckedTime;
        this.babyId = babyId;
    }

    @Override
    protected void convert(BaseViewHolder helper, VaccinationModel item) {
        bindGroup(helper, item);
    }

    protected void bindGroup(BaseViewHolder helper, VaccinationModel item) {
        helper.setText(R.id.tv_first_title,item.getGroupName());
        List<VaccinationModel.VaccineGroupDataBean> vaccines = item.getVaccineGroupData();
        RecyclerView mSecoundLevelRlv = helper.getView(R.id.second_level_rlv);
        secondLevelAdapter = new VaccinationSecondLevelAdapter(R.layout.item_vaccination_secound_level_rlv,vaccines,showCheckedTime,babyId);
        mSecoundLevelRlv.setLayoutManager(new LinearLayoutManager(mContext));
        mSecoundLevelRlv.setAdapter(secondLevelAdapter);
        secondLevelAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The position comes from the nested adapter, so it indexes the vaccines list
                // captured from this group's item.
                bundle.putInt("id",vaccines.get(position).getId());
                ActivityNavigator.getInstance().openActivity(mContext, VaccineDetailsActivity.class,bundle);
            }
        });
    }
}

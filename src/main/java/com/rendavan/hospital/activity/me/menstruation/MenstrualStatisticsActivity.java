/*
 * Shows a list of statistics categories whose entries depend on the user's pregnancy status, and
 * routes taps to the matching statistics or reference screen. onCreate reads the temperature
 * extra, sets up the title bar, builds the list and its click handlers, disables pull actions,
 * then requests aggregate data from the server. When the response arrives it is stored in
 * serverData and handed with the temperature string to the adapter; the period entry reads
 * serverData later when tapped. pregnancyStatus, captured while the list is built, decides both
 * which entries exist and how tap positions are mapped.
 */
package com.rendavan.hospital.activity.me.menstruation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rendavan.hospital.R;
import com.rendavan.hospital.activity.MainActivity;
import com.rendavan.hospital.adapter.me.MenstrualStatisticsAdapter;
import com.rendavan.hospital.libcommon.base.baseActivity.BaseActivity;
import com.rendavan.hospital.libcommon.http.okgo.callback.JsonCallback;
import com.rendavan.hospital.model.BaseResponse;
import com.rendavan.hospital.model.me.MenstrualStatisticsModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityNavigator;
import com.rendavan.hospital.libcommon.http.okgo.OkGoHttp;
import com.lzy.okgo.model.Response;
import unnamed.AppContext;
import org.greenrobot.eventbus.EventBus;
import unnamed.TabSwitchEvent;

public class MenstrualStatisticsActivity extends BaseActivity {

    @BindView(R.id.rlv_menstrual_statistics)
    RecyclerView rlvMenstrualStatistics;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private MenstrualStatisticsAdapter adapter;
    /**
     * Row order here must match the position cases in both click listeners below.
     */
    private List<MenstrualStatisticsModel> models = new ArrayList<>();
    /**
     * Stays null until the statistics request succeeds.
     */
    private MenstrualStatisticsModel.MenstrualServerData serverData;
    private int pregnancyStatus;
    /**
     * Value of the TodayAnimalHeat extra, or null when the intent carries no extras; passed to the
     * adapter together with the server data.
     */
    private String todayAnimalHeat;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menstrual_statistics);

        // Extras are read before the request is sent so todayAnimalHeat is already set when
        // onSuccess hands it to the adapter.
        readExtras();

        initViews();

        // Creates the adapter and sets pregnancyStatus; it has to precede the request, whose
        // callback calls adapter.setData.
        initStatisticsList();

        initRefreshLayout();

        requestStatisticsData();

    }

    private void readExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            todayAnimalHeat = extras.getString("TodayAnimalHeat");
        }
    }

    private void initViews() {
        bindExitButton();
        setTopBarTitle(AppContext.getString(R.string.str_statistics));
        setRightText("咨询专家");
        // The right-hand text posts a TabSwitchEvent with index 0 on the default EventBus and then
        // opens MainActivity.
        getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new TabSwitchEvent(0));
                ActivityNavigator.getInstance().startActivity(MenstrualStatisticsActivity.this, MainActivity.class);
            }
        });
    }

    /**
     * Only overscroll bounce stays on; pull-to-refresh and load-more are both disabled.
     */
    private void initRefreshLayout() {
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
    }

    private void initStatisticsList() {
        pregnancyStatus = userManager.getUserInfo().getPregnancy_status();
        // With status 2 the period entry is left out, so every other entry sits one position
        // higher than otherwise: temperature is position 1 with status 2 and position 2 for any
        // other status.
        if (pregnancyStatus == 2) {
            models.add(new MenstrualStatisticsModel("爱爱统计", R.drawable.ic_menstrual_love));
            models.add(new MenstrualStatisticsModel("体温统计", R.drawable.ic_temperature_menstrual));
            models.add(new MenstrualStatisticsModel("体重统计", R.drawable.ic_menstrual_weight));
            models.add(new MenstrualStatisticsModel("习惯统计", R.drawable.ic_menstrual_habit));
            models.add(new MenstrualStatisticsModel("症状统计", R.drawable.ic_menstrual_symptom));

        } else {
            models.add(new MenstrualStatisticsModel("经期统计", R.drawable.ic_menstrual_s));
            models.add(new MenstrualStatisticsModel("爱爱统计", R.drawable.ic_menstrual_love));
            models.add(new MenstrualStatisticsModel("体温统计", R.drawable.ic_temperature_menstrual));
            models.add(new MenstrualStatisticsModel("体重统计", R.drawable.ic_menstrual_weight));
            models.add(new MenstrualStatisticsModel("习惯统计", R.drawable.ic_menstrual_habit));
            models.add(new MenstrualStatisticsModel("症状统计", R.drawable.ic_menstrual_symptom));

        }
        adapter = new MenstrualStatisticsAdapter(R.layout.item_menstrual_statistics_rlv, models);
        rlvMenstrualStatistics.setLayoutManager(new LinearLayoutManager(this));
        rlvMenstrualStatistics.setAdapter(adapter);
        // Maps a tapped row to a screen and type: LoveStatisticsActivity takes 1 for love, 2 for
        // temperature, 3 for weight and 4 for period, while ProgressStatisticsActivity takes 1 for
        // habit and 2 for symptom. The two switches differ only by the one-row shift of the period
        // entry.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                if (pregnancyStatus == 2) {
                    switch (position) {
                        case 0: //爱爱统计
                            bundle.putInt("type", 1);
                            openActivity(LoveStatisticsActivity.class, bundle);
                            break;
                        case 1: // 体温统计
                            bundle.putInt("type", 2);
                            openActivity(LoveStatisticsActivity.class, bundle);
                            break;
                        case 2: //体重统计
                            bundle.putInt("type", 3);
                            openActivity(LoveStatisticsActivity.class, bundle);
                            break;
                        case 3: //习惯统计
                            bundle.putInt("type", 1);
                            openActivity(ProgressStatisticsActivity.class, bundle);
                            break;
                        case 4: //症状统计
                            bundle.putInt("type", 2);
                            openActivity(ProgressStatisticsActivity.class, bundle);
                            break;
                    }
                } else {
                    switch (position) {
                        case 0: //经期统计
                            bundle.putInt("type", 4);
                            // If the request has not returned yet, the period screen opens with
                            // only its type and without the next-period messages.
                            if (serverData != null) {
                                bundle.putString("next_pMsg", serverData.getMdata().getNext_pMsg());
                                bundle.putString("next_mMsg", serverData.getMdata().getNext_mMsg());
                            }
                            openActivity(LoveStatisticsActivity.class, bundle);
                            break;
                        case 1: //爱爱统计
                            bundle.putInt("type", 1);
                            openActivity(LoveStatisticsActivity.class, bundle);
                            break;
                        case 2: // 体温统计
                            bundle.putInt("type", 2);
                            openActivity(LoveStatisticsActivity.class, bundle);
                            break;
                        case 3: //体重统计
                            bundle.putInt("type", 3);
                            openActivity(LoveStatisticsActivity.class, bundle);
                            break;
                        case 4: //习惯统计
                            bundle.putInt("type", 1);
                            openActivity(ProgressStatisticsActivity.class, bundle);
                            break;
                        case 5: //症状统计
                            bundle.putInt("type", 2);
                            openActivity(ProgressStatisticsActivity.class, bundle);
                            break;
                    }
                }
            }
        });
        // Only the reference icon is handled; it opens NounExplainActivity with type 1 for the
        // temperature row and type 2 for the weight row, and any other row's icon does nothing.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                switch (view.getId()) {
                    case R.id.img_item_menstrual_reference:
                        // Same shift as in the item listener: temperature and weight are rows 1
                        // and 2 with status 2, and rows 2 and 3 otherwise.
                        if (pregnancyStatus == 2) {
                            switch (position) {
                                case 1:
                                    bundle.putInt("type", 1);
                                    openActivity(NounExplainActivity.class, bundle);
                                    break;
                                case 2:
                                    bundle.putInt("type", 2);
                                    openActivity(NounExplainActivity.class, bundle);
                                    break;
                            }
                        } else {
                            switch (position) {
                                case 2:
                                    bundle.putInt("type", 1);
                                    openActivity(NounExplainActivity.class, bundle);
                                    break;
                                case 3:
                                    bundle.putInt("type", 2);
                                    openActivity(NounExplainActivity.class, bundle);
                                    break;
                            }
                        }

                        break;
                }

            }
        });
    }


    /**
     * Fetches all statistics with a null first argument; the callback is built with this activity
     * and only success is handled here.
     */
    private void requestStatisticsData() {
        OkGoHttp.getInstance().GetAllStatistic(null, new JsonCallback<BaseResponse<MenstrualStatisticsModel.MenstrualServerData>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<MenstrualStatisticsModel.MenstrualServerData>> response) {
                // Keeps the payload for later period taps, then refreshes the adapter with it and
                // today's temperature.
                serverData = response.body().data;
                adapter.setData(serverData, todayAnimalHeat);

            }
        });
    }

}

/*
 * Shows either habit statistics or symptom statistics in one RecyclerView, chosen by the int
 * "type" extra (1 for habits, 2 for symptoms). onCreate reads the type first; setupProgressList
 * then builds the matching adapter, and setupViews sets the title and the right-image action and
 * starts the matching network load. The load callbacks use that adapter, so it must exist before
 * the request goes out. Habit rows start as four locally built entries, and their info button
 * opens an explanation dialog. Symptom rows come from the server, and their info button opens
 * NounExplainActivity. Any other type sets no adapter and sends no request.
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
import com.rendavan.hospital.adapter.me.ProgressStatisticsRlvAdapter;
import com.rendavan.hospital.adapter.me.SymptomStatisticsRlvAdapter;
import com.rendavan.hospital.libcommon.base.baseActivity.BaseActivity;
import com.rendavan.hospital.libcommon.dialog.nicedialog.BaseNiceDialog;
import com.rendavan.hospital.libcommon.dialog.nicedialog.NiceDialog;
import com.rendavan.hospital.libcommon.dialog.nicedialog.ViewConvertListener;
import com.rendavan.hospital.libcommon.http.okgo.callback.JsonCallback;
import com.rendavan.hospital.libcommon.widget.EmptyRelativeLayout;
import com.rendavan.hospital.model.BaseResponse;
import com.rendavan.hospital.model.me.ProgressStatisticsRlvModel;
import com.netease.nim.uikit.common.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import com.rendavan.hospital.libcommon.http.okgo.OkGoHttp;
import com.lzy.okgo.model.Response;
import unnamed.AppContext;
import com.rendavan.hospital.libcommon.dialog.nicedialog.ViewHolder;
import com.lzy.okgo.request.base.Request;

/**
 * 进度统计
 */

public class ProgressStatisticsActivity extends BaseActivity {


    @BindView(R.id.rlv_progress_statistics)
    RecyclerView rlvProgressStatistics;
    @BindView(R.id.empty_view)
    EmptyRelativeLayout emptyView;
    /**
     * Four habit rows in a fixed order; the habit click handler maps positions 0 to 3 onto
     * explanation strings by this order.
     */
    private List<ProgressStatisticsRlvModel> progressItems = new ArrayList<>();
    /**
     * Empty starting list for symptomAdapter; server rows replace it through setNewData.
     */
    private List<ProgressStatisticsRlvModel.DataBean.ListBean> symptomItems = new ArrayList<>();
    /**
     * Created only when type is 1 and stays null otherwise, so only the type 1 path may touch it.
     */
    private ProgressStatisticsRlvAdapter progressAdapter;
    /**
     * Stays 0 when there are no extras, and Bundle.getInt also returns 0 for a missing key; 0
     * matches neither switch.
     */
    private int type;
    /**
     * Created only when type is 2.
     */
    private SymptomStatisticsRlvAdapter symptomAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress_statistics);
        // Must run first, because setupProgressList and setupViews both switch on type.
        readArguments();
        // Builds the adapters before setupViews starts the loads whose success callbacks write
        // into them.
        setupProgressList();
        setupViews();
    }

    private void readArguments() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getInt("type");
        }
    }

    private void setupViews() {
        setRightImageResource(R.drawable.ic_record_img_right_title);
        showRightImageLayout();
        bindExitButton();
        // Title, right-image click target and load are chosen together by type; any value other
        // than 1 or 2 still shows the right image but gives it no click action.
        switch (type) {
            case 1:
                setTopBarTitle("习惯统计");
                getRightImageLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 习惯统计列表
                        openActivity(HabitStatisticsListActivity.class, null);
                    }
                });
                loadHabitStatistics();
                break;
            case 2:
                setTopBarTitle("症状统计");
                getRightImageLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 症状记录
                        openActivity(SymptomRecordingActivity.class, null);
                    }
                });
                loadSymptomStatistics();
                break;
        }
    }

    /**
     * Overrides only onSuccess, so emptyView is never switched here; the returned list goes to
     * progressAdapter through setListData.
     */
    private void loadHabitStatistics() {
        OkGoHttp.getInstance().GetCustomStatistic(null, new JsonCallback<BaseResponse<ProgressStatisticsRlvModel.DataBean>>(this) {

            @Override
            public void onSuccess(Response<BaseResponse<ProgressStatisticsRlvModel.DataBean>> response) {
                ProgressStatisticsRlvModel.DataBean dataBean = response.body().data;
                List<ProgressStatisticsRlvModel.DataBean.ListBean> listBeanList = dataBean.getList();
                progressAdapter.setListData(listBeanList);
            }
        });
    }

    /**
     * Shows loading on start, then empty or content depending on the returned list; on error it
     * shows an error state whose button calls this method again.
     */
    private void loadSymptomStatistics() {
        OkGoHttp.getInstance().GetSymptomStatistic(null, new JsonCallback<BaseResponse<ProgressStatisticsRlvModel.DataBean>>(this) {


            @Override
            public void onStart(Request<BaseResponse<ProgressStatisticsRlvModel.DataBean>, ? extends Request> request) {
                super.onStart(request);
                emptyView.showLoading();
            }

            @Override
            public void onSuccess(Response<BaseResponse<ProgressStatisticsRlvModel.DataBean>> response) {
                ProgressStatisticsRlvModel.DataBean dataBean = response.body().data;
                List<ProgressStatisticsRlvModel.DataBean.ListBean> list = dataBean.getList();
                // setNewData runs in both branches, so an empty result also replaces any rows
                // shown before.
                if(CommonUtil.isEmpty(list)){
                    emptyView.showEmpty();
                } else {
                    emptyView.showContent();
                }
                symptomAdapter.setNewData(list);
            }

            @Override
            public void onError(Response<BaseResponse<ProgressStatisticsRlvModel.DataBean>> response) {
                super.onError(response);
                emptyView.showError();
                // The listener is set again on each error; a retry goes back through onStart and
                // shows loading again.
                emptyView.setOnButtonClickListener(new EmptyRelativeLayout.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(View view) {
                        loadSymptomStatistics();
                    }
                });
            }
        });
    }


    private void setupProgressList() {
        switch (type) {
            case 1:
                // Order matters: position 0 fruit, 1 water, 2 exercise, 3 toilet must match the
                // string resources chosen in the click handler below.
                progressItems.add(new ProgressStatisticsRlvModel("吃水果", R.drawable.ic_progress_fruits));
                progressItems.add(new ProgressStatisticsRlvModel("喝水", R.drawable.ic_progress_drink_water));
                progressItems.add(new ProgressStatisticsRlvModel("运动", R.drawable.ic_progress_motion));
                progressItems.add(new ProgressStatisticsRlvModel("排便", R.drawable.ic_progress_toilet));
                progressAdapter = new ProgressStatisticsRlvAdapter(R.layout.item_progress_statistics_rlv, progressItems);
                rlvProgressStatistics.setLayoutManager(new LinearLayoutManager(this));
                rlvProgressStatistics.setAdapter(progressAdapter);
                // Only clicks on the lin_num_right child are handled; other child ids fall through
                // with no action.
                progressAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // The dialog title comes from the local progressItems list, not from the
                        // adapter data.
                        String title = progressItems.get(position).getProgressName();
                        switch (view.getId()) {
                            case R.id.lin_num_right:
                                // Example: tapping the info area on row 1 ("喝水") calls
                                // showExplainDialog with R.string.drink_water and the title "喝水".
                                switch (position) {
                                    case 0:
                                        showExplainDialog(AppContext.getString(R.string.fruits), title);
                                        break;
                                    case 1:
                                        showExplainDialog(AppContext.getString(R.string.drink_water), title);
                                        break;
                                    case 2:
                                        showExplainDialog(AppContext.getString(R.string.motion), title);
                                        break;
                                    case 3:
                                        showExplainDialog(AppContext.getString(R.string.toilet), title);
                                        break;
                                }
                                break;
                        }
                    }
                });
                break;
            case 2:
                // Uses the same item layout as the habit list, but the rows are server ListBeans.
                symptomAdapter = new SymptomStatisticsRlvAdapter(R.layout.item_progress_statistics_rlv, symptomItems);
                rlvProgressStatistics.setLayoutManager(new LinearLayoutManager(this));
                rlvProgressStatistics.setAdapter(symptomAdapter);
                symptomAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        Bundle bundle = new Bundle();
                        switch (view.getId()) {
                            case R.id.lin_num_right:
                                // Reads from the adapter's current data, so the position indexes
                                // the server rows last given to setNewData.
                                String code = ((ProgressStatisticsRlvModel.DataBean.ListBean) symptomAdapter.getData().get(position)).getCode();
                                String name = ((ProgressStatisticsRlvModel.DataBean.ListBean) symptomAdapter.getData().get(position)).getName();
                                // Passes type 3 together with the symptom's Code and SymptomName
                                // extras.
                                bundle.putInt("type", 3);
                                bundle.putString("Code", code);
                                bundle.putString("SymptomName", name);
                                openActivity(NounExplainActivity.class, bundle);
                                break;
                        }

                    }
                });
                break;
        }


    }

    /**
     * Opens a NiceDialog with the explanation text in tv_habit_fruits and the title in
     * tv_habit_dialog_title. setCancelOutside(false) keeps the dialog open when the user touches
     * outside it, so only the close icon dismisses it.
     */
    private void showExplainDialog(String explain, String title) {
        NiceDialog.init()
                .setLayoutId(R.layout.layout_habit_explain_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.img_dialog_close, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        holder.setText(R.id.tv_habit_fruits, explain);
                        holder.setText(R.id.tv_habit_dialog_title, title);
                    }
                })
                .setCancelOutside(false)
                .show(getSupportFragmentManager());
    }

}

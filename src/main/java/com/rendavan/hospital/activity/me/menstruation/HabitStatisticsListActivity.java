/*
 * Shows the user's habit records as a single-page list under the two column titles 记录日期 and 习惯. It
 * reuses the period record layout with its days column hidden. onCreate sets up the toolbar, the
 * adapter over habitList and the titles, then requests page 1 with 10 items. The request drives
 * the empty view: loading on start, empty or content on success, and an error with a retry button
 * on failure.
 */
package com.rendavan.hospital.activity.me.menstruation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.rendavan.hospital.R;
import com.rendavan.hospital.adapter.me.HabitStatisticsRlvListAdapter;
import com.rendavan.hospital.libcommon.base.baseActivity.BaseActivity;
import com.rendavan.hospital.libcommon.http.okgo.callback.JsonCallback;
import com.rendavan.hospital.libcommon.widget.EmptyRelativeLayout;
import com.rendavan.hospital.model.BaseResponse;
import com.rendavan.hospital.model.me.HabitStatisticsListModel;
import com.netease.nim.uikit.common.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import com.rendavan.hospital.libcommon.http.okgo.OkGoHttp;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/*
    习惯记录页面
 */
public class HabitStatisticsListActivity extends BaseActivity {


    @BindView(R.id.rlv_period_record)
    RecyclerView rlvHabitList;
    @BindView(R.id.tv_title_one)
    TextView tvTitleOne;
    @BindView(R.id.tv_title_two)
    TextView tvTitleTwo;
    @BindView(R.id.tv_menstrual_days)
    TextView tvMenstrualDay;
    @BindView(R.id.empty_view)
    EmptyRelativeLayout emptyView;


    /**
     * Replaced by the server list on success, and the adapter receives the new list through
     * setNewData.
     */
    private List<HabitStatisticsListModel.ListBean> habitList = new ArrayList<>();
    /**
     * Never advanced, so the request always asks for the first page.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private HabitStatisticsRlvListAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_period_record);
        initToolbar();
        initRecyclerView();
        initTitleViews();
        loadHabitList();
    }

    private void initToolbar() {
        bindExitButton();
        setTopBarTitle("习惯记录");
    }

    private void initTitleViews() {
        tvMenstrualDay.setVisibility(View.GONE);
        tvTitleOne.setText("记录日期");
        tvTitleTwo.setText("习惯");
    }

    private void initRecyclerView() {
        adapter = new HabitStatisticsRlvListAdapter(R.layout.item_rlv_period_record, habitList);
        rlvHabitList.setLayoutManager(new LinearLayoutManager(this));
        rlvHabitList.setAdapter(adapter);
    }

    private void loadHabitList() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("page_index", pageIndex);
        httpParams.put("page_size", pageSize);
        OkGoHttp.getInstance().GetCustomListByPage(httpParams, new JsonCallback<BaseResponse<HabitStatisticsListModel>>(this) {
            @Override
            public void onStart(Request<BaseResponse<HabitStatisticsListModel>, ? extends Request> response) {
                super.onStart(response);
                emptyView.showLoading();
            }

            @Override
            public void onSuccess(final Response<BaseResponse<HabitStatisticsListModel>> response) {
                HabitStatisticsListModel listModel = response.body().data;
                habitList = listModel.getList();

                // When the list is empty the adapter is not updated; only the empty state is
                // shown.
                if (CommonUtil.isEmpty(habitList)) {
                    emptyView.showEmpty();
                } else {
                    adapter.setNewData(habitList);
                    emptyView.showContent();
                }
            }

            @Override
            public void onError(final Response<BaseResponse<HabitStatisticsListModel>> response) {
                super.onError(response);
                emptyView.showError();
                // Retry calls loadHabitList again with the same page settings, which shows the
                // loading state again; the listener is set anew on each error.
                emptyView.setOnButtonClickListener(new EmptyRelativeLayout.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(View v) {
                        loadHabitList();
                    }
                });
            }
        });
    }
}

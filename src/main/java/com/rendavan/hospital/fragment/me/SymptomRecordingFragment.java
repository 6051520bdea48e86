/*
 * Shows one of two symptom tables, chosen by an integer type passed through the fragment
 * arguments. The type read in onCreateView drives three switches that must agree: initView sets
 * the two column titles, initRecyclerView creates the matching adapter, and reloadData starts the
 * matching request. Type 0 pages the symptom list into SymptomRecordingRlvAdapter; type 1 loads
 * counts grouped by symptom into SymptomRlvListTimeAdapter. Each request shows loading on start,
 * replaces the adapter data on success, and shows an error state with a retry button on failure.
 */
package com.rendavan.hospital.fragment.me;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.rendavan.hospital.R;
import com.rendavan.hospital.adapter.me.SymptomRecordingRlvAdapter;
import com.rendavan.hospital.adapter.me.SymptomRlvListTimeAdapter;
import com.rendavan.hospital.libcommon.base.baseFragment.BaseFragment;
import com.rendavan.hospital.libcommon.http.okgo.callback.JsonCallback;
import com.rendavan.hospital.libcommon.widget.EmptyRelativeLayout;
import com.rendavan.hospital.model.BaseResponse;
import com.rendavan.hospital.model.me.ProgressStatisticsRlvModel;
import com.rendavan.hospital.model.me.SymptomRecordingRlvModel;
import com.netease.nim.uikit.common.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import com.rendavan.hospital.libcommon.http.okgo.OkGoHttp;
import com.lzy.okgo.request.base.Request;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.model.HttpParams;

public class SymptomRecordingFragment extends BaseFragment {

    @BindView(R.id.tv_title_one)
    TextView tvTitleOne;
    @BindView(R.id.tv_title_two)
    TextView tvTitleTwo;
    @BindView(R.id.rlv_symptom_list)
    RecyclerView rlvSymptomList;
    @BindView(R.id.empty_view)
    EmptyRelativeLayout emptyView;
    /**
     * Only 0 and 1 are handled; any other value leaves the titles as they are in the layout,
     * creates no adapter and starts no request.
     */
    private int type;
    private View rootView2;
    private SymptomRecordingRlvAdapter adapter;
    private SymptomRlvListTimeAdapter timeAdapter;
    /**
     * Both lists are replaced, not filled, by the success callbacks, and each new list is passed
     * to its adapter.
     */
    private List<SymptomRecordingRlvModel.ListBean> symptomList = new ArrayList<>();
    private List<ProgressStatisticsRlvModel.DataBean.ListBean> progressList = new ArrayList<>();
    /**
     * Sent only by loadSymptomList and not changed in this class, so every request asks for the
     * first page of ten rows.
     */
    private int pageIndex = 1;
    private int pageSize = 10;


    /**
     * The type is stored under the key "type", the same key onCreateView reads back.
     */
    public static SymptomRecordingFragment newInstance(int type) {
        SymptomRecordingFragment fragment = new SymptomRecordingFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Without arguments, type keeps its default of 0, so the fragment behaves as type 0.
        if (bundle != null) {
            type = bundle.getInt("type");
        }
        rootView2 = inflater.inflate(R.layout.fragment_symptom_recording, container, false);
        return rootView2;
    }

    @Override
    protected void initView() {
        super.initView();
        switch (type) {
            case 0:
                tvTitleOne.setText("记录日期");
                tvTitleTwo.setText("症状");
                break;
            case 1:
                tvTitleOne.setText("症状名称");
                tvTitleTwo.setText("次数");
                break;
        }
        initRecyclerView();
    }

    private void initRecyclerView() {
        rlvSymptomList.setLayoutManager(new LinearLayoutManager(activity));
        // Only the adapter for the current type is created and the other field stays null, which
        // is why reloadData must call the loader for the same type.
        switch (type) {
            case 0:
                adapter = new SymptomRecordingRlvAdapter(R.layout.item_rlv_symptom_record, symptomList);
                rlvSymptomList.setAdapter(adapter);
                break;
            case 1:
                timeAdapter = new SymptomRlvListTimeAdapter(R.layout.item_rlv_period_record, progressList);
                rlvSymptomList.setAdapter(timeAdapter);
                break;
        }
    }

    /**
     * Dispatches to the loader whose adapter was created in initRecyclerView for the same type.
     */
    @Override
    protected void reloadData() {
        super.reloadData();
        switch (type) {
            case 0:
                loadSymptomList();
                break;
            case 1:
                loadProgressList();
                break;
        }
    }


    /**
     * 症状列表
     */
    private void loadSymptomList() {
        HttpParams params = new HttpParams();
        params.put("page_index", pageIndex, new boolean[0]);
        params.put("page_size", pageSize, new boolean[0]);
        OkGoHttp.getInstance().GetSymptomList(params, new JsonCallback<BaseResponse<SymptomRecordingRlvModel>>(activity) {
            @Override
            public void onStart(Request<BaseResponse<SymptomRecordingRlvModel>, ? extends Request> request) {
                super.onStart(request);
                emptyView.showLoading();
            }

            @Override
            public void onSuccess(Response<BaseResponse<SymptomRecordingRlvModel>> response) {
                // The list from the response becomes both the field and the adapter's data; an
                // empty list switches the placeholder to its empty state.
                symptomList = response.body().data.getList();
                adapter.setNewData(symptomList);
                if (CommonUtil.isEmpty(symptomList)) {
                    emptyView.showEmpty();
                }
            }

            @Override
            public void onError(Response<BaseResponse<SymptomRecordingRlvModel>> response) {
                super.onError(response);
                emptyView.showError();
                // The retry button repeats the same request with the same page values.
                emptyView.setOnButtonClickListener(new EmptyRelativeLayout.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(View v) {
                        loadSymptomList();
                    }
                });
            }
        });
    }

    /**
     * 根据症状分类
     */
    private void loadProgressList() {
        // No parameters are sent for the grouped counts.
        HttpParams params = new HttpParams();
        OkGoHttp.getInstance().GetSymptomListBySymptom(params, new JsonCallback<BaseResponse<ProgressStatisticsRlvModel.DataBean>>(activity) {
            @Override
            public void onStart(Request<BaseResponse<ProgressStatisticsRlvModel.DataBean>, ? extends Request> request) {
                super.onStart(request);
                emptyView.showLoading();
            }

            @Override
            public void onSuccess(Response<BaseResponse<ProgressStatisticsRlvModel.DataBean>> response) {
                // Here the response data is a DataBean whose list feeds timeAdapter, which exists
                // only when type is 1.
                ProgressStatisticsRlvModel.DataBean dataBean = response.body().data;
                progressList = dataBean.getList();
                timeAdapter.setNewData(progressList);
                if (CommonUtil.isEmpty(progressList)) {
                    emptyView.showEmpty();
                }
            }

            @Override
            public void onError(Response<BaseResponse<ProgressStatisticsRlvModel.DataBean>> response) {
                super.onError(response);
                // A failed grouped request offers the same retry path, rerunning loadProgressList.
                emptyView.showError();
                emptyView.setOnButtonClickListener(new EmptyRelativeLayout.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(View v) {
                        loadProgressList();
                    }
                });
            }
        });
    }

}

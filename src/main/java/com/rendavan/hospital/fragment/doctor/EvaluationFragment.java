/*
 * Loads one doctor's evaluations page by page from the server and shows them in a RecyclerView
 * inside a pull-to-refresh layout with an empty/error view. newInstance stores the filter type and
 * doctor id, and onCreateView reads them back. Refresh, load-more, reloadData and the error retry
 * button all end in loadData. loadData turns the type into a star filter and uses the refreshing
 * and loadingMore flags to decide whether results replace or extend the adapter's data.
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

import com.rendavan.hospital.R;
import com.rendavan.hospital.adapter.doctor.EvaluationAdapter;
import com.rendavan.hospital.libcommon.base.baseFragment.BaseFragment;
import com.rendavan.hospital.libcommon.http.okgo.callback.JsonCallback;
import com.rendavan.hospital.libcommon.widget.EmptyRelativeLayout;
import com.rendavan.hospital.model.BaseResponse;
import com.rendavan.hospital.model.doctor.EvaluationListModel;
import com.netease.nim.uikit.common.CommonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.rendavan.hospital.libcommon.http.okgo.OkGoHttp;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class EvaluationFragment extends BaseFragment {
    @BindView(R.id.rlv_evaluation)
    RecyclerView rlvEvaluation;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty_view)
    EmptyRelativeLayout emptyView;
    /**
     * Filter chosen at creation, read in loadData to pick the star values.
     */
    private int type;
    private String doctorGuid;
    private EvaluationAdapter adapter;
    private List<EvaluationListModel.ListBean> list = new ArrayList<>();
    private int pageSize = 10;
    /**
     * Page numbers start at 1; refresh and reloadData reset to 1, and load-more adds 1.
     */
    private int pageIndex = 1;
    /**
     * Both flags stay set from the gesture until a successful response clears them.
     */
    private boolean loadingMore, refreshing;

    /**
     * onCreateView reads both keys from the arguments, so the fragment must be built through this
     * factory.
     */
    public static EvaluationFragment newInstance(int type, String doctorGuid) {
        EvaluationFragment fragment = new EvaluationFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("doctorGuid",doctorGuid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_evaluation, container, false);
        Bundle bundle = getArguments();
        type = bundle.getInt("type");
        doctorGuid = bundle.getString("doctorGuid");
        return view;
    }

    @Override
    protected void initView() {
        super.initView();
        adapter = new EvaluationAdapter(R.layout.item_rlv_evaluation, list);
        // The layout manager uses the activity field from the base class as its context.
        rlvEvaluation.setLayoutManager(new LinearLayoutManager(activity));
        rlvEvaluation.setAdapter(adapter);
        initRefresh();
    }

    private void initRefresh() {
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always asks for page 1 with 10 rows and clears loadingMore so the
                // result replaces the list.
                pageSize = 10;
                pageIndex = 1;
                refreshing = true;
                loadingMore = false;
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageSize = 10;
                // With pageIndex 1 after the first page, a load-more asks for page 2; an empty
                // page 2 marks the end of data.
                pageIndex++;
                loadingMore = true;
                loadData();
            }
        });
    }

    @Override
    protected void reloadData() {
        super.reloadData();
        pageIndex = 1;
        pageSize = 10;
        loadData();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    private void loadData() {
        HttpParams params = new HttpParams();
        params.put("page_size", pageSize);
        params.put("page_index", pageIndex);
        params.put("doctor_guid", doctorGuid);
        //0:全部评价;1:好评;2:中评;3:差评
        if (type == 0) {
            // Type 0 asks for every star value from 1 to 5; a type outside 0–3 sends no star
            // parameter at all.
            params.put("star", "1,2,3,4,5");
        } else if (type == 1) {
            params.put("star", "4,5");
        } else if (type == 2) {
            params.put("star", "2,3");
        } else if (type == 3) {
            params.put("star", "1");
        }
        // The activity goes to the callback only for a plain load; during a refresh or load-more
        // gesture null is passed instead.
        OkGoHttp.getInstance().GetUserEvaluation(params, new JsonCallback<BaseResponse<EvaluationListModel>>(refreshing || loadingMore ? null : activity) {
            @Override
            public void onSuccess(Response<BaseResponse<EvaluationListModel>> response) {
                // The content view is shown before the list is checked, and is replaced by the
                // empty view only when a non-append load returns nothing.
                emptyView.showContent();
                // This local list shadows the field; the adapter's own data is changed through
                // addData or setNewData.
                List<EvaluationListModel.ListBean> list = response.body().data.getList();
                // Both finish calls are made whichever gesture started the request, so the header
                // or footer animation always stops.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (loadingMore) {
                    if (CommonUtil.isEmpty(list)) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        adapter.addData(list);
                    }
                } else {
                    if (CommonUtil.isEmpty(list)) {
                        emptyView.showEmpty();
                    }
                    // setNewData runs even with an empty result, so the old rows are cleared when
                    // the empty view appears.
                    adapter.setNewData(list);
                }
                // The flags are reset on success, and a pull-to-refresh also clears loadingMore. After
                // an error they stay set, and the retry then runs as the same kind of request.
                loadingMore = false;
                refreshing = false;
            }

            @Override
            public void onError(Response<BaseResponse<EvaluationListModel>> response) {
                super.onError(response);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // The retry button repeats loadData with the current pageIndex, so a failed
                // load-more asks for the same page again.
                emptyView.showError();
                emptyView.setOnButtonClickListener(new EmptyRelativeLayout.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(View v) {
                        loadData();
                    }
                });
            }
        });
    }
}

/*
 * Shows one tab of the user's consultation orders, fetched ten at a time from the order-list
 * endpoint and filtered by the status string for that tab. initView reads the tab position,
 * connects pull-to-refresh to reloadData and load-more to loadRecords, and builds the adapter. A
 * refresh goes back to page 1 and replaces the rows, while load-more raises pageIndex and appends
 * a page. The shared isLoadMore flag tells the single response callback which of the two requests
 * it is answering. The adapter's timers are cancelled before old rows are replaced and again when
 * the view is destroyed.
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

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.rendavan.hospital.R;
import com.rendavan.hospital.activity.doctor.EvaluationAddActivity;
import com.rendavan.hospital.activity.me.RecordDetailsActivity;
import com.rendavan.hospital.adapter.me.MyRecordListAdapter;
import com.rendavan.hospital.libcommon.base.baseFragment.BaseFragment;
import com.rendavan.hospital.libcommon.http.okgo.OkGoHttp;
import com.rendavan.hospital.libcommon.http.okgo.callback.JsonCallback;
import com.rendavan.hospital.libcommon.widget.EmptyRelativeLayout;
import com.rendavan.hospital.model.BaseResponse;
import com.rendavan.hospital.model.me.RecordListModel;
import com.netease.nim.uikit.common.CommonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of 我的问诊记录: the orders of one status, paged, with their countdowns.
 */
public class MyRecordListFragment extends BaseFragment {

    @BindView(R.id.data_view)
    RecyclerView rlvRecord;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty_layout_view)
    EmptyRelativeLayout emptyLayout;

    /**
     * The statuses sent for each tab: 全部, 待付款, 待问诊 (with 问诊中 and 待完成), 已完成 (with the
     * appeal results), 申诉中.
     */
    private static final String[] TAB_STATUS = {"", "1", "2,10,3", "4,11,7,8", "6"};
    /**
     * Index into TAB_STATUS taken from the "position" argument; it stays 0 (全部) when there are no
     * arguments, and must lie in 0..4 or loadRecords indexes past the array.
     */
    private int position;
    /**
     * One-based page number: reloadData resets it to 1, load-more raises it before the request,
     * and a failed load-more lowers it again.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * True only while a load-more request is in flight; onSuccess uses it to choose between
     * appending and replacing, and both callbacks clear it.
     */
    private boolean isLoadMore;
    private MyRecordListAdapter adapter;
    /**
     * Initial backing list for the adapter; later loads go through setNewData and addData, so the
     * click handlers read adapter.getData() rather than this field.
     */
    private List<RecordListModel.PageListBean> recordList = new ArrayList<>();

    /**
     * The tab index goes into the arguments so that it is still there when the system recreates
     * the fragment; initView reads it back.
     */
    public static MyRecordListFragment newInstance(int position) {
        MyRecordListFragment fragment = new MyRecordListFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_record_list, container, false);
    }

    @Override
    protected void initView() {
        super.initView();
        Bundle bundle = getArguments();
        if (bundle != null) {
            position = bundle.getInt("position");
        }
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                reloadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // The flag and the page number are both changed before loadRecords runs, because
                // it reads them to build the request and the callback reads the flag.
                isLoadMore = true;
                pageIndex++;
                loadRecords();
            }
        });
        adapter = new MyRecordListAdapter(R.layout.item_my_record_list, recordList);
        rlvRecord.setLayoutManager(new LinearLayoutManager(getContext()));
        rlvRecord.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                openDetails(adapter.getData().get(i));
            }
        });
        // "评价" opens the evaluation; pay, consult and complete are done on the order's page.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                RecordListModel.PageListBean bean = adapter.getData().get(i);
                int status = bean.getStatus();
                // Example: status 4 with is_comment "0" opens the evaluation, while status 4 with
                // is_comment "1", status 1, or a click on any other child opens the details.
                if (view.getId() == R.id.tv_btn_status && (status == 4 || status == 11) && !"1".equals(bean.getIs_comment())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderNo", bean.getOrder_no());
                    sharedHelper.startActivity(activity, EvaluationAddActivity.class, bundle);
                } else {
                    openDetails(bean);
                }
            }
        });
    }

    /**
     * Runs on every resume, so the list shows what changed on the screens it opened.
     */
    @Override
    protected void reloadData() {
        super.reloadData();
        isLoadMore = false;
        pageIndex = 1;
        loadRecords();
    }

    private void openDetails(RecordListModel.PageListBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("pageListBean", bean);
        sharedHelper.startActivity(activity, RecordDetailsActivity.class, bundle);
    }

    private void loadRecords() {
        HttpParams params = new HttpParams();
        // Example: position 2 sends "2,10,3", so one request covers all three states; position 0
        // sends an empty status.
        params.put("status", TAB_STATUS[position]);
        params.put("page_size", pageSize);
        params.put("page_index", pageIndex);
        OkGoHttp.getInstance().GetOrderList(params, new JsonCallback<BaseResponse<RecordListModel>>(null) {
            @Override
            public void onSuccess(Response<BaseResponse<RecordListModel>> response) {
                RecordListModel data = response.body().data;
                List<RecordListModel.PageListBean> list = data.getPage_list();
                // A missing page_list is treated as an empty page, so the add, replace and empty
                // checks below never receive null.
                if (list == null) {
                    list = new ArrayList<>();
                }
                // The countdowns count from the moment the list came.
                adapter.setBaseTime(System.currentTimeMillis());
                if (isLoadMore) {
                    adapter.addData(list);
                    refreshLayout.finishLoadMore();
                    isLoadMore = false;
                } else {
                    // The old rows' timers are cancelled before those rows are dropped, so none
                    // keep running for rows that are no longer shown.
                    adapter.cancelAllTimers();
                    adapter.setNewData(list);
                    refreshLayout.finishRefresh();
                }
                // The check runs on all loaded rows, so an empty later page still leaves the
                // earlier pages on screen.
                if (CommonUtil.isEmpty(adapter.getData())) {
                    emptyLayout.showEmpty();
                } else {
                    emptyLayout.showContent();
                }
                // Example: total_count 23 with pages of 10 gives 10, then 20 rows, which is below
                // 23, so loading stays on; at 23 rows loading stops. After a refresh,
                // setNoMoreData(false) clears an end state left by an earlier run.
                if (data.getTotal_count() <= adapter.getData().size()) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.setNoMoreData(false);
                }
            }

            @Override
            public void onError(Response<BaseResponse<RecordListModel>> response) {
                super.onError(response);
                // Both indicators are stopped whichever request failed.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (isLoadMore) {
                    // A failed load-more rolls the page back so the next attempt asks for the same
                    // page again, and it keeps the rows already shown instead of showing the error
                    // view.
                    pageIndex--;
                    isLoadMore = false;
                    return;
                }
                // Only a failed first page replaces the list with the error view; its button
                // retries from page 1.
                emptyLayout.showError();
                emptyLayout.setOnButtonClickListener(new EmptyRelativeLayout.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(View v) {
                        reloadData();
                    }
                });
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling here keeps the countdowns from running after the list's views are gone.
        adapter.cancelAllTimers();
    }
}

/*
 * Shows a paged list of prescriptions with one fixed status, using SmartRefreshLayout for
 * pull-to-refresh and load-more. onCreate sets up the title, the refresh listeners and an adapter
 * over prescriptionList, then asks for page 1. Refresh resets pageIndex to 1, and load-more raises
 * it, before each calls loadPrescriptions. The shared isLoadingMore flag tells the response
 * callback whether to append or replace rows and which finish call to make on the refresh layout.
 * Tapping an item's look button opens PrescriptionDetailActivity with that prescription's id.
 */
package com.rendavan.hospital.activity.me.prescription;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.rendavan.hospital.R;
import com.rendavan.hospital.adapter.me.PrescriptionRlvAdapter;
import com.rendavan.hospital.libcommon.base.baseActivity.BaseActivity;
import com.rendavan.hospital.libcommon.http.okgo.callback.JsonCallback;
import com.rendavan.hospital.libcommon.widget.EmptyRelativeLayout;
import com.rendavan.hospital.model.BaseResponse;
import com.rendavan.hospital.model.me.PrescriptionPageListRlvModel;
import com.netease.nim.uikit.common.CommonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.rendavan.hospital.libcommon.http.okgo.OkGoHttp;
import unnamed.AppContext;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * @Description: 我的-处方。
 */

public class MyPrescriptionActivity extends BaseActivity {

    /**
     * These three views are assigned by MyPrescriptionActivity_ViewBinding from the layout ids and
     * are set back to null by its unbind.
     */
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.prescription_recycler_view)
    RecyclerView rlvPrescription;
    @BindView(R.id.empty_layout_view) EmptyRelativeLayout emptyLayout;

    private PrescriptionRlvAdapter adapter;
    /**
     * This is the list handed to the adapter when it is built; later setNewData and addData calls
     * decide what adapter.getData returns.
     */
    private List<PrescriptionPageListRlvModel.PageListBean> prescriptionList = new ArrayList<>();
    /**
     * The page number starts at 1. The listeners change it before each request, and a failed
     * load-more moves it back.
     */
    private int pageIndex = 1; // 当前页
    private int pageSize = 10; // 每页数量
    /**
     * It is sent unchanged with every request and nothing in this class changes it.
     */
    private int status = 1; // 处方的状态

    // 是否加载更多
    private boolean isLoadingMore;

    /**
     * The refresh layout and adapter are set up before the first request because the response
     * callback uses both.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_prescription);

        initTitle();
        initRefreshLayout();
        initRecyclerView();
        loadPrescriptions();
    }

    private void initTitle() {
        bindExitButton();
        setTopBarTitle(AppContext.getString(R.string.str_title_prescription));
    }

    /**
     * 初始化下拉刷新/加载更多
     */
    private void initRefreshLayout() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing the flag and going back to page 1 makes the response replace the list
                // instead of appending to it.
                isLoadingMore = false;
                pageIndex = 1;
                loadPrescriptions();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                isLoadingMore = true;
                // After the first page, pageIndex goes from 1 to 2. If that request fails, onError
                // sets it back to 1.
                pageIndex++;
                loadPrescriptions();
            }
        });
    }

    /**
     * 初始化rlv
     */
    private void initRecyclerView() {
        adapter = new PrescriptionRlvAdapter(R.layout.item_rlv_prescription, prescriptionList);
        rlvPrescription.setLayoutManager(new LinearLayoutManager(this));
        rlvPrescription.setAdapter(adapter);

        // Only the look-prescription button is handled; clicks on any other child id do nothing.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            Bundle bundle = new Bundle();

            switch (view.getId()) {
                case R.id.btn_item_look_prescription: {
                    // The id comes from the clicked row's nested prescription and is sent under
                    // the key "id", which PrescriptionDetailActivity.readIntentExtras reads.
                    bundle.putInt("id", ((PrescriptionPageListRlvModel.PageListBean) adapter.getData().get(position)).getPrescription().getId());

                    openActivity(PrescriptionDetailActivity.class, bundle);
                }
                break;
            }
        });
    }

    /**
     * 加载处方
     */
    private void loadPrescriptions() {
        HttpParams params = new HttpParams();
        params.put("page_size", pageSize, new boolean[0]);
        params.put("page_index", pageIndex, new boolean[0]);
        params.put("status", status, new boolean[0]);

        OkGoHttp.getInstance().GetPrescriptionPageList(params, new JsonCallback<BaseResponse<PrescriptionPageListRlvModel>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<PrescriptionPageListRlvModel>> response) {
                // The content view is shown first so that an earlier empty or error state is
                // cleared; the empty branch below can switch back to it.
                emptyLayout.showContent();

                PrescriptionPageListRlvModel prescriptionPageListRlvModel = response.body().data;

                if (CommonUtil.isEmpty(prescriptionPageListRlvModel.getPage_list())) {
                    // An empty page during load-more means the end was reached, and the rows
                    // already loaded stay as they are. An empty page during refresh shows the
                    // empty view.
                    if (isLoadingMore) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        isLoadingMore = false;
                    } else {
                        refreshLayout.finishRefresh();
                        emptyLayout.showEmpty();
                    }
                } else {

                    /*
                     * 处理是否到达最底部，是否是下拉刷新/加载更多
                     */
                    if (isLoadingMore) {
                        // Load-more appends the page to the existing rows. Refresh replaces all
                        // rows and scrolls back to the top.
                        adapter.addData(prescriptionPageListRlvModel.getPage_list());
                        refreshLayout.finishLoadMore();
                        isLoadingMore = false;
                    } else {
                        adapter.setNewData(prescriptionPageListRlvModel.getPage_list());
                        rlvPrescription.smoothScrollToPosition(0);
                        refreshLayout.finishRefresh();
                    }

                    // 如果当前页面的item大于或者等于总共的item，则关闭上拉加载
                    if (response.body().data.getTotal_count() <= adapter.getData().size()) {

                        // This runs once the adapter holds at least total_count rows. With a total
                        // of 23 and a page size of 10, page 3 brings the row count to 23, so
                        // load-more stops; after page 2 there are 20 rows, so the else branch
                        // runs.
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        // This clears a no-more-data state left by an earlier response, so that
                        // load-more works again after a refresh.
                        refreshLayout.setNoMoreData(false);
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<PrescriptionPageListRlvModel>> response) {
                super.onError(response);
                // pageIndex is moved back so the next load-more asks for the same page again.
                if (isLoadingMore) {
                    refreshLayout.finishLoadMore();
                    isLoadingMore = false;
                    pageIndex--;
                } else {
                    refreshLayout.finishRefresh();
                }
                // The error view appears only when nothing is listed. Its button re-runs
                // loadPrescriptions with the current pageIndex, and isLoadingMore is already false
                // at that point.
                if (adapter.getData().isEmpty()) {
                    emptyLayout.showError();
                    emptyLayout.setOnButtonClickListener(v -> loadPrescriptions());
                }
            }
        });
    }
}

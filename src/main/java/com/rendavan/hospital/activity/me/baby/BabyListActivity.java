/*
 * Shows the user's children in a list loaded through GetBabyList. It opens AddBabyActivity in add
 * mode (type 1) from the title bar, or in edit mode (type 2 with the row's id) from a row tap. The
 * list reloads on create, on every onResume and on a BabyRefreshEvent with isRefresh set. Each
 * load replaces both babyList and the adapter data. The empty layout switches between content,
 * empty and error states, and the error state has a retry button.
 */
package com.rendavan.hospital.activity.me.baby;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rendavan.hospital.R;
import com.rendavan.hospital.adapter.me.BabyListRlvAdapter;
import com.rendavan.hospital.libcommon.base.baseActivity.BaseActivity;
import com.rendavan.hospital.libcommon.http.okgo.callback.JsonCallback;
import com.rendavan.hospital.libcommon.widget.EmptyRelativeLayout;
import com.rendavan.hospital.model.BaseResponse;
import com.rendavan.hospital.model.me.BabyListModel;
import com.netease.nim.uikit.common.CommonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import com.rendavan.hospital.libcommon.http.okgo.OkGoHttp;
import com.lzy.okgo.model.Response;
import unnamed.AppContext;
import unnamed.BabyRefreshEvent;
import org.greenrobot.eventbus.EventBus;
import com.lzy.okgo.model.HttpParams;

public class BabyListActivity extends BaseActivity {

    @BindView(R.id.rlv_baby_list)
    RecyclerView rlvBabyList;

    /**
     * Replaced on every load; row clicks index into this list, so it must be the same list the
     * adapter shows.
     */
    private List<BabyListModel> babyList = new ArrayList<>();
    private BabyListRlvAdapter adapter;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty_layout_view)
    EmptyRelativeLayout emptyLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baby_list);
        EventBus.getDefault().register(this);
        initToolbar();
        initRefreshLayout();
        initRecyclerView();
        // onResume also calls loadBabyList, so the first start sends two requests.
        loadBabyList();
    }

    /**
     * 顶部标题栏
     */
    private void initToolbar() {
        bindExitButton();
        setTopBarTitle(AppContext.getString(R.string.baby_list_title));
        setRightText(AppContext.getString(R.string.baby_list_add));
        getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                openActivity(AddBabyActivity.class, bundle);
            }
        });
    }

    /**
     * 刷新加载
     */
    private void initRefreshLayout() {
        // Pull gestures are off, so the list refreshes only through onResume, events or the retry
        // button.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableOverScrollDrag(true);
    }


    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        adapter = new BabyListRlvAdapter(R.layout.item_rlv_baby_list, babyList);
        rlvBabyList.setLayoutManager(new LinearLayoutManager(this));
        rlvBabyList.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                // position indexes babyList, which setNewData keeps in step with the adapter.
                bundle.putInt("babyId", babyList.get(position).getId());
                openActivity(AddBabyActivity.class, bundle);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadBabyList();
    }

    private void loadBabyList() {
        HttpParams httpParams = new HttpParams();

        OkGoHttp.getInstance().GetBabyList(httpParams, new JsonCallback<BaseResponse<List<BabyListModel>>>(this) {

            @Override
            public void onSuccess(Response<BaseResponse<List<BabyListModel>>> response) {

                // Content is shown first, then swapped for the empty view when the returned list
                // is null or empty.
                emptyLayout.showContent();
                babyList = response.body().data;
                adapter.setNewData(babyList);
                if (CommonUtil.isEmpty(babyList)) {
                    emptyLayout.showEmpty();
                }
            }

            @Override
            public void onError(Response<BaseResponse<List<BabyListModel>>> response) {
                super.onError(response);
                // unbind sets emptyLayout to null, so this check skips the update once the
                // bindings have been cleared.
                if (emptyLayout != null) {
                    emptyLayout.showError();
                    emptyLayout.setOnButtonClickListener(new EmptyRelativeLayout.OnButtonClickListener() {
                        @Override
                        public void onButtonClick(View view) {
                            // Retry sends the same request again.
                            loadBabyList();
                        }
                    });
                }
            }
        });
    }

    /**
     * 收到刷新事件时重新加载列表
     *
     * @param event 刷新事件
     */
    @Subscribe
    public void onEvent(BabyRefreshEvent event) {
        // Events with isRefresh false are ignored.
        if (event.isRefresh()){
            loadBabyList();
        }

    }

}

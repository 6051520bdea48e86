/*
 * Loads the user's coupons of one status in a single request without paging and shows them behind
 * a refresh layout and an empty/error view. initView reads the status, turns off load-more, builds
 * the adapter through the overridable createAdapter, shows the loading state and sends the first
 * request. Pull-to-refresh repeats the same request, and each success replaces the whole list.
 * Subclasses change only the adapter and share the status, couponList and adapter fields.
 */
package com.rendavan.hospital.fragment.me;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.rendavan.hospital.R;
import com.rendavan.hospital.adapter.me.UsedCouponAdapter;
import com.rendavan.hospital.libcommon.base.baseFragment.BaseFragment;
import com.rendavan.hospital.libcommon.http.okgo.OkGoHttp;
import com.rendavan.hospital.libcommon.http.okgo.callback.JsonCallback;
import com.rendavan.hospital.libcommon.widget.EmptyRelativeLayout;
import com.rendavan.hospital.libcommon.widget.SwipeRecyclerView;
import com.rendavan.hospital.model.BaseResponse;
import com.rendavan.hospital.model.me.CouponAd;
import com.rendavan.hospital.model.me.CouponTab;
import com.netease.nim.uikit.common.CommonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's coupons of one state, chosen by the "status" argument: 2 used, 3 expired (1, unused,
 * is MyUnUseCouponListFragment).
 */
public class MyUsedCouponListFragment extends BaseFragment {

    @BindView(R.id.data_view)
    SwipeRecyclerView dataList;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty_layout_view)
    EmptyRelativeLayout emptyRelativeLayout;

    /**
     * Read from the "status" argument and left at 0 when there are none; it is sent as the
     * request's status and passed to UsedCouponAdapter.
     */
    protected int status;
    /**
     * Starts empty and is replaced by the server's list on each success.
     */
    protected List<CouponAd> couponList = new ArrayList<>();
    protected BaseQuickAdapter adapter;

    public static MyUsedCouponListFragment newInstance(int status) {
        MyUsedCouponListFragment fragment = new MyUsedCouponListFragment();
        Bundle args = new Bundle();
        args.putInt("status", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_used_coupon_list, container, false);
    }

    @Override
    protected void initView() {
        super.initView();
        Bundle bundle = getArguments();
        if (bundle != null) {
            status = bundle.getInt("status");
        }
        // Load-more is off because the request carries no page parameters and each response
        // replaces the whole list.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                loadCoupons();
            }
        });
        // Built after status is read so that the adapter gets the argument's value; subclasses
        // supply their own adapter here.
        adapter = createAdapter();
        dataList.setLayoutManager(new LinearLayoutManager(getContext()));
        dataList.setAdapter(adapter);
        // The loading view is shown only for the first request; later refreshes use the pull
        // indicator.
        emptyRelativeLayout.showLoading();
        loadCoupons();
    }

    /**
     * Used and expired coupons only differ in their badge.
     */
    protected BaseQuickAdapter createAdapter() {
        return new UsedCouponAdapter(R.layout.item_coupon_list, status, couponList);
    }

    private void loadCoupons() {
        HttpParams params = new HttpParams();
        params.put("status", status);
        OkGoHttp.getInstance().GetUserCouPon(params, new JsonCallback<BaseResponse<CouponTab>>(null) {
            @Override
            public void onSuccess(Response<BaseResponse<CouponTab>> response) {
                // The field is reassigned and then given to setNewData, so the field and the
                // adapter refer to the same list that the empty check below tests.
                couponList = response.body().data.getList();
                adapter.setNewData(couponList);
                refreshLayout.finishRefresh();
                if (CommonUtil.isEmpty(couponList)) {
                    emptyRelativeLayout.showEmpty();
                } else {
                    emptyRelativeLayout.showContent();
                }
            }

            @Override
            public void onError(Response<BaseResponse<CouponTab>> response) {
                super.onError(response);
                refreshLayout.finishRefresh();
                // The server answers "当前暂无优惠券" when the user has none.
                if ("当前暂无优惠券".equals(response.getException().getMessage())) {
                    // The message is compared exactly, and this case shows the empty view without
                    // a retry button; any other failure falls through to the error view.
                    emptyRelativeLayout.showEmpty();
                    return;
                }
                emptyRelativeLayout.showError();
                // The error view's button repeats the same request for the same status.
                emptyRelativeLayout.setOnButtonClickListener(new EmptyRelativeLayout.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(View v) {
                        loadCoupons();
                    }
                });
            }
        });
    }
}

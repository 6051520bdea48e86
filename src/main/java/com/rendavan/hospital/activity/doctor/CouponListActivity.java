/*
 * Shows two coupon lists that come from one request and lets the user claim a coupon with a tap.
 * loadCouponList puts the response's two lists into timeList and amountList and gives them to the
 * adapters. A failure switches the empty layout to its empty or error state, and the error state
 * has a retry button. A tap in either list stores the tapped row's views in fields and calls
 * receiveCoupon, which copies those fields before it sends the claim, so the success handler
 * restyles the row that was tapped. The type argument picks the styling: 1 for the lower list's
 * button, 2 for the upper list's row.
 */
package com.rendavan.hospital.activity.doctor;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rendavan.hospital.R;
import com.rendavan.hospital.adapter.doctor.CouponListRlvAdapter;
import com.rendavan.hospital.adapter.doctor.CouponListTopAdapter;
import com.rendavan.hospital.libcommon.base.baseActivity.BaseActivity;
import com.rendavan.hospital.libcommon.http.okgo.callback.JsonCallback;
import com.rendavan.hospital.libcommon.widget.EmptyRelativeLayout;
import com.rendavan.hospital.model.BaseResponse;
import com.rendavan.hospital.model.doctor.CouponListModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.rendavan.hospital.libcommon.http.okgo.OkGoHttp;
import unnamed.AppContext;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.model.HttpParams;
import unnamed.Logger;

public class CouponListActivity extends BaseActivity {

    /**
     * Both lists start empty so the adapters can be built before any data arrives. loadCouponList
     * replaces these lists with the ones from the response and does not fill them in place.
     */
    private List<CouponListModel.AmountlistBean> amountList = new ArrayList<>();
    private List<CouponListModel.TimelistBean> timeList = new ArrayList<>();
    @BindView(R.id.rlv_coupon_list)
    RecyclerView rlvCouPonList;
    @BindView(R.id.rlv_coupon_list_top)
    RecyclerView rlvCouponListTop;
    @BindView(R.id.coupon_empty_layout)
    EmptyRelativeLayout couponEmpty;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private CouponListRlvAdapter couponListAdapter;
    private CouponListTopAdapter topAdapter;
    /**
     * Set by the lower list's click listener and read by receiveCoupon. It holds only the button
     * of the most recently tapped row.
     */
    private Button receiveButton;
    private TextView addCouponText;
    private ImageView couponBgImage;
    private RelativeLayout couponItemBg;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_list);
        initViews();
        initRecyclerViews();
        initRefreshLayout();
        // Runs last because its success handler calls refreshAdapters, and that needs both
        // adapters from initRecyclerViews.
        loadCouponList();
    }

    private void initRefreshLayout() {

        // Pull-to-refresh and load-more are both off. With over-scroll drag still on, the layout
        // only lets the lists bounce at their edges.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollDrag(true);
    }

    private void initRecyclerViews() {
        topAdapter = new CouponListTopAdapter(R.layout.item_coupon_top_rlv, timeList);
        topAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // These views are kept in fields because receiveCoupon hands them to its success
                // handler. They must be set before the request is sent, and they always point
                // at the row clicked most recently.
                addCouponText = (TextView) adapter.getViewByPosition(rlvCouponListTop, position, R.id.tv_btn_add_coupon);
                RelativeLayout itemBg = (RelativeLayout) adapter.getViewByPosition(rlvCouponListTop, position, R.id.rel_view_item_bg);
                couponBgImage = (ImageView) adapter.getViewByPosition(rlvCouponListTop, position, R.id.img_item_coupon_bg);
                switch (view.getId()) {
                    case R.id.tv_btn_add_coupon:
                        String benefit_no = topAdapter.getData().get(position).getBenefit_no();
                        // The row background turns transparent only once the claim succeeds.
                        couponItemBg = itemBg;
                        receiveCoupon(benefit_no, 2);
                        break;
                }
            }
        });
        rlvCouponListTop.setLayoutManager(new LinearLayoutManager(this));
        rlvCouponListTop.setAdapter(topAdapter);

        couponListAdapter = new CouponListRlvAdapter(R.layout.item_coupon_rlv_list, amountList);
        couponListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Looked up on every child click, before the id check, so receiveCoupon can read
                // it as the target of a type 1 claim.
                receiveButton = (Button) adapter.getViewByPosition(rlvCouPonList, position, R.id.btn_item_receive_coupon);
                switch (view.getId()) {
                    case R.id.btn_item_receive_coupon:
                        String benefit_no = couponListAdapter.getData().get(position).getBenefit_no();
                        // Type 1 makes the success handler grey out and disable this row's button.
                        receiveCoupon(benefit_no, 1);
                        break;
                }
            }
        });
        rlvCouPonList.setLayoutManager(new LinearLayoutManager(this));
        rlvCouPonList.setAdapter(couponListAdapter);
    }

    private void loadCouponList() {
        HttpParams httpParams = new HttpParams();
        OkGoHttp.getInstance().GetCouponList(httpParams, new JsonCallback<BaseResponse<CouponListModel>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<CouponListModel>> response) {
                couponEmpty.showContent();
                CouponListModel data = response.body().data;
                // The response lists replace the fields, and refreshAdapters hands these same
                // lists to the adapters, so each field and its adapter's data stay the same
                // objects.
                timeList = data.getTimelist();
                amountList = data.getAmountlist();
                refreshAdapters();

            }

            @Override
            public void onError(Response<BaseResponse<CouponListModel>> response) {
                super.onError(response);
                Throwable exception = response.getException();
                // An IllegalStateException shows the empty state only when its message equals the
                // fixed text below. With any other message the layout is left as it was.
                if (exception instanceof IllegalStateException) {
                    Logger.d(TAG, "msg:" + exception.getMessage());
                    if ("当前暂无优惠券".equals(exception.getMessage())) {
                        couponEmpty.showEmpty();
                    }
                } else {
                    // Any other failure shows the error state, and its button reruns the whole
                    // request. The listener is set again on each such failure.
                    couponEmpty.showError();
                    couponEmpty.setOnButtonClickListener(new EmptyRelativeLayout.OnButtonClickListener() {
                        @Override
                        public void onButtonClick(View view) {
                            loadCouponList();
                        }
                    });
                }
            }
        });
    }

    /**
     * Claims one coupon by its benefit_no. There is no onError override here, so a failed claim
     * gets only JsonCallback's own handling and the row is not restyled.
     */
    private void receiveCoupon(String coupon_code, final int type) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("benefit_no", coupon_code);
        // Copying the fields into locals fixes the target views at send time. Example: tap row 2,
        // then tap row 4 before row 2's reply arrives. The fields now point at row 4, but row 2's
        // handler still restyles row 2.
        final Button button = receiveButton;
        final TextView addText = addCouponText;
        final ImageView bgImage = couponBgImage;
        final RelativeLayout itemBg = couponItemBg;
        OkGoHttp.getInstance().AddCoupon(httpParams, new JsonCallback<BaseResponse<Object>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<Object>> response) {
                // Type 1 turns the button grey and stops it taking taps. Any other type makes the
                // row transparent, stops the add text taking taps, relabels it as claimed, and
                // lowers the background image's alpha to 150 out of 255.
                if (type == 1) {
                    button.setBackgroundResource(R.drawable.bg_pay_btn_receive_unshape);
                    button.setTextColor(AppContext.getColor(R.color.color_gary));
                    button.setClickable(false);
                } else {
                    itemBg.setBackgroundColor(AppContext.getColor(R.color.transparent));
                    addText.setClickable(false);
                    bgImage.getBackground().setAlpha(150);
                    addText.setText("已领取");
                }

                showToast("领取成功");
            }
        });
    }

    private void refreshAdapters() {
        topAdapter.setNewData(timeList);
        couponListAdapter.setNewData(amountList);
    }

    private void initViews() {
        bindExitButton();
        setTopBarTitle("领取优惠券");
    }

    @OnClick(R.id.btn_carry_out)
    public void onClick(View view) {
        // Only btn_carry_out is bound to this method, and it closes the screen.
        switch (view.getId()) {
            case R.id.btn_carry_out:
                finish();
                break;
            default:
                break;
        }
    }
}

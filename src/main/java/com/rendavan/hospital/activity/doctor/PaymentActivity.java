/*
 * Lets the user pay for a consultation order by Alipay or with a coupon, then passes the order on
 * to PayResultActivity. Order and doctor details come from a serialized PayMentBundleModel in
 * onCreate. The coupon list is fetched on every onResume with the first coupon pre-selected, and
 * an item click leaves only the tapped coupon checked. Alipay runs PayTask on a new thread and
 * posts the result to payHandler, which confirms the order with the server when the status is
 * 9000; the have-paid button runs the same confirmation directly. Both successful routes end in
 * jumpToPayResult, which copies the current fields into a PayResultBundleModel.
 */
package com.rendavan.hospital.activity.doctor;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rendavan.hospital.R;
import com.rendavan.hospital.activity.me.MyRecordActivity;
import com.rendavan.hospital.adapter.doctor.CouponListPayAdapter;
import com.rendavan.hospital.libcommon.base.baseActivity.BaseActivity;
import com.rendavan.hospital.libcommon.http.okgo.callback.JsonCallback;
import com.rendavan.hospital.model.BaseResponse;
import com.rendavan.hospital.model.doctor.AliPayModel;
import com.rendavan.hospital.model.doctor.PayMentBundleModel;
import com.rendavan.hospital.model.doctor.PayResultBundleModel;
import com.rendavan.hospital.model.doctor.UserCouponListModel;
import com.netease.nim.uikit.common.CommonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AlipayResult;
import com.rendavan.hospital.libcommon.http.okgo.OkGoHttp;
import com.lzy.okgo.model.Response;
import unnamed.AppContext;
import com.lzy.okgo.model.HttpParams;
import unnamed.Logger;
import unnamed.StringUtil;

public class PaymentActivity extends BaseActivity {

    @BindView(R.id.rlv_pay_coupon)
    RecyclerView rlvPayCouPon;
    @BindView(R.id.tv_payment_price)
    TextView tvPaymentPrice;
    /**
     * Stays 0 unless the Alipay button or a coupon payment sets it. A confirmation through the
     * have-paid button alone therefore passes 0 to the result screen.
     */
    private int payMode = 0; //支付方式  1:支付宝支付  2:微信  3:优惠券支付
    private int consultType;//咨询类型   1:问图文 2:视频 3:电话 4:发起视频
    private double profitMoney, payMoney;  //收益金额,支付金额
    private String orderId;           //订单号
    private String guid;


    private String imgUrl, name, personalHonor, positionalTitle;
    private String videoTimeStr;
    private PayMentBundleModel bundleModel;
    private String account; //云信账号

    private CouponListPayAdapter couponAdapter;
    /**
     * Replaced by the server's list in loadCouponList; the adapter receives the new list through
     * refreshCouponList.
     */
    private List<UserCouponListModel.ListBean> couponList = new ArrayList<>();
    /**
     * Filled from the checked coupon when the pay button is pressed, and sent as benefit_no in
     * submitBenefit.
     */
    private String benefitNo = "";     //选中的优惠券

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        initTitleBar();
        initData();
        initPriceView();
        initCouponList();
    }

    /**
     * 优惠券列表
     */
    private void initCouponList() {
        // The adapter starts with the empty list and shows coupons only after loadCouponList
        // returns.
        couponAdapter = new CouponListPayAdapter(R.layout.item_coupon_rlv_pay, couponList);
        couponAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: the tapped position is checked and every other item is
                // unchecked. For example, tapping position 2 of 4 leaves only index 2 checked.
                List<UserCouponListModel.ListBean> data = couponAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    UserCouponListModel.ListBean listBean = data.get(i);
                    if (i == position) {
                        listBean.setChecked(true);
                    } else {
                        listBean.setChecked(false);
                    }
                }
                couponAdapter.setNewData(data);
            }
        });
        rlvPayCouPon.setLayoutManager(new LinearLayoutManager(this));
        rlvPayCouPon.setAdapter(couponAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the list after returning from CouponListActivity, but it also
        // resets the selection to the first coupon.
        loadCouponList();
    }

    private void loadCouponList() {
        HttpParams params = new HttpParams();
        OkGoHttp.getInstance().GetUserCouPon(params, new JsonCallback<BaseResponse<UserCouponListModel>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<UserCouponListModel>> response) {
                UserCouponListModel userCouponListModel = response.body().data;
                couponList = userCouponListModel.getList();
                // The server list is taken as is; only its checked flags change, so index 0 is the
                // default choice.
                if (!CommonUtil.isEmpty(couponList)) { //不为空默认选中第一张卡券
                    for (int i = 0; i < couponList.size(); i++) {
                        if (i == 0) {  //第一张卡券默认选中
                            couponList.get(0).setChecked(true);
                        } else { //其余的卡券不选中
                            couponList.get(i).setChecked(false);
                        }
                    }
                }
                refreshCouponList();
            }
        });
    }

    private void refreshCouponList() {
        couponAdapter.setNewData(couponList);
    }

    private void initData() {

        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        bundleModel = (PayMentBundleModel) bundle.getSerializable("payBundleModel");
        orderId = bundleModel.getOrderId();
        payMoney = bundleModel.getPay_money();
        consultType = bundleModel.getConsult_type();
        profitMoney = bundleModel.getProfit_money();
        guid = bundleModel.getGuid();
        imgUrl = bundleModel.getImg_url();
        name = bundleModel.getName();
        personalHonor = bundleModel.getPersonal_honor();
        positionalTitle = bundleModel.getPositional_title();
        videoTimeStr = bundleModel.getVideoTimeStr();
        account = bundleModel.getAccount();
    }

    private void initPriceView() {
        tvPaymentPrice.setText("￥" + StringUtil.formatMoney(payMoney));
    }

    private void initTitleBar() {
        getExitButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMyRecord();
            }
        });
        setTopBarTitle(AppContext.getString(R.string.str_payment_title));
    }

    @OnClick({R.id.rel_btn_alibaba_pay, R.id.btn_receive_coupon, R.id.btn_have_pay, R.id.btn_goto_pay, R.id.title_bar_exit})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rel_btn_alibaba_pay:
                // payMode is set before the request so that, if the payment completes, the result
                // screen shows it as an Alipay payment.
                payMode = 1;
                requestAlipayOrder(orderId);
                break;
            case R.id.btn_goto_pay:
                // If several items were checked, the last one wins. If none is checked, benefitNo
                // keeps its previous value, which starts as an empty string.
                List<UserCouponListModel.ListBean> data = couponAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    UserCouponListModel.ListBean listBean = data.get(i);
                    if (listBean.isChecked()) {
                        benefitNo = listBean.getBenefit_no();
                    }
                }
                // When nothing is left to pay the coupon submission goes ahead without a selected
                // coupon. Otherwise an empty benefitNo stops it with a toast.
                if (payMoney <= 0) {
                    submitBenefit();  //优惠券提交
                } else {
                    if (StringUtil.isEmpty(benefitNo)) {
                        showToast("请选择优惠券");
                    } else {
                        submitBenefit();  //优惠券提交
                    }
                }
                break;
            case R.id.btn_receive_coupon://领取优惠券
                openActivity(CouponListActivity.class, null);
                break;
            case R.id.btn_have_pay:
                // Lets the user trigger the server-side confirmation directly; it runs the same
                // request used after a successful Alipay result.
                confirmPaidOrder();
                break;
            default:
                break;
        }
    }

    /**
     * 优惠券提交
     */
    private void submitBenefit() {
        HttpParams params = new HttpParams();
        params.put("order_no", orderId);
        params.put("status", 2);
        // The full order amount is sent as the benefit amount.
        params.put("benefit_amount", payMoney);
        params.put("benefit_no", benefitNo);
        OkGoHttp.getInstance().CouponOrderPay(params, new JsonCallback<BaseResponse<Object>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<Object>> response) {
                // The whole price is moved into profitMoney and payMoney becomes zero. For
                // example, payMoney 30 gives profitMoney 30 and payMoney 30 - 30 = 0, which the
                // result screen then shows.
                profitMoney = payMoney;
                payMoney = payMoney - profitMoney;
                payMode = 3; //支付方式设置为3
                jumpToPayResult();
            }
        });
    }

    /**
     * 请求支付宝支付
     *
     * @param orderNo
     */
    private void requestAlipayOrder(String orderNo) {
        HttpParams params = new HttpParams();
        params.put("orderno", orderNo);
        OkGoHttp.getInstance().GetAliPay(params, new JsonCallback<BaseResponse<AliPayModel>>(PaymentActivity.this) {
            @Override
            public void onSuccess(Response<BaseResponse<AliPayModel>> response) {
                AliPayModel aliPayModel = response.body().data;
                String orderInfo = aliPayModel.getOrdermsg();
                // HTML-escaped ampersands in the order string are turned back into plain ones, and
                // whitespace is trimmed before the string is passed to the SDK.
                orderInfo = orderInfo.replace("&amp;", "&").trim();
                startAlipay(orderInfo);
            }
        });

    }

    /**
     * 请求支付支付宝支付
     *
     * @param orderInfo
     */
    private void startAlipay(final String orderInfo) {
        Logger.logWarn(className, "orderInfo:" + orderInfo);
        // payV2 waits for the Alipay flow to finish, so it runs on a separate thread and hands its
        // result map back through payHandler with what set to 1.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PaymentActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message message = new Message();
                message.what = 1;
                message.obj = result;
                payHandler.sendMessage(message);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    AlipayResult payResult = new AlipayResult((Map<String, String>) msg.obj);
                    // 返回码
                    String resultInfo = payResult.getResultInfo();
                    String resultStatus = payResult.getResultStatus();
                    Logger.logWarn(className, "resultStatus:" + resultStatus + "resultInfo:" + resultInfo);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        confirmPaidOrder();
                    } else if (TextUtils.equals(resultStatus, "6002")) {
                        showToast("网络连接失败");

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /***
     * 支付完成后确认订单
     */
    private void confirmPaidOrder() {
        HttpParams params = new HttpParams();
        params.put("order_no", orderId);
        // The server call confirms the order for both the Alipay route and the have-paid button;
        // only its success moves on to the result screen.
        OkGoHttp.getInstance().QueryAliPayResult(params, new JsonCallback<BaseResponse<Object>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<Object>> response) {
                jumpToPayResult();
            }
        });
    }


    /**
     * 跳到支付结果
     */
    private void jumpToPayResult() {
        // The result bundle carries payMode, payMoney and profitMoney as they are now, so a coupon
        // payment must update them before this runs, as submitBenefit does.
        Bundle bundle = new Bundle();
        PayResultBundleModel resultModel = new PayResultBundleModel();
        resultModel.setPayMode(payMode);
        resultModel.setProfit_money(profitMoney);
        resultModel.setPay_money(payMoney);
        resultModel.setConsult_type(consultType);
        resultModel.setOrderId(orderId);
        resultModel.setGuid(guid);
        resultModel.setName(name);
        resultModel.setImg_url(imgUrl);
        resultModel.setPersonal_honor(personalHonor);
        resultModel.setPositional_title(positionalTitle);
        resultModel.setVideoTimeStr(videoTimeStr);
        resultModel.setAccount(account);
        bundle.putSerializable("payResultBundle", resultModel);
        openActivityAndClose(PayResultActivity.class, bundle);
    }

    /*===============================返回到 我的订单按钮===========================================*/
    private void openMyRecord() {
        Bundle bundle = new Bundle();
        // Position 1 selects the tab in MyRecordActivity; PayResultActivity uses 2.
        bundle.putInt("position", 1);
        openActivityAndClose(MyRecordActivity.class, bundle);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and replaced with the trip to the order list, the same as the
        // title-bar exit button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            openMyRecord();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

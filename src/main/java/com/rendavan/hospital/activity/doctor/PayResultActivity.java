/*
 * Shows the screen after an order is paid and sends the user on to the next step of the
 * consultation. initData reads a serialized PayResultBundleModel from the intent and copies it
 * into fields. consultType and payMode then set the labels, and consultType later decides what the
 * main button does in onClick. Text consultations mark the order as started and open a NIM P2P
 * chat. Phone consultations ask for CALL_PHONE, fetch a number and dial it after the user
 * confirms, and video consultations go to the order list. The activity stays registered on the
 * default EventBus from onCreate to onDestroy so that a posted EventMessage can trigger
 * unbindOrder.
 */
package com.rendavan.hospital.activity.doctor;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rendavan.hospital.R;
import com.rendavan.hospital.activity.me.MyRecordActivity;
import com.rendavan.hospital.libcommon.base.baseActivity.BaseActivity;
import com.rendavan.hospital.libcommon.dialog.nicedialog.BaseNiceDialog;
import com.rendavan.hospital.libcommon.http.okgo.callback.JsonCallback;
import com.rendavan.hospital.libcommon.utils.PermissionPageUtils;
import com.rendavan.hospital.model.BaseResponse;
import com.rendavan.hospital.model.doctor.PayResultBundleModel;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;

import org.greenrobot.eventbus.Subscribe;

import com.rendavan.hospital.libcommon.http.okgo.OkGoHttp;
import com.lzy.okgo.model.Response;
import org.greenrobot.eventbus.EventBus;
import unnamed.EventMessage;
import com.lzy.okgo.model.HttpParams;
import unnamed.Logger;
import com.rendavan.hospital.libcommon.dialog.DialogUtil;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import unnamed.StringUtil;
import io.reactivex.functions.Consumer;

/**
 * The back key and the title-bar exit button both leave through openMyRecord, so the user goes to
 * the order list instead of the default back action.
 */
public class PayResultActivity extends BaseActivity {

    /**
     * These view fields are filled in by PayResultActivity_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.tv_count_down_timer)
    TextView tvCountDownTimer;
    @BindView(R.id.tv_pay_mode)
    TextView tvPayMode;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_profit_money)
    TextView tvProfitMoney;
    @BindView(R.id.lin_video_make_success)
    LinearLayout linVideoMakeSuccess;
    @BindView(R.id.btn_begin_ask)
    Button btnBeginAsk;

    @BindView(R.id.tv_video_time_pay)
    TextView tvVideoTimePay;
    @BindView(R.id.tv_video_tips)
    TextView tvVideoTips;

    /**
     * Values 1 to 3 pick the label shown in tvPayMode; any other value, such as the 0 that
     * PaymentActivity sends after the have-paid button, leaves the layout's text unchanged.
     */
    private int payMode;
    private double profitMoney, payMoney;   //收益金额 支付金额
    private int consultType; //咨询类型 1:问图文  2:视频 3:电话  4:发起视频
    private String orderId;  //订单号
    /**
     * Sent both to the NIM chat session and to the phone-number request, along with orderId.
     */
    private String guid;


    /**
     * imgUrl, name and positionalTitle are passed to NimUIKit.startP2PSession when a text chat
     * opens.
     */
    private String imgUrl, name, personalHonor, positionalTitle;
    /**
     * Shown only for consultType 2, inside the sentence that tells the user when to open the app.
     */
    private String videoTimeStr;
    private PayResultBundleModel bundleModel;
    private String account; //云信账号


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        // Paired with the unregister in onDestroy; while registered, onEvent receives EventMessage
        // posts.
        EventBus.getDefault().register(this);
        initData();
        initView();
    }

    private void initData() {

        Bundle bundle = getIntent().getExtras();
        // With no extras every field keeps its default, so consultType and payMode are 0. No label
        // case matches, and btn_begin_ask then does nothing because onClick has no case 0.
        if (bundle == null) {
            return;
        }
        bundleModel = (PayResultBundleModel) bundle.getSerializable("payResultBundle");
        payMode = bundleModel.getPayMode();
        profitMoney = bundleModel.getProfit_money();
        payMoney = bundleModel.getPay_money();
        consultType = bundleModel.getConsult_type();
        orderId = bundleModel.getOrderId();
        guid = bundleModel.getGuid();
        imgUrl = bundleModel.getImg_url();
        name = bundleModel.getName();
        personalHonor = bundleModel.getPersonal_honor();
        positionalTitle = bundleModel.getPositional_title();
        videoTimeStr = bundleModel.getVideoTimeStr();
        account = bundleModel.getAccount();
        // Each case shapes the layout for one consultation type; an unknown type leaves the views
        // as inflated. For example, type 3 hides the countdown and relabels the button to place a
        // call, which matches the callPhone branch in onClick.
        switch (consultType) {
            case 1://图文
                btnBeginAsk.setText("开始问诊");
                break;
            case 2://后期发起视频
                linVideoMakeSuccess.setVisibility(View.VISIBLE);
                btnBeginAsk.setText("查看订单");
                tvVideoTimePay.setText("请在" + videoTimeStr + "打开App准备视频!");
                tvVideoTips.setVisibility(View.VISIBLE);
                break;
            case 3:  //电话咨询
                tvCountDownTimer.setVisibility(View.GONE);//隐藏时间
                btnBeginAsk.setText("拨打电话");
                break;
            case 4: //立即发起的视频
                linVideoMakeSuccess.setVisibility(View.VISIBLE);
                btnBeginAsk.setText("查看订单");
                tvVideoTimePay.setText("医生会在第一时间给您发起视频诊断");
                tvVideoTips.setVisibility(View.VISIBLE);
                break;
        }

        switch (payMode) {
            case 1://支付宝
                tvPayMode.setText("支付宝支付");
                break;
            case 2://微信
                tvPayMode.setText("微信支付");
                break;
            case 3://优惠券
                tvPayMode.setText("优惠券支付");
                break;
        }

        // Both amounts come straight from the bundle; after a coupon payment PaymentActivity sends
        // payMoney as 0 and profitMoney as the full price.
        tvPayMoney.setText("￥" + StringUtil.formatMoney(payMoney));
        tvProfitMoney.setText("￥" + StringUtil.formatMoney(profitMoney));


    }

    private void initView() {

        // Replaces the default exit behaviour so leaving the screen opens the order list, the same
        // as the back key.
        getExitButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMyRecord();
            }
        });
        setTopBarTitle("支付成功");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Handles the main action button and the button that opens the system permission page; both
     * are wired through PayResultActivity_ViewBinding.
     */
    @OnClick({R.id.btn_begin_ask, R.id.btn_go2setting})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_begin_ask:
                // Mirrors the consultType switch in initData, so the button text and its action
                // always match.
                switch (consultType) {
                    case 1://图文
                        // Chat needs the NIM client to be logged in; any other status shows a
                        // toast and makes no server call.
                        StatusCode status = NIMClient.getStatus();
                        switch (status) {
                            case LOGINED:
                                confirmOrderAndChat();
                                break;
                            default:
                                showToast("登录失败!,请联系官方客服");
                                break;
                        }
                        break;
                    case 2://后期发起视频
                        openMyRecord();
                        break;
                    case 3://电话
                        callPhone();
                        break;
                    case 4://立即发起的视频
                        openMyRecord();
                        break;
                }

                break;
            case R.id.btn_go2setting:
                // Gives the user a way to grant CALL_PHONE after denying it, since both denial
                // branches in callPhone only show a toast.
                PermissionPageUtils permissionPageUtils = new PermissionPageUtils(PayResultActivity.this);
                permissionPageUtils.openPermissionPage();
                break;
            default:
                break;
        }
    }

    @SuppressLint("CheckResult")
    public void callPhone() {
        // CALL_PHONE is a runtime permission only from API 23, so older devices skip the request
        // and go straight to fetching the number.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RxPermissions permissions = new RxPermissions(PayResultActivity.this);
            // requestEach emits one Permission for each requested name, so this consumer runs once
            // for CALL_PHONE.
            permissions.requestEach(Manifest.permission.CALL_PHONE).subscribe(new Consumer<Permission>() {
                @Override
                public void accept(Permission permission) throws Exception {
                    if (permission.granted) {
                        Logger.logWarn(className, "用户同意该权限" + permission.name);
                        fetchDoctorPhone();
                    } else if (permission.shouldShowRationale) {
                        showToast("请在设置当中打开相关权限");
                    } else {
                        showToast("请在设置当中打开相关权限");
                    }
                }
            });
        } else {
            fetchDoctorPhone();
        }
    }


    /**
     * 确认订单开始聊天,点击开始问诊时,进行网易id聊天
     */
    private void confirmOrderAndChat() {
        HttpParams params = new HttpParams();
        params.put("order_no", orderId);
        // The chat opens in both onSuccess and onError, so a failed start-time request never
        // blocks the user from chatting.
        OkGoHttp.getInstance().PostStartTime(params, new JsonCallback<BaseResponse<Object>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<Object>> response) {
                startChatSession();
            }

            @Override
            public void onError(Response<BaseResponse<Object>> response) {
                super.onError(response);
                startChatSession();
            }
        });
    }

    /**
     * 开始会话
     */

    private void startChatSession() {
        // The user opens a peer-to-peer session with the doctor's NIM account; the order number
        // and doctor details go along with it.
        NimUIKit.startP2PSession(PayResultActivity.this, account, orderId,
                false, imgUrl, name, positionalTitle, guid);
    }


    /*===============================AB呼===========================================*/

    /**
     * 拨打医生电话
     */
    private void fetchDoctorPhone() {
        // The request sends the logged-in user's own mobile number as fphone, together with the
        // order number and guid. The number to call arrives in the response data and only the
        // success path continues to confirmCall.
        long mobile = userInfoManager.getUserInfo().getMobile();
        HttpParams params = new HttpParams();
        params.put("orderno", orderId);
        params.put("fphone", mobile);
        params.put("guid", guid);
        OkGoHttp.getInstance().GetPhoneNumber(params, new JsonCallback<BaseResponse<String>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                String phone = response.body().data;
                confirmCall(phone);
            }
        });
    }

    private void confirmCall(final String phone) {

        // The call is placed only after the user confirms the number returned by the server in
        // this dialog.
        DialogUtil.showOrdinaryDialog("确认拨打" + phone + "吗？",
                getSupportFragmentManager(), new DialogUtil.onDialogListener() {
                    @Override
                    public void confirmOnClick(BaseNiceDialog dialog) {
                        // ACTION_CALL dials at once without opening the dialer, which is why
                        // CALL_PHONE was requested in callPhone first.
                        @SuppressLint("MissingPermission") Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                        startActivity(intent);
                        dialog.dismiss();
                    }

                    @Override
                    public void cancelOnClick(BaseNiceDialog dialog) {
                        dialog.dismiss();
                        // Cancelling also asks the server to unbind the number from the order, the
                        // same request that an EventMessage of type 0 triggers.
                        unbindOrder();
                    }
                });
    }


    /*===============================返回到 我的订单按钮===========================================*/
    private void openMyRecord() {
        Bundle bundle = new Bundle();
        // Position 2 selects the tab in MyRecordActivity; PaymentActivity sends 1 for its own
        // return.
        bundle.putInt("position", 2);
        openActivityAndClose(MyRecordActivity.class, bundle);

    }

    /**
     * Called both when the call dialog is cancelled and from onEvent; a success only writes a log
     * line, and failures are left to JsonCallback.
     */
    public void unbindOrder() {
        HttpParams params = new HttpParams();
        params.put("orderno", orderId);
        OkGoHttp.getInstance().GetUnBindPhone(params, new JsonCallback<BaseResponse<Object>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<Object>> response) {
                Logger.logWarn(className, "解绑成功");
            }
        });
    }

    @Subscribe
    public void onEvent(EventMessage message) {
        // Only messages of type 0 are handled here; every other type is ignored.
        if (message.getType() == 0) {
            unbindOrder();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so super.onKeyDown never runs for it and the
        // activity's default back handling is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            openMyRecord();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

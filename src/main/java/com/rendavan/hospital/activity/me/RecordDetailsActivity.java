/*
 * Shows the details of one consultation order passed in through the intent, and offers the
 * follow-up actions that fit its status and consultation type: paying, cancelling, refunding,
 * completing, appealing, opening a chat or placing a call. onCreate reads the order into pageBean,
 * and bindOrderView turns its status and type into labels and into which buttons are visible. For
 * orders that are unpaid or waiting to complete, it also fetches server times and starts a
 * countdown. Later clicks read the same pageBean, so the status that drives a click always matches
 * what was bound on screen. Server actions that change the order end in a result dialog that
 * returns to the record list.
 */
package com.rendavan.hospital.activity.me;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rendavan.hospital.R;
import com.rendavan.hospital.activity.doctor.PaymentActivity;
import com.rendavan.hospital.libcommon.base.baseActivity.BaseActivity;
import com.rendavan.hospital.libcommon.dialog.nicedialog.BaseNiceDialog;
import com.rendavan.hospital.libcommon.http.okgo.callback.JsonCallback;
import com.rendavan.hospital.model.BaseResponse;
import com.rendavan.hospital.model.doctor.PayMentBundleModel;
import com.rendavan.hospital.model.me.RecordDetailsModel;
import com.rendavan.hospital.model.me.RecordListModel;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Date;

import com.rendavan.hospital.libcommon.http.okgo.OkGoHttp;
import unnamed.ActivityNavigator;
import unnamed.AppContext;
import unnamed.DateUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import unnamed.Logger;
import com.rendavan.hospital.libcommon.dialog.DialogUtil;
import unnamed.StringUtil;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import io.reactivex.functions.Consumer;

public class RecordDetailsActivity extends BaseActivity {
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_patient_order_person)
    TextView tvPatientOrderPerson;
    @BindView(R.id.tv_ask_type)
    TextView tvAskType;
    @BindView(R.id.tv_doctor_order_name)
    TextView tvDoctorOrderName;
    @BindView(R.id.tv_order_department)
    TextView tvOrderDepartMent;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_order_pay_mode)
    TextView tvOrderPayMode;
    @BindView(R.id.tv_order_money)
    TextView tvOrderMoney;
    @BindView(R.id.tv_order_text_id)
    TextView tvOrderTextId;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_discount_money)
    TextView tvDisCountMoney;
    @BindView(R.id.rel_goto_appeal)
    TextView relGotoAppeal;
    @BindView(R.id.btn_order_refund)
    Button btnOrderRefund;
    @BindView(R.id.btn_order_status)
    Button btnOrderStatus;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.lin_order_time_false)
    LinearLayout linOrderTimefalse;
    @BindView(R.id.lin_order_time)
    LinearLayout linOrderTime;
    @BindView(R.id.tv_time_out)
    TextView tvTimeOut;
    @BindView(R.id.tv_order_details_hours)
    TextView tvOrderDetailsHours;
    @BindView(R.id.tv_order_details_min)
    TextView tvOrderDetailsMin;
    @BindView(R.id.tv_order_details_second)
    TextView tvOrderDetailsSecond;
    @BindView(R.id.tv_order_time_tips)
    TextView tvOrderTimeTpis;
    @BindView(R.id.tv_video_time)
    TextView tvVideoTime;
    @BindView(R.id.rel_video_time)
    RelativeLayout relVideoTime;
    @BindView(R.id.view_line_video_time)
    View viewLineVideo;

    /**
     * Created only by startCountDown after an order-details response; onDestroy cancels it so
     * ticks stop touching views once the screen is gone.
     */
    private CountDownTimer countDownTimer;

    /**
     * The order shown on this screen, taken from the "pageListBean" extra; this screen never
     * reloads it, so every handler works from the list's copy.
     */
    private RecordListModel.PageListBean pageBean;

    /**
     * Set only for consultation type 2 when both start and end times are present; otherwise it
     * stays null and is passed to payment as null.
     */
    private String videoTimeStr;

    /**
     * Kept from requestCallNumber so the response callback can hand the same order number to the
     * dial dialog and, on cancel, to unbindOrder.
     */
    private String orderNo;

    /**
     * initData must run before bindOrderView, because binding and the countdown request both read
     * pageBean.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_details);
        initView();
        initData();
        bindOrderView();
        initRefreshLayout();
    }

    /**
     * Pull-to-refresh and load-more are both off, so the layout is used only for its overscroll
     * bounce; nothing on this screen reloads the order.
     */
    private void initRefreshLayout() {
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableOverScrollDrag(true);
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            pageBean = (RecordListModel.PageListBean) bundle.getSerializable("pageListBean");
        }
    }


    /**
     * Fills the views from pageBean in two passes: the consultation type sets the type label and
     * whether the video-time row shows, then the status sets the status text, the countdown row
     * and the label and visibility of the three action views. Statuses outside the listed values
     * leave the status views as the layout defines them.
     */
    private void bindOrderView() {
        tvPatientOrderPerson.setText(pageBean.getPatient_name());
        if (pageBean.getDoctorinfo() != null) {
            tvDoctorOrderName.setText(pageBean.getDoctorinfo().getName());
        }
        // Type 2 is a scheduled video consultation with a time range; type 4 also shows as video
        // but gets a fixed "consult now" text instead of a range. Any other type changes neither
        // the label nor the video row.
        switch (pageBean.getConsult_type()) {
            case 1:
                tvAskType.setText("图文");
                relVideoTime.setVisibility(View.GONE);
                viewLineVideo.setVisibility(View.GONE);
                break;
            case 2:
                tvAskType.setText("视频");
                if (!StringUtil.isEmpty(pageBean.getStart_time()) && !StringUtil.isEmpty(pageBean.getEnd_time())) {
                    long start_Time_Long = DateUtils.toMillis(pageBean.getStart_time());
                    long end_Time_Long = DateUtils.toMillis(pageBean.getEnd_time());
                    // The start is formatted with date and time and the end with time only, joined
                    // by "--", so a same-day slot reads as one date and two times.
                    videoTimeStr = DateUtils.formatDateTime(new Date(start_Time_Long)) + "--" + DateUtils.formatTime(new Date(end_Time_Long));
                    tvVideoTime.setText(videoTimeStr);
                }
                relVideoTime.setVisibility(View.VISIBLE);
                viewLineVideo.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvAskType.setText("电话");
                relVideoTime.setVisibility(View.GONE);
                viewLineVideo.setVisibility(View.GONE);
                break;
            case 4:
                tvAskType.setText("视频");
                tvVideoTime.setText("立即问诊");
                relVideoTime.setVisibility(View.VISIBLE);
                viewLineVideo.setVisibility(View.VISIBLE);
                break;
        }

        int status = pageBean.getStatus();
        // Unpaid orders show the countdown row with the auto-cancel tip, and the appeal view is
        // reused as the cancel link; fetchCountdown(1) measures from the creation date.
        if (status == 1) {
            tvOrderStatus.setText("未付款");
            linOrderTime.setVisibility(View.VISIBLE);
            tvOrderTimeTpis.setText("内未付款自动取消订单");
            btnOrderStatus.setText("去付款");
            relGotoAppeal.setText("取消");
            fetchCountdown(1);
        } else if (status == 2) {
            tvOrderStatus.setText("待问诊");
            linOrderTime.setVisibility(View.GONE);
            btnOrderStatus.setText("问诊");
            relGotoAppeal.setVisibility(View.GONE);

            // For video types (2 and 4) the consult button is hidden, because startConsult only
            // acts on types 1 and 3.
            if (pageBean.getConsult_type() == 2 || pageBean.getConsult_type() == 4) {
                btnOrderStatus.setVisibility(View.GONE);
            } else {
                btnOrderStatus.setVisibility(View.VISIBLE);
            }
            btnOrderRefund.setVisibility(View.VISIBLE);
            btnOrderRefund.setText("退款");
        } else if (status == 10) {
            tvOrderStatus.setText("问诊中");
            linOrderTime.setVisibility(View.GONE);
            btnOrderStatus.setText("继续问诊");
            relGotoAppeal.setText("完成");
            if (pageBean.getConsult_type() == 2 || pageBean.getConsult_type() == 4) {
                btnOrderStatus.setVisibility(View.GONE);
            } else {
                btnOrderStatus.setVisibility(View.VISIBLE);
            }
            btnOrderRefund.setVisibility(View.GONE);
        } else if (status == 3) {
            tvOrderStatus.setText("待完成");
            linOrderTime.setVisibility(View.VISIBLE);
            tvOrderTimeTpis.setText("后自动完成");
            btnOrderStatus.setText("继续问诊");
            relGotoAppeal.setText("完成");
            fetchCountdown(2);

            if (pageBean.getConsult_type() == 2 || pageBean.getConsult_type() == 4) {
                btnOrderStatus.setVisibility(View.GONE);
            } else {
                btnOrderStatus.setVisibility(View.VISIBLE);
            }
            btnOrderRefund.setVisibility(View.GONE);
        } else if (status == 4 || status == 7 || status == 8 || status == 11) {
            linOrderTime.setVisibility(View.GONE);
            btnOrderStatus.setText("查看问诊详情");
            if (status == 7) {
                relGotoAppeal.setVisibility(View.GONE);
                tvOrderStatus.setText("申诉成功");
            } else if (status == 8) {
                tvOrderStatus.setText("申诉失败");
                relGotoAppeal.setVisibility(View.GONE);
            } else {
                if ("1".equals(pageBean.getIs_comment())) {
                    tvOrderStatus.setText("已完成");
                } else {
                    tvOrderStatus.setText("待评价");
                }
            }
            // Only text consultations (type 1) keep a viewable history, so the details button is
            // shown for them alone. The appeal label is set either way but stays hidden for
            // statuses 7 and 8.
            if (pageBean.getConsult_type() == 1) {
                btnOrderStatus.setVisibility(View.VISIBLE);
                btnOrderStatus.setText("查看问诊详情");
                relGotoAppeal.setText("我要申诉");
            } else {
                btnOrderStatus.setVisibility(View.GONE);
                relGotoAppeal.setText("我要申诉");
            }
        } else if (status == 6) {
            tvOrderStatus.setText("申诉中");
            linOrderTime.setVisibility(View.GONE);
            btnOrderStatus.setVisibility(View.GONE);
            if (pageBean.getConsult_type() == 1) {
                btnOrderStatus.setText("查看问诊详情");
                btnOrderStatus.setVisibility(View.VISIBLE);
            }
            relGotoAppeal.setVisibility(View.GONE);

        } else if (status == 5 || status == 9) {
            if (status == 5) {
                tvOrderStatus.setText("已退款");
            } else {
                tvOrderStatus.setText("已取消");
            }
            linOrderTime.setVisibility(View.GONE);
            btnOrderStatus.setVisibility(View.GONE);
            relGotoAppeal.setVisibility(View.GONE);

        }


        // The three amounts go through StringUtil.formatMoney with a yuan suffix: paid amount,
        // total before discount, and discount.
        tvOrderDepartMent.setText(pageBean.getDepartment_name());
        tvOrderTime.setText(pageBean.getCreate_date());
        tvOrderPayMode.setText(pageBean.getTxtpaytype());
        tvOrderMoney.setText(StringUtil.formatMoney(pageBean.getReal_money()) + "元");
        tvOrderTextId.setText(pageBean.getOrder_no());
        tvTotalMoney.setText(StringUtil.formatMoney(pageBean.getTotal_money()) + "元");
        tvDisCountMoney.setText(StringUtil.formatMoney(pageBean.getProfit_money()) + "元");
    }


    private void initView() {
        setTopBarTitle(AppContext.getString(R.string.str_con_title));
        bindExitButton();
    }

    /**
     * All three views share one handler that branches on the view and then on the current status.
     * The same view can mean different things: the appeal view is cancel for status 1, complete
     * for 10 and 3, and appeal for 4, 7, 8 and 11.
     */
    @OnClick({R.id.rel_goto_appeal, R.id.btn_order_status, R.id.btn_order_refund})
    public void onClick(View view) {
        int status = pageBean.getStatus();
        RecordListModel.PageListBean.DoctorinfoBean doctorinfoBean = pageBean.getDoctorinfo();
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.btn_order_refund:
                // For orders already in progress or waiting to complete, the refund button opens
                // the appeal screen. Only status 2 requests a refund directly; in bindOrderView
                // the button is shown and labelled refund only for status 2.
                if(status == 10 || status == 3){  //问诊中、待完成
                    gotoAppeal();
                }else if(status == 2){ //待问诊
                    showStatusConfirm("确认退款吗",2);
                }
                break;
            case R.id.btn_order_status:// 状态按钮
                if (status == 6) {  //申诉中
                    startConsult(pageBean);
                } else if (status == 1) { //未支付
                    PayMentBundleModel bundleModel = new PayMentBundleModel();
                    bundleModel.setOrderId(pageBean.getOrder_no());
                    bundleModel.setPay_money(pageBean.getReal_money());
                    bundleModel.setConsult_type(pageBean.getConsult_type());
                    bundleModel.setProfit_money(pageBean.getProfit_money());
                    bundleModel.setGuid(doctorinfoBean.getGuid());
                    bundleModel.setImg_url(doctorinfoBean.getImg_url());
                    bundleModel.setName(doctorinfoBean.getName());
                    bundleModel.setPersonal_honor(doctorinfoBean.getPersonal_honor());
                    bundleModel.setPositional_title(doctorinfoBean.getPositional_title());
                    bundleModel.setPayMentBundleModel(bundleModel);
                    bundleModel.setVideoTimeStr(videoTimeStr);
                    bundleModel.setAccount(doctorinfoBean.getRtc_accid());

                    bundle.putSerializable("payBundleModel", bundleModel.getPayMentBundleModel());
                    openActivity(PaymentActivity.class, bundle);

                }
                else if(status == 10){ //问诊中
                    startConsult(pageBean);
                }
                else if(status == 3){ //待完成
                    startConsult(pageBean);
                }
                else if(status == 2){ //待问诊
                   startConsult(pageBean);
                }else if(status == 4 ||status == 7 ||status == 8 ||status == 11){
                    startConsult(pageBean);

                }

                break;
            case R.id.rel_goto_appeal:
                // Appealing is offered on completed or resolved orders. Cancel sends status 9 and
                // complete sends status 4 through showStatusConfirm, which turns them into
                // updateOrderStatus calls.
                if (status == 4 || status == 7 || status == 8 || status == 11) {//申诉
                    gotoAppeal();
                } else if (status == 1) {
                    showStatusConfirm("确认取消订单吗",9);
                } else if (status == 10) {
                    showStatusConfirm("确认完成订单吗",4);
                } else if (status == 3) {
                    showStatusConfirm("确认完成订单吗",4);
                }

                break;
        }

    }

    /**
     * Type 1 opens the IM chat and type 3 places a call; types 2 and 4 do nothing here. In each
     * status that leads here, bindOrderView hides the status button for those types.
     */
    private void startConsult(RecordListModel.PageListBean pageBean) {
        switch (pageBean.getConsult_type()) {
            case 1:
                // The chat needs an active NIM login; in any state other than LOGINED, only a
                // connection-failure toast appears and the server is not called.
                StatusCode status = NIMClient.getStatus();//查看用户的连接状态,判断是否没有连接网易云
                switch (status) {
                    case LOGINED:
                        verifyOrderAndChat(pageBean);
                        break;
                    default:
                        showToast("连接失败");
                        break;
                }

                break;
            case 3:  //请求接口 拨打电话
                callPhone();
                break;
        }
    }

    //拨打电话
    @SuppressLint("CheckResult")
    public void callPhone() {
        // On API 23 and above, CALL_PHONE must be granted at runtime before calling. Below that it
        // is granted at install, so the request goes straight out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RxPermissions permissionRequester = new RxPermissions(this);
            permissionRequester.requestEach(
                    Manifest.permission.CALL_PHONE)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                            // Both denial branches show the same toast asking the user to enable
                            // the permission in settings, whether or not Android would show a
                            // rationale.
                            if (permission.granted) {
                                Logger.debug(className, "用户同意该权限" + permission.name);
                                requestCallNumber();
                            } else if (permission.shouldShowRationale) {
                                showToast("请在设置当中打开相关权限");
                            } else {
                                showToast("请在设置当中打开相关权限");
                            }

                        }
                    });
        } else {
            requestCallNumber();
        }

    }

    /**
     * Reports the consultation start time to the server for this order, then opens the chat. The
     * chat opens in both onSuccess and onError, so a failed report never blocks the conversation.
     */
    private void verifyOrderAndChat(RecordListModel.PageListBean pageBean) {
        HttpParams params = new HttpParams();
        params.put("order_no", pageBean.getOrder_no());
        OkGoHttp.getInstance().PostStartTime(params, new JsonCallback<BaseResponse<Object>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<Object>> response) {
                openChatSession(pageBean);
            }

            @Override
            public void onError(Response<BaseResponse<Object>> response) {
                super.onError(response);
                openChatSession(pageBean);
            }
        });

    }

    private void openChatSession(RecordListModel.PageListBean pageBean) {

        int status = pageBean.getStatus();
        // The session is read-only for the settled statuses 4, 7, 8 and 11 and for the pending
        // appeal status 6. Example: status 10 gives false, so the patient can still send messages.
        boolean readOnly = status == 4 || status == 7 || status == 8 || status == 11 || status == 6;
        // The peer account is the doctor's rtc_accid. Doctor name, photo and title are passed for
        // the chat header, and the order number ties the session to this order.
        NimUIKit.startP2PSession(RecordDetailsActivity.this, pageBean.getDoctorinfo().getRtc_accid(), pageBean.getOrder_no(),
                readOnly, pageBean.getDoctorinfo().getImg_url(), pageBean.getDoctorinfo().getName(),
                pageBean.getDoctorinfo().getPositional_title(), pageBean.getDoctor_guid());
    }

    /**
     * Sends the order number, the logged-in user's mobile and the doctor's guid to the server. The
     * response data is the number to dial, which is shown for confirmation before any call.
     */
    private void requestCallNumber() {
        long phoneNumber;
         phoneNumber = baseHelper.getUserInfo().getMobile();

        orderNo = pageBean.getOrder_no();
        HttpParams params = new HttpParams();
        params.put("orderno", orderNo);
        params.put("fphone", phoneNumber);
        params.put("guid", pageBean.getDoctorinfo().getGuid());
        OkGoHttp.getInstance().GetPhoneNumber(params, new JsonCallback<BaseResponse<String>>(this) {

            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                String phoneNumber = response.body().data;
                showDialConfirm(phoneNumber, orderNo);
            }
        });

    }

    private void showDialConfirm(String phoneNumber, String orderNo) {

        // ACTION_CALL dials immediately with no dialer screen, which is why callPhone obtains
        // CALL_PHONE before this point. Cancelling instead calls the unbind endpoint with the same
        // order number.
        DialogUtil.showOrdinaryDialog("确认拨打" + phoneNumber + "吗？", getSupportFragmentManager(), new DialogUtil.onDialogListener() {

            @SuppressLint("MissingPermission")
            @Override
            public void confirmOnClick(BaseNiceDialog dialog) {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
                startActivity(intent);
                dialog.dismiss();
            }

            @Override
            public void cancelOnClick(BaseNiceDialog dialog) {
                dialog.dismiss();
                unbindOrder(orderNo);
            }
        });
    }

    /**
     * Only success is logged; on failure the JsonCallback base handles the response and the user
     * is not told anything here.
     */
    public void unbindOrder(String orderNo) {
        HttpParams params = new HttpParams();
        params.put("orderno", orderNo);

        OkGoHttp.getInstance().GetUnBindPhone(params, new JsonCallback<BaseResponse<Object>>(this) {

            @Override
            public void onSuccess(Response<BaseResponse<Object>> response) {
                Logger.debug(className, "解绑成功");
            }
        });
    }
    /**
     * The mode doubles as the target status for updateOrderStatus, except mode 2, which means
     * refund and calls refundOrder. Only confirm triggers a request; cancel just closes the
     * dialog.
     */
    private void showStatusConfirm(String message, int mode) {
        DialogUtil.showOrdinaryDialog(message, getSupportFragmentManager(), new DialogUtil.onDialogListener() {
            @Override
            public void confirmOnClick(BaseNiceDialog dialog) {
                if (mode == 2) {
                    refundOrder(pageBean);
                } else {
                    updateOrderStatus(pageBean.getOrder_no(), mode);
                }
                dialog.dismiss();
            }
            @Override
            public void cancelOnClick(BaseNiceDialog dialog) {
                dialog.dismiss();
            }
        });
    }
    /**
     * Posts the new status for the order. On success the title is chosen by mode: 11 gives
     * revoked, 9 gives cancelled, 4 gives completed, and any other mode gives an empty title in
     * the result dialog.
     */
    private void updateOrderStatus(String orderNo, int mode) {
        HttpParams params = new HttpParams();
        params.put("order_no", orderNo);
        params.put("status", mode);
        OkGoHttp.getInstance().UpDateOrderInfo(params, new JsonCallback<BaseResponse<Object>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<Object>> response) {
                String title = "";
                if (mode == 11) {
                    title = "撤销成功";
                } else if (mode == 9) {
                    title = "取消成功";
                } else if (mode == 4) {
                    title = "已完成";
                }
                showResultDialog(title);
            }
        });
    }

    /**
     * Confirm returns to the record list at the tab position saved in baseHelper; cancel does
     * nothing, so leaving depends on confirm.
     */
    private void showResultDialog(String title) {
        DialogUtil.showStatusDialog(title, getSupportFragmentManager(), new DialogUtil.onDialogListener() {
            @Override
            public void confirmOnClick(BaseNiceDialog dialog) {
                dialog.dismiss();
                gotoMyRecord(baseHelper.getRecordPosition());
            }

            @Override
            public void cancelOnClick(BaseNiceDialog dialog) {

            }
        });
    }

    /**
     * Asks the navigator to finish any open MyRecordActivity, then opens a new one with the saved
     * position, so it starts on the same tab and shows the changed order.
     */
    private void gotoMyRecord(int position) {
        ActivityNavigator.getInstance().finishActivity(MyRecordActivity.class); //关闭activity
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        openActivityAndClose(MyRecordActivity.class, bundle);
    }
    /**
     * Ticks every second, split into hours, minutes and seconds, with each part padded to two
     * digits. Example: 3,725,000 ms is 3725 s, which is at least 3600, so hour = 1 and rest = 125;
     * rest is at least 60, so mins = 2 and sec = 5, shown as 01 hours, 02 minutes, 05 seconds.
     */
    private void startCountDown(long millions) {
        countDownTimer = new CountDownTimer(millions, 1000) {
            public void onTick(long millions) {
                int hour;
                int mins;
                int sec;
                long millionOneHour = 3600 * 1000;
                long millionOneMin = 60 * 1000;
                int secondsForHour = (int) (millionOneHour / 1000);
                int secondsForMin = (int) (millionOneMin / 1000);
                // rest is the seconds left within the current hour; it is only used when at least
                // one full hour remains.
                long rest = millions / 1000 % secondsForHour;
                if (millions / 1000 >= secondsForHour) {
                    hour = (int) (millions / 1000 / secondsForHour);
                    if (rest != 0) {
                        if (rest >= secondsForMin) {
                            mins = (int) (rest / secondsForMin);
                            sec = (int) (rest % secondsForMin);
                        } else {
                            mins = 0;
                            sec = (int) rest;
                        }
                    } else {
                        mins = 0;
                        sec = 0;
                    }

                } else {
                    hour = 0;
                    mins = (int) (millions / 1000 / secondsForMin);
                    sec = (int) (millions / 1000 % secondsForMin);
                }
                if (hour < 10) {
                    tvOrderDetailsHours.setText("0" + hour +"小时");
                } else {
                    tvOrderDetailsHours.setText(hour +"小时");
                }
                if (mins < 10) {
                    tvOrderDetailsMin.setText("0" + mins +"分钟" );
                } else {

                    tvOrderDetailsMin.setText(mins +"分钟");
                }

                if (sec < 10) {
                    tvOrderDetailsSecond.setText("0" + sec +"秒"  );
                } else {
                    tvOrderDetailsSecond.setText(sec + "秒" );
                }

            }

            // When time runs out, the timeout text replaces the countdown, the status button is
            // greyed and made unclickable, and the cancel or complete link is hidden, so nothing
            // on screen still offers the expired action.
            public void onFinish() {
                    Logger.debug(className, "倒计时完成了");
                tvTimeOut.setVisibility(View.VISIBLE);
                linOrderTimefalse.setVisibility(View.GONE);
                btnOrderStatus.setBackgroundResource(R.drawable.bg_unchecked_record_price);
                btnOrderStatus.setClickable(false);
                relGotoAppeal.setVisibility(View.GONE);
            }

        }.start();


    }


    /**
     * The appeal screen gets the whole order under the same "pageListBean" key this screen reads
     * its own order from.
     */
    private void gotoAppeal() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("pageListBean", pageBean);
        openActivity(AppealActivity.class, bundle);
    }

    /**
     * Refund success reuses the result dialog, so the user returns to the record list the same way
     * as after a status change.
     */
    private void refundOrder(RecordListModel.PageListBean pageBean) {
        HttpParams params = new HttpParams();
        params.put("order_no", pageBean.getOrder_no());
        OkGoHttp.getInstance().GetOrderRefund(params, new JsonCallback<BaseResponse<Object>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<Object>> response) {
                showResultDialog("退款成功");
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Remaining time is the allowed interval in seconds (times 1000) minus the time already
     * elapsed on the server's clock. Type 1 measures from creation and type 2 from the doctor's
     * confirmation. Example: an interval of 1800 with 600,000 ms elapsed gives 1,800,000 minus
     * 600,000, so a countdown of 1,200,000 ms, which is 20 minutes.
     */
    private void fetchCountdown(int type) { //1待支付，2待完成
        HttpParams params = new HttpParams();
        params.put("order_no", pageBean.getOrder_no());
        OkGoHttp.getInstance().GetOrderDetails(params, new JsonCallback<BaseResponse<RecordDetailsModel>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<RecordDetailsModel>> response) {
                RecordDetailsModel.OrderinfoBean infoBean = response.body().data.getOrderinfo();
                // Elapsed time uses the server's systemdate rather than the device clock, so a
                // wrong phone clock does not shift the countdown. The guard checks create_date
                // even for type 2, which reads doctor_confirm_date.
                if (!StringUtil.isEmpty(infoBean.getSystemdate())
                        && !StringUtil.isEmpty(infoBean.getCreate_date())) {
                    if (type == 1) {
                        long times = 1000L * infoBean.getTimeinterval() - (DateUtils.toMillis(infoBean.getSystemdate()) -
                                DateUtils.toMillis(infoBean.getCreate_date()));
                        startCountDown(times);

                    } else if (type == 2) {
                        long times = (1000L * infoBean.getTimeinterval() - (DateUtils.toMillis(infoBean.getSystemdate()) -
                                DateUtils.toMillis(infoBean.getDoctor_confirm_date())));
                        startCountDown(times);
                    }
                }
            }
        });

    }

}

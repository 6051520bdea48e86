/*
 * Runs a two-step phone number change, with the step chosen by the type extra: type 0 checks the
 * old number with an SMS code and type 1 sets the new one. setupViews adapts the title, hint and
 * button text to the step. The shared click handler needs an 11-character number and a 6-character
 * code before it calls that step's verify request. A passed old-number check reopens this activity
 * with type 1 and closes the current one; a passed new-number check refreshes the stored user and
 * shows a success dialog. Requesting a code starts a countdown that locks the SMS button, and
 * onDestroy cancels it.
 */
package com.rendavan.hospital.activity.me;

import android.os.Bundle;
import com.rendavan.hospital.libcommon.Constant;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.rendavan.hospital.R;
import com.rendavan.hospital.libcommon.base.baseActivity.BaseActivity;
import com.rendavan.hospital.libcommon.dialog.nicedialog.BaseNiceDialog;
import com.rendavan.hospital.libcommon.http.okgo.callback.JsonCallback;
import com.rendavan.hospital.model.BaseResponse;
import com.rendavan.hospital.model.me.UserModel;

import unnamed.ActivityNavigator;
import com.rendavan.hospital.libcommon.http.okgo.OkGoHttp;
import com.lzy.okgo.model.Response;
import unnamed.AppContext;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.rendavan.hospital.libcommon.dialog.DialogUtil;

/**
 * 修改手机号码
 */
public class ChangePhoneActivity extends BaseActivity {
    @BindView(R.id.btn_change_phone_next)
    Button btnChangePhoneNext;
    @BindView(R.id.edit_change_phone)
    EditText editChangePhone;
    @BindView(R.id.btn_get_sms)
    Button btnGetSms;
    @BindView(R.id.edit_change_sms)
    EditText editChangeOldSms;

    /**
     * 60 × 1000 = 60000 ms, so the countdown runs 60 seconds with one tick every 1000 ms.
     */
    private static int COUNTDOWN_DURATION = 60 * 1000;
    private SmsCountDownTimer smsTimer;
    /**
     * 0 checks the old number and 1 sets the new one; stays 0 when the Intent has no extras, and
     * getInt also returns 0 when the key is absent.
     */
    private int changeType = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        bindExitButton();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            changeType = bundle.getInt("type");
        }

        // The timer is built once per activity and only started after a code is sent.
        smsTimer = new SmsCountDownTimer(COUNTDOWN_DURATION, 1000);

        setupViews();
    }

    private void setupViews() {
        // Any other type keeps the layout's own title, hint and button text.
        switch (changeType) {
            case 0:
                setTopBarTitle("验证旧手机号码");
                editChangePhone.setHint("请输入旧手机号码");
                break;
            case 1:
                setTopBarTitle("设置新手机号码");
                btnChangePhoneNext.setText("完成");
                editChangePhone.setHint("请输入新号码");
                break;
        }
    }

    @OnClick({R.id.btn_change_phone_next, R.id.btn_get_sms})
    public void OnClick(View v) {
        Bundle bundle = new Bundle();
        // Only lengths are checked: an 11-character phone and a 6-character code pass whatever
        // characters they contain.
        String phone = editChangePhone.getText().toString().trim();
        String smsCode = editChangeOldSms.getText().toString().trim();

        switch (v.getId()) {
            case R.id.btn_change_phone_next:
                // Both steps run the same checks and differ only in which verify call they make.
                switch (changeType) {
                    case 0:
                        if (phone.length() != 11) {
                            showToast("请输入正确的手机号码");
                        } else if (smsCode.length() != 6) {
                            showToast("请输入正确的验证码");
                        } else {
                            verifyOldPhone(phone, smsCode);
                        }
                        break;
                    case 1:
                        if (phone.length() != 11) {
                            showToast("请输入正确的手机号码");
                        } else if (smsCode.length() != 6) {
                            showToast("请输入正确的验证码");
                        } else {
                            verifyNewPhone(phone, smsCode);
                        }
                        break;
                }
                break;
            case R.id.btn_get_sms:
                if (phone.length() != 11) {
                    showToast("请输入正确的手机号码");
                } else {
                    // The button stays clickable until a send succeeds and the timer ticks, so a
                    // failed send can be retried at once.
                    requestSmsCode(phone);
                }
                break;
        }
    }

    private void verifyNewPhone(String phone, String smsCode) {
        // Both verify calls send the same phone, code and type 4 values; only the endpoint
        // differs.
        HttpParams httpParams = new HttpParams();
        httpParams.put("phone", phone);
        httpParams.put("code", smsCode);
        httpParams.put("type", 4);
        OkGoHttp.getInstance().ChangePhoneNumber(httpParams, new JsonCallback<BaseResponse<Object>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<Object>> response) {
                // The new number is accepted on the server first, then the cached user is
                // refreshed before the success dialog appears.
                refreshUserInfo();
            }
        });
    }

    private void verifyOldPhone(String phone, String smsCode) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("phone", phone);
        httpParams.put("code", smsCode);
        httpParams.put("type", 4);
        OkGoHttp.getInstance().ChangeOldPhoneNumber(httpParams, new JsonCallback<BaseResponse<Object>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<Object>> response) {
                Bundle bundle;
                bundle = new Bundle();
                // The same activity reopens with type 1 for the second step, and this instance
                // closes so going back does not return to the old-number step.
                bundle.putInt("type", 1);
                openActivityAndClose(ChangePhoneActivity.class, bundle);
            }
        });
    }

    /**
     * 获取验证码
     */
    private void requestSmsCode(String phone) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("type", 4);
        httpParams.put("mobile", phone);
        // Code requests send type 4 under the key mobile, while the verify calls use the key
        // phone.
        OkGoHttp.getInstance().GetInLoginSms(httpParams, new JsonCallback<BaseResponse<Object>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<Object>> response) {
                BaseResponse baseResponse = response.body();
                // Debug builds show the server message in the toast; other builds show only fixed
                // text.
                if (AppContext.isDebug()) {
                    showToast("发送成功:" + baseResponse.msg);
                } else {
                    showToast("发送成功");
                }
                // The countdown starts only after the server accepts the request.
                smsTimer.start();
            }
        });
    }

    /**
     * 刷新用户信息
     */
    public void refreshUserInfo() {
        HttpHeaders headers = new HttpHeaders();
        // This GET sets its headers itself and builds the full URL from Constant.API_HOST.
        headers.put("Crypto", "RSA");
        headers.put("Content-Type", "application/json;charset=utf-8");
        ((GetRequest) OkGo.get(Constant.API_HOST + "User.API/API/User/GetEntity").headers(headers))
                .execute(new JsonCallback<BaseResponse<UserModel>>(this) {
                    @Override
                    public void onSuccess(Response<BaseResponse<UserModel>> response) {
                        UserModel responseData = response.body().data;
                        UserModel userModel = baseHelper.getUserModel();
                        // Only the user part of the cached model is swapped for the fetched one,
                        // and the rest of the stored model is kept when it is saved.
                        userModel.setUser(responseData.getUser());
                        baseHelper.saveUserModel(userModel);
                        DialogUtil.showStatusDialog("修改成功", getSupportFragmentManager(), new DialogUtil.onDialogListener() {
                            @Override
                            public void confirmOnClick(BaseNiceDialog dialog) {
                                // Confirming closes this screen and also removes any
                                // ChangePhoneActivity the navigator still holds.
                                finish();
                                ActivityNavigator.getInstance().removeActivity(ChangePhoneActivity.class);
                                dialog.dismiss();
                            }

                            @Override
                            public void cancelOnClick(BaseNiceDialog dialog) {
                            }
                        });
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks so they cannot update the SMS button after the activity
        // is destroyed.
        if (smsTimer != null) {
            smsTimer.cancel();
        }
    }

    /**
     * An inner class so it can reach btnGetSms; onTick locks the button and shows the seconds
     * left, and onFinish unlocks it with a retry label.
     */
    class SmsCountDownTimer extends CountDownTimer {

        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            btnGetSms.setText("重新获取");
            btnGetSms.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btnGetSms.setClickable(false);
            // Integer division drops the fraction, e.g. 59400 ms left shows as 59s.
            btnGetSms.setText("已发送(" + millisUntilFinished / 1000 + "s)");
        }
    }
}

/*
 * Resets the login password using an SMS code. The get-code button checks for an 11-character
 * phone, requests a code through OkGoHttp's GetSms and, on success, starts a 60-second countdown
 * that disables the button. The confirm button runs its checks in a fixed order, then RSA-encrypts
 * a JSON object of phone, code and both passwords with Constant.RSA_PUBLIC_KEY and posts it as a
 * "content" field to User/PasswordReset. When the reply message contains the success text, the
 * user entity is fetched again, merged into the stored UserModel, and the activity finishes.
 * requestParams and headers are fields reused by every request this screen sends.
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
import com.rendavan.hospital.libcommon.http.okgo.callback.JsonCallback;
import com.rendavan.hospital.libcommon.utils.ToastUtil;
import com.rendavan.hospital.model.BaseResponse;
import com.rendavan.hospital.model.me.UserModel;

import java.util.regex.Pattern;

import com.rendavan.hospital.libcommon.http.okgo.OkGoHttp;
import com.lzy.okgo.model.Response;
import unnamed.AppContext;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import org.json.JSONObject;
import unnamed.RsaUtil;
import unnamed.StringUtil;

public class PwdResetActivity extends BaseActivity {
    @BindView(R.id.edit_phone_number)
    EditText editPhoneNumber;
    @BindView(R.id.btn_password_get_sms_code)
    Button btnPasswordGetSmsCode;
    @BindView(R.id.edit_sms_code)
    EditText editSmsCode;
    @BindView(R.id.edit_new_pw)
    EditText editNewPw;
    @BindView(R.id.edit_two_new_pw)
    EditText editTwoNewPw;
    @BindView(R.id.btn_change_password_confirm)
    Button btnChangePasswordConfirm;

    private SmsCountDownTimer countDownTimer;

    String phone;
    String smsCode;
    String newPassword;
    String confirmPassword;
    String passwordPattern;


    JSONObject requestParams = new JSONObject();
    JSONObject plainParams;
    HttpHeaders headers = new HttpHeaders();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwd_reset);
        // 60000 ms in total with a 1000 ms tick, so the button counts down from roughly 59 seconds
        // to 0 before it is re-enabled.
        countDownTimer = new SmsCountDownTimer(60000, 1000);
        setTopBarTitle("重置登陆密码");
        bindExitButton();
        // The password must be 8 to 15 characters long. Each lookahead rejects passwords drawn
        // from only two of four groups: uppercase letters, lowercase letters, digits, and symbols
        // or underscore. So at least three groups are needed: "Abc12345" passes, while "abc12345"
        // fails.
        passwordPattern = "^(?![a-zA-Z]+$)(?![A-Z0-9]+$)(?![A-Z\\W_]+$)(?![a-z0-9]+$)(?![a-z\\W_]+$)(?![0-9\\W_]+$)[a-zA-Z0-9\\W_]{8,15}$";
    }

    @OnClick({R.id.btn_change_password_confirm, R.id.btn_password_get_sms_code})
    public void onClick(View view) {
        // All four fields are read on either button, but each branch checks only the ones it
        // needs.
        phone = editPhoneNumber.getText().toString().trim();
        smsCode = editSmsCode.getText().toString().trim();
        newPassword = editNewPw.getText().toString().trim();
        confirmPassword = editTwoNewPw.getText().toString().trim();
        switch (view.getId()) {
            case R.id.btn_password_get_sms_code:
                // Only emptiness and a length of 11 are checked here; the characters themselves
                // are not validated.
                if (StringUtil.isEmpty(phone) || phone.length() != 11) {
                    showToast(AppContext.getString(R.string.error_phone));
                } else {
                    sendSmsCode(phone);
                }
                break;
            case R.id.btn_change_password_confirm:
                // The first failing check decides the toast. For example, "abc123" clears the
                // six-character minimum but is then rejected by the pattern, which needs at least
                // 8 characters drawn from three groups.
                if (StringUtil.isEmpty(smsCode) || smsCode.length() != 6) {
                    showToast(AppContext.getString(R.string.error_sms));
                } else if (StringUtil.isEmpty(phone) || phone.length() != 11) {
                    showToast(AppContext.getString(R.string.error_phone));
                } else if (newPassword.length() < 6 || confirmPassword.length() < 6) {
                    showToast("密码长度不能小于6位~");
                } else if (!newPassword.equals(confirmPassword)) {
                    showToast("两次密码不一致~");
                } else if (!Pattern.matches(passwordPattern, newPassword)) {
                    showToast("密码格式不对~");
                } else {
                    resetPassword(phone, smsCode, newPassword, confirmPassword);
                }
                break;
        }
    }

    private void resetPassword(String phone, String smsCode, String newPassword, String confirmPassword) {
        try {
            plainParams = new JSONObject();
            plainParams.put("mobile", phone);
            plainParams.put("code", smsCode);
            plainParams.put("new_password", newPassword);
            plainParams.put("check_password", confirmPassword);

            // Only the encrypted JSON text is sent. The reused requestParams field has its
            // "content" value overwritten on each attempt.
            requestParams.put("content", RsaUtil.encryptByPublicKey(plainParams.toString(),
                    Constant.RSA_PUBLIC_KEY));
            headers.put("Crypto", "RSA");
            OkGo.<BaseResponse<Object>>post(Constant.API_HOST + "User.API/API/User/PasswordReset")
                    .upJson(requestParams)
                    .headers(headers)
                    .execute(new JsonCallback<BaseResponse<Object>>(this) {
                        @Override
                        public void onSuccess(Response<BaseResponse<Object>> baseResponseResponse) {
                            ToastUtil.showToast(PwdResetActivity.this, baseResponseResponse.body().msg);
                            // Success is detected by searching the reply message for the success
                            // text, not by a status code. Any other message is only shown as a
                            // toast.
                            if (baseResponseResponse.body().msg.contains("重置密码成功")) {
                                loadUserInfo();
                            }
                        }

                        @Override
                        public void onError(Response<BaseResponse<Object>> response) {
                            // Network or parsing failures show the exception's message before the
                            // default error handling runs.
                            ToastUtil.showToast(PwdResetActivity.this, response.getException().getMessage());
                            super.onError(response);
                        }
                    });

        } catch (Exception e) {

        }
    }

    /**
     * 获取短信验证码
     */
    private void sendSmsCode(String phone) {
        HttpParams params = new HttpParams();
        params.put("type", 6, new boolean[0]);
        params.put("mobile", phone, new boolean[0]);
        OkGoHttp.getInstance().GetSms(params, new JsonCallback<BaseResponse<Object>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<Object>> dataResponse) {
                BaseResponse result = dataResponse.body();
                // Debug builds append the server's message to the success toast; other builds show
                // only the fixed text.
                if (AppContext.isDebug())
                    showToast("发送成功:" + result.msg);
                else showToast("发送成功");

                // The countdown starts only after the server accepts the request, so a failed send
                // leaves the button usable.
                countDownTimer.start();

            }
        });
    }

    /**
     * 计时器
     */
    class SmsCountDownTimer extends CountDownTimer {

        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the original label is restored and the button accepts
            // clicks again.
            btnPasswordGetSmsCode.setText("获取");
            btnPasswordGetSmsCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btnPasswordGetSmsCode.setClickable(false);
            // Integer division gives whole seconds. For example, 59999 ms left becomes 59 and the
            // label reads "59S".
            btnPasswordGetSmsCode.setText((millisUntilFinished / 1000) + "S");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the countdown stops ticks from updating the button after the activity is
        // destroyed.
        if (countDownTimer != null) countDownTimer.cancel();
    }


    public void loadUserInfo() {

        // The shared headers object already holds the crypto header from resetPassword, so putting
        // the same key again only replaces it. The JSON content type is added for this GET.
        headers.put("Crypto", "RSA");
        headers.put("Content-Type", "application/json;charset=utf-8");
        ((GetRequest) OkGo.get(Constant.API_HOST + "User.API/API/User/GetEntity")
                .headers(headers))
                .execute(new JsonCallback<BaseResponse<UserModel>>(this) {
                    @Override
                    public void onSuccess(Response<BaseResponse<UserModel>> baseResponseResponse) {
                        UserModel user = baseResponseResponse.body().data;

                        UserModel oldData = baseHelper.getUserModel();
                        // Only the user part of the cached model is replaced. The screen then
                        // closes without a dialog, since a success toast was already shown.
                        oldData.setUser(user.getUser());
                        baseHelper.saveUserModel(oldData);

                        finish();

                    }
                });
    }
}

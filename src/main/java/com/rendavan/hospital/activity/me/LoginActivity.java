/*
 * Runs phone-number and SMS-code sign-in. The SMS button requests a code and, on success, starts a
 * 60-second countdown that disables the button. The login button first checks that the agreement
 * box is ticked and that the inputs have the right lengths, then posts an RSA-encrypted payload to
 * the RegLogin endpoint. That response is saved, starts a NetEase IM login with the user's rtc
 * credentials, and exchanges the returned token code for an access token. Only the exchange's
 * success marks the user logged in, posts a message asking the main-thread handler to set the
 * JPush alias, and opens MainActivity. onDestroy cancels the timer, drops pending handler messages
 * and nulls the handler, so no later alias retry can fire.
 */
package com.rendavan.hospital.activity.me;

import android.annotation.SuppressLint;
import com.rendavan.hospital.libcommon.Constant;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.rendavan.hospital.R;
import com.rendavan.hospital.activity.MainActivity;
import com.rendavan.hospital.libcommon.base.baseActivity.BaseActivity;
import com.rendavan.hospital.libcommon.http.okgo.callback.JsonCallback;
import com.rendavan.hospital.libcommon.utils.ToastUtil;
import com.rendavan.hospital.libcommon.widget.SmoothCheckBox;
import com.rendavan.hospital.model.BaseResponse;
import com.rendavan.hospital.model.me.AccessTokenModel;
import com.rendavan.hospital.model.me.UserModel;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.Set;

import unnamed.ActivityNavigator;
import com.rendavan.hospital.libcommon.http.okgo.OkGoHttp;
import unnamed.AppContext;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.google.gson.JsonObject;
import unnamed.Logger;
import unnamed.RsaUtil;
import unnamed.StringUtil;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.btn_login_sms)
    TextView btnLoginSms;
    @BindView(R.id.edit_login_phone)
    EditText editPhone;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.edit_sms_code)
    EditText editSmsCode;
    @BindView(R.id.view_agreement_checkbox)
    SmoothCheckBox checkBoxAgreement;
    @BindView(R.id.tv_notice)
    TextView noticeTV;

    /**
     * Trimmed copies of the two inputs, read again at the start of every click in onClick.
     */
    String phone, smsCode;
    /**
     * Extras shared by both agreement links, each of which writes "type" before opening
     * WebViewActivity; the account-password branch swaps in a new Bundle.
     */
    Bundle args;
    /**
     * Sent as "type" in both the SMS request and the login payload, so the two calls always carry
     * the same value.
     */
    private int smsType = 2;
    /**
     * 60 * 1000 = 60000 ms of countdown, ticked once per 1000 ms by smsTimer.
     */
    private static int countdownMillis = 60 * 1000;
    /**
     * Created in onCreate, started only from the SMS success callback and cancelled in onDestroy.
     */
    private SmsCountDownTimer smsTimer;
    /**
     * Launch type from the intent extras; it stays 0 when there are no extras.
     */
    private int type = 0;
    /**
     * Reused across login attempts; Gson's addProperty replaces the existing "content" member, so
     * each attempt sends only its own ciphertext.
     */
    JsonObject requestBody = new JsonObject();
    JsonObject loginParams;
    /**
     * Reused like requestBody; putting "Crypto" again replaces the earlier value.
     */
    HttpHeaders requestHeaders = new HttpHeaders();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_login);
        // Launch extras are handled before the UI text is built, so the stack may already be
        // cleared when the screen appears.
        handleLaunchType();
        initAgreementText();
        // The timer must exist before sendSmsCode's success callback calls start().
        smsTimer = new SmsCountDownTimer(countdownMillis, 1 * 1000);
        setLightStatusBar();
    }

    private void setLightStatusBar() {
        // The light status-bar flag exists only from API 23; older versions skip it and keep the
        // default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    private void handleLaunchType() {
        // getExtras() returns null when the intent carries no extras, and then type keeps its
        // default of 0.
        Bundle data = getIntent().getExtras();
        if (data != null) {
            type = data.getInt("type", 0);
            // Only type 1 calls clearStack on the shared ActivityNavigator; any other value leaves
            // the stack alone.
            if (type == 1)
                ActivityNavigator.getInstance().clearStack();
        }
    }

    private void initAgreementText() {
        args = new Bundle();
        SpannableStringBuilder spanableInfo = new SpannableStringBuilder();
        String str = "新手机号将自动注册，使用本产品前请详读《隐私政策》以及《用户协议》";
        spanableInfo.append(str);
        // Each title, brackets included, is six characters long. The first 《 sits at index 19, so
        // the span covers 19 to 25, which is 《隐私政策》.
        int index = str.indexOf("《");
        // Tapping the first title opens WebViewActivity with type 3; updateDrawState paints it
        // color_f5455e with no underline.
        spanableInfo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                args.putInt("type", 3);
                openActivity(WebViewActivity.class, args);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_f5455e));
                ds.setUnderlineText(false);
            }
        }, index, index + 6, 0);
        // The last 《 sits at index 27, so this span covers 27 to 33, which ends exactly at the
        // string's length and covers 《用户协议》.
        int lastIndex = str.lastIndexOf("《");
        // The second title opens WebViewActivity with type 2 and uses the same colour and no
        // underline.
        spanableInfo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                args.putInt("type", 2);
                openActivity(WebViewActivity.class, args);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_f5455e));
                ds.setUnderlineText(false);
            }
        }, lastIndex, lastIndex + 6, 0);
        // LinkMovementMethod is what passes taps to the ClickableSpans; without it the titles
        // would be coloured but not react.
        noticeTV.setMovementMethod(LinkMovementMethod.getInstance());
        noticeTV.setText(spanableInfo, TextView.BufferType.SPANNABLE);
    }

    @OnClick({R.id.btn_login_sms, R.id.btn_login, R.id.tv_account_password_login})
    public void onClick(View view) {
        // Both fields are read for every id, including the account-password branch, which ignores
        // them.
        phone = editPhone.getText().toString().trim();
        smsCode = editSmsCode.getText().toString().trim();
        switch (view.getId()) {
            case R.id.btn_login_sms:
                //判断手机号
                if (!StringUtil.isEmpty(phone) && phone.length() == 11) {
                    sendSmsCode(phone);
                } else {
                    showToast(AppContext.getString(R.string.error_phone));
                }
                break;
            case R.id.btn_login:
                // The checks run in a fixed order: agreement, then a 6-character code, then an
                // 11-character phone. An unticked box therefore reports only the agreement toast,
                // even when the inputs are also wrong.
                if (!checkBoxAgreement.isChecked())
                    showToast("请先同意《隐私政策》以及《用户协议》");
                else {
                    //判断验证码
                    if (StringUtil.isEmpty(smsCode)
                            || smsCode.length() != 6) {
                        showToast(AppContext.getString(R.string.error_sms));
                    } else {
                        //判断手机号
                        if (StringUtil.isEmpty(phone) || phone.length() != 11) {
                            showToast(AppContext.getString(R.string.error_phone));
                        } else {
                            register(phone, smsCode);
                        }
                    }
                }
                break;
            case R.id.tv_account_password_login:
                // Opens LoginAccountActivity with type 1 and closes this screen.
                args = new Bundle();
                args.putInt("type", 1);
                openActivityAndClose(LoginAccountActivity.class, args);
                break;
        }
    }

    private void register(final String phone, String sms) {
        try {
            // The plaintext payload holds mobile, code, type and source "2". Its JSON string is
            // encrypted with the RSA public key and sent as the single "content" property.
            loginParams = new JsonObject();
            loginParams.addProperty("mobile", phone);
            loginParams.addProperty("code", sms);
            loginParams.addProperty("type", smsType);
            loginParams.addProperty("source", "2");
            requestBody.addProperty("content", RsaUtil.encryptByPublic(loginParams.toString(), Constant.RSA_PUBLIC_KEY));
            // The Crypto: RSA header marks the body as encrypted; fetchUserInfo in MeInfoActivity
            // sends the same header.
            requestHeaders.put("Crypto", "RSA");
            OkGo.<BaseResponse<UserModel>>post(Constant.API_HOST + "User.API/API/User/RegLogin")
                    .upJson(requestBody.toString())
                    .headers(requestHeaders)
                    .execute(new JsonCallback<BaseResponse<UserModel>>(this) {

                        @Override
                        public void onSuccess(Response<BaseResponse<UserModel>> response) {
                            // The model is saved first. IM login and the token exchange then both
                            // start asynchronously, and neither waits for the other.
                            UserModel account = response.body().data;

                            Logger.logWarn(className, "account:" + account.toString());
                            baseHelper.saveUserModel(account);
                            loginIm(account);
                            loginWithToken(account.getUser().isIs_first_login(),account.getToken());

                        }

                        @Override
                        public void onError(Response<BaseResponse<UserModel>> response) {
                            // Shows the exception message, then lets JsonCallback's own error
                            // handling run.
                            ToastUtil.showToast(LoginActivity.this,response.getException().getMessage());
                            super.onError(response);
                        }
                    });
        } catch (Exception e) {
            // Reached when building, encrypting or issuing the request throws synchronously; the
            // user gets a generic retry toast.
            Logger.logWarn(className, "RegLogin request failed: " + e.getMessage());
            showToast("登录失败，请重试");
        }
    }

    private void sendSmsCode(String phone) {
        // type and mobile go through OkGoHttp's GetSms helper. The countdown starts only in
        // onSuccess, so a failed request leaves the button clickable.
        HttpParams params = new HttpParams();
        params.put("type", smsType);
        params.put("mobile", phone);
        OkGoHttp.getInstance().GetSms(params, new JsonCallback<BaseResponse<Object>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<Object>> response) {
                BaseResponse result = response.body();
                // Debug builds append the server's msg to the toast.
                if (AppContext.isDebug())
                    showToast("发送成功:" + result.msg);
                else
                    showToast("发送成功");
                smsTimer.start();
            }

        });
    }


    class SmsCountDownTimer extends CountDownTimer {
        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // On finish the label returns to "获取" and the button becomes clickable again.
            btnLoginSms.setText("获取");
            btnLoginSms.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Every tick keeps the button disabled and shows whole seconds left; for example,
            // 45300 ms shows "45S".
            btnLoginSms.setClickable(false);
            btnLoginSms.setText(millisUntilFinished / 1000 + "S");
        }
    }

    /**
     * Exchanges the token code from RegLogin for an access token. On success it saves the token,
     * sets the logged-in and auto-login flags, queues the alias message with the user's mobile and
     * opens MainActivity.
     */
    private void loginWithToken(boolean isFirstLogin,String tokenCode) {
        HttpParams params = new HttpParams();
        params.put("token_code", tokenCode);
        OkGoHttp.getInstance().GetUserAccessToken(params, new JsonCallback<BaseResponse<AccessTokenModel>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<AccessTokenModel>> response) {
                AccessTokenModel data = response.body().data;
                baseHelper.saveToken(data.getToken());
                baseHelper.setLoggedIn(true);
                // The handler is null once onDestroy has run; a response arriving after that skips
                // the alias step.
                if (handler != null) {
                    handler.sendMessage(handler.obtainMessage(1001, String.valueOf(baseHelper.getUserBean().getMobile())));
                }
                baseHelper.setAutoLogin(true);
                openActivity(MainActivity.class, null);
            }
        });
    }


    /**
     * Handler on the main looper; message 1001 carries the alias string in obj, from
     * loginWithToken or from the 6002 retry.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // sets the JPush alias carried in the message
                case 1001:
                    Logger.logInfo(className, "极光推送别名设置");
                    // Sets only the alias, with tags null; the outcome goes to aliasCallback.
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, aliasCallback);
                    break;
                default:
                    Logger.logWarn(className, "Unhandled msg - " + msg.what);
                    break;
            }
        }
    };

    private final TagAliasCallback aliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String log;
            switch (code) {
                case 0:
                    log = "极光推送别名设置成功";
                    Logger.logWarn(className, log);
                    break;

                // Code 6002 requeues the same alias after 60000 ms. The loop goes on while JPush
                // keeps returning 6002 and the handler is alive.
                case 6002:
                    log = "极光推送别名设置失败，60秒之后重试";
                    Logger.logWarn(className, log);
                    // A local copy lets the null check and the send see the same reference.
                    Handler retryHandler = handler;
                    if (retryHandler != null) {
                        retryHandler.sendMessageDelayed(
                                retryHandler.obtainMessage(1001, alias),
                                60000L);
                    }
                    break;

                // Any other non-zero code is only logged, at debug level.
                default:
                    log = "极光推送别名设置错误：" + code;
                    Logger.logDebug(className, log);
                    break;
            }
        }
    };


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes this activity directly and consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (smsTimer != null)
            smsTimer.cancel();
        if (handler != null) {
            // Removing all messages drops any pending 6002 retry; nulling the field makes later
            // callbacks skip the handler.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Logs into NetEase IM with the rtc account id and token from the RegLogin response. The
     * loading dialog shown first is dismissed in each of the three outcomes.
     */
    public void loginIm(UserModel account) {
        showLoading();
        LoginInfo info = new LoginInfo(account.getUser().getRtc_accid(), account.getUser().getRtc_token());
        RequestCallback callback = new RequestCallback<LoginInfo>() {

            @Override
            public void onSuccess(LoginInfo info) {
                dismissLoading();
                Logger.logWarn(className, "网易云登录:+onSuccess");
                // The account is lower-cased before being handed to both AVChatKit and NimUIKit.
                AVChatKit.setAccount(info.getAccount().toLowerCase());
                NimUIKit.setAccount(info.getAccount().toLowerCase());
            }

            @Override
            public void onFailed(int code) {
                dismissLoading();
                Logger.logDebug(className, "网易云登录:onFailed:code:" + code);
                // Only code 408 gets a toast ("连接超时"); other codes are only logged.
                if (code == 408)
                    showToast("连接超时");
            }

            @Override
            public void onException(Throwable exception) {
                dismissLoading();
                Logger.logDebug(className, "网易云登录:+exception" + exception.getMessage());
            }
        };
        NIMClient.getService(AuthService.class).login(info)
                .setCallback(callback);
    }
}

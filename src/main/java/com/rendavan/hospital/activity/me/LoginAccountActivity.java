/*
 * Password login screen: it checks the agreement checkbox, the phone number and the password, then
 * RSA-encrypts the credentials as JSON and posts them to the login endpoint. On success it saves
 * the user model, starts the NetEase IM login, and exchanges the returned token for an access
 * token. Only after that exchange succeeds is the user marked logged in, push resumed with the
 * mobile number as alias, and the main screen opened. JPush alias setting runs through
 * aliasHandler on the main looper, which aliasCallback re-arms after a 60-second delay on code
 * 6002; onDestroy clears and nulls that handler, ending pending retries.
 */
package com.rendavan.hospital.activity.me;

import android.annotation.SuppressLint;
import com.rendavan.hospital.libcommon.Constant;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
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
import com.lzy.okgo.model.Response;
import unnamed.AppContext;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import org.json.JSONObject;
import unnamed.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;
import unnamed.RsaUtil;

public class LoginAccountActivity extends BaseActivity {
    @BindView(R.id.edit_login_phone)
    EditText editLoginPhone;
    @BindView(R.id.edit_password)
    EditText editPassword;
    @BindView(R.id.view_agreement_checkbox)
    SmoothCheckBox smoothCheckBox;
    @BindView(R.id.tv_notice)
    TextView noticeTV;

    @BindView(R.id.btn_login)
    Button btnGotoLogin;
    /**
     * One bundle is shared by both agreement links, and each click overwrites "type" before
     * opening WebViewActivity: 3 for the first link, 2 for the second.
     */
    Bundle extras;
    /**
     * Created once per activity; each login attempt overwrites its "content" key with the newly
     * encrypted payload, and the Crypto header is re-put with the same value.
     */
    JSONObject requestBody = new JSONObject();
    JSONObject loginParams;
    HttpHeaders headers = new HttpHeaders();

    /**
     * Handles JPush alias results: 0 is only logged; 6002 posts message 1001 with the same alias
     * 60000 ms later; any other code is logged with its value. The null check is needed because
     * onDestroy sets aliasHandler to null.
     */
    private final TagAliasCallback aliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    Logger.logWarn(className, "极光推送别名设置成功");
                    break;
                case 6002:
                    Logger.logWarn(className, "极光推送别名设置失败，60秒之后重试");
                    if (aliasHandler != null) {
                        aliasHandler.sendMessageDelayed(aliasHandler.obtainMessage(1001, alias), 60000);
                    }
                    break;
                default:
                    String errMsg = "极光推送别名设置错误：" + code;
                    Logger.logDebug(className, errMsg);
            }
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler aliasHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1001:
                    Logger.logInfo(className, "极光推送别名设置");
                    JPushInterface.setAliasAndTags(getApplicationContext(),
                            (String) msg.obj, null, aliasCallback);
                    break;
                default:
                    Logger.logWarn(className, "Unhandled msg - " + msg.what);
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_login);
        handleLaunchType();
        // Prefills the phone field from the stored user, if there is one; getMobile() is appended
        // to "" so the field gets its string form.
        if (baseHelper.getUser() != null) {
            if (!TextUtils.isEmpty(baseHelper.getUser().getMobile() + "")) {
                editLoginPhone.setText(baseHelper.getUser().getMobile() + "");
            }
        }
        initAgreementText();
    }

    /**
     * 处理启动类型
     */
    private void handleLaunchType() {
        // A launch extra "type" of 1 calls ActivityNavigator's finishAllActivities; a missing
        // bundle, or any other value with 0 as the default, leaves it uncalled.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            int type = bundle.getInt("type", 0);
            if (type == 1) {
                ActivityNavigator.getInstance().finishAllActivities();
            }
        }
    }

    private void initAgreementText() {
        extras = new Bundle();
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
        spanBuilder.append("使用本产品前请详读《隐私政策》以及《用户协议》");

        String tvContent = "使用本产品前请详读《隐私政策》以及《用户协议》";
        // Each span starts at an opening 《 and covers 6 characters, so that a title of four
        // characters plus its two brackets fits, e.g. 《隐私政策》 is exactly 6; changing the text or
        // the titles means changing these lengths too.
        int start = tvContent.indexOf("《");
        spanBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                extras.putInt("type", 3);
                openActivity(WebViewActivity.class, extras);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //设置文本的颜色
                ds.setColor(getResources().getColor(R.color.color_f5455e));
                //设置下划线文本
                ds.setUnderlineText(false);
            }
        }, start, start + 6, 0);
        // lastIndexOf finds the second bracketed title, which becomes the link that opens type 2.
        start = tvContent.lastIndexOf("《");
        spanBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                extras.putInt("type", 2);
                openActivity(WebViewActivity.class, extras);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //设置文本的颜色
                ds.setColor(getResources().getColor(R.color.color_f5455e));
                //设置下划线文本
                ds.setUnderlineText(false);
            }
        }, start, start + 6, 0);

        // Without LinkMovementMethod the ClickableSpans would still be drawn in colour but would
        // not react to taps.
        noticeTV.setMovementMethod(LinkMovementMethod.getInstance());

        noticeTV.setText(spanBuilder, TextView.BufferType.SPANNABLE);
    }

    @OnClick({R.id.btn_login, R.id.tv_sms_login})
    public void onClick(View view) {
        String phone = editLoginPhone.getText().toString().trim();
        String password = editPassword.getText().toString().trim();

        // The login checks run in order (agreement accepted, an 11-character phone, a non-empty
        // password), and the request is sent only when all three pass; each failure shows its own
        // toast.
        switch (view.getId()) {
            case R.id.btn_login:
                //登录
                // 是否同意协议
                if (!smoothCheckBox.isChecked()) {
                    showToast("请先同意《隐私政策》以及《用户协议》");
                } else {
                    if (phone.length() != 11 || TextUtils.isEmpty(phone)) {
                        showToast("请输入正确的手机号码");
                    } else {
                        if (TextUtils.isEmpty(password)) {
                            showToast("请输入密码");
                        } else {
                            loginWithPassword(phone, password);
                        }
                    }
                }
                break;
            case R.id.tv_sms_login:
                // 短信登录
                openActivityAndClose(LoginActivity.class, null);
                break;
            default:
                break;
        }
    }

    private void loginWithPassword(String mobile, String password) {
        try {
            // A fresh plaintext object holds mobile, password and source "2"; its whole JSON
            // string is encrypted with the RSA public key and sent as the single "content" field.
            loginParams = new JSONObject();
            loginParams.put("mobile", mobile);
            loginParams.put("password", password);
            loginParams.put("source", "2");
            requestBody.put("content",
                    RsaUtil.encryptByPublic(loginParams.toString(),
                            Constant.RSA_PUBLIC_KEY));
            headers.put("Crypto", "RSA");
            OkGo.<BaseResponse<UserModel>>post(Constant.API_HOST + "User.API/API/User/Login")
                    .upJson(requestBody)
                    .headers(headers)
                    .execute(new JsonCallback<BaseResponse<UserModel>>(this) {
                        @Override
                        public void onSuccess(Response<BaseResponse<UserModel>> apiResponse) {
                            // The user model is saved before exchangeAccessToken runs, because
                            // that method's success path reads the mobile number back through
                            // baseHelper.getUser().
                            UserModel userModel = apiResponse.body().data;
                            Logger.logWarn(className, "account:" + userModel.toString());
                            baseHelper.saveUserModel(userModel);
                            // 登陆网易云
                            loginNimServer(userModel);
                            // The IM login and the token exchange start one after the other and
                            // finish independently; the main screen is opened from the exchange
                            // callback, not from the IM login.
                            exchangeAccessToken(userModel.getUser().isIs_first_login(), userModel.getToken());
                        }

                        @Override
                        public void onError(Response<BaseResponse<UserModel>> apiResponse) {
                            // Shows the exception message as a toast, then runs JsonCallback's own
                            // error handling.
                            ToastUtil.showToast(LoginAccountActivity.this, apiResponse.getException().getMessage());
                            super.onError(apiResponse);
                        }
                    });
        } catch (Exception ignored) {

        }
    }

    /**
     * 登录网易云服务
     *
     * @param useModel 用户账号
     */
    public void loginNimServer(UserModel useModel) {
        // The loading indicator shown here is dismissed on all three callback paths: success,
        // failure and exception. The IM credentials are the user's rtc accid and rtc token.
        showLoading();
        LoginInfo info = new LoginInfo(useModel.getUser().getRtc_accid(), useModel.getUser().getRtc_token());
        RequestCallback callback =
                new RequestCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        handleNimLoginSuccess((LoginInfo) o);
                    }

                    public void handleNimLoginSuccess(LoginInfo o) {
                        dismissLoading();
                        Logger.logWarn(className, "网易云登录:+onSuccess");
                        // Both the AV chat kit and the UI kit get the account name in lower case.
                        AVChatKit.setAccount(o.getAccount().toLowerCase());
                        NimUIKit.setAccount(o.getAccount().toLowerCase());
                    }

                    @Override
                    public void onFailed(int i) {
                        dismissLoading();
                        Logger.logDebug(className, "网易云登录:onFailed:code:" + i);
                        // Only code 408 gets a toast for the user; every other failure code is
                        // only logged.
                        if (i == 408) {
                            showToast("连接超时");
                        }
                    }

                    @Override
                    public void onException(final Throwable exception) {
                        dismissLoading();
                        Logger.logDebug(className, "网易云登录:+exception" + exception.getMessage());
                    }
                };
        NIMClient.getService(AuthService.class).login(info)
                .setCallback(callback);
    }

    private void exchangeAccessToken(boolean is_first_login, String token) {
        HttpParams params = new HttpParams();
        // The token from the login response is sent as the token_code parameter.
        params.put("token_code", token, new boolean[0]);

        OkGoHttp.getInstance().GetUserAccessToken(params,
                new JsonCallback<BaseResponse<AccessTokenModel>>(this) {
                    @Override
                    public void onSuccess(Response<BaseResponse<AccessTokenModel>> apiResponse) {
                        AccessTokenModel tokenModel = apiResponse.body().data;
                        // The access token is stored and the logged-in flag set before push setup
                        // and navigation.
                        baseHelper.saveAccessToken(tokenModel.getToken());
                        baseHelper.setLoggedIn(true);
                        // 极光推送别名设置
                        if (JPushInterface.isPushStopped(AppContext.getContext())) {
                            JPushInterface.resumePush(AppContext.getContext());
                        }
                        aliasHandler.sendMessage(aliasHandler.obtainMessage(
                                1001, String.valueOf(baseHelper.getUser().getMobile())));

                        // Xiaomi push is resumed and given the same mobile number as its alias as
                        // JPush.
                        baseHelper.setPushRegistered(true);
                        MiPushClient.resumePush(AppContext.getContext(), null);
                        MiPushClient.setAlias(AppContext.getContext(), String.valueOf(baseHelper.getUser().getMobile()), null);

                        // Opens MainActivity with no extras; unlike the SMS path, this call does
                        // not close the login screen itself.
                        openActivity(MainActivity.class, null);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing all messages cancels any pending 60-second alias retry, and nulling the field
        // makes aliasCallback skip scheduling a new one if a result arrives later.
        if (aliasHandler != null) {
            aliasHandler.removeCallbacksAndMessages(null);
            aliasHandler = null;
        }
    }
}

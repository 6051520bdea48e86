/*
 * Shows the account-cancellation notice screen. It has an agreement line whose bracketed title
 * opens a web page, a checkbox and a delete button. The button proceeds only when the box is
 * checked. It then shows a confirmation dialog, and confirming sends a GET request to the
 * cancellation endpoint. A response with status 1 clears the stored login state, logs out of the
 * messaging, call and push services and hands over to the login screen. Any other status, or a
 * request error, dismisses the dialog and shows a failure toast.
 */
package com.rendavan.hospital.activity.me;

import android.os.Bundle;
import com.rendavan.hospital.libcommon.Constant;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.rendavan.hospital.R;
import com.rendavan.hospital.model.BaseResponse;
import com.rendavan.hospital.libcommon.base.baseActivity.BaseActivity;
import com.rendavan.hospital.libcommon.dialog.nicedialog.BaseNiceDialog;
import com.rendavan.hospital.libcommon.dialog.nicedialog.NiceDialog;
import com.rendavan.hospital.libcommon.dialog.nicedialog.ViewConvertListener;
import com.rendavan.hospital.libcommon.utils.ToastUtil;
import com.rendavan.hospital.libcommon.widget.SmoothCheckBox;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

import com.rendavan.hospital.libcommon.dialog.nicedialog.ViewHolder;
import unnamed.AuthLogout;
import unnamed.AppContext;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.xiaomi.mipush.sdk.MiPushClient;

public class DelUserActivity extends BaseActivity {
    @BindView(R.id.delTxt)
    TextView delTxt;
    @BindView(R.id.check)
    SmoothCheckBox check;
    @BindView(R.id.btn_del)
    Button btnDel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupAgreementText reads delTxt, so the layout has to be set before it runs.
        setContentView(R.layout.activity_del_user);
        setTopBarTitle("注销须知");
        bindExitButton();
        setupAgreementText();
    }

    private void setupAgreementText() {
        // extraBundle is created here and written later by the span's click handler, so every tap
        // reuses this one bundle with type set to 4.
        extraBundle = new Bundle();
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("我已阅读并同意《注销协议》");
        String str = "我已阅读并同意《注销协议》";
        // Worked example: in the 13-character text the opening bracket sits at index 7, so start
        // is 7 and start + 6 is 13. The span runs to the end of the text and covers the
        // six-character bracketed title. ssb and str hold the same literal, so editing one without
        // the other shifts the span.
        int start = str.indexOf("《");
        ClickableSpan span1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                extraBundle.putInt("type", 4);
                openActivity(WebViewActivity.class, extraBundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The span keeps its click behaviour but draws in color_f5455e with no underline.
                ds.setColor(getResources().getColor(R.color.color_f5455e));
                ds.setUnderlineText(false);
            }
        };
        ssb.setSpan(span1, start, start + 6, 0);
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpan.
        delTxt.setMovementMethod(LinkMovementMethod.getInstance());
        delTxt.setText(ssb, TextView.BufferType.SPANNABLE);
    }

    @OnClick(R.id.btn_del)
    public void onClick() {
        // An unchecked box stops here with a toast, and no request is sent.
        if (!check.isChecked()) {
            ToastUtil.showToast(this, "请先同意注销协议");
        } else {
            // The dialog is the only route to cancelAccount. Its quit button just dismisses it,
            // and the dialog instance is passed on so the request callbacks can dismiss it too.
            NiceDialog.init().setLayoutId(R.layout.layout_dialog_del_confirm).setConvertListener(new ViewConvertListener() {
                @Override
                protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                    holder.setOnClickListener(R.id.quit_tv, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    holder.setOnClickListener(R.id.confirm_tv, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cancelAccount(dialog);
                        }
                    });
                }
            }).setOutCancel(false).setMargin(30).show(getSupportFragmentManager());
        }
    }

    private void cancelAccount(BaseNiceDialog dialog) {
        // Both callbacks dismiss the dialog passed in, so it closes whichever way the request
        // ends.
        OkGo.<String>get(Constant.API_HOST + "User.API/API/User/Cancellation").execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> data) {
                // A body whose status is not 1 is a refusal: it takes the failure path below.
                if (new Gson().fromJson(data.body(), BaseResponse.class).status != 1) {
                    onError(data);
                    return;
                }
                // Success teardown runs in order: the dialog closes first, then the local session
                // fields are blanked, then NIM auth, AVChatKit, AuthLogout, the MiPush alias and
                // registration, and JPush are each stopped before navigating away.
                dialog.dismiss();
                ToastUtil.showToast(DelUserActivity.this, "您已成功注销~");
                baseHelper.setLoggedIn(false);
                baseHelper.setAccount("");
                baseHelper.setToken("");
                baseHelper.setUserInfo("");
                NIMClient.getService(AuthService.class).logout();
                AVChatKit.setAccount("");
                AuthLogout.logout();
                MiPushClient.unsetAlias(AppContext.getContext(), null, null);
                MiPushClient.unregisterPush(AppContext.getContext());
                JPushInterface.stopPush(AppContext.getContext());
                // pendingBundle carries type 1 to gotoLogin; finish then removes this screen so
                // the user does not return to it with back.
                pendingBundle = new Bundle();
                pendingBundle.putInt("type", 1);
                gotoLogin(pendingBundle);
                finish();
            }

            @Override
            public void onError(Response<String> data) {
                // Reached from OkGo when the request fails and directly from onSuccess when the
                // status is refused. Either way the dialog is dismissed and a retry toast appears,
                // while the stored login state is left untouched.
                super.onError(data);
                dialog.dismiss();
                ToastUtil.showToast(DelUserActivity.this, "注销失败，请稍后重试");
            }
        });
    }
}

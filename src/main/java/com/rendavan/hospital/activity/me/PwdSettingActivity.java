/*
 * Lets a user set or change the login password. onCreate checks whether the stored user already
 * has a password. The confirm click validates the new password, RSA-encrypts the fields and posts
 * them. If the reply message reports success, refreshUserInfo fetches the user entity, merges it
 * into the locally saved model and closes the screen. The request body and header objects are
 * fields shared by both requests, so headers set for the change request are still present during
 * the refresh.
 */
package com.rendavan.hospital.activity.me;

import android.os.Bundle;
import com.rendavan.hospital.libcommon.Constant;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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

import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import org.json.JSONObject;
import unnamed.RsaUtil;

public class PwdSettingActivity extends BaseActivity {

    @BindView(R.id.edit_old_pwd)
    EditText editOldPwd;
    @BindView(R.id.edit_new_pw)
    EditText editNewPw;
    @BindView(R.id.edit_two_new_pw)
    EditText editTwoNewPw;
    @BindView(R.id.btn_change_password_confirm)
    Button btnChangePasswordConfirm;

    /**
     * True when the stored user has no password. In that case the old-password field is hidden and
     * never sent.
     */
    boolean isNewPassword = false;
    JSONObject requestParams = new JSONObject();
    JSONObject plainParams;
    HttpParams httpParams;
    HttpHeaders headers = new HttpHeaders();


    // 密码规则：8-15个字符，至少包含大写字母、小写字母、数字和符号中的三种
    String passwordPattern;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwd_setting);
        isNewPassword = TextUtils.isEmpty(baseHelper.getUser().getPassword());
        if (isNewPassword) {
            setTopBarTitle("设置登陆密码");
            editOldPwd.setVisibility(View.GONE);
        } else {
            setTopBarTitle("修改登陆密码");
        }
        bindExitButton();
        // Each negative lookahead rejects a string built from only one or two of the four
        // character classes, and the final class limits length to 8 to 15. For example, Abcdef12
        // passes, while abcdef12 fails on the lowercase-and-digit lookahead.
        passwordPattern = "^(?![a-zA-Z]+$)(?![A-Z0-9]+$)(?![A-Z\\W_]+$)(?![a-z0-9]+$)(?![a-z\\W_]+$)(?![0-9\\W_]+$)[a-zA-Z0-9\\W_]{8,15}$";
    }

    @OnClick(R.id.btn_change_password_confirm)
    public void onClick() {
        httpParams = new HttpParams();
        plainParams = new JSONObject();
        if (!isNewPassword) {
            httpParams.put("old_password", editOldPwd.getText().toString());
        }

        // Checks run in order and stop at the first failure. With abc and abcdef, the length toast
        // shows. Only equal inputs reach the pattern check, which tests the trimmed new password.
        if (editNewPw.getText().toString().length() < 6 || editTwoNewPw.getText().toString().length() < 6) {
            showToast("密码长度不能小于6位~");
            return;
        }

        if (!editNewPw.getText().toString().equals(editTwoNewPw.getText().toString())) {
            showToast("两次密码不一致~");
            return;
        }
        if (!Pattern.matches(passwordPattern, (editNewPw.getText().toString().trim()))) {
            showToast("密码格式不对~");
            return;
        }

        try {
            if (!isNewPassword) {
                plainParams.put("old_password", editOldPwd.getText().toString());
            }

            plainParams.put("new_password", editNewPw.getText().toString());

            plainParams.put("check_password", editTwoNewPw.getText().toString());

            // Only the RSA-encrypted JSON text of the plain fields is sent, under the content key,
            // and the Crypto header marks the body as encrypted.
            requestParams.put("content", RsaUtil.encryptByPublic(plainParams.toString(), Constant.RSA_PUBLIC_KEY));

            headers.put("Crypto", "RSA");

            PostRequest<BaseResponse<Object>> postRequest = OkGo.<BaseResponse<Object>>post(Constant.API_HOST + "User.API/API/User/PasswordChange")
                    .upJson(requestParams).headers(headers);
            postRequest.execute(new JsonCallback<BaseResponse<Object>>(this) {
                @Override
                public void onSuccess(Response<BaseResponse<Object>> response) {
                    ToastUtil.showToast(PwdSettingActivity.this, response.body().msg);
                    // Success is recognised by the reply text, not by a status code. Any other
                    // message is shown, but the screen stays open.
                    if (response.body().msg.contains("修改密码成功")) {
                        refreshUserInfo();
                    }
                }

                @Override
                public void onError(Response<BaseResponse<Object>> response) {
                    ToastUtil.showToast(PwdSettingActivity.this, response.getException().getMessage());
                    super.onError(response);
                }
            });
        } catch (Exception e) {
            // 参数构建或加密失败时不提交请求
        }
    }

    public void refreshUserInfo() {
        headers.put("Crypto", "RSA");
        headers.put("Content-Type", "application/json;charset=utf-8");

        GetRequest<BaseResponse<UserModel>> getRequest = OkGo.<BaseResponse<UserModel>>get(Constant.API_HOST + "User.API/API/User/GetEntity")
                .headers(headers);
        getRequest.execute(new JsonCallback<BaseResponse<UserModel>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<UserModel>> response) {
                // Only the user part of the fetched model replaces the saved one. The rest of the
                // local model is kept before it is saved and the screen closes.
                UserModel model = response.body().data;

                UserModel temp = baseHelper.getUserModel();

                temp.setUser(model.getUser());

                baseHelper.saveUserModel(temp);

                finish();


            }
        });
    }
}

/*
 * Settings screen whose rows open the password, watch-record and account-deletion screens, and
 * whose sign-out row first asks for confirmation. onClick handles the five row ids wired by the
 * binding. signOut runs only after the dialog's confirm, calls the server's logout, and tears down
 * the local session, IM, call and push state only once that call succeeds. It then opens login and
 * finishes this screen.
 */
package com.rendavan.hospital.activity.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.rendavan.hospital.R;
import com.rendavan.hospital.libcommon.base.baseActivity.BaseActivity;
import com.rendavan.hospital.libcommon.dialog.DialogUtil;
import com.rendavan.hospital.libcommon.dialog.nicedialog.BaseNiceDialog;
import com.rendavan.hospital.libcommon.http.okgo.OkGoHttp;
import com.rendavan.hospital.libcommon.http.okgo.callback.JsonCallback;
import com.rendavan.hospital.model.BaseResponse;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.xiaomi.mipush.sdk.MiPushClient;

import unnamed.AuthLogout;

/**
 * 设置：登录密码、重置密码、观看记录、注销账号和退出登录。
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setTopBarTitle("设置");
        bindExitButton();
    }

    /**
     * The id list must match the cases below; an id bound here but missing from the switch would
     * do nothing on tap.
     */
    @OnClick({R.id.lin_btn_pwd_setting, R.id.lin_btn_pwd_reset, R.id.lin_btn_watch_record, R.id.lin_btn_del_user,
            R.id.rel_btn_sign_out})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_btn_pwd_setting:
                openActivity(PwdSettingActivity.class, null);
                break;
            case R.id.lin_btn_pwd_reset:
                openActivity(PwdResetActivity.class, null);
                break;
            case R.id.lin_btn_watch_record:
                openActivity(WatchRecordActivity.class, null);
                break;
            case R.id.lin_btn_del_user:
                openActivity(DelUserActivity.class, null);
                break;
            case R.id.rel_btn_sign_out:
                // Signing out needs a second tap in the dialog; cancel only dismisses it.
                DialogUtil.showOrdinaryDialog("确认退出当前账号吗", getSupportFragmentManager(), new DialogUtil.onDialogListener() {
                    @Override
                    public void confirmOnClick(BaseNiceDialog dialog) {
                        signOut(dialog);
                    }

                    @Override
                    public void cancelOnClick(BaseNiceDialog dialog) {
                        dialog.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * 退出登录
     */
    private void signOut(BaseNiceDialog dialog) {
        // Nothing local changes unless the server accepts the logout; the dialog stays open until
        // onSuccess dismisses it.
        OkGoHttp.getInstance().AppLogout(new HttpParams(), new JsonCallback<BaseResponse<Object>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<Object>> response) {
                // The session is cleared so the next screen sees nobody signed in.
                baseHelper.setLogin(false);
                baseHelper.setToken("");
                baseHelper.setUserInfo("");
                baseHelper.setImToken("");
                // IM, calls and push stop for the signed-out account.
                NIMClient.getService(AuthService.class).logout();
                AVChatKit.setAccount("");
                AuthLogout.logout();
                // The push alias is dropped before push registration ends, so this device no
                // longer receives pushes addressed to the account.
                MiPushClient.unsetAlias(getApplicationContext(), null, null);
                MiPushClient.unregisterPush(getApplicationContext());
                dialog.dismiss();
                // Login is opened and this screen finished, so back from login does not return to
                // the signed-out settings.
                gotoLogin(null);
                finish();
            }
        });
    }
}

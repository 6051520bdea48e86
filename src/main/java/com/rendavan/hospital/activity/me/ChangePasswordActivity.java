/*
 * Shows the change-password screen with a back button and a title, and handles clicks on its two
 * buttons in one method. Only the confirm button has a case, which shows a status dialog that
 * closes on confirm. The SMS code button reaches the same handler but matches no case.
 */
package com.rendavan.hospital.activity.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.rendavan.hospital.R;
import com.rendavan.hospital.libcommon.base.baseActivity.BaseActivity;
import com.rendavan.hospital.libcommon.dialog.nicedialog.BaseNiceDialog;

import unnamed.AppContext;
import com.rendavan.hospital.libcommon.dialog.DialogUtil;

public class ChangePasswordActivity extends BaseActivity {
    @BindView(R.id.btn_password_get_sms_code)
    Button btnPassWordGetSms;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        bindExitButton();
        setTopBarTitle(AppContext.getString(R.string.str_change_password_title));
    }

    /**
     * One handler serves both buttons and tells them apart by view id.
     */
    @OnClick({R.id.btn_password_get_sms_code, R.id.btn_change_password_confirm})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_change_password_confirm:
                // The dialog appears on each confirm click without any input being read;
                // confirming only dismisses it, so the user stays on this screen.
                DialogUtil.showStatusDialog("修改成功", getSupportFragmentManager(), new DialogUtil.onDialogListener() {
                    @Override
                    public void confirmOnClick(BaseNiceDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void cancelOnClick(BaseNiceDialog dialog) {
                    }
                });
                break;
        }
    }
}

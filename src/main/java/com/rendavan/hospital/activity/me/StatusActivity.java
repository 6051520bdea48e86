/*
 * Lets the user pick a pregnancy status, sends it to the server, then refreshes the cached user
 * record and decides where to go next. A click maps to a status code for updatePregnancyStatus.
 * Its success callback calls fetchUserAndRoute, which stores the fresh user and then either
 * finishes or, when opened with type 2, moves on to the menstrual screens. It fetches the setting
 * through loadMenstrualSetting when needed. The launch type read in onCreate also controls the
 * exit button and whether Back is allowed. pregnancyChanged carries a flag across these callbacks
 * into the next screen's extras.
 */
package com.rendavan.hospital.activity.me;

import android.os.Bundle;
import com.rendavan.hospital.libcommon.Constant;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.rendavan.hospital.R;
import com.rendavan.hospital.activity.me.menstruation.MenstrualManageActivity;
import com.rendavan.hospital.activity.me.menstruation.MenstrualSettingActivity;
import com.rendavan.hospital.libcommon.base.baseActivity.BaseActivity;
import com.rendavan.hospital.libcommon.http.okgo.callback.JsonCallback;
import com.rendavan.hospital.model.BaseResponse;
import com.rendavan.hospital.model.me.MenstrualSettingModel;
import com.rendavan.hospital.model.me.UserModel;

import com.rendavan.hospital.libcommon.http.okgo.OkGoHttp;
import com.lzy.okgo.model.Response;
import unnamed.AppContext;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import unnamed.StringUtil;

public class StatusActivity extends BaseActivity {

    @BindView(R.id.lin_status_one)
    LinearLayout linStatusOne;
    @BindView(R.id.lin_status_three)
    LinearLayout linStatusThree;
    @BindView(R.id.lin_status_two)
    LinearLayout linStatusTwo;
    /**
     * Launch mode from the "type" extra, and 0 when there are no extras. Types 0 and 2 allow
     * leaving, 1 forces a choice, and only 2 continues to the menstrual screens after saving.
     */
    private int type;
    /**
     * Set when the server's pregnancy status differs from the cached one. It is never reset, so
     * once true it is sent as needFinishToMe for the rest of this activity's life.
     */
    private boolean pregnancyChanged = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status);
        // Must run before applyStatusView, which reads type.
        readIntentExtras();
        setTopBarTitle(AppContext.getString(R.string.status_title));
        applyStatusView();
    }

    private void readIntentExtras() {
        // Reuses the inherited pendingBundle field; later steps replace it with a new Bundle.
        pendingBundle = getIntent().getExtras();
        if (pendingBundle != null) {
            // Bundle.getInt yields 0 for a missing key, the same result as having no extras at
            // all.
            type = pendingBundle.getInt("type");
        }
    }

    private void applyStatusView() {
        // Types 0 and 2 show the exit button and 1 hides it; any other value leaves the button
        // unbound.
        switch (type) {
            case 2:
            case 0:
                bindExitButton();
                setExitButtonVisible(true);
                break;
            case 1:
                bindExitButton();
                setExitButtonVisible(false);
                break;
        }
    }


    @OnClick({R.id.lin_status_one, R.id.lin_status_three, R.id.lin_status_two})
    public void onClick(View view) {
        // Each row sends its own status code: row one sends 1, row two sends 2, row three sends 3.
        switch (view.getId()) {
            case R.id.lin_status_one:
                updatePregnancyStatus(1);
                break;
            case R.id.lin_status_three:
                updatePregnancyStatus(3);
                break;
            case R.id.lin_status_two:
                updatePregnancyStatus(2);

                break;
        }

    }

    /**
     * Sends only pregnancy_status. On success it refetches the user rather than editing the cache
     * locally, so the cache holds what the server stored. onError is not overridden, so a failed
     * update gets JsonCallback's default handling and routes nowhere.
     */
    private void updatePregnancyStatus(int i) {
        HttpParams params = new HttpParams();
        params.put("pregnancy_status", i);
        OkGoHttp.getInstance().UpDateEntity(params, new JsonCallback<BaseResponse<Object>>(StatusActivity.this) {
            @Override
            public void onSuccess(Response<BaseResponse<Object>> response) {
                fetchUserAndRoute();
            }
        });
    }

    /**
     * Fetches the current user, merges its user part into the cached UserModel, drops the stored
     * menstrual setting, then finishes or routes depending on type.
     */
    public void fetchUserAndRoute() {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Crypto", "RSA");
        headers.put("Content-Type", "application/json;charset=utf-8");
        GetRequest getRequest = (GetRequest) OkGo.get(Constant.API_HOST + "User.API/API/User/GetEntity").headers(headers);
        getRequest.execute(new JsonCallback<BaseResponse<UserModel>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<UserModel>> response) {
                UserModel userModelR = response.body().data;
                UserModel userModel = baseHelper.getUserModel();
                // The comparison must happen before setUser overwrites the cached user; otherwise
                // the two values would always match and no change would be seen.
                if (userModelR.getUser().getPregnancy_status() != userModel.getUser().getPregnancy_status())
                    pregnancyChanged = true;
                userModel.setUser(userModelR.getUser());
                baseHelper.saveUserModel(userModel);
                // The setting is requested per pregnancy status (mtype in loadMenstrualSetting),
                // so the stored one is dropped after a status update.
                baseHelper.remove("menstrualSetting");
                // Types 0 and 1 end here: the activity closes once the cache is saved.
                if (type != 2) {
                    finish();
                    return;
                }
                pendingBundle = new Bundle();
                // With no stored setting string, the setting is fetched from the server; otherwise
                // the stored model decides the next step.
                if (StringUtil.isEmpty(baseHelper.getMenstrualSettingString())) {
                    loadMenstrualSetting();
                } else {
                    MenstrualSettingModel model = baseHelper.getMenstrualSettingModel();
                    // A predicted setting is reused only when the status is 2, and any other
                    // status loads a fresh one. A non-predicted setting is reused as it is.
                    if (model.getIsPredicted() == 1) {
                        if (baseHelper.getUser().getPregnancy_status() != 2) {
                            loadMenstrualSetting();
                        } else {
                            pendingBundle.putInt("menstrual_day", model.getMenstrualDay());
                            pendingBundle.putInt("cycle_day", model.getPeriodDay());
                            // split("T") keeps the text before the first T, e.g. the date part of
                            // a value shaped like yyyy-MM-ddThh:mm:ss. With no T, the whole string
                            // is passed on.
                            String[] arr = model.getLastDate().split("T");
                            pendingBundle.putString("last_menstrual_day", arr[0]);
                            pendingBundle.putBoolean("needFinishToMe", pregnancyChanged);
                            // Opens the manage screen with the same extras that
                            // loadMenstrualSetting builds on success.
                            openActivityClearTop(MenstrualManageActivity.class, pendingBundle);
                        }
                    } else {
                        pendingBundle.putInt("menstrual_day", model.getMenstrualDay());
                        pendingBundle.putInt("cycle_day", model.getPeriodDay());
                        String[] arr = model.getLastDate().split("T");
                        pendingBundle.putString("last_menstrual_day", arr[0]);
                        pendingBundle.putBoolean("needFinishToMe", pregnancyChanged);
                        openActivityClearTop(MenstrualManageActivity.class, pendingBundle);
                    }
                }
            }
        });
    }

    /**
     * Requests the setting for the cached pregnancy status as mtype, stores it, and opens the
     * manage screen with its days and last date.
     */
    private void loadMenstrualSetting() {
        HttpParams params = new HttpParams();
        params.put("mtype", baseHelper.getUser().getPregnancy_status());
        OkGoHttp.getInstance().GetMenstrualSetting(params, new JsonCallback<BaseResponse<MenstrualSettingModel>>(StatusActivity.this) {
            @Override
            public void onSuccess(Response<BaseResponse<MenstrualSettingModel>> response) {
                MenstrualSettingModel settingModel = response.body().data;
                baseHelper.saveMenstrualSetting(settingModel);
                // A fresh bundle, so no extras from an earlier route are carried over.
                pendingBundle = new Bundle();
                pendingBundle.putInt("menstrual_day", settingModel.getMenstrualDay());
                pendingBundle.putInt("cycle_day", settingModel.getPeriodDay());
                String[] arr = settingModel.getLastDate().split("T");
                pendingBundle.putString("last_menstrual_day", arr[0]);
                pendingBundle.putBoolean("needFinishToMe", pregnancyChanged);
                openActivityClearTop(MenstrualManageActivity.class, pendingBundle);
            }

            @Override
            public void onError(Response<BaseResponse<MenstrualSettingModel>> response) {
                super.onError(response);
                // No setting stored yet on the server: let the user enter one
                if (response.getException() != null && response.getException().getMessage() != null
                        && response.getException().getMessage().contains("默认值")) {
                    // Writes into the bundle that fetchUserAndRoute created just before calling
                    // here, so the setting screen receives only needFinishToMe. Any other error
                    // gets only the base handling and no navigation.
                    pendingBundle.putBoolean("needFinishToMe", pregnancyChanged);
                    openActivityClearTop(MenstrualSettingActivity.class, pendingBundle);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In type 1, Back is consumed with a toast, so the screen can only be left by picking a
        // status. A successful update then finishes it, since type 1 is not 2.
        if (type == 1 && keyCode == KeyEvent.KEYCODE_BACK) {

            showToast("请选择您的状态");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

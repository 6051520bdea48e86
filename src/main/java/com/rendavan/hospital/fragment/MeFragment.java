/*
 * Builds the profile tab: it shows the signed-in user's name and head image, marks when a newer
 * app version exists, and routes each tapped row either to its screen or to login. The inherited
 * session manager is the shared state: it decides whether a row may open and supplies the cached
 * user and menstrual settings. refreshUserInfo runs on every onResume, so the header follows
 * logins and profile edits made on other screens. The menstrual row may first fetch settings
 * through openMenstrualManage, which caches them before opening the management screen. signOut
 * clears the session, messaging and push registrations before sending the user to log in.
 */
package com.rendavan.hospital.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rendavan.hospital.R;
import com.rendavan.hospital.activity.me.AboutVersionActivity;
import com.rendavan.hospital.activity.me.ChangePhoneActivity;
import com.rendavan.hospital.activity.me.CommonInfoActivity;
import com.rendavan.hospital.activity.me.MeInfoActivity;
import com.rendavan.hospital.activity.me.MyCouponActivity;
import com.rendavan.hospital.activity.me.MyRecordActivity;
import com.rendavan.hospital.activity.me.PatientManageActivity;
import com.rendavan.hospital.activity.me.SettingActivity;
import com.rendavan.hospital.activity.me.StatusActivity;
import com.rendavan.hospital.activity.me.WebViewActivity;
import com.rendavan.hospital.activity.me.baby.BabyListActivity;
import com.rendavan.hospital.activity.me.menstruation.MenstrualManageActivity;
import com.rendavan.hospital.activity.me.menstruation.MenstrualSettingActivity;
import com.rendavan.hospital.activity.me.prescription.MyPrescriptionActivity;
import com.rendavan.hospital.activity.me.vaccine.VaccineManageActivity;
import com.rendavan.hospital.libcommon.base.baseFragment.BaseFragment;
import com.rendavan.hospital.libcommon.dialog.nicedialog.BaseNiceDialog;
import com.rendavan.hospital.libcommon.http.okgo.callback.JsonCallback;
import com.rendavan.hospital.model.BaseResponse;
import com.rendavan.hospital.model.me.MenstrualSettingModel;
import com.rendavan.hospital.model.me.UserModel;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

import com.rendavan.hospital.libcommon.dialog.DialogUtil;
import unnamed.ImageLoadHelper;
import com.rendavan.hospital.libcommon.http.okgo.OkGoHttp;
import unnamed.AuthLogout;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.AppContext;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.xiaomi.mipush.sdk.MiPushClient;

public class MeFragment extends BaseFragment {

    /**
     * Header row that opens the personal-info screen; it is both a bound field and one of the
     * click sources routed to onClick.
     */
    @BindView(R.id.lin_btn_me_info)
    LinearLayout linBtnMeInfo;

    @BindView(R.id.tv_me_username)
    TextView tvMeUserName;


    @BindView(R.id.img_me_head)
    ImageView imgMeHead;


    /**
     * Row for the ID-card screen; like the info row it is kept as a field and also routed to
     * onClick.
     */
    @BindView(R.id.lin_me_id_card_verified)
    LinearLayout linMeIdCardVerified;

    /**
     * Marker whose visibility follows the session's new-version flag; this class sets it only in
     * initView.
     */
    @BindView(R.id.view_is_update_version) View viewIsUpDateVersion;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself; attaching here as well would add it twice.
        View rootView = inflater.inflate(R.layout.fragment_me, container, false);
        return rootView;
    }

    @Override
    protected void initView() {

        // Both branches set visibility explicitly, and GONE rather than INVISIBLE, so the marker
        // takes no space when there is no update.
        if(sessionManager.hasNewVersion()){
            viewIsUpDateVersion.setVisibility(View.VISIBLE);
        }else{
            viewIsUpDateVersion.setVisibility(View.GONE);
        }

    }


    /**
     * Fills the header from the session; with an empty nickname the mobile number is shown
     * instead, and the "" + turns that value into a String whatever its type.
     */
    private void refreshUserInfo(){
        if(sessionManager.isLogin()){
            UserModel.UserBean userBean = sessionManager.getUser();
            tvMeUserName.setText(StringUtil.isEmpty(userBean.getNickname()) ? "" + userBean.getMobile() : userBean.getNickname());
            ImageLoadHelper.loadHeadImage(userBean.getImg_url(), imgMeHead);
            userBean.isIs_validate();
        }else{
            // When logged out the default head image and the not-logged-in text replace whatever
            // was shown, so a previous user's details do not stay on screen after sign-out.
            imgMeHead.setImageDrawable(AppContext.getDrawable(R.drawable.ic_default_headimage));
            tvMeUserName.setText("未登录");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on each resume picks up login, logout and profile changes made in other
        // activities, since returning from them resumes this fragment.
        refreshUserInfo();
    }

    @OnClick({R.id.lin_btn_me_info, R.id.lin_btn_setting, R.id.lin_btn_patient, R.id.lin_btn_record,
            R.id.lin_btn_about_us, R.id.lin_baby_list, R.id.lin_me_coupon, R.id.lin_btn_vaccine,
            R.id.lin_menstrual_management, R.id.lin_me_id_card_verified, R.id.lin_me_change_phone,
            R.id.lin_me_about_version, R.id.lin_me_prescription})
    public void onClick(View v) {

        // One bundle per click; only the branches that need extras fill it, and the others pass
        // null instead.
        Bundle bundle = new Bundle();

        switch (v.getId()) {
            // Decision order for this row: not logged in goes to login; pregnancy status 0 goes to
            // the status screen first; no cached settings string triggers a server fetch;
            // otherwise the cached settings are used, except that a predicted setting with a
            // status other than 2 is fetched again.
            case R.id.lin_menstrual_management:
                if(sessionManager.isLogin()){
                    if (sessionManager.getUser().getPregnancy_status() == 0) {
                        // Type 2 is passed to the status screen so it knows which entry point
                        // opened it.
                        bundle.putInt("type", 2);
                        sharedHelper.startActivity(activity, StatusActivity.class, bundle);
                    } else {
                        if(StringUtil.isEmpty(sessionManager.getMenstrualSettingString())){
                            openMenstrualManage();
                        }else{
                            MenstrualSettingModel model = sessionManager.getMenstrualSetting();
                            // With isPredicted 1 and status 2 the cache is trusted; with
                            // isPredicted 1 and any other status the fetch at openMenstrualManage
                            // replaces it.
                            if(model.getIsPredicted()==1){
                                //预测的数据
                                if(sessionManager.getUser().getPregnancy_status()==2) {
                                    bundle.putInt("menstrual_day", model.getMenstrualDay());
                                    bundle.putInt("cycle_day", model.getPeriodDay());
                                    // split("T")[0] keeps the text before the first T, so a
                                    // date-time string yields only its date part and a string with
                                    // no T passes through whole.
                                    bundle.putString("last_menstrual_day", model.getLastDate().split("T")[0]);
                                    sharedHelper.startActivity(activity, MenstrualManageActivity.class, bundle);
                                }else{
                                    openMenstrualManage();
                                }
                            }else{
                                // Non-predicted cached settings are always used directly, with the
                                // same three extras as the predicted path.
                                bundle.putInt("menstrual_day", model.getMenstrualDay());
                                bundle.putInt("cycle_day", model.getPeriodDay());
                                bundle.putString("last_menstrual_day", model.getLastDate().split("T")[0]);
                                sharedHelper.startActivity(activity, MenstrualManageActivity.class, bundle);
                            }
                        }
                    }
                }else{
                    navigateToLogin();
                }
                break;
            case R.id.lin_btn_vaccine: //疫苗
                if (sessionManager.isLogin()) {
                    sharedHelper.startActivity(activity, VaccineManageActivity.class, null);
                } else {
                    navigateToLogin();
                }
                break;
            case R.id.lin_baby_list:
                if(sessionManager.isLogin()){
                    sharedHelper.startActivity(activity, BabyListActivity.class, null);
                }else{
                    navigateToLogin();
                }
                break;
            case R.id.lin_btn_me_info:

                if (sessionManager.isLogin()) {
                    sharedHelper.startActivity(activity, MeInfoActivity.class, null);
                } else {
                    navigateToLogin();
                }
                break;
            case R.id.lin_me_change_phone:
                if (sessionManager.isLogin()) {
                    sharedHelper.startActivity(activity, ChangePhoneActivity.class, null);
                } else {
                    navigateToLogin();
                }
                break;
            // Confirming runs signOut, which dismisses the dialog only after the logout request
            // succeeds; cancelling just dismisses it.
            case R.id.rel_btn_sign_out:
                DialogUtil.showOrdinaryDialog("确认退出当前账号吗", getFragmentManager(), new DialogUtil.onDialogListener() {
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
            case R.id.lin_btn_setting:
                if (sessionManager.isLogin()) {
                    sharedHelper.startActivity(activity, SettingActivity.class, null);
                } else {
                    navigateToLogin();
                }

                break;

            case R.id.lin_btn_patient://就诊人管理
                if (sessionManager.isLogin()) {
                    sharedHelper.startActivity(activity, PatientManageActivity.class, null);
                } else {
                    navigateToLogin();
                }
                break;

            case R.id.lin_btn_record://我的就诊记录

                if (sessionManager.isLogin()) {
                    sharedHelper.startActivity(activity, MyRecordActivity.class, null);
                } else {
                    navigateToLogin();
                }
                break;

            // About us needs no login; type 1 is passed so the web view screen knows what to load.
            case R.id.lin_btn_about_us://关于我们
                bundle.putInt("type", 1);
                sharedHelper.startActivity(activity, WebViewActivity.class, bundle);
                break;
            case R.id.lin_me_coupon://我的优惠券
                if (sessionManager.isLogin()) {
                    sharedHelper.startActivity(activity, MyCouponActivity.class, null);
                } else {
                    navigateToLogin();
                }
                break;
            // Passes type 3 to the shared info screen, which uses it to choose what it shows.
            case R.id.lin_me_id_card_verified:
                if (sessionManager.isLogin()) {
                    bundle.putInt("type", 3);
                    sharedHelper.startActivity(activity, CommonInfoActivity.class, bundle);
                } else {
                    navigateToLogin();
                }
                break;
            // The version screen opens without a login check, like about us.
            case R.id.lin_me_about_version:
                sharedHelper.startActivity(activity, AboutVersionActivity.class, null);
                break;
            case R.id.lin_me_prescription:
                if (sessionManager.isLogin()) {
                    sharedHelper.startActivity(activity, MyPrescriptionActivity.class, null);
                } else {
                    navigateToLogin();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the menstrual setting for the user's current pregnancy status and, on success,
     * stores it in the session so the next tap takes the cached path in onClick, then opens the
     * management screen with the same extras as that path.
     */
    private void openMenstrualManage(){
        HttpParams httpParams = new HttpParams();
        // The empty boolean array fills OkGo's varargs replace flag, leaving it at its default.
        httpParams.put("mtype", sessionManager.getUser().getPregnancy_status(), new boolean[0]);
        OkGoHttp.getInstance().GetMenstrualSetting(httpParams, new JsonCallback<BaseResponse<MenstrualSettingModel>>(activity) {

            @Override
            public void onSuccess(Response<BaseResponse<MenstrualSettingModel>> response) {
                MenstrualSettingModel model = response.body().data;
                // Caching before navigating means that returning here and tapping again needs no
                // request unless the setting is predicted and the status is not 2.
                sessionManager.setMenstrualSetting(model);
                Bundle bundle = new Bundle();
                bundle.putInt("menstrual_day", model.getMenstrualDay());
                bundle.putInt("cycle_day", model.getPeriodDay());
                bundle.putString("last_menstrual_day", model.getLastDate().split("T")[0]);
                sharedHelper.startActivity(activity, MenstrualManageActivity.class, bundle);
            }

            @Override
            public void onError(Response<BaseResponse<MenstrualSettingModel>> response) {
                // The base handling runs first, so the usual error response happens whether or not
                // the settings screen is opened afterwards.
                super.onError(response);
                // An error whose message contains "默认值" means no setting exists yet, so the user
                // is sent to create one. Any other error only gets the base callback's handling. An
                // exception with a null message gets only the base handling too.
                if(response.getException()!=null) {
                    String message = response.getException().getMessage();
                    if (message != null && message.contains("默认值")) {
                        sharedHelper.startActivity(activity, MenstrualSettingActivity.class, null);
                    }
                }

            }
        });
    }

    @Override
    protected void reloadData() {
        // Only logs; this screen loads nothing on reload because its header is refreshed in
        // onResume.
        Logger.debug(simpleName, "loadData()");
    }



    /**
     * 退出登录
     */
    private void signOut(BaseNiceDialog dialog) {

        // The logout request carries no parameters of its own.
        HttpParams httpParams = new HttpParams();

        OkGoHttp.getInstance().AppLogout(httpParams, new JsonCallback<BaseResponse<Object>>(activity) {

            @Override
            public void onSuccess(Response<BaseResponse<Object>> response) {
                // Runs only on a successful response; on failure none of this happens and the
                // confirmation dialog stays open. The local session is cleared first, then the
                // messaging login, the video-call account, the shared logout hook and the push
                // alias and registration, and only then is the dialog closed and login shown.
                sessionManager.setLogin(false);
                sessionManager.setToken("");
                sessionManager.setUserInfo("");
                sessionManager.setImToken("");
                NIMClient.getService(AuthService.class).logout();
                AVChatKit.setAccount("");
                //退出登录
                AuthLogout.logout();
                MiPushClient.unsetAlias(AppContext.getContext(),null, null);
                MiPushClient.unregisterPush(AppContext.getContext());

                dialog.dismiss();
                navigateToLogin();
            }
        });
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}

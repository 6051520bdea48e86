/*
 * Drives one patient-details form in three modes picked by the intent extra "type": 1 adds a
 * patient, 2 loads one by guid and edits it, and 3 submits real-name verification for the
 * signed-in user. ID-card front, back and face photos are chosen in a picker dialog after a
 * runtime permission check and come back in onActivityResult. They are then compressed,
 * base64-encoded and uploaded, and the returned URLs wait in fields for the later save. The
 * top-bar save button validates the form for the current mode and calls addPatient, updatePatient
 * or submitIdAuth. Each of these RSA-encrypts a JSON payload into a "content" property and posts
 * it with a Crypto header. On success, add and edit post "refreshPatientData" on EventBus, while
 * verification refreshes the cached user and the IM display name.
 */
package com.rendavan.hospital.activity.me;

import android.Manifest;
import com.rendavan.hospital.libcommon.Constant;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rendavan.hospital.R;
import com.rendavan.hospital.libcommon.base.baseActivity.BaseActivity;
import com.rendavan.hospital.libcommon.dialog.nicedialog.BaseNiceDialog;
import com.rendavan.hospital.libcommon.dialog.nicedialog.NiceDialog;
import com.rendavan.hospital.libcommon.dialog.nicedialog.ViewConvertListener;
import com.rendavan.hospital.libcommon.http.okgo.callback.JsonCallback;
import com.rendavan.hospital.model.BaseResponse;
import com.rendavan.hospital.model.me.PatientDetailsModel;
import com.rendavan.hospital.model.me.UserModel;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.rendavan.hospital.libcommon.http.okgo.OkGoHttp;
import com.lzy.okgo.model.Response;
import top.zibin.luban.OnCompressListener;
import unnamed.DigestUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import top.zibin.luban.Luban;
import top.zibin.luban.CompressionPredicate;
import unnamed.ImageLoadHelper;
import com.google.gson.JsonObject;
import unnamed.Logger;
import com.rendavan.hospital.libcommon.dialog.DialogUtil;
import com.rendavan.hospital.libcommon.dialog.nicedialog.ViewHolder;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.tools.PictureFileUtils;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import unnamed.RsaUtil;
import unnamed.StringUtil;
import unnamed.AppContext;
import org.greenrobot.eventbus.EventBus;

public class CommonInfoActivity extends BaseActivity {
    @BindView(R.id.layout_allergy)
    LinearLayout layoutAllergy;
    @BindView(R.id.allergyTxt)
    EditText allergyTxt;
    @BindView(R.id.lin_patient_positive_upload)
    LinearLayout linPupLoad;
    @BindView(R.id.cardTxt)
    TextView cardText;
    @BindView(R.id.img_positive)
    ImageView imgPositive;
    @BindView(R.id.lin_patient_side_upload)
    LinearLayout linSupLoad;
    @BindView(R.id.img_side)
    ImageView imgSide;
    @BindView(R.id.tv_card_deadline)
    TextView tvCardDeadLine;
    @BindView(R.id.tv_patient_sex)
    TextView tvSex;
    @BindView(R.id.rel_sex)
    RelativeLayout relSex;
    @BindView(R.id.view_line_photo_sex)
    View viewLineSex;
    @BindView(R.id.rel_birth)
    RelativeLayout relBirth;
    @BindView(R.id.view_line_birth)
    View viewLineBirth;
    @BindView(R.id.rel_term)
    RelativeLayout relTerm;
    @BindView(R.id.view_line_term)
    View viewLineTerm;
    @BindView(R.id.lin_face_photo)
    LinearLayout linFacePhoto;
    @BindView(R.id.lin_face_photo_update)
    LinearLayout linFacePhotoUpDate;
    @BindView(R.id.img_face_photo)
    ImageView imgFacePhoto;
    @BindView(R.id.tv_common_info_id_card)
    EditText editCommonIdCard;
    @BindView(R.id.rel_btn_case)
    RelativeLayout relBtnCase;
    @BindView(R.id.rel_btn_add_card_patient)
    RelativeLayout relBtnAddCardPatient;
    @BindView(R.id.radio_btn_yes)
    RadioButton radioBtnYes;
    @BindView(R.id.radio_btn_no)
    RadioButton radioBtnNo;
    @BindView(R.id.radio_group_info_allergy)
    RadioGroup radioGroupInfoAllergy;
    @BindView(R.id.rel_allergy)
    RelativeLayout relAllergy;
    @BindView(R.id.rel_btn_face_photo)
    RelativeLayout relBtnFacePhoto;
    @BindView(R.id.rel_btn_side_photo)
    RelativeLayout relBtnSidePhoto;
    @BindView(R.id.tv_birth_time)
    TextView tvBirthTime;
    @BindView(R.id.edit_common_info_name)
    EditText editCommonInfoName;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Sex as sent to the server: SEX_MAN (1) for "男" and 0 for "女". It starts as male, changes
     * through the sex dialog or loaded details, and is read again from tvSex on every save.
     */
    private int sexCode = SEX_MAN;
    /**
     * Form mode from the intent: 1 add, 2 edit, 3 identity verification. It stays 0 when no extras
     * arrive, and then the save button never gets a listener.
     */
    private int editType;
    /**
     * Set only in mode 2. It is the guid used both to load the patient and as the "guid" field of
     * the update request.
     */
    private String patientGuid;
    /**
     * Refreshed on save only when isIrritability is 1. Otherwise it keeps the last value it held,
     * which is null until then.
     */
    private String allergyDesc;
    private String patientName;
    private String birthday;
    //身份证号码
    private String originalIdCard;

    private String cardDeadline;
    /**
     * Server URL of the uploaded card front, from uploadPicture or the loaded patient. Mode 3
     * requires it; modes 1 and 2 send it as is, even when null.
     */
    private String cardFrontPic;
    private String cardBackPic;
    /**
     * Computed on save as 0 when the "no" radio is checked and 1 otherwise, so a form where
     * neither radio is checked also gives 1.
     */
    private int isIrritability;
    /**
     * URL of the uploaded face photo. Only mode 3 reads it, and it must be non-empty before
     * verification is submitted.
     */
    private String facePhotoUrl;
    /**
     * Details returned by loadPatient in mode 2. The allergy radio listener updates its flags, but
     * the save handler reads the views instead.
     */
    private PatientDetailsModel patientDetails;
    private static final int SEX_MAN = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout must be set before initFromIntent, because that method immediately touches
        // the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_patient);
        initFromIntent();
        // Places the caret after whatever text the fields hold at this point, such as the mode-3
        // prefill. In mode 2 the patient text arrives later, asynchronously, and its caret is not
        // moved by this call.
        moveCursorsToEnd();
        setupRefreshLayout();
    }

    /**
     * 初始化刷新布局配置
     */
    private void setupRefreshLayout() {
        // Overscroll drag stays on while refresh and load-more are both off, so the layout only
        // gives an elastic bounce and fires no loading callbacks.
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);

    }

    /***
     * 将光标移动到最后
     */
    private void moveCursorsToEnd() {
        // Selecting at the text length puts the caret after the last character; an empty field
        // gives position 0.
        editCommonIdCard.setSelection(editCommonIdCard.getText().toString().length());
        editCommonInfoName.setSelection(editCommonInfoName.getText().toString().length());
    }

    /**
     * 从意图中获取参数
     */
    private void initFromIntent() {
        // getExtras returns null when the activity is started without extras. In that case only
        // the exit button is bound and nothing can be saved.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // A missing "type" key reads as 0, which matches no case below.
            editType = bundle.getInt("type");
            setRightText("保存");
            switch (editType) {
                case 1:
                    //新增就诊人
                    setTopBarTitle(AppContext.getString(R.string.str_add_patient_title));
                    // In add mode the allergy-description block simply follows the yes/no radio.
                    // Edit mode installs its own listener after the patient loads, in
                    // fillPatientDetails.
                    radioGroupInfoAllergy.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedId) {
                            switch (checkedId) {
                                case R.id.radio_btn_yes:
                                    layoutAllergy.setVisibility(View.VISIBLE);
                                    break;
                                case R.id.radio_btn_no:
                                    layoutAllergy.setVisibility(View.GONE);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                    setSubmitListener();
                    break;
                case 2:
                    //编辑就诊人
                    setTopBarTitle("编辑就诊人");
                    patientGuid = bundle.getString("guid");
                    // The load is asynchronous and the save listener is attached right away, so a
                    // save tapped before the response arrives validates whatever the form shows at
                    // that moment.
                    loadPatient(patientGuid);
                    setSubmitListener();
                    break;
                case 3:
                    //身份认证
                    layoutAllergy.setVisibility(View.GONE);
                    relAllergy.setVisibility(View.GONE);
                    setTopBarTitle("实名认证");
                    relSex.setVisibility(View.GONE);
                    viewLineSex.setVisibility(View.GONE);
                    relBirth.setVisibility(View.GONE);
                    viewLineBirth.setVisibility(View.GONE);
                    relTerm.setVisibility(View.GONE);
                    viewLineTerm.setVisibility(View.GONE);
                    linFacePhoto.setVisibility(View.VISIBLE);
                    //查看信息是否通过审核
                    UserModel.UserBean bean = userInfoManager.getUserBean();
                    // A missing cached user counts as not yet verified.
                    boolean isIdAuth = bean != null && bean.isIs_validate();
                    // Already verified: name and masked ID become read-only, the upload tiles stop
                    // taking clicks, the save text is cleared, and the stored photos are fetched
                    // for display.
                    if (isIdAuth) {
                        editCommonInfoName.setFocusable(false);
                        editCommonInfoName.setText(bean.getName());
                        editCommonIdCard.setText(StringUtil.maskIdCard(bean.getId_card()));
                        editCommonIdCard.setFocusable(false);
                        cardText.setVisibility(View.GONE);
                        imgPositive.setVisibility(View.GONE);
                        imgSide.setVisibility(View.GONE);
                        imgFacePhoto.setVisibility(View.GONE);
                        linFacePhotoUpDate.setVisibility(View.GONE);
                        // setClickable(false) stops the ButterKnife @OnClick handler from firing
                        // for these tiles, because a non-clickable view receives no clicks.
                        relBtnAddCardPatient.setClickable(false);
                        relBtnSidePhoto.setClickable(false);
                        relBtnFacePhoto.setClickable(false);
                        setRightText("");
                        getRightTextView().setClickable(false);
                        loadCardPictures();
                    } else {
                        setRightText("保存");
                        setSubmitListener();
                    }
                    break;
                default:
            }
        }
        // Runs in every mode and also when there are no extras at all.
        bindExitButton();
    }

    /**
     * Installs the single top-bar save handler. It snapshots every form field into the activity's
     * fields, validates them for the current editType and dispatches to the matching request
     * method.
     */
    private void setSubmitListener() {
        getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Derives sexCode from the visible label so the saved value matches the screen.
                // Any other label, such as an untouched placeholder, leaves the previous sexCode
                // (SEX_MAN by default).
                if (tvSex.getText().toString().equals("男")) {
                    sexCode = SEX_MAN;
                } else if (tvSex.getText().toString().equals("女")) {
                    sexCode = 0;
                }

                patientName = editCommonInfoName.getText().toString().trim();
                Logger.logWarn(className, "name:" + patientName);
                birthday = tvBirthTime.getText().toString().trim();
                String idCard = editCommonIdCard.getText().toString().trim();
                cardDeadline = tvCardDeadLine.getText().toString().trim();
                // Example: with "no" checked the value is 0 and allergyDesc is not re-read. With
                // "yes" checked the value is 1, and the description is required a few steps later.
                isIrritability = radioBtnNo.isChecked() ? 0 : 1;

                if (isIrritability == 1) {
                    allergyDesc = allergyTxt.getText().toString().trim();
                }
                // Checks run in this order for add and edit: name, birthday (non-empty and not the
                // "请选择" placeholder), ID present, ID exactly 18 characters, then the allergy
                // description when "yes" is checked. Only the first failure is shown as a toast.
                if (editType == 1 || editType == 2) {
                    if (StringUtil.isEmpty(patientName)) {
                        showToast("请输入姓名");
                    } else if (!StringUtil.isEmpty(birthday) && !"请选择".equals(birthday)) {
                        if (StringUtil.isEmpty(idCard)) {
                            showToast("请输入证件号码");
                        } else if (idCard.length() != 18) {
                            showToast("请输入正确的身份证号码");
                        } else {
                            if (radioBtnYes.isChecked() && TextUtils.isEmpty(allergyDesc)) {
                                showToast("请输入过敏信息");
                            } else {
                                // The untouched placeholder means no deadline was picked, so an
                                // empty string is sent instead of the placeholder text.
                                if ("请选择".equals(cardDeadline)) {
                                    cardDeadline = "";
                                }
                                switch (editType) {
                                    case 1:
                                        // The trailing 0 fills patientUserCode, which addPatient
                                        // does not put into the payload.
                                        addPatient(patientName, sexCode, birthday, idCard, cardDeadline, cardFrontPic, cardBackPic, allergyDesc, isIrritability, 0);
                                        break;
                                    case 2:
                                        // A value still containing '*' is the masked text set by
                                        // fillPatientDetails, meaning the user did not retype the
                                        // ID. The unmasked originalIdCard is sent in its place.
                                        // The focus listener clears the masked text, so any typed
                                        // ID will not contain '*'.
                                        if (idCard.contains("*")) {
                                            idCard = originalIdCard;
                                        }
                                        updatePatient(patientGuid, patientName, sexCode, birthday, idCard, cardDeadline, cardFrontPic, cardBackPic, allergyDesc, isIrritability, 0);
                                    default:

                                }

                            }
                        }

                    } else {
                        showToast("请选择生日");
                    }
                } else if (editType == 3) {
                    if (StringUtil.isEmpty(patientName)) {
                        showToast("请输入姓名");
                    } else if (StringUtil.isEmpty(idCard)) {
                        showToast("请输入证件号码");
                    } else if (idCard.length() != 18) {
                        showToast("请输入正确的证件号码");
                    } else if (StringUtil.isEmpty(cardFrontPic)) {
                        showToast("请上传证件正面照");
                    } else if (StringUtil.isEmpty(cardBackPic)) {
                        showToast("请上传证件反面照");
                    } else if (StringUtil.isEmpty(facePhotoUrl)) {
                        showToast("请上传近半年上身照");
                    } else {
                        submitIdAuth(patientName, idCard, facePhotoUrl, cardFrontPic, cardBackPic);
                    }

                }
            }
        });
    }

    /**
     * requestJson is rebuilt on every submit, but requestBody and requestHeaders are shared. Each
     * call overwrites "content" and "Crypto" in the same objects, and refreshUserInfo swaps in a
     * new HttpHeaders that also carries Content-Type.
     */
    JsonObject requestJson, requestBody = new JsonObject();
    HttpHeaders requestHeaders = new HttpHeaders();

    /**
     * 提交认证信息
     *
     * @param patientName   就诊人姓名
     * @param idCard        身份证号
     * @param facePhotoUrl  上半身照片
     * @param cardFrontPic  身份证正面
     * @param cardBackPic   身份证反面
     */
    private void submitIdAuth(String patientName, String idCard, String facePhotoUrl, String cardFrontPic, String cardBackPic) {
        // Builds the verification JSON, encrypts its string form with the RSA public key, and puts
        // only the ciphertext under "content" in the shared body. An exception thrown while
        // building or encrypting ends the method without a request or a message.
        try {
            requestJson = new JsonObject();
            requestJson.addProperty("username", patientName);
            requestJson.addProperty("idNo", idCard);
            requestJson.addProperty("facePic", facePhotoUrl);
            requestJson.addProperty("idCardFrontPic", cardFrontPic);
            requestJson.addProperty("IdCardBackPic", cardBackPic);
            String encryptData = RsaUtil.encryptByPublic(requestJson.toString(), Constant.RSA_PUBLIC_KEY);
            requestBody.addProperty("content", encryptData);
            requestHeaders.put("Crypto", "RSA");
            // On success, refreshUserInfo reloads the user record so the verified state and name
            // reach the local cache.
            OkGo.<BaseResponse<Object>>post(Constant.API_HOST + "User.API/API/User/idauth")
                    .upJson(requestBody.toString())
                    .headers(requestHeaders)
                    .execute(new JsonCallback<BaseResponse<Object>>(CommonInfoActivity.this) {
                        @Override
                        public void onSuccess(Response<BaseResponse<Object>> response) {
                            refreshUserInfo();

                        }
                    });

        } catch (Exception e) {

        }
    }

    /**
     * 刷新用户个人信息
     */
    public void refreshUserInfo() {

        // The shared header object is replaced here, so any later post from this activity also
        // carries this Content-Type.
        requestHeaders = new HttpHeaders();
        requestHeaders.put("Crypto", "RSA");
        requestHeaders.put("Content-Type", "application/json;charset=utf-8");
        OkGo.<BaseResponse<UserModel>>get(Constant.API_HOST + "User.API/API/User/GetEntity")
                .headers(requestHeaders)
                .execute(new JsonCallback<BaseResponse<UserModel>>(CommonInfoActivity.this) {
                    @Override
                    public void onSuccess(Response<BaseResponse<UserModel>> response) {

                        // Only the user part of the cached UserModel is replaced, and the rest of
                        // the stored model is kept before it is saved back.
                        UserModel bean = response.body().data;
                        UserModel messageUser = userInfoManager.getUserModel();
                        messageUser.setUser(bean.getUser());
                        userInfoManager.saveUserModel(messageUser);
                        // The name is read back from the manager after saving, so it is the
                        // server's value rather than what was typed.
                        String meUserName = userInfoManager.getUserBean().getName();
                        updateImName(meUserName);
                        // Confirming the success dialog closes the activity; cancel does nothing.
                        DialogUtil.showStatusDialog("认证成功", getSupportFragmentManager(), new DialogUtil.onDialogListener() {
                            @Override
                            public void confirmOnClick(BaseNiceDialog dialog) {
                                dialog.dismiss();
                                finish();
                            }

                            @Override
                            public void cancelOnClick(BaseNiceDialog dialog) {

                            }
                        });

                    }
                });
    }


    /**
     * Pushes the new display name to the IM user profile through a one-entry field map. The result
     * code is only logged, and a failure does not stop the success dialog.
     */
    private void updateImName(String meUserName) {
        //更新im用户姓名
        Map<UserInfoFieldEnum, Object> fields = new HashMap<>(1);
        fields.put(UserInfoFieldEnum.Name, meUserName);
        NIMClient.getService(UserService.class).updateUserInfo(fields).setCallback(new RequestCallbackWrapper<Void>() {
            @Override
            public void onResult(int code, Void result, Throwable exception) {
                Logger.logWarn(className, "onResult:" + code);
            }
        });
    }

    /**
     * 更新就诊人
     *
     * @param patientGuid     就诊人id
     * @param patientName     就诊人姓名
     * @param cardFrontPic    身份证正面
     * @param cardBackPic     身份证反面
     * @param allergyDesc     过敏原因
     * @param isIrritability  是否过敏
     */
    private void updatePatient(String patientGuid, String patientName, int sex, String birthday, String idCard, String cardDeadline, String cardFrontPic, String cardBackPic, String allergyDesc, int isIrritability, int patientUserCode) {
        // Same encrypted-post scheme as addPatient, plus "guid" to identify the record;
        // patientUserCode is not sent.
        try {
            requestJson = new JsonObject();
            requestJson.addProperty("guid", patientGuid);
            requestJson.addProperty("name", patientName);
            requestJson.addProperty("sex", sex);
            requestJson.addProperty("birthday", birthday);
            requestJson.addProperty("id_card", idCard);
            requestJson.addProperty("card_deadline", cardDeadline);
            requestJson.addProperty("front_card_url", cardFrontPic);
            requestJson.addProperty("back_card_url", cardBackPic);
            requestJson.addProperty("irritability_des", allergyDesc);
            requestJson.addProperty("is_irritability", isIrritability);
            String encryptData = RsaUtil.encryptByPublic(requestJson.toString(), Constant.RSA_PUBLIC_KEY);
            requestBody.addProperty("content", encryptData);
            requestHeaders.put("Crypto", "RSA");
            OkGo.<BaseResponse<Object>>post(Constant.API_HOST + "User.API/API/User/UpdatePatient")
                    .upJson(requestBody.toString())
                    .headers(requestHeaders)
                    .execute(new JsonCallback<BaseResponse<Object>>(CommonInfoActivity.this) {
                        @Override
                        public void onSuccess(Response<BaseResponse<Object>> response) {
                            DialogUtil.showStatusDialog("编辑成功", getSupportFragmentManager(), new DialogUtil.onDialogListener() {
                                @Override
                                public void confirmOnClick(BaseNiceDialog dialog) {
                                    // Broadcasts a plain string event so any EventBus subscriber
                                    // keyed on "refreshPatientData" can reload its patient data
                                    // before this screen closes.
                                    EventBus.getDefault().post("refreshPatientData");
                                    dialog.dismiss();
                                    finish();
                                }

                                @Override
                                public void cancelOnClick(BaseNiceDialog dialog) {

                                }
                            });
                        }
                    });

        } catch (Exception e) {

        }
    }


    /**
     * 新增就诊人
     *
     * @param patientName     姓名
     * @param sex             性别
     * @param birthday        生日
     * @param idCard          身份证号
     * @param cardDeadline    证件到期时间
     * @param cardFrontPic    身份证正面
     * @param cardBackPic     身份证反面
     * @param allergyDesc     过敏原因
     * @param isIrritability  是否过敏
     */
    private void addPatient(String patientName, int sex, String birthday, String idCard, String cardDeadline, String cardFrontPic, String cardBackPic, String allergyDesc, int isIrritability, int patientUserCode) {
        // Serializes the form values into JSON, RSA-encrypts the string, and posts it as the
        // "content" property of the shared request body with the Crypto header.
        try {
            requestJson = new JsonObject();
            requestJson.addProperty("name", patientName);
            requestJson.addProperty("sex", sex);
            requestJson.addProperty("birthday", birthday);
            requestJson.addProperty("id_card", idCard);
            requestJson.addProperty("card_deadline", cardDeadline);
            requestJson.addProperty("front_card_url", cardFrontPic);
            requestJson.addProperty("back_card_url", cardBackPic);
            requestJson.addProperty("irritability_des", allergyDesc);
            requestJson.addProperty("is_irritability", isIrritability);
            String encryptData = RsaUtil.encryptByPublic(requestJson.toString(), Constant.RSA_PUBLIC_KEY);
            requestBody.addProperty("content", encryptData);
            requestHeaders.put("Crypto", "RSA");
            OkGo.<BaseResponse<Object>>post(Constant.API_HOST + "User.API/API/User/AddPatient")
                    .upJson(requestBody.toString())
                    .headers(requestHeaders)
                    .execute(new JsonCallback<BaseResponse<Object>>(CommonInfoActivity.this) {
                        @Override
                        public void onSuccess(Response<BaseResponse<Object>> response) {
                            DialogUtil.showStatusDialog("新增成功", getSupportFragmentManager(), new DialogUtil.onDialogListener() {
                                @Override
                                public void confirmOnClick(BaseNiceDialog dialog) {
                                    // Same refresh broadcast as after an edit, sent before
                                    // dismissing and finishing.
                                    EventBus.getDefault().post("refreshPatientData");
                                    dialog.dismiss();
                                    finish();
                                }

                                @Override
                                public void cancelOnClick(BaseNiceDialog dialog) {

                                }
                            });
                        }
                    });

        } catch (Exception e) {
        }

    }

    /**
     * CheckResult is suppressed because the Disposable returned by each subscribe call is not
     * kept.
     */
    @SuppressLint("CheckResult")
    @OnClick({R.id.rel_sex, R.id.rel_term, R.id.rel_birth, R.id.rel_btn_add_card_patient, R.id.rel_btn_face_photo, R.id.rel_btn_side_photo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_btn_add_card_patient:
                // Runtime permission prompts exist only from Android M on. Older versions hold the
                // manifest permissions from install, so the picker opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // RxPermissions emits a single Boolean that is true only when every requested
                    // permission is granted. A denial of any one of them shows the settings toast
                    // instead.
                    new RxPermissions(this).request(Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    if (aBoolean) {
                                        Logger.logWarn(className, "已经打开了相关权限");
                                        // The request code passed here returns in onActivityResult
                                        // and selects which photo slot the chosen image fills.
                                        DialogUtil.showChoosePhotoDialog(CommonInfoActivity.this, 1, getSupportFragmentManager(), Constant.RESULT_INFO_POSITIVE, false);
                                    } else {
                                        showToast("请在设置当中打开相关权限");
                                    }
                                }
                            });
                } else {
                    DialogUtil.showChoosePhotoDialog(CommonInfoActivity.this, 1, getSupportFragmentManager(), Constant.RESULT_INFO_POSITIVE, false);
                }
                break;
            case R.id.rel_btn_face_photo:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The face and card-back tiles also ask for RECORD_AUDIO, unlike the
                    // card-front tile.
                    new RxPermissions(this).request(Manifest.permission.CAMERA,
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    if (aBoolean) {
                                        DialogUtil.showChoosePhotoDialog(CommonInfoActivity.this, 1, getSupportFragmentManager(), Constant.RESULT_FACE_PIC, false);
                                        Logger.logWarn(className, "已经打开了相关权限");
                                    } else {
                                        showToast("请在设置当中打开相关权限");
                                    }
                                }
                            });
                } else {
                    DialogUtil.showChoosePhotoDialog(CommonInfoActivity.this, 1, getSupportFragmentManager(), Constant.RESULT_FACE_PIC, false);
                }
                break;
            case R.id.rel_btn_side_photo:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    new RxPermissions(this).request(Manifest.permission.CAMERA,
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    if (aBoolean) {
                                        DialogUtil.showChoosePhotoDialog(CommonInfoActivity.this, 1, getSupportFragmentManager(), Constant.RESULT_INFO_SIDE, false);
                                        Logger.logWarn(className, "已经打开了相关权限");
                                    } else {
                                        showToast("请在设置当中打开相关权限");
                                    }
                                }
                            });
                } else {
                    DialogUtil.showChoosePhotoDialog(CommonInfoActivity.this, 1, getSupportFragmentManager(), Constant.RESULT_INFO_SIDE, false);
                }
                break;
            case R.id.rel_birth:
                // The placeholder means no date yet, so the picker opens with no start value.
                // Otherwise it starts from the shown date. The picker writes its result back into
                // tvBirthTime.
                String currentTime = tvBirthTime.getText().toString().trim();
                if ("请选择".equals(currentTime)) {
                    DialogUtil.showTimePicker(CommonInfoActivity.this, tvBirthTime, null);
                } else {
                    DialogUtil.showTimePicker(CommonInfoActivity.this, tvBirthTime, currentTime);
                }
                break;
            case R.id.rel_sex:
                showSexDialog();
                break;
            case R.id.rel_term:
                // Same placeholder rule as the birthday row, applied to the card deadline label.
                String currentDeadlineTime = tvCardDeadLine.getText().toString().trim();
                if ("请选择".equals(currentDeadlineTime)) {
                    DialogUtil.showTimePicker(CommonInfoActivity.this, tvCardDeadLine, null);
                } else {
                    DialogUtil.showTimePicker(CommonInfoActivity.this, tvCardDeadLine, currentDeadlineTime);
                }
                break;


            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored. Only the first selected item is used, because each picker
        // call is opened for one photo.
        if (resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            switch (requestCode) {
                case Constant.RESULT_INFO_POSITIVE:
                    // The upload prompt tile is hidden right away, before compression or upload
                    // has finished. The preview image appears only once uploadPicture succeeds.
                    linPupLoad.setVisibility(View.GONE);
                    String positivePath;
                    // When the picker already compressed the image, its compressed file is used;
                    // otherwise the original path is used. Either way the result passes through
                    // compressAndUpload.
                    if (selectList.get(0).isCompressed()) {
                        positivePath = selectList.get(0).getCompressPath();
                    } else {
                        positivePath = selectList.get(0).getPath();
                    }
                    Logger.logWarn(className, positivePath);
                    compressAndUpload(Constant.RESULT_INFO_POSITIVE, positivePath);
                    break;
                case Constant.RESULT_INFO_SIDE:
                    linSupLoad.setVisibility(View.GONE);
                    String sidePath;
                    if (selectList.get(0).isCompressed()) {
                        sidePath = selectList.get(0).getCompressPath();
                    } else {
                        sidePath = selectList.get(0).getPath();
                    }
                    Logger.logWarn(className, sidePath);
                    compressAndUpload(Constant.RESULT_INFO_SIDE, sidePath);
                    break;
                case Constant.RESULT_FACE_PIC:
                    linFacePhotoUpDate.setVisibility(View.GONE);
                    String facePath;
                    if (selectList.get(0).isCompressed()) {
                        facePath = selectList.get(0).getCompressPath();
                    } else {
                        facePath = selectList.get(0).getPath();
                    }
                    Logger.logWarn(className, facePath);
                    compressAndUpload(Constant.RESULT_FACE_PIC, facePath);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * 显示选择性别对话框
     **/
    private void showSexDialog() {
        // The sex choice dialog, which cannot change sexCode until the user taps a radio.
        NiceDialog.init().setLayoutId(R.layout.layout_dialog_info_sex).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                holder.setOnClickListener(R.id.tv_dialog_sex_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                RadioGroup sexRadioGroup = holder.getView(R.id.radio_group_info_sex);
                RadioButton radioBtnMan = holder.getView(R.id.radio_btn_man);
                RadioButton radioBtnWoman = holder.getView(R.id.radio_btn_woman);
                // Pre-checks the radio that matches the current sexCode. Any other value leaves
                // both radios unchecked.
                switch (sexCode) {
                    case SEX_MAN:
                        radioBtnMan.setChecked(true);
                        radioBtnWoman.setChecked(false);
                        break;
                    case 0:
                        radioBtnMan.setChecked(false);
                        radioBtnWoman.setChecked(true);
                        break;
                    default:
                        break;
                }
                // The listener is attached after the pre-check, so setting the initial radio does
                // not close the dialog.
                sexRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // Looks up the tapped button by id, copies its label to tvSex and derives
                        // sexCode from that label, then closes the dialog.
                        RadioButton currentRadioBtn = holder.getView(checkedId);
                        tvSex.setText(currentRadioBtn.getText());
                        if (currentRadioBtn.getText().equals("男")) {
                            sexCode = SEX_MAN;
                        } else if (currentRadioBtn.getText().equals("女")) {
                            sexCode = 0;
                        }
                        dialog.dismiss();

                    }
                });
            }
        }).setOutCancel(true).setMargin(10).show(getSupportFragmentManager());
    }

    /**
     * Sends the base64 image as a data URI labelled PNG whatever the source format. The URL in the
     * response goes to the field chosen by type, and the preview loads from the local path, so the
     * server image is not re-downloaded.
     */
    private void uploadPicture(int type, String data, final String path) {
        HttpParams params = new HttpParams();
        params.put("file", "data:image/png;base64," + data);
        OkGoHttp.getInstance().PostImage(params, new JsonCallback<BaseResponse<String>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                String imgUrl = response.body().data;
                Logger.logWarn(className, imgUrl);
                // A type outside the three photo codes stores nothing, but the cache cleanup below
                // still runs.
                switch (type) {
                    case Constant.RESULT_INFO_POSITIVE:
                        cardFrontPic = imgUrl;
                        ImageLoadHelper.loadImage(path, imgPositive);
                        break;
                    case Constant.RESULT_INFO_SIDE:
                        cardBackPic = imgUrl;
                        ImageLoadHelper.loadImage(path, imgSide);
                        break;
                    case Constant.RESULT_FACE_PIC:
                        facePhotoUrl = imgUrl;
                        ImageLoadHelper.loadImage(path, imgFacePhoto);
                }

                // Clearing the picker's cache directory needs write access. The toast depends on
                // that permission, not on the upload result, which has already succeeded at this
                // point.
                new RxPermissions(CommonInfoActivity.this)
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                if (aBoolean) {
                                    PictureFileUtils.deleteCacheDirFile(CommonInfoActivity.this);
                                    showToastWithIcon("图片上传成功", R.drawable.ic_toast_load_success_icon);
                                } else {
                                    showToast(getString(R.string.picture_jurisdiction));
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }
        });
    }

    /**
     * Uses its own header object, so this GET does not touch the shared requestHeaders. The
     * response is stored in patientDetails and then written into the form.
     */
    private void loadPatient(String guid) {

        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        try {
            params.put("guid", guid);
            headers.put("Crypto", "RSA");
            OkGo.<BaseResponse<PatientDetailsModel>>get(Constant.API_HOST + Constant.GET_PATIENT_DETAILS)
                    .params(params)
                    .headers(headers)
                    .execute(new JsonCallback<BaseResponse<PatientDetailsModel>>(CommonInfoActivity.this) {
                        @Override
                        public void onSuccess(Response<BaseResponse<PatientDetailsModel>> response) {
                            patientDetails = response.body().data;
                            fillPatientDetails(patientDetails);

                        }
                    });
        } catch (Exception e) {
        }
    }

    private void fillPatientDetails(PatientDetailsModel patientDetails) {
        // Radios are set before the listener is attached, so this initial state does not run the
        // listener. Example: is_irritability 1 checks "yes", fills the description and shows its
        // block.
        if (patientDetails.getIs_irritability() == 1) {
            radioBtnYes.setChecked(true);
            allergyTxt.setText(patientDetails.getIrritability_des());
            layoutAllergy.setVisibility(View.VISIBLE);
        } else {
            radioBtnNo.setChecked(true);
            layoutAllergy.setVisibility(View.GONE);
        }
        radioGroupInfoAllergy.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_btn_yes:
                        CommonInfoActivity.this.patientDetails.setIs_irritability(1);
                        CommonInfoActivity.this.patientDetails.setIrritability_des(allergyTxt.getText().toString().trim());
                        layoutAllergy.setVisibility(View.VISIBLE);
                        break;
                    case R.id.radio_btn_no:
                        layoutAllergy.setVisibility(View.GONE);
                        CommonInfoActivity.this.patientDetails.setIs_irritability(0);
                        break;
                    default:
                        break;
                }
            }
        });
        // The raw ID is kept before masking, so a save that leaves the masked text unchanged can
        // send the real number.
        originalIdCard = patientDetails.getId_card();
        editCommonInfoName.setText(patientDetails.getName());
        // Any sex value other than SEX_MAN is shown as "女", and sexCode takes the raw server
        // value.
        tvSex.setText(patientDetails.getSex() == SEX_MAN ? "男" : "女");
        sexCode = patientDetails.getSex();
        tvBirthTime.setText(patientDetails.getBirthday());
        editCommonIdCard.setText(StringUtil.maskIdCard(patientDetails.getId_card()));
        tvCardDeadLine.setText(patientDetails.getCard_deadline());
        // The stored card URLs carry over, so an edit that uploads no new photos sends the
        // existing ones back unchanged.
        cardFrontPic = patientDetails.getFront_card_url();
        cardBackPic = patientDetails.getBack_card_url();
        cardText.setVisibility(View.GONE);
        linPupLoad.setVisibility(View.GONE);
        imgPositive.setVisibility(View.GONE);
        linSupLoad.setVisibility(View.GONE);
        imgSide.setVisibility(View.GONE);

        // 身份证号被遮挡时，获得焦点即清空以便重新输入
        editCommonIdCard.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {
                    if (editCommonIdCard.getText().toString().contains("*")) {
                        editCommonIdCard.setText("");
                    }
                }
            }
        });

    }

    /**
     * 压缩拍照/相册图片并作上传
     */
    private void compressAndUpload(final int type, String path) {
        //拍照/相册图片压缩
        Luban.with(this)
                .load(new File(path))
                .ignoreBy(30)
                .filter(new CompressionPredicate() {
                    // Luban leaves files smaller than the ignoreBy size of about 30 KB
                    // uncompressed. This predicate also skips compression for empty paths and for
                    // GIFs, checked case-insensitively, so those files are passed through as they
                    // are.
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // The indicator stays up across compression and upload. It is closed by
                        // uploadPicture's onFinish, or by the failure branches here.
                        showLoading();
                    }
                    @Override
                    public void onSuccess(final File file) {
                        Logger.logWarn(className, file.getAbsolutePath());
                        // Reading the file as base64 can throw. That path has no network callback
                        // to close the loader, so it dismisses the loader itself.
                        try {
                            String photoData = DigestUtil.readFileBase64(file);
                            uploadPicture(type, photoData, file.getAbsolutePath());
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast("上传失败");
                            dismissLoading();
                        }
                    }
                    // A compression error never reaches uploadPicture, so the loading indicator is
                    // closed here as well.
                    @Override
                    public void onError(Throwable e) {
                        Logger.logDebug(className, e.getMessage());
                        dismissLoading();
                        showToast("上传失败");
                    }
                })
                .launch();
    }

    /**
     * Used only for an already verified user. It fetches the server user record with its own
     * headers and shows the stored front, back and face images in place of the hidden upload
     * tiles.
     */
    private void loadCardPictures() {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Crypto", "RSA");
        headers.put("Content-Type", "application/json;charset=utf-8");
        OkGo.<BaseResponse<UserModel>>get(Constant.API_HOST + "User.API/API/User/GetEntity")
                .headers(headers)
                .execute(new JsonCallback<BaseResponse<UserModel>>(CommonInfoActivity.this) {
                    @Override
                    public void onSuccess(Response<BaseResponse<UserModel>> response) {
                        // The URLs come from this fresh response rather than the cached bean used
                        // for the name and ID.
                        UserModel.UserBean user = response.body().data.getUser();
                        ImageLoadHelper.loadImage(user.getFront_card_url(),imgPositive);
                        imgPositive.setVisibility(View.VISIBLE);
                        linPupLoad.setVisibility(View.GONE);
                        ImageLoadHelper.loadImage(user.getBack_card_url(),imgSide);
                        imgSide.setVisibility(View.VISIBLE);
                        linSupLoad.setVisibility(View.GONE);
                        ImageLoadHelper.loadImage(user.getPerson_url(),imgFacePhoto);
                        imgFacePhoto.setVisibility(View.VISIBLE);
                    }
                });
    }
}

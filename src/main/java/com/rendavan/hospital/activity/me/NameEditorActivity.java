/*
 * Edits either the signed-in user's nickname or a baby's name, chosen by the "type" extra. In
 * nickname mode the trimmed text goes to the server through OkGoHttp's UpDateEntity. On success
 * the user entity is fetched again from User/GetEntity, its user part is merged into the locally
 * stored UserModel, and a status dialog is shown whose confirm button closes the screen. In
 * baby-name mode no request is made: the name is posted on the default EventBus as a
 * NameChangeEvent and the activity finishes. loadExtras must run before initViews, because
 * initViews reads type and nickName.
 */
package com.rendavan.hospital.activity.me;

import android.os.Bundle;
import com.rendavan.hospital.libcommon.Constant;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.rendavan.hospital.R;
import com.rendavan.hospital.libcommon.base.baseActivity.BaseActivity;
import com.rendavan.hospital.libcommon.dialog.nicedialog.BaseNiceDialog;
import com.rendavan.hospital.libcommon.http.okgo.callback.JsonCallback;
import com.rendavan.hospital.model.BaseResponse;
import com.rendavan.hospital.model.me.UserModel;

import com.rendavan.hospital.libcommon.http.okgo.OkGoHttp;
import com.lzy.okgo.model.Response;
import unnamed.AppContext;
import org.greenrobot.eventbus.EventBus;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.rendavan.hospital.libcommon.dialog.DialogUtil;
import unnamed.NameChangeEvent;
import unnamed.StringUtil;

public class NameEditorActivity extends BaseActivity {
    @BindView(R.id.edit_me_nike_name)
    EditText editMeNikeName;

    private String nickName;
    /**
     * Only the value 1 switches to baby-name mode. Any other value, including the 0 left when the
     * extra is missing, is treated as nickname mode.
     */
    private int type;//0:修改昵称(默认),1:宝宝姓名

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name_editor);
        loadExtras();
        initViews();
    }

    /**
     * With no extras at all, nickName stays null and type stays 0. The screen then opens in
     * nickname mode with an empty field.
     */
    private void loadExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            nickName = extras.getString("nikeName");
            type = extras.getInt("type", 0);
        }
    }

    private void initViews() {
        if (type != 1) {
            setTopBarTitle(AppContext.getString(R.string.str_name_edit));
        } else {
            setTopBarTitle("宝宝姓名");
            editMeNikeName.setHint("请输入宝宝姓名");
        }
        bindExitButton();
        setRightText("保存");
        getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes whitespace-only input count as empty, so it is rejected with a
                // toast instead of being saved. The same prompt text is used in both modes.
                String name = editMeNikeName.getText().toString().trim();
                if (StringUtil.isEmpty(name)) {
                    showToast("请输入昵称");
                } else {
                    if (type != 1) {
                        updateNickName(name);
                    } else {
                        // The baby name is not stored here. Whatever subscribes to NameChangeEvent
                        // is responsible for using it, and this screen closes at once.
                        EventBus.getDefault().post(new NameChangeEvent(name));
                        finish();
                    }
                }

            }
        });
        // A null nickname becomes empty text. Moving the selection to the text length puts the
        // cursor at the end, so for "Tom" it lands at 3.
        editMeNikeName.setText(nickName == null ? "" : nickName);
        editMeNikeName.setSelection(editMeNikeName.getText().length());
    }

    private void updateNickName(String name) {
        HttpParams params = new HttpParams();
        params.put("nickname", name, new boolean[0]);
        // The response body is not read. Any success simply triggers a fresh fetch of the user
        // entity so the local copy matches the server.
        OkGoHttp.getInstance().UpDateEntity(params, new JsonCallback<BaseResponse<BaseResponse>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<BaseResponse>> dataResponse) {
                loadUserInfo();
            }
        });
    }

    /**
     * Sends a GET with an RSA crypto header and a JSON content type. The fetched user part then
     * replaces the one in the cached UserModel.
     */
    public void loadUserInfo() {

        HttpHeaders headers = new HttpHeaders();
        headers.put("Crypto", "RSA");
        headers.put("Content-Type", "application/json;charset=utf-8");
        ((GetRequest) OkGo.get(Constant.API_HOST + "User.API/API/User/GetEntity")
                .headers(headers))
                .execute(new JsonCallback<BaseResponse<UserModel>>(NameEditorActivity.this) {
                    @Override
                    public void onSuccess(Response<BaseResponse<UserModel>> baseResponseResponse) {
                        UserModel user = baseResponseResponse.body().data;
                        // The stored model is merged rather than replaced, so every field of the
                        // cached UserModel other than its user part survives the update.
                        UserModel oldData = baseHelper.getUserModel();
                        oldData.setUser(user.getUser());
                        baseHelper.saveUserModel(oldData);

                        // Only the confirm button finishes the activity. Cancel leaves the editor
                        // open with the saved value still in the field.
                        DialogUtil.showStatusDialog("修改成功", getSupportFragmentManager(), new DialogUtil.onDialogListener() {
                            @Override
                            public void confirmOnClick(BaseNiceDialog dialog) {
                                finish();
                            }

                            @Override
                            public void cancelOnClick(BaseNiceDialog dialog) {

                            }
                        });

                    }
                });
    }
}

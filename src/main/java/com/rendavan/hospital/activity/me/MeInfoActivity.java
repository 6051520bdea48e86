/*
 * Shows the signed-in user's avatar and name and lets the user change the avatar, edit the name or
 * open a status screen. A new avatar goes from the image picker through Luban compression and a
 * Base64 upload via PostImage. The returned URL is sent with UpDateEntity, and a GetEntity refetch
 * then replaces the cached user bean, redraws the avatar and pushes the URL to the NetEase IM
 * profile. The avatar and name are read again from baseHelper on every onResume, so changes made
 * on other screens show when the user returns.
 */
package com.rendavan.hospital.activity.me;

import android.content.Intent;
import com.rendavan.hospital.libcommon.Constant;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rendavan.hospital.R;
import com.rendavan.hospital.libcommon.base.baseActivity.BaseActivity;
import com.rendavan.hospital.libcommon.http.okgo.callback.JsonCallback;
import com.rendavan.hospital.libcommon.widget.CircleImageView;
import com.rendavan.hospital.model.BaseResponse;
import com.rendavan.hospital.model.me.UserModel;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import com.rendavan.hospital.libcommon.http.okgo.OkGoHttp;
import com.lzy.okgo.model.Response;
import unnamed.AppContext;
import top.zibin.luban.OnCompressListener;
import unnamed.DigestUtil;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import top.zibin.luban.Luban;
import top.zibin.luban.CompressionPredicate;
import unnamed.ImageLoadHelper;
import unnamed.ImageLoaderImpl;
import com.lzy.imagepicker.ImagePicker;
import unnamed.ImagePickerHelper;
import unnamed.Logger;
import unnamed.StringUtil;

public class MeInfoActivity extends BaseActivity {
    @BindView(R.id.me_info_head_img)
    CircleImageView meInfoHeadImg;
    @BindView(R.id.tv_me_info_name)
    TextView tvMeInfoName;
    /**
     * Filled in refreshUserInfo on every onResume; onClick reads it for the name extra.
     */
    private UserModel.UserBean userBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meinfor);
        initToolbar();
        //图片选择
        ImagePicker config = ImagePicker.getInstance();
        config.setImageLoader(new ImageLoaderImpl());   // 图片加载器
        config.setMultiMode(true);  // 设置多选模式
        config.setShowCamera(true);  // 显示拍照按钮
        config.setCrop(false);          // 不进行裁剪
        config.setSaveRectangle(true);  // 是否按矩形区域保存
        config.setStyle(CropImageView.Style.RECTANGLE);  // 裁剪框的形状
        config.setFocusWidth(800);   // 裁剪框的宽度。单位像素
        config.setFocusHeight(800);  // 裁剪框的高度。单位像素
        config.setOutPutX(1000);// 裁剪保存宽度
        config.setOutPutY(1000);//裁剪保存高度
    }

    private void initToolbar() {
        setTopBarTitle(AppContext.getString(R.string.str_me_info_title));
        bindExitButton();
    }

    private void refreshUserInfo() {
        userBean = baseHelper.getUserBean();
        ImageLoadHelper.loadDefaultAvatar(userBean.getImg_url(), meInfoHeadImg);
        // An empty nickname falls back to the mobile, which the "" + converts to text.
        tvMeInfoName.setText(StringUtil.isEmpty(userBean.getNickname()) ? "" + userBean.getMobile() : userBean.getNickname());
    }

    @OnClick({R.id.rel_btn_change_head, R.id.rel_me_status, R.id.rel_btn_change_name})
    public void onClick(View view) {
        Bundle args = new Bundle();
        switch (view.getId()) {
            case R.id.rel_btn_change_head:
                // Request code 24 is the one onActivityResult checks for.
                startActivityForResult(new Intent(this, ImageGridActivity.class), 24);
                break;
            case R.id.rel_btn_change_name:
                // The "nikeName" extra carries the same nickname-or-mobile fallback shown on
                // screen.
                args.putString("nikeName", StringUtil.isEmpty(userBean.getNickname()) ? "" + userBean.getMobile() : userBean.getNickname());
                openActivity(NameEditorActivity.class, args);
                break;
            case R.id.rel_me_status:
                args.putInt("type", 0);
                openActivity(StatusActivity.class, args);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker result code 1004 with request code 24 is handled.
        if (resultCode == 1004) {
            //添加图片返回
            if (requestCode == 24) {
                // Although multi-select is on, only the first selected item's path is compressed
                // and uploaded.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");

                Logger.logDebug("onActivityResult ", " === " + images.get(0).path);

                //上传文件
                compressAndUpload(images.get(0).path);
            }
        }
    }

    /**
     * Wraps the Base64 text in a data:image/png URI before posting; the URL string returned in
     * data is passed to updateAvatarUrl.
     */
    private void uploadAvatarBase64(String base64String) {
        HttpParams params = new HttpParams();
        params.put("file", "data:image/png;base64,"+ base64String);
        OkGoHttp.getInstance().PostImage(params, new JsonCallback<BaseResponse<String>>(this){
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                String data = response.body().data;
                updateAvatarUrl(data);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }
        });

    }

    /**
     * Saves the uploaded URL as img_url on the user entity; success triggers fetchUserInfo so the
     * cache matches the server.
     */
    private void updateAvatarUrl(String imageUrl) {
        HttpParams params = new HttpParams();
        params.put("img_url", imageUrl);
        OkGoHttp.getInstance().UpDateEntity(params, new JsonCallback<BaseResponse<BaseResponse>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<BaseResponse>> response) {
                fetchUserInfo();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }
        });
    }

    public void fetchUserInfo() {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Crypto","RSA");
        headers.put("Content-Type", "application/json;charset=utf-8");
        OkGo.<BaseResponse<UserModel>>get(Constant.API_HOST + "User.API/API/User/GetEntity")
                .headers(headers)
                .execute(new JsonCallback<BaseResponse<UserModel>>(this) {

                    @Override
                    public void onSuccess(Response<BaseResponse<UserModel>> response) {
                        // Only the user part of the cached model is replaced, so other cached
                        // fields such as the token keep their saved values.
                        UserModel userModel = response.body().data;
                        UserModel cacheModel = baseHelper.getUserModel();
                        cacheModel.setUser(userModel.getUser());
                        baseHelper.saveUserModel(cacheModel);
                        ImageLoadHelper.loadDefaultAvatar(userModel.getUser().getImg_url(), meInfoHeadImg);
                        showToastWithIcon("头像上传成功",R.drawable.ic_toast_load_success_icon);
                        // The URL is read back from baseHelper after the save, so IM gets the
                        // value now in the cache.
                        updateNimAvatar(baseHelper.getUserBean().getImg_url());
                        // Clears the picker selection so the next pick starts empty.
                        ImagePickerHelper.clearSelectedImages(MeInfoActivity.this);
                    }
                });
    }

    private void compressAndUpload(String path) {
        // Luban skips compressing files under 30 KB.
        Luban.with(this)
                .load(new File(path))
                .ignoreBy(30)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String source) {
                        // Empty paths and .gif files (case-insensitive) fail this predicate and
                        // are handed on without compression.
                        return !TextUtils.isEmpty(source) && !source.toLowerCase().endsWith(".gif");
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // The loading dialog shown here is dismissed in onError or by the upload
                        // callbacks' onFinish.
                        showLoading();
                    }

                    @Override
                    public void onSuccess(File file) {
                        Logger.logWarn(className, file.getAbsolutePath());
                        try {
                            // Reads the compressed file as Base64 and starts the upload; read
                            // failures are only printed.
                            String base64 =  DigestUtil.readFileBase64(file);
                            uploadAvatarBase64(base64);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.logDebug(className, e.getMessage());
                        dismissLoading();
                    }
                }).launch();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from baseHelper each time, so name edits from NameEditorActivity show on return.
        refreshUserInfo();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels OkGoHttp requests tagged with this activity so their callbacks don't run after
        // it is gone.
        OkGoHttp.getInstance().cancelTag(this);
    }

    private void updateNimAvatar(String path) {
        // 修改头像
        Map<UserInfoFieldEnum, Object> fields = new HashMap<>(1);
        fields.put(UserInfoFieldEnum.AVATAR, path);
        NIMClient.getService(UserService.class).updateUserInfo(fields)
                .setCallback(new RequestCallbackWrapper<Void>() {
                    @Override
                    public void onResult(int code, Void result, Throwable exception) {
                        Logger.logWarn(className, "onResult:" + code);
                    }
                });
    }
}

/*
 * Screen for adding a child record or editing an existing one, chosen by the "type" extra: type 1
 * starts blank, type 2 loads the record for "babyId" and shows the delete button. The name comes
 * back from NameEditorActivity through an EventBus NameChangeEvent, and sex and birthday come from
 * picker dialogs. The head photo is picked, compressed with Luban and uploaded as a Base64 data
 * URI, and the path the server returns is kept in headUrl. Saving posts the name label, headUrl,
 * sexIndex and the birthday label, so those labels and fields are the state the save request
 * reads.
 */
package com.rendavan.hospital.activity.me.baby;

import android.content.Intent;
import com.rendavan.hospital.libcommon.Constant;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rendavan.hospital.R;
import com.rendavan.hospital.activity.me.NameEditorActivity;
import com.rendavan.hospital.libcommon.base.baseActivity.BaseActivity;
import com.rendavan.hospital.libcommon.dialog.nicedialog.BaseNiceDialog;
import com.rendavan.hospital.libcommon.http.okgo.callback.JsonCallback;
import com.rendavan.hospital.libcommon.widget.CircleImageView;
import com.rendavan.hospital.model.BaseResponse;
import com.rendavan.hospital.model.me.BabyDetailsModel;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import com.rendavan.hospital.libcommon.http.okgo.OkGoHttp;
import com.lzy.okgo.model.Response;
import unnamed.AppContext;
import top.zibin.luban.OnCompressListener;
import unnamed.DateUtils;
import unnamed.DigestUtil;
import org.greenrobot.eventbus.EventBus;
import com.lzy.okgo.model.HttpParams;
import top.zibin.luban.Luban;
import top.zibin.luban.CompressionPredicate;
import unnamed.ImageLoadHelper;
import unnamed.Logger;
import com.rendavan.hospital.libcommon.dialog.DialogUtil;
import unnamed.NameChangeEvent;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.luck.picture.lib.PictureSelector;
import unnamed.StringUtil;
import com.bigkoo.pickerview.builder.TimePickerBuilder;

/**
 * 我的--儿童管理--儿童新增界面
 */
public class AddBabyActivity extends BaseActivity {

    /**
     * Hidden in add mode (type 1) and shown in edit mode (type 2); see initMode.
     */
    @BindView(R.id.btn_delete_baby)
    Button btrDeleteBaby;
    @BindView(R.id.tv_me_info_name)
    TextView tvMeInfoName;
    @BindView(R.id.tv_baby_sex)
    TextView tvBabySex;
    @BindView(R.id.tv_birth_day)
    TextView tvBirthDay;
    @BindView(R.id.me_info_head_img)
    CircleImageView imgHeadView;

    /**
     * 性别
     */
    private List<String> sexOptions = new ArrayList<>();
    /**
     * Position in sexOptions, sent as Gender on save: 0 is 小王子 and 1 is 小公主. It stays 0 when the
     * picker is never confirmed, so a new record is saved with Gender 0.
     */
    private int sexIndex = 0;
    /**
     * 头像地址
     */
    private String headUrl;

    /**
     * 界面类型标识
     */
    private int type;
    /**
     * 儿童ID
     */
    private int babyId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baby_add);
        // Registration lets NameEditorEvent receive the name typed in NameEditorActivity; it is
        // undone in onDestroy.
        EventBus.getDefault().register(this);
        // initMode runs after setContentView because it changes btrDeleteBaby's visibility and may
        // start a load that writes into the labels.
        initMode();
        initSaveButton();
        initSexOptions();
    }

    private void initSaveButton() {
        bindExitButton();
        setRightText("保存");
        getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A label that still shows its placeholder text was never set. Only name and
                // birthday are required: sex falls back to sexIndex 0, and headUrl may still be
                // null.
                if (tvMeInfoName.getText().toString().equals("请输入姓名")) {
                    showToast("请输入姓名");
                } else if (tvBirthDay.getText().toString().equals("请选择出生日期")) {
                    showToast("请选择出生日期");
                } else {
                    saveBaby();
                }
            }
        });
    }

    /**
     * 性别
     */
    private void initSexOptions() {
        // Clearing first keeps repeated calls from adding duplicates. Positions 0 and 1 are the
        // Gender values saveBaby sends, and they match the 0/1 cases in loadBabyDetails.
        sexOptions.clear();
        sexOptions.add("小王子");
        sexOptions.add("小公主");
    }

    /**
     * 初始化模式
     */
    private void initMode() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // With no extras, type stays 0 and babyId stays 0.
            type = bundle.getInt("type");
            babyId = bundle.getInt("babyId");
        }

        // Type 0 or any unknown type matches neither case, so no title is set and no details are
        // loaded.
        switch (type) {
            case 1:
                //新增
                setTopBarTitle(AppContext.getString(R.string.baby_add_title));
                btrDeleteBaby.setVisibility(View.GONE);
                break;
            case 2:
                //编辑
                setTopBarTitle(AppContext.getString(R.string.baby_edit_title));
                btrDeleteBaby.setVisibility(View.VISIBLE);
                // Fills the labels asynchronously; until the response arrives, the fields keep
                // their placeholders.
                loadBabyDetails();
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.rel_btn_change_name, R.id.rel_baby_change_sex, R.id.rel_btn_birth_day,
            R.id.btn_delete_baby, R.id.rel_btn_change_head})
    public void onClick(View view) {
        // Only the name branch puts anything into this bundle.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.rel_btn_change_head:

                // 29 is the request code that onActivityResult checks for.
                DialogUtil.showChoosePhotoDialog(this, 1, getSupportFragmentManager(), 29,
                        true);
                break;
            case R.id.rel_btn_change_name:
                String name = tvMeInfoName.getText().toString();
                // Placeholder text is sent as an empty string so the editor opens blank. The
                // edited name returns through NameEditorEvent, not through onActivityResult.
                bundle.putString("nikeName", name.equals("请输入姓名") || StringUtil.isEmpty(name) ? "" : name);
                bundle.putInt("type", 1);
                openActivity(NameEditorActivity.class, bundle);
                break;
            case R.id.rel_baby_change_sex:

                showSexPicker();
                break;
            case R.id.rel_btn_birth_day:

                showBirthDayPicker(tvBirthDay.getText().toString());
                break;
            case R.id.btn_delete_baby:
                // Deletion runs only after the confirm button is pressed; cancel just closes the
                // dialog.
                DialogUtil.showOrdinaryDialog("确认删除宝宝吗", getSupportFragmentManager(), new DialogUtil.onDialogListener() {
                    @Override
                    public void confirmOnClick(BaseNiceDialog dialog) {
                        dialog.dismiss();
                        deleteBaby();
                    }

                    @Override
                    public void cancelOnClick(BaseNiceDialog dialog) {
                        dialog.dismiss();
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 时间选择器
     *
     * @param time 当前显示的出生日期
     */
    private void showBirthDayPicker(String time) {

        //起始时间
        Calendar startCalendar = Calendar.getInstance();
        // Calendar months are zero-based, so this is 1 January 2000, the earliest selectable
        // birthday. The upper bound is the current moment, so future dates can't be picked.
        startCalendar.set(2000, 0, 1);

        //最大时间设置
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(new Date());

        //默认选中时间，未选择时为当前时间
        Calendar calendar = Calendar.getInstance();
        // A shown date is parsed back with DateUtils.parseDate, so the label must hold text in a
        // form that parser accepts.
        if (time.equals("请选择出生日期")) {
            calendar.setTime(new Date());
        } else {
            calendar.setTime(DateUtils.parseDate(time));
        }

        //时间选择器
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The label text set here is exactly what saveBaby sends as Birthday.
                tvBirthDay.setText(DateUtils.formatDate(date));
            }
        })
                .setDividerColor(AppContext.getColor(R.color.gray))
                .setTitleBgColor(AppContext.getColor(R.color.title_bg))
                .setCancelColor(AppContext.getColor(R.color.home_text_tit))
                .setBgColor(AppContext.getColor(R.color.white))
                .setDecorView((ViewGroup) this.getWindow().getDecorView().findViewById(R.id.view_group))
                .setRangDate(startCalendar, endCalendar)
                .setDate(calendar)
                .isDialog(false)
                .build()
                .show();
    }

    /**
     * 性别显示器
     */
    private void showSexPicker() {
        // The label is read before the picker is built so that its current value can preselect an
        // option.
        String sex = tvBabySex.getText().toString();

        OptionsPickerView optionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String sex = sexOptions.get(options1);
                tvBabySex.setText(sex);
                // Only a confirmed selection changes sexIndex here.
                sexIndex = options1;
            }
        })
                .setTitleText("性别选择")
                .setCancelColor(AppContext.getColor(R.color.title_bg))
                .setTitleBgColor(AppContext.getColor(R.color.home_text_tit))
                .setDividerColor(AppContext.getColor(R.color.gray))
                .setSelectOptions(sexIndex)
                .build();
        optionsPickerView.setPicker(sexOptions);
        optionsPickerView.show();

        // For an empty label or the "请选择" placeholder, the preselection already given to the
        // builder through sexIndex is kept.
        if (StringUtil.isEmpty(sex) || "请选择".equals(sex)) {
            return;
        }

        //设置默认选择
        for (int i = 0; i < sexOptions.size(); i++) {
            if (sex.equals(sexOptions.get(i))) {
                sexIndex = i;
                optionsPickerView.setSelectOptions(sexIndex);
            }
        }
    }


    /**
     * 返回图片
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 29) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Only the first selected item is used. If PictureSelector produced a compressed copy,
            // that path is used instead of the original.
            compressHeadImage(selectList.get(0).isCompressed() ? selectList.get(0).getCompressPath() :
                    selectList.get(0).getPath());
        }
    }

    /**
     * 删除宝宝
     */
    private void deleteBaby() {

        HttpParams httpParams = new HttpParams();
        // babyId comes from the intent extras; the button that leads here is hidden in add mode.
        httpParams.put("id", babyId);

        OkGoHttp.getInstance().DeleteBaby(httpParams, new JsonCallback<BaseResponse<Object>>(this) {

            @Override
            public void onSuccess(Response<BaseResponse<Object>> response) {

                // The screen closes only when the status dialog is confirmed. The list screen then
                // reloads in its onResume.
                DialogUtil.showStatusDialog("删除成功", getSupportFragmentManager(),
                        new DialogUtil.onDialogListener() {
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
     * 保存
     */
    private void saveBaby() {

        // A new record (type 1) is sent with id 0 and an edit with babyId; any other type also
        // sends 0.
        int id = 0;
        switch (type) {
            case 2:
                id = babyId;
                break;
        }

        HttpParams httpParams = new HttpParams();
        httpParams.put("id", id);
        // Values are taken straight from the screen. Birthday is the displayed text, Gender is
        // sexIndex, and HeadUrl may be null if no photo was loaded or uploaded.
        httpParams.put("BabyName", tvMeInfoName.getText().toString());
        httpParams.put("HeadUrl", headUrl);
        httpParams.put("Gender", sexIndex);
        httpParams.put("Birthday", tvBirthDay.getText().toString());

        OkGoHttp.getInstance().SaveBaby(httpParams, new JsonCallback<BaseResponse<Object>>(this) {

            @Override
            public void onSuccess(Response response) {
                DialogUtil.showStatusDialog("保存成功", getSupportFragmentManager(),
                        new DialogUtil.onDialogListener() {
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
     * 加载详情
     */
    private void loadBabyDetails() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", babyId);

        OkGoHttp.getInstance().GetBabyDetails(httpParams, new JsonCallback<BaseResponse<BabyDetailsModel>>(this) {

            @Override
            public void onSuccess(Response<BaseResponse<BabyDetailsModel>> response) {
                BabyDetailsModel babyDetailsModel = response.body().data;

                tvMeInfoName.setText(babyDetailsModel.getBabyName());
                ImageLoadHelper.loadImage(babyDetailsModel.getHeadUrl(), imgHeadView);
                // Gender 0 and 1 map to the same positions as sexOptions. Any other value leaves
                // the label and sexIndex unchanged.
                switch (babyDetailsModel.getGender()) {
                    case 0:
                        tvBabySex.setText("小王子");
                        sexIndex = 0;
                        break;
                    case 1:
                        tvBabySex.setText("小公主");
                        sexIndex = 1;
                        break;
                }
                // Removes a midnight time suffix, so a value ending in T00:00:00 keeps only the
                // date part in front of it. Any other time stays in the text.
                tvBirthDay.setText(babyDetailsModel.getBirthday().replace("T00:00:00", ""));
                // Keeps the stored path so that saving without a new photo sends the existing one.
                headUrl = babyDetailsModel.getHeadUrl();
            }
        });
    }

    private void compressHeadImage(String uri) {
        // With Luban, files of 30 KB or less skip compression. The filter returns false for empty
        // paths and GIF files, so those are not compressed either.
        Luban.with(AddBabyActivity.this).load(new File(uri)).ignoreBy(30).filter(new CompressionPredicate() {
            @Override
            public boolean apply(String path) {
                return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
            }
        }).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
                // The loading indicator shown here is dismissed in onError, or in
                // uploadHeadImage's onFinish once the upload ends.
                showLoading();
            }

            @Override
            public void onSuccess(File file) {
                Logger.info(className, file.getAbsolutePath());

                try {
                    // The compressed file is read as Base64 text; an exception while reading is
                    // only printed as a stack trace.
                    String imgCode = DigestUtil.readFileBase64(file);
                    uploadHeadImage(imgCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable error) {
                Logger.error(className, error.getMessage());

                dismissLoading();
            }
        }).launch();
    }

    private void uploadHeadImage(String imgCode) {
        HttpParams httpParams = new HttpParams();
        // The image is always labelled as PNG in the data URI, whatever its real format.
        httpParams.put("file", "data:image/png;base64," + imgCode);

        OkGoHttp.getInstance().PostImage(httpParams, new JsonCallback<BaseResponse<String>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                String headSource = response.body().data;
                // headUrl keeps the path as returned for saveBaby; only the displayed image gets
                // the Constant.IMG_URL prefix.
                headUrl = headSource;
                ImageLoadHelper.loadImage(Constant.IMG_URL + headSource, imgHeadView);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after both success and failure, ending the loading state started in
                // compressHeadImage.
                dismissLoading();
            }
        });
    }

    /**
     * eventBus-回显数据
     *
     * @param event 姓名修改事件
     */
    @Subscribe
    public void NameEditorEvent(NameChangeEvent event) {
        // An empty name is ignored, so the placeholder or the previous name stays.
        if (!StringUtil.isEmpty(event.getName())) {
            tvMeInfoName.setText(event.getName());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

}

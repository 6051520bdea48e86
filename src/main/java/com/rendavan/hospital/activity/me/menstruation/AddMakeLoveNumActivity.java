/*
 * Lets the user add or edit one love record for a calendar day by picking a time of day and a
 * protection measure, then saves it to the server. Intent extras fill the fields first, and
 * initViews uses the mode and measure code from them to set the title and prefill the labels. The
 * two pickers write back into the labels and measureChoice. The save button checks both labels,
 * then saveLoveRecord sends every field with an add or edit flag, and on success posts a
 * MakeLoveRefreshEvent and closes the screen.
 */
package com.rendavan.hospital.activity.me.menstruation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rendavan.hospital.R;
import com.rendavan.hospital.libcommon.base.baseActivity.BaseActivity;
import com.rendavan.hospital.libcommon.http.okgo.callback.JsonCallback;
import com.rendavan.hospital.model.BaseResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.MakeLoveRefreshEvent;
import com.rendavan.hospital.libcommon.http.okgo.OkGoHttp;
import unnamed.DateUtils;
import unnamed.StringUtil;
import unnamed.AppContext;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import org.greenrobot.eventbus.EventBus;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

/*
    添加爱爱弹窗的添加显示activity
 */
public class AddMakeLoveNumActivity extends BaseActivity {

    @BindView(R.id.tv_measure_safety)
    TextView tvMeasureSafety;
    @BindView(R.id.tv_love_time)
    TextView tvLoveTime;


    private String mDate;//传进来的日期
    private int type;//1为添加，2为点击编辑
    private int mId;//传进来的记录ID
    public int loveId;//传进来的爱爱ID
    /**
     * Index into measureOptions, from 0 for 无措施 to 3 for 自然避孕. It is prefilled from extras in edit
     * mode, updated by the picker and sent as Measure; when the extra is absent it stays 0, so the
     * picker preselects the first option.
     */
    private int measureChoice;
    /**
     * Time text put into the time label, in edit mode only.
     */
    private String editLoveTimeStr;
    /**
     * Empty when the extra is missing, which makes saveLoveRecord leave GKey out of the request.
     */
    private String gKey;
    private int period;

    /**
     * Labels in the same order as the measure codes, so a picker index is also the value sent to
     * the server.
     */
    private List<String> measureOptions = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_make_love);
        // Extras must be read before initViews, which branches on type and measureChoice; with no
        // extras both stay 0, so no title is set and nothing is prefilled.
        loadIntentExtras();
        initViews();
        initMeasureOptions();
        setRightText("保存");
        // Save handler: the time label is checked first and then the measure label, so each tap
        // shows at most one toast.
        getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String loveTimeStr = tvLoveTime.getText().toString();
                String measureChoiceStr = tvMeasureSafety.getText().toString();
                if (StringUtil.isEmpty(loveTimeStr)) {
                    showToast("请选择时间");
                } else if (StringUtil.isEmpty(measureChoiceStr)) {
                    showToast("请选择安全措施");
                } else {
                    // A type other than 1 or 2 passes validation but sends nothing.
                    switch (type) {
                        case 1:
                            saveLoveRecord(true);
                            break;
                        case 2:
                            saveLoveRecord(false);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * In edit mode the measure code picks the label; for example, measureChoice 2 shows 避孕药. A
     * code outside 0 to 3 leaves the label as the layout defines it.
     */
    private void initViews() {
        switch (type) {
            case 1:
                setTopBarTitle("添加爱爱记录");
                break;
            case 2:
                setTopBarTitle("编辑爱爱记录");
                tvLoveTime.setText(editLoveTimeStr);
                switch (measureChoice) {
                    case 0:
                        tvMeasureSafety.setText("无措施");
                        break;
                    case 1:
                        tvMeasureSafety.setText("避孕套");
                        break;
                    case 2:
                        tvMeasureSafety.setText("避孕药");
                        break;
                    case 3:
                        tvMeasureSafety.setText("自然避孕");
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        bindExitButton();
    }

    /**
     * Missing keys fall back to Bundle defaults, which are 0 for ints and null for strings, except
     * GKey, which defaults to empty.
     */
    private void loadIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // 添加或编辑爱爱记录依赖日期
            mDate = bundle.getString("MDate");
            //1.添加爱爱；2.编辑爱爱
            type = bundle.getInt("type");
            //记录Id
            mId = bundle.getInt("MId");
            //点击编辑的安全措施
            measureChoice = bundle.getInt("optionMeasureChoice");
            //点击编辑的爱爱时间
            editLoveTimeStr = bundle.getString("editLoveTimeStr");
            //点击编辑的爱爱ID
            loveId = bundle.getInt("loveId");
            gKey = bundle.getString("GKey", "");
            //传进来的周期状态
            period = bundle.getInt("Period");

        }
    }


    private void initMeasureOptions() {
        measureOptions.add("无措施");
        measureOptions.add("避孕套");
        measureOptions.add("避孕药");
        measureOptions.add("自然避孕");
    }

    /**
     * The two rows are the click targets, wired up through the binding class, and each opens its
     * own picker.
     */
    @OnClick({R.id.rel_measure_add,R.id.rel_love_time})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_measure_add:
                //安全措施
                showMeasureSafetyPicker();
                break;
            case R.id.rel_love_time:
                //爱爱时间
                showTimePicker();
                break;
        }
    }

    /*
        爱爱时间选择器
     */
    private void showTimePicker() {
        // Only the hour and minute wheels are shown, since the six flags run from year to second.
        // The chosen Date is formatted by DateUtils and only written to the label, which
        // saveLoveRecord later reads as BeginTime. Attaching the picker to rel_view_group places
        // it inside the layout rather than in a dialog.
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String timeShow = DateUtils.formatTime(date);
                tvLoveTime.setText(timeShow);
            }
        }).setDividerColor(AppContext.getColor(R.color.gray))
                .setTitleBgColor(AppContext.getColor(R.color.title_bg))
                .setCancelColor(AppContext.getColor(R.color.color_cancel))
                .setBgColor(AppContext.getColor(R.color.white))
                .setTitleText("选择爱爱时间")
                .setType(new boolean[]{false, false, false, true, true, false})
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(R.id.rel_view_group))
                .isDialog(false)
                .build()
                .show();
    }

    /*
        安全措施选择器，按当前显示的安全措施预选
     */
    private void showMeasureSafetyPicker() {
        // Read before the picker opens, so it holds the last saved or picked choice.
        String measureSafety = tvMeasureSafety.getText().toString();
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 is the index into measureOptions, which keeps the label and the code in
                // step.
                tvMeasureSafety.setText(measureOptions.get(options1));
                measureChoice = options1;
            }
        }).setTitleText("选择安全措施")
                .setTitleBgColor(AppContext.getColor(R.color.title_bg))
                .setCancelColor(AppContext.getColor(R.color.color_cancel))
                .setDividerColor(AppContext.getColor(R.color.gray))
                .setBgColor(AppContext.getColor(R.color.white))
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(R.id.rel_view_group))
                .setSelectOptions(measureChoice)
                .build();
        pickerView.setPicker(measureOptions);
        pickerView.show();
        // Re-derives the preselection from the label, skipping an empty label or the 请选择
        // placeholder. For example, a label of 避孕套 matches index 1, which becomes both
        // measureChoice and the selected wheel item.
        if (!StringUtil.isEmpty(measureSafety) && !"请选择".equals(measureSafety)) {
            for (int i = 0; i < measureOptions.size(); i++) {
                if (measureSafety.equals(measureOptions.get(i))) {
                    measureChoice = i;
                    pickerView.setSelectOptions(measureChoice);
                }
            }
        }
    }

    /**
     * Builds the request from the fields and the current time label. isAdd picks the add or edit
     * call inside SaveLoveLog, while id is sent in both modes and is 0 when no loveId extra came
     * in.
     */
    private void saveLoveRecord(final boolean isAdd) {
        HttpParams httpParams = new HttpParams();
        //用户类型
        httpParams.put("MType", userInfoManager.getUserInfo().getPregnancy_status());
        //日历日期
        httpParams.put("MDate", mDate);
        //记录时间
        httpParams.put("BeginTime", tvLoveTime.getText().toString());
        //使用的保健措施
        httpParams.put("Measure", measureChoice);
        //记录Id
        httpParams.put("MId", mId);
        //编辑时有(要编辑的爱爱Id)
        httpParams.put("id", loveId);
        //GKey非空时才传
        if (!StringUtil.isEmpty(gKey)) {
            httpParams.put("GKey", gKey);
        }
        //周期
        httpParams.put("Period", period);
        // Only success is handled here. The refresh event lets subscribers reload, then the toast
        // shows and the screen closes.
        OkGoHttp.getInstance().SaveLoveLog(isAdd, httpParams,
                new JsonCallback<BaseResponse<Object>>(this) {
                    @Override
                    public void onSuccess(final Response<BaseResponse<Object>> response) {
                        String toastMsg = "";
                        // toastMsg stays empty for a type other than 1 or 2.
                        switch (type) {
                            case 1:
                                toastMsg = "添加成功";
                                break;
                            case 2:
                                toastMsg = "编辑成功";
                            default:
                                break;
                        }
                        EventBus.getDefault().post(new MakeLoveRefreshEvent(true));
                        showToast(toastMsg);
                        finish();
                    }
                });

    }
}

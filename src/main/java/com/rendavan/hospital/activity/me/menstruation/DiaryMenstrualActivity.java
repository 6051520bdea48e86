/*
 * Edits the mood and text of one day's diary entry and hands them back to the caller. Extras
 * preset the mood radio button, the text, and the month, day and weekday labels, while the radio
 * group listener keeps mood in step with the checked button. Save is refused while mood is 0;
 * otherwise it posts a MenstrualEvent carrying the text and mood and closes, with no server call
 * made here.
 */
package com.rendavan.hospital.activity.me.menstruation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.rendavan.hospital.R;
import com.rendavan.hospital.libcommon.base.baseActivity.BaseActivity;

import unnamed.MenstrualEvent;
import unnamed.StringUtil;
import unnamed.AppContext;
import org.greenrobot.eventbus.EventBus;

public class DiaryMenstrualActivity extends BaseActivity {

    @BindView(R.id.edit_text_diary)
    EditText editTextDiary;
    @BindView(R.id.radio_group_mood)
    RadioGroup radioGroupMood;
    @BindView(R.id.radio_btn_mood_1)
    RadioButton radio_btn_mood_1;
    @BindView(R.id.radio_btn_mood_2)
    RadioButton radio_btn_mood_2;
    @BindView(R.id.radio_btn_mood_3)
    RadioButton radio_btn_mood_3;
    @BindView(R.id.radio_btn_mood_4)
    RadioButton radio_btn_mood_4;
    @BindView(R.id.radio_btn_mood_5)
    RadioButton radio_btn_mood_5;
    @BindView(R.id.tv_diary_date_mouth)
    TextView tvDiaryDateMouth;
    @BindView(R.id.tv_current_day)
    TextView tvCurrentDay;
    @BindView(R.id.tv_week_mouth)
    TextView tvWeekMouth;

    /**
     * 0 means no mood has been chosen; 1 to 5 match the five radio buttons.
     */
    private int mood = 0;
    private String diaryText;
    private Bundle extras;
    private String mouth;
    private String day;
    private String weekText;
    private int week;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diary_menstrual);
        // Extras are read before initListeners, so any preset button is checked before the group
        // listener exists, and mood comes straight from the parsed extra instead.
        loadDiaryExtras();
        initViews();
        initListeners();
    }

    private void loadDiaryExtras() {
        extras = getIntent().getExtras();
        if (null != extras) {
            //心情保存的，以String类型带过来
            String diaryFace= extras.getString("DiaryFace");
            if (!StringUtil.isEmpty(diaryFace)) {
                //将传过来的String类型判断自己的心情
                mood = Integer.parseInt(diaryFace);
                switch (mood) {
                    case 1:
                        radio_btn_mood_1.setChecked(true);
                        break;
                    case 2:
                        radio_btn_mood_2.setChecked(true);
                        break;
                    case 3:
                        radio_btn_mood_3.setChecked(true);
                        break;
                    case 4:
                        radio_btn_mood_4.setChecked(true);
                        break;
                    case 5:
                        radio_btn_mood_5.setChecked(true);
                        break;
                    default:
                        break;
                }
            }
            // Defaults to empty, so missing text leaves the field blank.
            diaryText = extras.getString("textDiaryStr", "");
            if (!StringUtil.isEmpty(diaryText)) {
                editTextDiary.setText("" + diaryText);
            }
            mouth = extras.getString("mouth");
            day = extras.getString("day");
            // Weekday index from 0 for Sunday to 6 for Saturday. A missing extra gives 0 and so
            // 周日, while any other value leaves weekText null.
            week = extras.getInt("week");
            switch (week) {
                case 0:
                    weekText = "周日";
                    break;
                case 1:
                    weekText = "周一";
                    break;
                case 2:
                    weekText = "周二";
                    break;
                case 3:
                    weekText = "周三";
                    break;
                case 4:
                    weekText = "周四";
                    break;
                case 5:
                    weekText = "周五";
                    break;
                case 6:
                    weekText = "周六";
                    break;
                default:
                    break;
            }
        }
    }

    private void initViews() {
        setTopBarTitle(AppContext.getString(R.string.str_diary));
        bindExitButton();
        setRightText("保存");
        getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read at save time and may be empty; only the mood is required.
                diaryText = editTextDiary.getText().toString();
                if (mood == 0) {
                    showToast("请选择心情");
                } else {
                    // The result reaches the caller through EventBus, so only a screen registered
                    // for MenstrualEvent receives it.
                    EventBus.getDefault().post(new MenstrualEvent(diaryText, mood));
                    finish();
                }
            }
        });
    }

    private void initListeners() {
        radioGroupMood.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An unknown id leaves mood unchanged.
                switch (checkedId) {
                    case R.id.radio_btn_mood_1:
                        mood = 1;
                        break;
                    case R.id.radio_btn_mood_2:
                        mood = 2;
                        break;
                    case R.id.radio_btn_mood_3:
                        mood = 3;
                        break;
                    case R.id.radio_btn_mood_4:
                        mood = 4;
                        break;
                    case R.id.radio_btn_mood_5:
                        mood = 5;
                        break;
                    default:
                        break;
                }
            }
        });
        // The date labels are set only after the extras were read; a missing extra gives null,
        // which shows an empty label.
        tvDiaryDateMouth.setText(mouth);
        tvCurrentDay.setText(day);
        tvWeekMouth.setText(weekText);
    }
}

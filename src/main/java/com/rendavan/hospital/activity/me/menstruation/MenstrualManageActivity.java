/*
 * Shows a month calendar of recorded and predicted cycle days, plus a panel for recording one
 * day's data on the server. Records for a date range arrive through loadCalendarData, and
 * processRecordList turns them into scheme marks in the shared schemeDays map. SchemeTask then
 * extends predicted periods and fertile windows on a worker thread and merges them back on the UI
 * thread. Selecting a day runs onDateSelected, which resets the panel, fills it from recordList
 * and, outside status 2, works out what the start and end switches do. Each edit goes through
 * submitRecord, whose response replaces recordList and repeats the same rebuild and reselect path.
 */
package com.rendavan.hospital.activity.me.menstruation;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.haibin.calendarview.CalendarView;
import com.rendavan.hospital.R;
import com.rendavan.hospital.activity.me.StatusActivity;
import com.rendavan.hospital.adapter.me.MenstrualFlowAdapter;
import com.rendavan.hospital.adapter.me.MenstrualHabitAdapter;
import com.rendavan.hospital.adapter.me.PregnancySymptomsRlvAdapter;
import com.rendavan.hospital.libcommon.base.baseActivity.BaseActivity;
import com.rendavan.hospital.libcommon.http.okgo.callback.JsonCallback;
import com.rendavan.hospital.model.BaseResponse;
import com.rendavan.hospital.model.me.DayEndBtnModel;
import com.rendavan.hospital.model.me.FlowCheckedModel;
import com.rendavan.hospital.model.me.HabitRlvListModel;
import com.rendavan.hospital.model.me.MenstrualInfoData;
import com.rendavan.hospital.model.me.MenstrualSettingModel;
import com.rendavan.hospital.model.me.SymptomModel;
import com.kyleduo.switchbutton.SwitchButton;
import com.netease.nim.uikit.common.CommonUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.MakeLoveRefreshEvent;
import unnamed.MenstrualEvent;
import unnamed.ChoosePopupWindow;
import com.rendavan.hospital.libcommon.http.okgo.OkGoHttp;
import unnamed.DateUtils;
import unnamed.JsonUtil;
import unnamed.Logger;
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

/**
 * 月经管理
 */
public class MenstrualManageActivity extends BaseActivity {


    /**
     * Only the month this view currently shows is scanned for start and end marks by
     * prepareCalendarMarks; its select, month and year listeners drive every load and panel
     * refresh.
     */
    @BindView(R.id.calendar_view)
    CalendarView calendarView;
    @BindView(R.id.btn_goto_today)
    Button btnGotoToday;
    /**
     * Visible only when the selected day's scheme is 月经期, start or end; under status 2 it stays
     * hidden.
     */
    @BindView(R.id.lin_flow_plain_view)
    LinearLayout linFlowPlainView;
    @BindView(R.id.content_title_img)
    ImageView contentTitleImg;
    /**
     * Shown for days that can be recorded; applyDayState and updateDayView swap it with
     * linFutureView, which carries the reason a day cannot be recorded.
     */
    @BindView(R.id.lin_operating_view)
    View linOperatingView;
    @BindView(R.id.lin_future_view)
    View linFutureView;
    @BindView(R.id.tv_tips_future)
    TextView tvTipsFuture;
    @BindView(R.id.rlv_menstrual_flow)
    RecyclerView rlvMenstrualFlow;
    @BindView(R.id.rlv_menstrual_pain)
    RecyclerView rlvMenstrualPain;
    /**
     * Its checked state mirrors whether the selected day carries a "start" mark. The tap that
     * changes periods is handled for the rel_switch_btn_start container in onClick.
     */
    @BindView(R.id.switch_btn_start)
    SwitchButton switchBtnStart;
    @BindView(R.id.switch_btn_end)
    SwitchButton switchBtnEnd;
    @BindView(R.id.tv_love_number)
    TextView tvLoveNumber;
    @BindView(R.id.tv_menstrual_symptom)
    TextView tvMenstrualSymptom;
    @BindView(R.id.rlv_habit_choice)
    RecyclerView rlvHabitChoice;
    @BindView(R.id.tv_temperature)
    TextView tvTemperature;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.tv_white_belt)
    TextView tvWhiteBelt;
    @BindView(R.id.tv_diary_record)
    TextView tvDiaryRecord;
    @BindView(R.id.lin_onclick_start_view)
    LinearLayout linOnClickStartView;
    @BindView(R.id.lin_parenting_tips)
    LinearLayout linParentingTips;
    @BindView(R.id.lin_pregnancy_tips)
    LinearLayout linPregnancyTips;
    @BindView(R.id.lin_pregnancy_tops)
    LinearLayout linPregnancyTops;
    @BindView(R.id.rel_btn_leukorrhea)
    RelativeLayout relBtnLeukorrhea;
    @BindView(R.id.rlv_pregnancy_symptoms)
    RecyclerView rlvPregnancySymptoms;
    @BindView(R.id.tv_future_num)
    TextView tvFutureNum;
    @BindView(R.id.tv_menstrual_control)
    TextView tvMenstrualControl;
    @BindView(R.id.tv_pregnancy_schedule)
    TextView tvPregnancySchedule;
    /**
     * Five flow levels in display order. Level n is stored as items 0 to n-1 checked, so the
     * checked prefix is the value sent as FlowLevel.
     */
    private List<FlowCheckedModel> flowItems = new ArrayList<>();
    /**
     * Same level scheme as flowItems, built with FlowCheckedModel type 2 instead of 1 and sent as
     * PainLevel.
     */
    private List<FlowCheckedModel> painItems = new ArrayList<>();
    private MenstrualFlowAdapter flowAdapter;
    private MenstrualFlowAdapter painAdapter;
    /**
     * Days before the ovulation day that are marked 易孕期. With 5, ovulation day D gives the range
     * D-5 to D.
     */
    private int ovulationWindowDays = 5;
    /**
     * Days after the ovulation day that are marked 易孕期. With 4, the range passed is D to D+4.
     */
    private int postOvulationDays = 4;
    /**
     * Rebuilt on every tap of the right title image.
     */
    ChoosePopupWindow rightMenuPopup;
    @BindView(R.id.lin_btn_back_to_today)
    LinearLayout linBtnBackTotoDay;
    @BindView(R.id.lin_btn_right_img)
    LinearLayout linBtnRightImg;
    /**
     * Picker labels. Index i is submitted as Whites value i+1, and fillRecord maps "1" and "2"
     * back to these two labels in the same order.
     */
    private List<String> whiteBeltOptions = new ArrayList<>();
    private List<String> weightIntegers = new ArrayList<>();
    private List<String> weightDecimals = new ArrayList<>();
    /**
     * Picker preselection. Index 30 of weightIntegers, which starts at 20, is 50, so the first
     * opening shows 50.0kg.
     */
    private int weightIntegerIndex = 30;
    private int weightDecimalIndex = 0;
    private List<String> temperatureIntegers = new ArrayList<>();
    private List<String> temperatureDecimals = new ArrayList<>();
    /**
     * Index 1 of temperatureIntegers (35 to 42) is 36 and decimal index 50 is ".50℃", so the first
     * opening shows 36.50℃.
     */
    private int temperatureIntegerIndex = 1;
    private int temperatureDecimalIndex = 50;
    private List<String> heightIntegers = new ArrayList<>();
    private List<String> heightDecimals = new ArrayList<>();
    /**
     * Index 100 of heightIntegers, which starts at 60, is 160, so the first opening shows 160.0cm.
     */
    private int heightIntegerIndex = 100;
    private int heightDecimalIndex = 0;
    private List<HabitRlvListModel> habitItems = new ArrayList<>();
    private MenstrualHabitAdapter habitAdapter;
    /**
     * Calendar marks keyed by Calendar.toString, shared by the recorded, predicted and
     * pregnancy passes.
     */
    private Map<String, com.haibin.calendarview.Calendar> schemeDays = new HashMap<>();
    /**
     * True only after applyRecordForDate finds a day item for selectedDateStr. Every submit passes
     * it unchanged to SaveMenstrualRecord.
     */
    private boolean hasRecord;
    private List<MenstrualInfoData.ListBean> recordList = new ArrayList<>();
    /**
     * Day item of the selected date, set only when one is found. applyDayState does not clear it,
     * so the diary and symptom branches of onClick read it only while hasRecord is true.
     */
    private MenstrualInfoData.ListBean.DayItemsBean currentDayItem;
    private int menstrualId;
    /**
     * Read from user info by applyPregnancyLayout and sent as MType with every request. The value
     * 2 selects the trimester layout and marks.
     */
    private int pregnancyStatus;
    /**
     * Set by prepareCalendarMarks when the selected date lies in the menstrualDay days just before
     * a "start" mark; the start switch then moves that start earlier.
     */
    private boolean hasStartDay;
    /**
     * The end-mark candidate matched by the selected date; applyPeriodEnd reads its day and its
     * date string.
     */
    private DayEndBtnModel endDayModel;
    /**
     * Set when the selected date lies within menstrualDay days after an "end" mark; the end switch
     * then extends that period to the selected date.
     */
    private boolean hasEndDay;
    /**
     * Selected date in zero-padded year-month-day form. It is compared by string equality with
     * BeginDate, EndDate and stripped MDate values, so its padding has to match theirs.
     */
    private String selectedDateStr;
    /**
     * Set when the selected day is itself the start of a period; the start switch then removes
     * that period.
     */
    private boolean isStartDateSelected;
    private DayEndBtnModel.DayStartBtnModel startDayModel;
    /**
     * Period key sent with every submit and to the make-love screen. prepareCalendarMarks resets
     * it to empty and fills it from the record the selected date belongs to or borders.
     */
    private String gKey = "";
    /**
     * A value from 1 to 6, derived from the selected day's scheme by applyDayState and sent as
     * Period.
     */
    private int periodType;
    /**
     * Starts true in prepareCalendarMarks and is cleared for days inside or just after a period.
     * While it is true, the start switch creates a new period of menstrualDay days.
     */
    private boolean canMarkStart;
    /**
     * Set when the selected day is marked 月经期; the end switch then ends the period on that day.
     */
    private boolean inPeriodSelected;
    private List<HabitRlvListModel> symptomItems = new ArrayList<>();
    private PregnancySymptomsRlvAdapter symptomAdapter;
    private Date selectedDate;
    /**
     * First-trimester length counted from lastMenstrualDay: 84 days, which is 12 weeks.
     */
    private int firstTrimesterDays = 84;
    /**
     * Length of the second range, 105 days or 15 weeks, starting at the last day of the first
     * range.
     */
    private int secondTrimesterDays = 105;
    /**
     * AnimalHeat of today's day item, captured by applyRecordForDate and passed to the statistics
     * screen.
     */
    private String todayAnimalHeat;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // EventBus registration here pairs with the unregister in onDestroy. initDataLists sets
        // the selected date and the first date range before initData sends the first load.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mestrual_manage);
        EventBus.getDefault().register(this);
        readIntentExtras();
        initTitleBar();
        initCalendar();
        applyPregnancyLayout();
        initDataLists();
        initSwitchListeners();
        initRecyclerViews();
        initData();
    }


    /**
     * Day of month of the selected date. onMonthChange also reuses it to keep the same day when
     * the shown month changes.
     */
    private int curDay;

    private int curMonth;

    /**
     * Begin date of the latest period, in yyyy-MM-dd form. It starts from the intent extra;
     * processRecordList replaces it with the last non-empty BeginDate in recordList, or with the
     * setting's LastDate. Predictions and pregnancy weeks both count from it.
     */
    private String lastMenstrualDay;
    private int whiteBeltIndex;
    /**
     * Period length in days, from the "menstrual_day" extra. It sizes predicted periods, the start
     * and end candidate ranges, and new periods.
     */
    private int menstrualDay;
    /**
     * Cycle length from the "cycle_day" extra; buildSchemeDates moves each predicted start forward
     * by this many days.
     */
    private int cycleDay;

    /**
     * Status 2 hides the flow, pain and leukorrhea controls, shows the pregnancy tips and symptom
     * grid, and marks trimesters from lastMenstrualDay. For any other status the prediction task
     * runs here only after the first load. When onCreate calls this, initialLoaded is still false,
     * so processRecordList starts the task instead.
     */
    private void applyPregnancyLayout() {
        pregnancyStatus = baseHelper.getUserInfo().getPregnancy_status();
        if (pregnancyStatus == 2) {
            linParentingTips.setVisibility(View.GONE);
            linPregnancyTips.setVisibility(View.VISIBLE);
            linOnClickStartView.setVisibility(View.GONE);
            linPregnancyTops.setVisibility(View.VISIBLE);
            rlvPregnancySymptoms.setVisibility(View.VISIBLE);

            linFlowPlainView.setVisibility(View.GONE);
            relBtnLeukorrhea.setVisibility(View.GONE);
            markPregnancyScheme();
        } else {
            if (initialLoaded) {
                new SchemeTask().execute();
            }
        }
    }

    private int curYear;

    /**
     * loadSettings also calls this after saving new settings, which reloads the current date
     * range.
     */
    private void initData() {
        loadCalendarData();

    }


    /**
     * Missing extras leave menstrualDay and cycleDay at 0 and lastMenstrualDay null. Without a
     * bundle, all three keep those defaults.
     */
    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            menstrualDay = bundle.getInt("menstrual_day");
            cycleDay = bundle.getInt("cycle_day");
            lastMenstrualDay = bundle.getString("last_menstrual_day");
        }
    }

    /**
     * Fills the picker lists and the habit and symptom grids, then seeds the selected date and the
     * first load range. Only whiteBeltOptions is cleared first; the other lists are appended to,
     * and onCreate is the only caller.
     */
    private void initDataLists() {
        whiteBeltOptions.clear();
        whiteBeltOptions.add("拉丝");
        whiteBeltOptions.add("粘稠");
        // 130 entries, so picker index i is 20 + i kg.
        for (int i = 20; i <= 149; i++) {
            weightIntegers.add(i + "");

        }
        // The unit rides on the decimal part, so a pick reads "56" + ".3kg" = "56.3kg"; the picker
        // handler strips "kg" before submitting.
        for (int i = 0; i <= 9; i++) {
            weightDecimals.add("." + i + "kg");
        }
        // Eight whole degrees, 35 to 42.
        for (int i = 35; i <= 42; i++) {
            temperatureIntegers.add(i + "");
        }

        // Hundredths are zero-padded: j = 5 gives ".05℃" and j = 50 gives ".50℃", so 100 entries
        // cover .00 to .99.
        for (int j = 0; j <= 99; j++) {
            if (j < 10) {
                temperatureDecimals.add(".0" + j + "℃");
            } else {
                temperatureDecimals.add("." + j + "℃");
            }
        }
        // 191 entries from 60 to 250, so index i is 60 + i cm.
        for (int i = 60; i < 251; i++) {
            heightIntegers.add(i + "");
        }
        for (int i = 0; i <= 9; i++) {
            heightDecimals.add("." + i + "cm");

        }
        // Position i is submitted as code i + 1 in Custom, and fillRecord maps codes "1" to "4"
        // back to these positions, so their order must match.
        habitItems.add(new HabitRlvListModel("吃水果", false));
        habitItems.add(new HabitRlvListModel("八杯水", false));
        habitItems.add(new HabitRlvListModel("运动", false));
        habitItems.add(new HabitRlvListModel("排便", false));
        // Six pregnancy symptoms. Position i is code i + 1 in GestationSymptom, and fillRecord
        // maps codes "1" to "6" back to these positions.
        symptomItems.add(new HabitRlvListModel("恶心", false));
        symptomItems.add(new HabitRlvListModel("呕吐", false));
        symptomItems.add(new HabitRlvListModel("胎动", false));
        symptomItems.add(new HabitRlvListModel("尿频", false));
        symptomItems.add(new HabitRlvListModel("出血", false));
        symptomItems.add(new HabitRlvListModel("抽经", false));
        curYear = calendarView.getCurYear();
        curMonth = calendarView.getCurMonth();
        curDay = calendarView.getCurDay();
        // Zero-padded for string comparison with server dates: month 3 and day 7 give "-03-07".
        selectedDateStr = curYear + "-" + (curMonth < 10 ?
                "0" + curMonth : curMonth) + "-" + (curDay < 10 ?
                "0" + curDay : curDay);

        selectedDate = DateUtils.parseDate(selectedDateStr);
        // Kept as today's string so that applyRecordForDate can pick up today's temperature while
        // other days are selected.
        todayDateStr = selectedDateStr;
        int d = DateUtils.getDay(selectedDate);
        // The first range runs from January 1 of the current year to the selected day. The end
        // value is not zero-padded, so month 3 gives "-3-".
        endDateValue = curYear + "-" + curMonth + "-" + d;
        beginDateValueText = curYear + "-01-01";

    }

    //标题栏
    private void initTitleBar() {
        // Binds the back button, sets the title arrow and shows the right image that opens
        // showRightMenu.
        bindExitButton();
        contentTitleImg.setImageDrawable(AppContext.getDrawable(R.drawable.ic_title_bottom_arrow));
        showRightImageLayout();
        setRightImageResource(R.drawable.ic_data);
    }

    //switch监听
    private void initSwitchListeners() {
        // Both listeners are empty. Switch states are set from the day's scheme in applyDayState
        // and flipped by the start and end handlers, while the clicks that change periods arrive
        // through the rel_switch_btn_start and rel_switch_btn_end containers in onClick.
        switchBtnStart.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });
        switchBtnEnd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerViews() {
        // Five unchecked flow cells, laid out as one row of a five-column grid.
        for (int i = 0; i < 5; i++) {
            FlowCheckedModel flowCheckedModel = new FlowCheckedModel(false, 1);
            flowCheckedModel.setChecked(false);
            flowCheckedModel.setType(1);
            flowItems.add(flowCheckedModel);
        }
        flowAdapter = new MenstrualFlowAdapter(R.layout.item_bottom_menstrual_flow_rlv, flowItems);
        rlvMenstrualFlow.setLayoutManager(new GridLayoutManager(this, 5));
        rlvMenstrualFlow.setAdapter(flowAdapter);
        flowAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Finds the highest checked index j, or 0 when nothing is checked. Taps then act
                // as a level bar: tapping j clears all cells (or toggles cell 0 when j is 0),
                // tapping a lower checked cell keeps 0 to position, and tapping an unchecked cell
                // checks 0 to position. With cells 0 to 2 checked, tapping 4 gives level 5,
                // tapping 1 gives level 2 and tapping 2 clears to level 0.
                int j = 0;
                int level = 0;
                for (int i = 0; i < flowItems.size(); i++) {
                    if (flowItems.get(i).isChecked()) {
                        j = i;
                    }
                }
                Logger.logWarn(className, "j:" + j);
                if (j == position) {
                    Logger.logWarn(className, "true");
                    if (j == 0) {
                        if (flowItems.get(0).isChecked()) {
                            // Cell 0 toggles on its own, so tapping it with nothing checked gives
                            // level 1 and tapping it again gives 0.
                            flowItems.set(0, new FlowCheckedModel(false, 1));
                        } else {
                            flowItems.set(0, new FlowCheckedModel(true, 1));
                        }
                    } else {
                        for (int i = 0; i < flowItems.size(); i++) {
                            flowItems.set(i, new FlowCheckedModel(false, 1));
                        }
                    }
                } else {
                    Logger.logWarn(className, "false");
                    if (flowItems.get(position).isChecked()) {
                        for (int i = 0; i < flowItems.size(); i++) {
                            if (i > position) {
                                flowItems.set(i, new FlowCheckedModel(false, 1));
                            }
                        }
                    } else {
                        for (int i = 0; i < flowItems.size(); i++) {
                            if (i <= position) {
                                flowItems.set(i, new FlowCheckedModel(true, 1));
                            }
                        }
                    }
                }
                // The list is the same object the adapter holds; setNewData redraws its rows.
                flowAdapter.setNewData(flowItems);
                // The toast names the chosen level. level stays 0 when the tapped cell ends
                // unchecked, and 0 is sent to clear the stored flow level.
                if (flowItems.get(position).isChecked()) {
                    String str = "";
                    switch (position) {
                        case 0:
                            str = "月经量很少";
                            break;
                        case 1:
                            str = "月经量偏少";
                            break;
                        case 2:
                            str = "月经量正常";
                            break;
                        case 3:
                            str = "月经量偏多";
                            break;
                        case 4:
                            str = "月经量很多";
                            break;
                    }
                    showToast(str);
                    level = position + 1;
                }
                // Sent through submitRecord together with the shared date, key and period. The
                // response rebuilds the calendar and the panel.
                Map<String, Object> objectMap = new HashMap<>();
                objectMap.put("FlowLevel", level);
                submitRecord(hasRecord, objectMap);

            }
        });
        // Pain cells follow the same level-bar rules as flow, using type 2.
        for (int i = 0; i < 5; i++) {
            FlowCheckedModel flowCheckedModel = new FlowCheckedModel(false, 2);
            flowCheckedModel.setChecked(false);
            flowCheckedModel.setType(2);
            painItems.add(flowCheckedModel);
        }
        painAdapter = new MenstrualFlowAdapter(R.layout.item_bottom_menstrual_flow_rlv, painItems);
        rlvMenstrualPain.setLayoutManager(new GridLayoutManager(this, 5));
        rlvMenstrualPain.setAdapter(painAdapter);
        painAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //是同一个
                int j = 0;
                int level = 0;
                for (int i = 0; i < painItems.size(); i++) {
                    if (painItems.get(i).isChecked()) {
                        j = i;
                    }
                }
                if (position == j) {
                    if (position == 0) {
                        if (painItems.get(0).isChecked()) {
                            painItems.set(0, new FlowCheckedModel(false, 2));
                        } else {
                            painItems.set(0, new FlowCheckedModel(true, 2));
                        }
                    } else {
                        for (int i = 0; i < painItems.size(); i++) {
                            painItems.set(i, new FlowCheckedModel(false, 2));
                        }
                    }
                } else {
                    if (painItems.get(position).isChecked()) {
                        for (int i = 0; i < painItems.size(); i++) {
                            if (i > position) {
                                painItems.set(i, new FlowCheckedModel(false, 2));
                            }
                        }
                    } else {
                        for (int i = 0; i < painItems.size(); i++) {
                            if (i <= position) {
                                painItems.set(i, new FlowCheckedModel(true, 2));
                            }
                        }
                    }
                }
                painAdapter.setNewData(painItems);
                // Pain level is 1 to 5 for positions 0 to 4, or 0 when the tap cleared the bar.
                if (painItems.get(position).isChecked()) {
                    String str = "";
                    switch (position) {
                        case 0:
                            str = "基本不痛";
                            break;
                        case 1:
                            str = "轻微痛";
                            break;
                        case 2:
                            str = "比较痛";
                            break;
                        case 3:
                            str = "很痛";
                            break;
                        case 4:
                            str = "非常痛";
                            break;
                    }
                    showToast(str);
                    level = position + 1;
                }
                Map<String, Object> objectMap = new HashMap<>();
                objectMap.put("PainLevel", level);
                submitRecord(hasRecord, objectMap);
            }
        });

        // Habit cells toggle independently in a two-column grid.
        habitAdapter = new MenstrualHabitAdapter(R.layout.item_rlv_habit_menstrual, habitItems);
        rlvHabitChoice.setLayoutManager(new GridLayoutManager(this, 2));
        rlvHabitChoice.setAdapter(habitAdapter);
        habitAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.rel_rlv_item_habit) {
                    // Replaces only the tapped item with a copy whose checked flag is flipped,
                    // then resubmits the whole habit selection.
                    for (int i = 0; i < habitItems.size(); i++) {
                        if (i == position) {
                            habitItems.set(position, new HabitRlvListModel(habitItems.get(i).getHabitTitle(),
                                    !habitItems.get(i).isChecked()));
                        }
                    }
                    habitAdapter.setNewData(habitItems);
                    submitHabits();
                }

            }
        });
        // Symptom cells toggle independently in a three-column grid; each tap resends all checked
        // codes.
        symptomAdapter = new PregnancySymptomsRlvAdapter(R.layout.item_pregnancy_symptom_rlv, symptomItems);
        rlvPregnancySymptoms.setLayoutManager(new GridLayoutManager(this, 3));
        rlvPregnancySymptoms.setAdapter(symptomAdapter);
        symptomAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.rel_btn_symptom_item) {
                    for (int i = 0; i < symptomItems.size(); i++) {
                        if (i == position) {
                            symptomItems.set(position, new HabitRlvListModel(symptomItems.get(i).getHabitTitle(),
                                    !symptomItems.get(i).isChecked()));
                        }
                    }
                    symptomAdapter.setNewData(symptomItems);
                    submitGestationSymptoms();
                }

            }
        });
    }

    /**
     * 提交孕期症状
     */
    private void submitGestationSymptoms() {
        // Collects the one-based codes of checked symptoms (items 0 and 2 give "1" and "3"), joins
        // them with StringUtil.join and sends them as GestationSymptom. fillRecord later splits
        // the stored value on commas.
        List<String> integers = new ArrayList<>();
        integers.clear();
        for (int i = 0; i < symptomItems.size(); i++) {
            if (symptomItems.get(i).isChecked()) {
                integers.add((i + 1) + "");
            }
        }
        String s = StringUtil.join(integers);
        Map<String, Object> o = new HashMap<>();
        o.put("GestationSymptom", s);
        submitRecord(hasRecord, o);
    }

    /**
     * Same one-based encoding as submitGestationSymptoms, applied to the four habits and sent as
     * Custom.
     */
    private void submitHabits() {
        List<String> integers = new ArrayList<>();
        integers.clear();
        for (int i = 0; i < habitItems.size(); i++) {
            if (habitItems.get(i).isChecked()) {
                integers.add((i + 1) + "");
            }
        }
        String s = StringUtil.join(integers);
        Map<String, Object> o = new HashMap<>();
        // An empty selection is sent as the literal text "null"; fillRecord ignores that text when
        // it reads the value back.
        if (StringUtil.isEmpty(s)) {
            o.put("Custom", "null");
        } else {
            o.put("Custom", s);
        }
        submitRecord(hasRecord, o);
    }


    /**
     * Year whose range was requested last. The jump to today and the date picker compare against
     * it to skip reloading the same year.
     */
    private int lastCalendarYear;

    /**
     * calendar控件初始化
     */
    @SuppressLint("CheckResult")
    private void initCalendar() {
        // The title shows "Y年M月". The select, month and year listeners handle title updates, day
        // selection and yearly reloads.
        setTopBarTitle(calendarView.getCurYear() + "年" + "" + calendarView.getCurMonth() + "月");
        calendarView.scrollToCurrent();
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar day, boolean isClick) {
                setTopBarTitle(day.getYear() + "年" + "" + day.getMonth() + "月");
                Logger.logWarn(className, "onCalendarSelect:" + day.toString());
                // Every selection, whether by click or by scrolling, runs the full panel refresh.
                onDateSelected(day);
            }

            @Override
            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendarDay) {

            }
        });
        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                setTopBarTitle(year + "年" + "" + month + "月");
                // Unless the jump to today set the flag, a month change reselects the same day of
                // month, curDay, in the new month. The flag is cleared after one use.
                if (!skipNextMonthChange) {
                    calendarView.scrollToCalendar(year, month, curDay);
                }
                skipNextMonthChange = false;
            }
        });
        calendarView.setOnYearChangeListener(new CalendarView.OnYearChangeListener() {
            @Override
            public void onYearChange(int year) {
                Logger.logWarn(className, "year:" + year);
                // Years after the current one are not requested; the current year and earlier
                // years load in full. lastCalendarYear tracks the shown year either way.
                if (year <= calendarView.getCurYear()) {
                    beginDateValueText = year + "-01-01";
                    endDateValue = year + "-12-31";
                    loadCalendarData();
                }
                lastCalendarYear = year;
            }
        });
        calendarView.setOnCalendarInterceptListener(new CalendarView.OnCalendarInterceptListener() {
            @Override
            public boolean onCalendarIntercept(com.haibin.calendarview.Calendar calendarDay) {
                // Returns false for every day, so no date is blocked from selection.
                return false;
            }

            @Override
            public void onCalendarInterceptClick(com.haibin.calendarview.Calendar calendarDay, boolean isClick) {
                showToast(calendarDay.toString() + "日期被拦截了");

            }
        });

        // Seeds the year used to skip redundant reloads.
        lastCalendarYear = calendarView.getCurYear();
    }

    /**
     * Order matters. applyDayState sets selectedDateStr and resets the panel, applyRecordForDate
     * then fills the panel from recordList by that date, and updateDayView works from the
     * refreshed fields.
     */
    private void onDateSelected(com.haibin.calendarview.Calendar calendar) {
        applyDayState(calendar);
        applyRecordForDate();
        updateDayView(calendar);
    }

    /**
     * Outside status 2 this only recomputes the start and end flags. Under status 2 it blocks
     * recording before lastMenstrualDay and on future days, and shows the pregnancy week: with i =
     * 45, weekNum is 6 and dayOfWeek is 3, displayed as week 6, day 4.
     */
    private void updateDayView(com.haibin.calendarview.Calendar calendar) {
        if (pregnancyStatus != 2) {
            prepareCalendarMarks();
        } else {
            Date lastDate = DateUtils.parseDate(lastMenstrualDay);
            int i = DateUtils.daysBetween(selectedDate, lastDate);
            if (selectedDate.before(lastDate)) {
                linFutureView.setVisibility(View.VISIBLE);
                linOperatingView.setVisibility(View.GONE);
                tvTipsFuture.setText("非孕期不能记录");
            } else {
                if (isFutureDate(calendar)) {
                    linFutureView.setVisibility(View.VISIBLE);
                    linOperatingView.setVisibility(View.GONE);
                    tvTipsFuture.setText("未来不能记录");
                } else {
                    linFutureView.setVisibility(View.GONE);
                    linOperatingView.setVisibility(View.VISIBLE);
                }
            }

            int weekNum = i / 7;
            Logger.logWarn(className, "weekNum:" + weekNum);
            int dayOfWeek = i % 7;
            tvPregnancySchedule.setText("孕" + weekNum + "周，第" + (dayOfWeek + 1) + "天");
            // The week text in tvFutureNum appears only on days that carry a scheme mark, such as
            // trimester days.
            if (!StringUtil.isEmpty(calendar.getScheme())) {
                tvFutureNum.setText("孕" + weekNum + "周，第" + (dayOfWeek + 1) + "天");
            } else {
                tvFutureNum.setText("");
            }
        }

    }

    /**
     * 是否未来日期
     */
    private boolean isFutureDate(com.haibin.calendarview.Calendar calendar) {
        // Formats the day's millis as a date-time string, parses it back and compares it with the
        // current moment. A day counts as future only when its timestamp lies after now.
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        String format1 = format.format(calendar.getTimeInMillis());
        Date date1 = DateUtils.parseDateTime(format1);
        boolean isFuture;
        if (date.before(date1)) {
            isFuture = true;
        } else {
            isFuture = false;
        }
        return isFuture;
    }

    /**
     * Today as a zero-padded string, set once by initDataLists.
     */
    private String todayDateStr;

    /**
     * Resets every per-day control before applyRecordForDate fills them, so a day without a record
     * shows blanks. Height is the one value kept, because it comes from local storage rather than
     * from the day item.
     */
    private void applyDayState(com.haibin.calendarview.Calendar calendar) {
        updateBackToTodayVisibility(calendar);
        boolean isFuture = isFutureDate(calendar);
        curYear = calendar.getYear();
        curMonth = calendar.getMonth();
        curDay = calendar.getDay();
        selectedDateStr = curYear + "-" + (curMonth < 10 ?
                "0" + curMonth : curMonth) + "-" + (curDay < 10 ?
                "0" + curDay : curDay);
        selectedDate = DateUtils.parseDate(selectedDateStr);
        if (isFuture) {
            linFutureView.setVisibility(View.VISIBLE);
            linOperatingView.setVisibility(View.GONE);
        } else {
            linFutureView.setVisibility(View.GONE);
            linOperatingView.setVisibility(View.VISIBLE);
        }
        // Switch states follow the day's scheme text exactly, and the "start" and "end" checks are
        // independent of each other.
        if ("start".equals(calendar.getScheme())) {
            switchBtnStart.setChecked(true);
        } else {
            switchBtnStart.setChecked(false);
        }
        if ("end".equals(calendar.getScheme())) {
            switchBtnEnd.setChecked(true);
        } else {
            switchBtnEnd.setChecked(false);
        }
        // hasRecord becomes false here, and only applyRecordForDate can set it again, so
        // onDateSelected must call the two in that order.
        hasRecord = false;
        for (int i = 0; i < flowItems.size(); i++) {
            flowItems.set(i, new FlowCheckedModel(false, 1));
        }
        flowAdapter.setNewData(flowItems);
        for (int i = 0; i < painItems.size(); i++) {
            painItems.set(i, new FlowCheckedModel(false, 2));
        }
        painAdapter.setNewData(painItems);
        if (!StringUtil.isEmpty(baseHelper.getHeight())) {
            tvHeight.setText(baseHelper.getHeight() + "cm");
        }
        tvLoveNumber.setText("");
        tvTemperature.setText("");
        tvWeight.setText("");
        tvMenstrualSymptom.setText("");
        tvDiaryRecord.setText("未记录");
        for (int i = 0; i < habitItems.size(); i++) {
            habitItems.set(i, new HabitRlvListModel(habitItems.get(i).getHabitTitle(), false));
        }
        habitAdapter.setNewData(habitItems);
        tvWhiteBelt.setText("");
        for (int i = 0; i < symptomItems.size(); i++) {
            symptomItems.set(i, new HabitRlvListModel(symptomItems.get(i).getHabitTitle(), false));
        }
        symptomAdapter.setNewData(symptomItems);
        // Maps the scheme to periodType: 月经期 gives 1, 易孕期 3, 孕早期 4, 孕中期 5, 孕晚期 6, and anything
        // else 2. "start", "end", "预测期", "易孕期:排卵日" and unmarked days all give 2, since the
        // ovulation label does not equal "易孕期".
        if ("月经期".equals(calendar.getScheme())) {
            periodType = 1;
        } else if ("易孕期".equals(calendar.getScheme())) {
            periodType = 3;
        } else if ("孕早期".equals(calendar.getScheme())) {
            periodType = 4;
        } else if ("孕中期".equals(calendar.getScheme())) {
            periodType = 5;
        } else if ("孕晚期".equals(calendar.getScheme())) {
            periodType = 6;
        } else {
            periodType = 2;
        }

        // Flow and pain controls show only on days marked 月经期, start or end.
        if ("月经期".equals(calendar.getScheme()) || "end".equals(calendar.getScheme()) || "start".equals(calendar.getScheme())) {
            linFlowPlainView.setVisibility(View.VISIBLE);
        } else {
            linFlowPlainView.setVisibility(View.GONE);
        }


    }

    /**
     * Hides the back-to-today control while today is selected.
     */
    private void updateBackToTodayVisibility(com.haibin.calendarview.Calendar calendar) {
        if (calendar.isCurrentDay()) {
            linBtnBackTotoDay.setVisibility(View.GONE);
        } else {
            linBtnBackTotoDay.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Scratch lists that prepareCalendarMarks fills and then clears within one call; they keep no
     * state between calls.
     */
    private List<DayEndBtnModel> endDayModels = new ArrayList<>();
    private List<DayEndBtnModel.DayStartBtnModel> startDayModels = new ArrayList<>();

    /**
     * Works out, from the marks of the month shown, what the start and end switches do for the
     * selected day, and which GKey later submits send. All flags and gKey are reset first, so each
     * call reflects only the current selection.
     */
    private void prepareCalendarMarks() {
        Calendar calendar = Calendar.getInstance();
        hasStartDay = false;
        hasEndDay = false;
        isStartDateSelected = false;
        canMarkStart = true;
        inPeriodSelected = false;
        gKey = "";
        List<com.haibin.calendarview.Calendar> dayList = calendarView.getCurrentMonthCalendars();
        com.haibin.calendarview.Calendar selectedDay = calendarView.getSelectedCalendar();
        for (int i = 0; i < dayList.size(); i++) {
            // Each "end" mark makes the menstrualDay days after it into extension candidates. An
            // end mark on day 10 with menstrualDay 5 yields days 11 to 15, each remembering day 10
            // and its date string.
            if ("end".equals(dayList.get(i).getScheme())) {
                int year = dayList.get(i).getYear();
                int month = dayList.get(i).getMonth();
                int day = dayList.get(i).getDay();
                String dateStr = year + "-" + (month < 10 ? "0" + month : month) + "-" + (day < 10 ? "0" + day : day);
                Date endMarkDate = DateUtils.parseDate(dateStr);
                for (int j = 1; j < menstrualDay + 1; j++) {
                    calendar.setTime(DateUtils.addDays(endMarkDate, j));
                    int y = calendar.get(Calendar.YEAR);
                    int m = calendar.get(Calendar.MONTH) + 1;
                    int d = calendar.get(Calendar.DAY_OF_MONTH);
                    String dateTemp = y + "-" + (m < 10 ? "0" + m : m) + "-" + (d < 10 ? "0" + d : d);
                    endDayModels.add(new DayEndBtnModel(dateTemp, day, dateStr));
                }
            }
        }
        for (int i = 0; i < endDayModels.size(); i++) {
            // Selecting a candidate lets the end switch extend that period. Its gKey comes from
            // the record whose EndDate equals the end mark's date string.
            if (selectedDateStr.equals(endDayModels.get(i).getDayMore())) {
                hasEndDay = true;
                canMarkStart = false;
                endDayModel = endDayModels.get(i);

                for (int j = 0; j < recordList.size(); j++) {
                    List<MenstrualInfoData.ListBean.TopItemsBean> recordListTopItems = recordList.get(j).getTopItems();
                    for (int k = 0; k < recordListTopItems.size(); k++) {
                        if (endDayModels.get(i).getEndDayStr().equals(recordListTopItems.get(k).getEndDate())) {
                            gKey = recordListTopItems.get(k).getGKey();
                        }
                    }

                }
            }
        }
        endDayModels.clear();
        // Days inside a period or on its end cannot start a new one; a 月经期 day can still end its
        // period early.
        if ("月经期".equals(selectedDay.getScheme()) || "end".equals(selectedDay.getScheme())) {
            canMarkStart = false;
            if ("月经期".equals(selectedDay.getScheme())) {
                inPeriodSelected = true;
            }
        }
        for (int i = 0; i < dayList.size(); i++) {
            // Each "start" mark makes the range from start minus menstrualDay to start minus 1
            // into candidates for an earlier start. A start on day 20 with menstrualDay 5 passes
            // days 15 to 19.
            if ("start".equals(dayList.get(i).getScheme())) {
                int year = dayList.get(i).getYear();
                int month = dayList.get(i).getMonth();
                int day = dayList.get(i).getDay();
                String dateStr = year + "-" + (month < 10 ? "0" + month : month) + "-" + (day < 10 ? "0" + day : day);
                Date startDate = DateUtils.parseDate(dateStr);
                Date endDate = DateUtils.minusDays(startDate, menstrualDay);
                Date lastDate = DateUtils.minusDays(startDate, 1);
                List<Date> betweenDateList = DateUtils.getDatesBetween(endDate, lastDate);
                for (int n = 0; n < betweenDateList.size(); n++) {
                    calendar.setTime(betweenDateList.get(n));
                    int y = calendar.get(Calendar.YEAR);
                    int m = calendar.get(Calendar.MONTH) + 1;
                    int d = calendar.get(Calendar.DAY_OF_MONTH);
                    String date = y + "-" + (m < 10 ? "0" + m : m) +
                            "-" + (d < 10 ? "0" + d : d);
                    startDayModels.add(new DayEndBtnModel.DayStartBtnModel(date, day, dateStr));
                }
            }
        }
        for (int i = 0; i < startDayModels.size(); i++) {
            if (selectedDateStr.equals(startDayModels.get(i).getStartDayMore())) {
                hasStartDay = true;
                startDayModel = startDayModels.get(i);
                for (int j = 0; j < recordList.size(); j++) {
                    List<MenstrualInfoData.ListBean.TopItemsBean> recordListTopItems = recordList.get(j).getTopItems();
                    for (int k = 0; k < recordListTopItems.size(); k++) {
                        if (startDayModel.getStartDateStr().equals(recordListTopItems.get(k).getBeginDate())) {
                            gKey = recordListTopItems.get(k).getGKey();
                        }
                    }

                }
            } else if (selectedDateStr.equals(startDayModels.get(i).getStartDateStr())) {
                isStartDateSelected = true;
            }

        }
        startDayModels.clear();

        // Runs last, so when the selected date lies inside a recorded begin-to-end range, that
        // record's GKey replaces any key found above. Records missing either date are skipped.
        for (int i = 0; i < recordList.size(); i++) {
            List<MenstrualInfoData.ListBean.TopItemsBean> recordListTopItems = recordList.get(i).getTopItems();
            for (int j = 0; j < recordListTopItems.size(); j++) {
                MenstrualInfoData.ListBean.TopItemsBean topItemsBean = recordListTopItems.get(j);
                if (StringUtil.isEmpty(topItemsBean.getBeginDate()) || StringUtil.isEmpty(topItemsBean.getEndDate())) {
                    continue;
                }
                List<Date> dateList = DateUtils.getDatesBetween(DateUtils.parseDate(topItemsBean.getBeginDate()), DateUtils.parseDate(topItemsBean.getEndDate()));
                for (int k = 0; k < dateList.size(); k++) {
                    if (dateList.get(k).compareTo(selectedDate) == 0) {
                        gKey = topItemsBean.getGKey();
                    }
                }
            }
        }
    }

    /**
     * Looks in recordList for the month "Y-MM" of the selection, then for a day item whose MDate,
     * with "T00:00:00" removed, equals selectedDateStr. A match sets hasRecord and currentDayItem
     * and fills the panel.
     */
    private void applyRecordForDate() {
        if (!CommonUtil.isEmpty(recordList)) {
            for (int i = 0; i < recordList.size(); i++) {
                if (recordList.get(i).getYM().equals(curYear + "-" + (curMonth < 10 ?
                        "0" + curMonth : curMonth))) {
                    List<MenstrualInfoData.ListBean.DayItemsBean> dayItems = recordList.get(i).getDayItems();
                    if (!CommonUtil.isEmpty(dayItems)) {
                        for (int j = 0; j < dayItems.size(); j++) {
                            MenstrualInfoData.ListBean.DayItemsBean dayItemsBean = dayItems.get(j);
                            String mDate = dayItemsBean.getMDate().replace("T00:00:00", "");
                            if (!StringUtil.isEmpty(mDate)) {
                                if (mDate.equals(selectedDateStr)) {
                                    hasRecord = true;
                                    currentDayItem = dayItemsBean;
                                    fillRecord(dayItemsBean);
                                }
                                // Today's temperature is picked up only while the selected month
                                // is today's month, because the scan covers only that month's
                                // items.
                                if (mDate.equals(todayDateStr)) {
                                    todayAnimalHeat = dayItemsBean.getAnimalHeat();
                                }

                            }
                        }
                    } else {
                        // A matching month with no day items leaves the day unrecorded.
                        hasRecord = false;
                    }
                }
            }
        } else {
            hasRecord = false;
        }
    }

    /**
     * Applies one day item to the controls that applyDayState just reset. FlowLevel 3 checks cells
     * 0 to 2, and PainLevel works the same way.
     */
    private void fillRecord(MenstrualInfoData.ListBean.DayItemsBean dayItemsBean) {
        int flowLevel = dayItemsBean.getFlowLevel();
        for (int i = 0; i < flowLevel; i++) {
            flowItems.set(i, new FlowCheckedModel(true, 1));
        }
        flowAdapter.setNewData(flowItems);
        int painLevel = dayItemsBean.getPainLevel();
        for (int i = 0; i < painLevel; i++) {
            painItems.set(i, new FlowCheckedModel(true, 2));
        }
        painAdapter.setNewData(painItems);
        if (!CommonUtil.isEmpty(dayItemsBean.getLoveLogs())) {
            tvLoveNumber.setText(dayItemsBean.getLoveLogs().size() + "次");
        } else {
            tvLoveNumber.setText("");
        }
        tvTemperature.setText(StringUtil.isEmpty(dayItemsBean.getAnimalHeat()) ? "" : (dayItemsBean.getAnimalHeat() + "℃"));
        tvWeight.setText(StringUtil.isEmpty(dayItemsBean.getWeight()) ? "" : dayItemsBean.getWeight() + "kg");
        if (StringUtil.isEmpty(dayItemsBean.getDiaryContent()) && StringUtil.isEmpty(dayItemsBean.getDiaryFace())) {
            tvDiaryRecord.setText("未记录");
        } else {
            tvDiaryRecord.setText("已记录");
        }
        // Symptom codes are comma-separated keys. Their names come from the symptom-type JSON kept
        // by baseHelper, matched by key across all groups; with no stored types, the text is the
        // join of an empty list.
        String symptomTypeStr = baseHelper.getSymptomTypes();
        List<String> symptomList = new ArrayList<>();
        symptomList.clear();
        if (!StringUtil.isEmpty(dayItemsBean.getSymptom())) {
            String[] symptomKey = dayItemsBean.getSymptom().split(",");
            if (!StringUtil.isEmpty(symptomTypeStr)) {
                List<SymptomModel> symptomModels = JsonUtil.fromJsonList(symptomTypeStr,
                        new TypeToken<List<SymptomModel>>() {
                        }.getType());
                for (int i = 0; i < symptomModels.size(); i++) {
                    List<SymptomModel.ItemsBean> items = symptomModels.get(i).getItems();
                    for (int j = 0; j < items.size(); j++) {
                        for (int k = 0; k < symptomKey.length; k++) {
                            if (items.get(j).getKey().equals(symptomKey[k])) {
                                symptomList.add(items.get(j).getName());
                            }
                        }
                    }
                }
            }
            String s = StringUtil.join(symptomList);
            Logger.logWarn(className, "symptom:" + dayItemsBean.getSymptom() + "symptomStr:" + s);
            tvMenstrualSymptom.setText(s);
        } else {
            tvMenstrualSymptom.setText("");
        }

        if (StringUtil.isEmpty(dayItemsBean.getWhites())) {
            tvWhiteBelt.setText("");
        } else {
            // Whites "1" and "2" map to the two whiteBeltOptions labels; any other value leaves
            // the text empty, as applyDayState set it.
            switch (dayItemsBean.getWhites()) {
                case "1":
                    tvWhiteBelt.setText("拉丝");
                    break;
                case "2":
                    tvWhiteBelt.setText("粘稠");
                    break;
            }
        }
        String custom = dayItemsBean.getCustom();
        Logger.logWarn(className, "Custom:" + custom);
        // Custom codes "1" to "4" tick the matching habits. Other codes, including the "null" text
        // sent for no habits, are ignored.
        if (!StringUtil.isEmpty(custom)) {
            String[] split = custom.split(",");
            for (int i = 0; i < split.length; i++) {
                String s1 = split[i];
                if (s1.equals("1")) {
                    habitItems.set(0, new HabitRlvListModel(habitItems.get(0).getHabitTitle(), true));
                } else if (s1.equals("2")) {
                    habitItems.set(1, new HabitRlvListModel(habitItems.get(1).getHabitTitle(), true));
                } else if (s1.equals("3")) {
                    habitItems.set(2, new HabitRlvListModel(habitItems.get(2).getHabitTitle(), true));
                } else if (s1.equals("4")) {
                    habitItems.set(3, new HabitRlvListModel(habitItems.get(3).getHabitTitle(), true));
                }
            }
            habitAdapter.setNewData(habitItems);
        }
        String gestationSymptom = dayItemsBean.getGestationSymptom();
        // GestationSymptom codes "1" to "6" tick the matching symptom positions.
        if (!StringUtil.isEmpty(gestationSymptom)) {
            String[] split = gestationSymptom.split(",");
            for (int i = 0; i < split.length; i++) {
                String s1 = split[i];
                if (s1.equals("1")) {
                    symptomItems.set(0, new HabitRlvListModel(symptomItems.get(0).getHabitTitle(), true));
                } else if (s1.equals("2")) {
                    symptomItems.set(1, new HabitRlvListModel(symptomItems.get(1).getHabitTitle(), true));
                } else if (s1.equals("3")) {
                    symptomItems.set(2, new HabitRlvListModel(symptomItems.get(2).getHabitTitle(), true));
                } else if (s1.equals("4")) {
                    symptomItems.set(3, new HabitRlvListModel(symptomItems.get(3).getHabitTitle(), true));
                } else if (s1.equals("5")) {
                    symptomItems.set(4, new HabitRlvListModel(symptomItems.get(4).getHabitTitle(), true));
                } else if (s1.equals("6")) {
                    symptomItems.set(5, new HabitRlvListModel(symptomItems.get(5).getHabitTitle(), true));
                }
            }
            symptomAdapter.setNewData(symptomItems);
        }

    }


    /**
     * 孕期分期标记
     */
    private void markPregnancyScheme() {
        // 记录日期到孕早期
        Date lastDate = DateUtils.parseDate(lastMenstrualDay);
        // Marks three trimester ranges into schemeDays. The first runs 84 days, from
        // lastMenstrualDay to lastMenstrualDay + 83, as 孕早期. The second runs 105 days further as
        // 孕中期, and the third runs up to the predicted date from the stored setting as 孕晚期. Each
        // entry is keyed by the toString of an identical Calendar.
        Date startDate = lastDate;
        Date lastInDay = DateUtils.addDays(lastDate, firstTrimesterDays - 1);


        List<Date> dateList = DateUtils.getDatesBetween(startDate, lastInDay);
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < dateList.size(); i++) {
            calendar.setTime(dateList.get(i));
            int y = calendar.get(Calendar.YEAR);
            int m = calendar.get(Calendar.MONTH) + 1;
            int d = calendar.get(Calendar.DAY_OF_MONTH);
            schemeDays.put(buildSchemeDay(y, m, d, 0xFFFFC0D9, "孕早期").toString(), buildSchemeDay(y, m, d, 0xFFFFC0D9, "孕早期"));
        }

        // lastInDay starts the second range as well as ending the first; written second, it ends
        // up as 孕中期.
        Date lastInDay2 = DateUtils.addDays(lastInDay, secondTrimesterDays);
        Logger.logWarn(className, "lastInDay:" + lastInDay2.toString());
        List<Date> dateList2 = DateUtils.getDatesBetween(lastInDay, lastInDay2);

        for (int i = 0; i < dateList2.size(); i++) {
            calendar.setTime(dateList2.get(i));
            int y = calendar.get(Calendar.YEAR);
            int m = calendar.get(Calendar.MONTH) + 1;
            int d = calendar.get(Calendar.DAY_OF_MONTH);
            schemeDays.put(buildSchemeDay(y, m, d, 0xFFFFC0D9, "孕中期").toString(), buildSchemeDay(y, m, d, 0xFFFFC0D9, "孕中期"));
        }

        // The predicted date comes from the stored setting with its "T00:00:00" suffix removed.
        // The third range starts on lastInDay2, which the second range also wrote, so that day
        // ends up as 孕晚期.
        Date predictDate = DateUtils.parseDate(baseHelper.getMenstrualSetting().getPredictDate().replace("T00:00:00", ""));
        List<Date> dateList3 = DateUtils.getDatesBetween(lastInDay2, predictDate);
        for (int i = 0; i < dateList3.size(); i++) {
            calendar.setTime(dateList3.get(i));
            int y = calendar.get(Calendar.YEAR);
            int m = calendar.get(Calendar.MONTH) + 1;
            int d = calendar.get(Calendar.DAY_OF_MONTH);
            schemeDays.put(buildSchemeDay(y, m, d, 0xFFFFC0D9, "孕晚期").toString(), buildSchemeDay(y, m, d, 0xFFFFC0D9, "孕晚期"));
        }

        calendarView.setSchemeDate(schemeDays);
    }

    /**
     * Future days of recorded periods, collected by processRecordList. Predictions begin on the
     * day after the last of them.
     */
    private List<Date> futureDates = new ArrayList<>();
    /**
     * Volatile copies taken in SchemeTask.onPreExecute on the UI thread. buildSchemeDates reads
     * these on the worker thread instead of the live fields.
     */
    private volatile Map<String, com.haibin.calendarview.Calendar> schemeSnapshot = new HashMap<>();
    private volatile List<Date> futureSnapshot = new ArrayList<>();

    /**
     * Runs on the SchemeTask background thread and writes predicted cycles into a copy of
     * schemeDays taken on the UI thread. The changed marks are merged back and set on the UI thread.
     */
    private void buildSchemeDates() {
        final Map<String, com.haibin.calendarview.Calendar> snapshot = schemeSnapshot;
        final Map<String, com.haibin.calendarview.Calendar> schemeDays = new HashMap<>(snapshot);
        // The local names shadow the fields, so every put below goes into the copy.
        List<Date> futureDates = futureSnapshot;

        Calendar calendar = Calendar.getInstance();


        // Future days get a blank scheme, from the day after the last recorded future period day
        // (or tomorrow, when there is none) up to the fixed end date. This clears earlier
        // predictions in the copy.
        Date lastDate = DateUtils.parseDate("2030-12-31");
        Date todayDate = new Date();
        if (!CommonUtil.isEmpty(futureDates)) {
            todayDate = futureDates.get(futureDates.size() - 1);
        }

        todayDate = DateUtils.addDays(todayDate, 1);
        List<Date> dateList = DateUtils.getDatesBetween(todayDate, lastDate);
        for (int i = 0; i < dateList.size(); i++) {
            calendar.setTime(dateList.get(i));
            int y = calendar.get(Calendar.YEAR);
            int m = calendar.get(Calendar.MONTH) + 1;
            int d = calendar.get(Calendar.DAY_OF_MONTH);
            schemeDays.put(buildSchemeDay(y, m, d, 0xFFFE6186, "").toString(), buildSchemeDay(y, m, d, 0xFFFE6186, ""));
        }

        // Each of 12 × (2050 − curYear) steps moves the predicted start cycleDay days on from
        // lastMenstrualDay. With cycleDay 28 and menstrualDay 5, the first predicted period spans
        // days 28 to 32 after lastMenstrualDay: the first day is "start", the last "end" and the
        // rest "预测期". Days not after now are skipped. With cycleDay 0, every step marks the same
        // dates again.
        int curYear = calendarView.getCurYear();
        int lastYear = 2050;
        Date nowDate = new Date();
        Date day = DateUtils.parseDate(lastMenstrualDay);
        for (int i = curYear; i < curYear + 12 * (lastYear - curYear); i++) {
            day = DateUtils.addDays(day, cycleDay);
            List<Date> mDayList = DateUtils.getDatesBetween(day, DateUtils.addDays(day, menstrualDay - 1));
            for (int j = 0; j < mDayList.size(); j++) {
                //月经期
                Date date = mDayList.get(j);
                if (date.after(nowDate)) {
                    calendar.setTime(date);
                    int y = calendar.get(Calendar.YEAR);
                    int m = calendar.get(Calendar.MONTH) + 1;
                    int d1 = calendar.get(Calendar.DAY_OF_MONTH);
                    // When menstrualDay is 1, the single day equals the first and is marked
                    // "start".
                    if (date.equals(mDayList.get(0))) {
                        schemeDays.put(buildSchemeDay(y, m, d1, 0xFFFFC0D9, "start").toString(),
                                buildSchemeDay(y, m, d1, 0xFFFFC0D9, "start"));
                    } else if (date.equals(mDayList.get(mDayList.size() - 1))) {
                        schemeDays.put(buildSchemeDay(y, m, d1, 0xFFFFC0D9, "end").toString(),
                                buildSchemeDay(y, m, d1, 0xFFFFC0D9, "end"));
                    } else {
                        schemeDays.put(buildSchemeDay(y, m, d1, 0xFFFFC0D9, "预测期").toString(), buildSchemeDay(y, m, d1, 0xFFFFC0D9, "预测期"));

                    }
                }

            }
            //排卵日 易孕期，排卵日为下次经期开始前14天
            Date pdDate = DateUtils.minusDays(day, 14);
            calendar.setTime(pdDate);
            int y2 = calendar.get(Calendar.YEAR);
            int m2 = calendar.get(Calendar.MONTH) + 1;
            int d2 = calendar.get(Calendar.DAY_OF_MONTH);
            if (pdDate.after(nowDate)) {
                com.haibin.calendarview.Calendar calendarDay = schemeDays.get(buildCalendarDay(y2, m2, d2).toString());
                if (calendarDay != null) {
                    String g = calendarDay.getScheme();
                    if (!"预测期".equals(g)) {
                        schemeDays.put(buildSchemeDay(y2, m2, d2, 0xFFFFC0D9, "易孕期:排卵日").toString(), buildSchemeDay(y2, m2, d2, 0xFFFFC0D9, "易孕期:排卵日"));
                    }

                } else {
                    schemeDays.put(buildSchemeDay(y2, m2, d2, 0xFFFFC0D9, "易孕期:排卵日").toString(), buildSchemeDay(y2, m2, d2, 0xFFFFC0D9, "易孕期:排卵日"));
                }


            }

            // Fertile days run from ovulationWindowDays before ovulation up to the ovulation day.
            // Days already holding start, 预测期 or end keep their mark, and the ovulation day keeps
            // its combined label.
            Date startDate2 = DateUtils.minusDays(pdDate, ovulationWindowDays);
            List<Date> introducingDateList = DateUtils.getDatesBetween(startDate2, pdDate);

            for (int k = 0; k < introducingDateList.size(); k++) {
                Date date = introducingDateList.get(k);
                calendar.setTime(date);
                int y3 = calendar.get(Calendar.YEAR);
                int m3 = calendar.get(Calendar.MONTH) + 1;
                int d3 = calendar.get(Calendar.DAY_OF_MONTH);
                if (date.after(nowDate)) {
                    com.haibin.calendarview.Calendar calendarDay = schemeDays.get(buildCalendarDay(y3, m3, d3).toString());
                    if (calendarDay != null) {
                        String g = calendarDay.getScheme();
                        if (!"start".equals(g) && !"预测期".equals(g) && !"end".equals(g)) {
                            if (date.equals(pdDate)) {
                                schemeDays.put(buildSchemeDay(y3, m3, d3, 0xFFFFC0D9, "易孕期:排卵日").toString(), buildSchemeDay(y3, m3, d3, 0xFFFFC0D9, "易孕期:排卵日"));

                            } else {
                                schemeDays.put(buildSchemeDay(y3, m3, d3, 0xFFFFC0D9, "易孕期").toString(), buildSchemeDay(y3, m3, d3, 0xFFFFC0D9, "易孕期"));

                            }
                        }

                    } else {
                        if (date.equals(pdDate)) {
                            schemeDays.put(buildSchemeDay(y3, m3, d3, 0xFFFFC0D9, "易孕期:排卵日").toString(), buildSchemeDay(y3, m3, d3, 0xFFFFC0D9, "易孕期:排卵日"));

                        } else {
                            schemeDays.put(buildSchemeDay(y3, m3, d3, 0xFFFFC0D9, "易孕期").toString(), buildSchemeDay(y3, m3, d3, 0xFFFFC0D9, "易孕期"));

                        }
                    }
                }
            }


            // The range after ovulation, from the ovulation day to postOvulationDays later,
            // follows the same rules as the window before it.
            Date endDate2 = DateUtils.addDays(pdDate, postOvulationDays);
            List<Date> postDateList = DateUtils.getDatesBetween(pdDate, endDate2);
            for (int k = 0; k < postDateList.size(); k++) {
                Date date = postDateList.get(k);
                calendar.setTime(date);
                int y3 = calendar.get(Calendar.YEAR);
                int m3 = calendar.get(Calendar.MONTH) + 1;
                int d3 = calendar.get(Calendar.DAY_OF_MONTH);
                if (date.after(nowDate)) {
                    com.haibin.calendarview.Calendar calendarDay = schemeDays.get(buildCalendarDay(y3, m3, d3).toString());
                    if (calendarDay != null) {
                        String g = calendarDay.getScheme();
                        if (!"预测期".equals(g) && !"end".equals(g) && !"start".equals(g)) {
                            if (date.equals(pdDate)) {
                                schemeDays.put(buildSchemeDay(y3, m3, d3, 0xFFFFC0D9, "易孕期:排卵日").toString(), buildSchemeDay(y3, m3, d3, 0xFFFFC0D9, "易孕期:排卵日"));

                            } else {
                                schemeDays.put(buildSchemeDay(y3, m3, d3, 0xFFFFC0D9, "易孕期").toString(), buildSchemeDay(y3, m3, d3, 0xFFFFC0D9, "易孕期"));

                            }
                        }

                    } else {
                        if (date.equals(pdDate)) {
                            schemeDays.put(buildSchemeDay(y3, m3, d3, 0xFFFFC0D9, "易孕期:排卵日").toString(), buildSchemeDay(y3, m3, d3, 0xFFFFC0D9, "易孕期:排卵日"));

                        } else {
                            schemeDays.put(buildSchemeDay(y3, m3, d3, 0xFFFFC0D9, "易孕期").toString(), buildSchemeDay(y3, m3, d3, 0xFFFFC0D9, "易孕期"));

                        }
                    }
                }
            }


        }

        // Only entries whose object differs from the snapshot's, meaning those put during this
        // run, are copied into the live map. Live entries for keys this run did not touch are left
        // alone.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (Map.Entry<String, com.haibin.calendarview.Calendar> entry : schemeDays.entrySet()) {
                    if (entry.getValue() != snapshot.get(entry.getKey())) {
                        MenstrualManageActivity.this.schemeDays.put(entry.getKey(), entry.getValue());
                    }
                }
                calendarView.setSchemeDate(MenstrualManageActivity.this.schemeDays);

            }
        });


    }

    /**
     * 构建日历日期对象
     *
     * @param year  年
     * @param month 月
     * @param day   日
     * @return CalendarDay
     */
    private com.haibin.calendarview.Calendar buildCalendarDay(int year, int month, int day) {
        // A key-only day with no scheme, used to look up schemeDays entries by date.
        com.haibin.calendarview.Calendar day1 = new com.haibin.calendarview.Calendar();
        day1.setYear(year);
        day1.setMonth(month);
        day1.setDay(day);
        return day1;
    }

    /**
     * 构建标记日
     *
     * @param year  年
     * @param month 月
     * @param day   日
     * @param color 标记颜色
     * @param text  标记文字
     * @return CalendarDay
     */
    private com.haibin.calendarview.Calendar buildSchemeDay(int year, int month, int day, int color, String text) {
        // A day with a scheme color and text. applyDayState, prepareCalendarMarks and the
        // prediction code all compare this text, so these labels act as day states.
        com.haibin.calendarview.Calendar day1 = new com.haibin.calendarview.Calendar();
        day1.setYear(year);
        day1.setMonth(month);
        day1.setDay(day);
        day1.setSchemeColor(color);
        day1.setScheme(text);
        return day1;
    }

    @OnClick({R.id.lin_btn_back_to_today, R.id.rel_btn_make_love, R.id.lin_change_day,
            R.id.rel_btn_temperature, R.id.rel_btn_weight, R.id.rel_btn_height, R.id.rel_btn_leukorrhea,
            R.id.rel_noun_interpretation, R.id.rel_btn_diary, R.id.rel_btn_symptom,
            R.id.rel_switch_btn_start, R.id.rel_switch_btn_end, R.id.lin_btn_right_img, 2131296439})
    public void onClick(View v) {
        // A fresh bundle per click keeps extras meant for one target screen out of the next.
        pendingBundle = new Bundle();
        switch (v.getId()) {
            case R.id.btn_goto_today:
            case R.id.lin_btn_back_to_today:
                // The jump below raises one month change when another month is shown; this flag
                // makes that callback skip its curDay step.
                skipNextMonthChange = calendarView.getSelectedCalendar().getYear() != calendarView.getCurYear()
                        || calendarView.getSelectedCalendar().getMonth() != calendarView.getCurMonth();
                // Returning to today sets the range to the current year through today, and reloads
                // only when that year differs from the one loaded last.
                calendarView.scrollToCurrent(true);
                beginDateValueText = calendarView.getCurYear() + "-01-01";
                Date date = new Date();
                int d = DateUtils.getDay(date);
                endDateValue = calendarView.getCurYear() + "-" + calendarView.getCurMonth() + "-" + d;
                Logger.logWarn(className, lastCalendarYear + ":year");
                if (!(calendarView.getCurYear() == lastCalendarYear)) {
                    loadCalendarData();
                }
                lastCalendarYear = calendarView.getCurYear();
                break;
            case R.id.lin_btn_right_img:
                showRightMenu();
                break;
            case R.id.lin_change_day:
                //日期选择器
                showDatePicker();
                break;
            case R.id.rel_btn_diary:
                // The existing diary face and text go to the diary screen only for a recorded day.
                // "mouth" carries the "Y年M月" label and "week" carries the day's week value from
                // the calendar.
                if (hasRecord) {
                    if (!StringUtil.isEmpty(currentDayItem.getDiaryFace())) {
                        pendingBundle.putString("DiaryFace", currentDayItem.getDiaryFace());
                    }
                    if (!StringUtil.isEmpty(currentDayItem.getDiaryContent())) {
                        pendingBundle.putString("textDiaryStr", currentDayItem.getDiaryContent());
                    }
                }
                com.haibin.calendarview.Calendar selectedCalendar = calendarView.getSelectedCalendar();

                pendingBundle.putString("mouth", selectedCalendar.getYear() + "年" + "" + selectedCalendar.getMonth() + "月");
                pendingBundle.putString("day", selectedCalendar.getDay() + "");
                pendingBundle.putInt("week", selectedCalendar.getWeek());
                openActivity(DiaryMenstrualActivity.class, pendingBundle);
                break;
            case R.id.rel_btn_height:
                showHeightPicker();

                break;
            case R.id.rel_btn_leukorrhea:
                showWhiteBeltPicker();
                break;
            case R.id.rel_btn_make_love:
                // MId is the day item's id when the day is recorded, and 0 otherwise. GKey, MDate
                // and Period identify the day for the next screen; a MakeLoveRefreshEvent with
                // refresh set reloads this one.
                if (hasRecord) {
                    if (currentDayItem != null) {
                        menstrualId = currentDayItem.getId();
                        pendingBundle.putInt("MId", menstrualId);
                    }
                } else {
                    pendingBundle.putInt("MId", 0);
                }
                pendingBundle.putString("GKey", gKey);
                pendingBundle.putString("MDate", selectedDateStr);
                pendingBundle.putInt("Period", periodType);
                openActivity(MakeLoveActivity.class, pendingBundle);
                break;
            case R.id.rel_noun_interpretation:
                openActivity(NounInterpretationActivity.class, null);
                break;
            case R.id.rel_btn_symptom:
                // Existing symptom codes are passed only for a recorded day; onEventMenstrual
                // submits type-0 events as Symptom.
                if (hasRecord) {
                    if (!StringUtil.isEmpty(currentDayItem.getSymptom())) {
                        pendingBundle.putString("symptom", currentDayItem.getSymptom());
                    }
                }
                openActivity(SymptomActivity.class, pendingBundle);
                break;
            case R.id.rel_btn_temperature:
                showTemperaturePicker();
                break;
            case R.id.rel_btn_weight:

                showWeightPicker();

                break;
            case R.id.rel_switch_btn_end:
                //单击触发事件记录月经结束

                if (hasEndDay) {
                    applyPeriodEnd();
                } else if (inPeriodSelected) {
                    markPeriodEnd();
                } else {
                    showToast("不可点击");
                }
                break;
            case R.id.rel_switch_btn_start:
                //单击触发事件记录月经开始
                if (hasStartDay) {
                    applyPeriodStart();
                } else if (isStartDateSelected) {
                    markPeriodStart();
                } else if (canMarkStart) {
                    applyStartByDuration();
                } else {
                    showToast("不可点击");
                }

                break;

        }

    }

    /**
     * Ends the period that contains the selected date, on that date. The record whose begin-to-end
     * range holds the date is submitted with IsEnd and its GKey. The later days of that range lose
     * their marks in the view, and the selected day gets an "end" mark in schemeDays.
     */
    private void markPeriodEnd() {
        switchBtnEnd.setChecked(!switchBtnEnd.isChecked());
        List<Date> genList = new ArrayList<>();
        for (int i = 0; i < recordList.size(); i++) {
            List<MenstrualInfoData.ListBean.TopItemsBean> recordListTopItems = recordList.get(i).getTopItems();
            for (int j = 0; j < recordListTopItems.size(); j++) {
                MenstrualInfoData.ListBean.TopItemsBean topItemsBean = recordListTopItems.get(j);
                if (StringUtil.isEmpty(topItemsBean.getBeginDate()) || StringUtil.isEmpty(topItemsBean.getEndDate())) {
                    continue;
                }
                List<Date> dateList = DateUtils.getDatesBetween(DateUtils.parseDate(topItemsBean.getBeginDate()), DateUtils.parseDate(topItemsBean.getEndDate()));
                for (int k = 0; k < dateList.size(); k++) {
                    if (dateList.get(k).compareTo(selectedDate) == 0) {
                        submitEndRecord(topItemsBean.getGKey());
                        genList = dateList;
                    }
                }
            }
        }
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < genList.size(); i++) {
            // Only days strictly after the selected date are unmarked here; the response to the
            // submit then rebuilds all marks.
            if (genList.get(i).after(selectedDate)) {
                Date date = genList.get(i);
                calendar.setTime(date);
                com.haibin.calendarview.Calendar calendarDay = new com.haibin.calendarview.Calendar();
                calendarDay.setYear(calendar.get(Calendar.YEAR));
                calendarDay.setMonth(calendar.get(Calendar.MONTH) + 1);
                calendarDay.setDay(calendar.get(Calendar.DAY_OF_MONTH));
                calendarView.removeSchemeDate(calendarDay);
                Logger.logWarn(className, "sss:" + DateUtils.formatDate(date));
            }
        }
        schemeDays.put(buildSchemeDay(curYear, curMonth, curDay, 0xFFFE6186, "end").toString(),
                buildSchemeDay(curYear, curMonth, curDay, 0xFFFE6186, "end"));
        calendarView.setSchemeDate(schemeDays);
    }

    /**
     * Marks the selected date as the end of the period with the given key.
     */
    private void submitEndRecord(String key) {
        Map<String, Object> o = new HashMap<>();
        o.put("IsEnd", 1);
        o.put("EndDate", selectedDateStr);
        o.put("GKey", key);
        submitRecord(hasRecord, o);
    }

    //开始逻辑处理
    private void markPeriodStart() {
        // Removes the period that begins on the selected date. Its mDay days from that date are
        // unmarked in the view, then removePeriod deletes it on the server by GKey. The local gKey
        // shadows the field and stays empty when no record begins on this date.
        switchBtnStart.setChecked(!switchBtnStart.isChecked());
        int mDay = 0;
        String gKey = "";
        Date endDate = null;
        for (int i = 0; i < recordList.size(); i++) {
            List<MenstrualInfoData.ListBean.TopItemsBean> recordListTopItems = recordList.get(i).getTopItems();
            for (int j = 0; j < recordListTopItems.size(); j++) {
                MenstrualInfoData.ListBean.TopItemsBean topItemsBean = recordListTopItems.get(j);
                if (selectedDateStr.equals(topItemsBean.getBeginDate())) {
                    mDay = topItemsBean.getMDay();
                    gKey = topItemsBean.getGKey();
                    endDate = DateUtils.addDays(selectedDate, mDay - 1);
                    List<Date> betweenDateList = DateUtils.getDatesBetween(selectedDate, endDate);
                    // One Calendar object is reused for each removal, with its date reset on each
                    // pass.
                    com.haibin.calendarview.Calendar cd = new com.haibin.calendarview.Calendar();
                    Calendar calendar = Calendar.getInstance();
                    for (int k = 0; k < betweenDateList.size(); k++) {
                        calendar.setTime(betweenDateList.get(k));
                        cd.setYear(calendar.get(Calendar.YEAR));
                        cd.setMonth(calendar.get(Calendar.MONTH) + 1);
                        cd.setDay(calendar.get(Calendar.DAY_OF_MONTH));
                        Logger.logWarn(className, "calendarDay:" + cd.toString());
                        calendarView.removeSchemeDate(cd);
                    }

                }
            }

        }
        removePeriod(gKey);
    }

    /**
     * Moves the start earlier within the shown month. With day 17 selected and the old start on
     * day 20, day 17 becomes "start" and days 18 to 20 become 月经期, overwriting the old start.
     * Every day uses curYear and curMonth, and IsBegin is submitted with the gKey found by
     * prepareCalendarMarks.
     */
    private void applyPeriodStart() {
        switchBtnStart.setChecked(!switchBtnStart.isChecked());
        int oldStartDay = startDayModel.getStartDay();
        for (int day = curDay; day < oldStartDay + 1; day++) {
            if (day == curDay) {
                schemeDays.put(buildSchemeDay(curYear, curMonth, day, 0xFFFE6186, "start").toString(), buildSchemeDay(curYear, curMonth, day, 0xFFFE6186, "start"));
            } else {
                schemeDays.put(buildSchemeDay(curYear, curMonth, day, 0xFFFE6186, "月经期").toString(), buildSchemeDay(curYear, curMonth, day, 0xFFFE6186, "月经期"));
            }
        }

        calendarView.setSchemeDate(schemeDays);
        Map<String, Object> o = new HashMap<>();
        o.put("IsBegin", 1);
        submitRecord(hasRecord, o);
    }

    /**
     * Extends a period to the selected day. With the old end on day 10 and day 13 selected, days
     * 10 to 12 become 月经期 and day 13 becomes "end". The key is taken from the record whose EndDate
     * matches the old end's date string.
     */
    private void applyPeriodEnd() {
        switchBtnEnd.setChecked(!switchBtnEnd.isChecked());
        int oldEndDay = endDayModel.getEndDay();
        String endDayStr = endDayModel.getEndDayStr();
        for (int day = oldEndDay; day < curDay + 1; day++) {
            if (day == curDay) {
                schemeDays.put(buildSchemeDay(curYear, curMonth, day, 0xFFFE6186, "end").toString(), buildSchemeDay(curYear, curMonth, day, 0xFFFE6186, "end"));
            } else {
                schemeDays.put(buildSchemeDay(curYear, curMonth, day, 0xFFFE6186, "月经期").toString(), buildSchemeDay(curYear, curMonth, day, 0xFFFE6186, "月经期"));
            }
        }
        String gkey = "";
        for (int i = 0; i < recordList.size(); i++) {
            List<MenstrualInfoData.ListBean.TopItemsBean> recordListTopItems = recordList.get(i).getTopItems();
            for (int j = 0; j < recordListTopItems.size(); j++) {
                MenstrualInfoData.ListBean.TopItemsBean topItemsBean = recordListTopItems.get(j);
                if (endDayStr.equals(topItemsBean.getEndDate())) {
                    Logger.logWarn(className, "GKey:" + topItemsBean.getGKey());
                    gkey = topItemsBean.getGKey();
                }
            }
        }
        calendarView.setSchemeDate(schemeDays);
        submitEndRecord(gkey);
    }

    /**
     * Starts a new period on the selected date, ending menstrualDay − 1 days later: day 7 with
     * menstrualDay 5 gives day 11. The end is formatted without zero padding, so month 3 gives
     * "-3-11". No marks change locally; the response rebuilds them.
     */
    private void applyStartByDuration() {
        switchBtnStart.setChecked(!switchBtnStart.isChecked());
        Date ns = DateUtils.addDays(selectedDate, menstrualDay - 1);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(ns);
        String date = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);


        Map<String, Object> o = new HashMap<>();
        o.put("IsBegin", 1);
        o.put("EndDate", date);
        submitRecord(hasRecord, o);
    }

    /**
     * 身高选择器
     */
    private void showHeightPicker() {
        // Height is stored locally through baseHelper without its unit: indices 100 and 5 give
        // "160.5cm", saved as "160.5". It is not submitted with the day record, and applyDayState
        // shows it for every day. The chosen indices preselect the next opening.
        OptionsPickerView pvOptions1 = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int optionChoice1, int optionChoice2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = heightIntegers.get(optionChoice1)
                        + heightDecimals.get(optionChoice2);
                tvHeight.setText(tx);
                heightIntegerIndex = optionChoice1;
                heightDecimalIndex = optionChoice2;
                Logger.logWarn(className, heightIntegerIndex + ":" + heightDecimalIndex);
                baseHelper.saveHeight(tx.replace("cm", ""));

            }
        })
                .setTitleText("身高")
                .setCancelColor(AppContext.getColor(R.color.color_cancel))
                .setTitleBgColor(AppContext.getColor(R.color.title_bg))
                .setDividerColor(AppContext.getColor(R.color.gray))
                .setDecorView(((ViewGroup) getWindow().getDecorView().findViewById(R.id.view_group)))
                .setSelectOptions(heightIntegerIndex, heightDecimalIndex)

                .build();

        // Two linked columns: the whole value, and the decimal part with its unit.
        pvOptions1.setNPicker(heightIntegers, heightDecimals, null);
        pvOptions1.show();

    }

    /**
     * 体重
     */
    private void showWeightPicker() {
        // The picked text, such as "56.3kg", is shown and then submitted as Weight without "kg".
        // The indices preselect the next opening.
        OptionsPickerView pvOptions1 = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int optionChoice1, int optionChoice2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                String tx = weightIntegers.get(optionChoice1)
                        + weightDecimals.get(optionChoice2);
                tvWeight.setText(tx);
                weightIntegerIndex = optionChoice1;
                weightDecimalIndex = optionChoice2;
                Logger.logWarn(className, "体重:" + weightIntegerIndex + ":" + weightDecimalIndex);
                submitWeight(tvWeight.getText().toString().replace("kg", ""));
            }
        })
                .setTitleText("体重")
                .setCancelColor(AppContext.getColor(R.color.color_cancel))
                .setTitleBgColor(AppContext.getColor(R.color.title_bg))
                .setDividerColor(AppContext.getColor(R.color.gray))
                .setDecorView(((ViewGroup) getWindow().getDecorView().findViewById(R.id.view_group)))
                .setSelectOptions(weightIntegerIndex, weightDecimalIndex)

                .build();

        pvOptions1.setNPicker(weightIntegers, weightDecimals, null);
        pvOptions1.show();

    }

    private void submitWeight(String weight) {
        Map<String, Object> o = new HashMap<>();
        o.put("Weight", weight);
        submitRecord(hasRecord, o);
    }

    /**
     * 白带状态选择器
     */
    private void showWhiteBeltPicker() {
        // The current label is read before building, so the picker can be moved to it after
        // showing. whiteBeltIndex + 1 is the code submitted.
        String s = tvWhiteBelt.getText().toString();
        OptionsPickerView pvOptions1 = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int optionChoice1, int optionChoice2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                String tx = whiteBeltOptions.get(optionChoice1);
                tvWhiteBelt.setText(tx);
                whiteBeltIndex = optionChoice1;
                submitWhiteBelt();
            }
        })
                .setTitleText("白带状态")
                .setCancelColor(AppContext.getColor(R.color.color_cancel))
                .setTitleBgColor(AppContext.getColor(R.color.title_bg))
                .setDividerColor(AppContext.getColor(R.color.gray))
                .setDecorView(((ViewGroup) getWindow().getDecorView().findViewById(R.id.view_group)))
                .setSelectOptions(whiteBeltIndex)

                .build();

        pvOptions1.setPicker(whiteBeltOptions);
        pvOptions1.show();
        // Aligns the picker with the label shown, which may come from a day record rather than
        // from the last pick.
        if (!StringUtil.isEmpty(s)) {
            for (int i = 0; i < whiteBeltOptions.size(); i++) {
                if (s.equals(whiteBeltOptions.get(i))) {
                    whiteBeltIndex = i;
                    pvOptions1.setSelectOptions(whiteBeltIndex);

                }
            }

        }

    }

    private void submitWhiteBelt() {
        Map<String, Object> o = new HashMap<>();
        // Index 0 sends 1 and index 1 sends 2, the codes fillRecord decodes.
        o.put("Whites", whiteBeltIndex + 1);
        submitRecord(hasRecord, o);
    }

    /**
     * 体温
     */
    private void showTemperaturePicker() {
        // The picked text, such as "36.50℃", is submitted as AnimalHeat without the "℃" sign; the
        // indices preselect the next opening.
        OptionsPickerView optionPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int optionChoice1, int optionChoice2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                String tx = temperatureIntegers.get(optionChoice1)
                        + temperatureDecimals.get(optionChoice2);
                tvTemperature.setText(tx);
                temperatureIntegerIndex = optionChoice1;
                temperatureDecimalIndex = optionChoice2;
                Logger.logWarn(className, "optionTemperatureChoice1:" + temperatureIntegerIndex
                        + "optionTemperatureChoice2:" + temperatureDecimalIndex);
                submitTemperature(tvTemperature.getText().toString().replace("℃", ""));

            }
        })
                .setTitleText("基础体温")
                .setCancelColor(AppContext.getColor(R.color.color_cancel))
                .setTitleBgColor(AppContext.getColor(R.color.title_bg))
                .setDividerColor(AppContext.getColor(R.color.gray))
                .setDecorView(((ViewGroup) getWindow().getDecorView().findViewById(R.id.view_group)))
                .setSelectOptions(temperatureIntegerIndex, temperatureDecimalIndex)
                .build();
        optionPickerView.setNPicker(temperatureIntegers, temperatureDecimals, null);
        optionPickerView.show();
    }

    private void submitTemperature(String temperature) {
        Map<String, Object> o = new HashMap<>();
        o.put("AnimalHeat", temperature);
        submitRecord(hasRecord, o);
    }



    /**
     * Menu choice 1 opens statistics with today's temperature, 2 opens the status screen with type
     * 2, and 3 opens settings.
     */
    private void showRightMenu() {
        rightMenuPopup = new ChoosePopupWindow();
        rightMenuPopup.setOnModeSelectedListener(openType -> {
            pendingBundle = new Bundle();
            switch (openType) {
                case 1:
                    pendingBundle.putString("TodayAnimalHeat", todayAnimalHeat);
                    openActivity(MenstrualStatisticsActivity.class, pendingBundle);
                    break;
                case 2:
                    pendingBundle.putInt("type", 2);
                    openActivity(StatusActivity.class, pendingBundle);
                    break;
                case 3:
                    openActivity(MenstrualSettingActivity.class, null);
                    break;
            }
        });

        Logger.removeLogger(linBtnRightImg.getMeasuredWidth() + " ");
        rightMenuPopup.showAsDropDown(linBtnRightImg, -linBtnRightImg.getMeasuredWidth(), 0);

    }

    /**
     * Set when jumping to today from another month, so the next month change does not reselect
     * curDay.
     */
    private boolean skipNextMonthChange;
    /**
     * Range sent with loads and submits. initDataLists, year changes, the jump to today and the
     * date picker set it; year ranges run from year-01-01 to year-12-31.
     */
    private String beginDateValueText = "";
    private String endDateValue = "";

    /**
     * 日期选择器
     */
    private void showDatePicker() {
        // A year-and-month picker bounded by the two Calendar values; month 11 is December because
        // Calendar months count from 0. Picking scrolls to day 1 of the chosen month and sets the
        // range to that whole year, loading it only when the year changed and is not after the
        // current year.
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(new Date());

        Calendar startDate = Calendar.getInstance();
        startDate.set(1996, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2050, 11, 29);
        //时间选择器
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                selectedDate.setTime(date);
                int i1 = selectedDate.get(Calendar.YEAR);
                int i2 = selectedDate.get(Calendar.MONTH);
                // Calendar months are 0-based, so i2 + 1 gives the calendar view's 1-based month.
                calendarView.scrollToCalendar(i1, i2 + 1, 1, true);
                beginDateValueText = i1 + "-01-01";
                endDateValue = i1 + "-" + 12 + "-" + 31;
                if (!(i1 == lastCalendarYear)) {
                    if (i1 <= calendarView.getCurYear()) {
                        loadCalendarData();
                    }
                }
                lastCalendarYear = i1;
            }
        })

                .setDividerColor(AppContext.getColor(R.color.white))
                .setTitleBgColor(AppContext.getColor(R.color.title_bg))
                .setCancelColor(AppContext.getColor(R.color.home_text_tit))
                .setTitleText("选择时间")
                .setType(new boolean[]{true, true, false, false, false, false})
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setDecorView(((ViewGroup) getWindow().getDecorView().findViewById(R.id.view_group)))
                .isDialog(false)
                .build()
                .show();
    }


    /**
     * 按GKey删除经期记录
     */
    private void removePeriod(String gkey) {

        // Deletes the period with the given key. The response holds the records for the range
        // sent; they replace recordList even when empty, and the marks and panel are rebuilt.
        HttpParams params = new HttpParams();
        params.put("GKey", gkey, new boolean[0]);
        params.put("MType", pregnancyStatus, new boolean[0]);
        params.put("BeginDateValue", beginDateValueText, new boolean[0]);
        params.put("EndDateValue", endDateValue, new boolean[0]);
        OkGoHttp.getInstance().RemoveMenstrualPeriod(params, new JsonCallback<BaseResponse<MenstrualInfoData>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<MenstrualInfoData>> response) {

                MenstrualInfoData data = response.body().data;
                recordList = data.getList();
                processRecordList(recordList);
                com.haibin.calendarview.Calendar selectedCalendar = calendarView.getSelectedCalendar();
                onDateSelected(selectedCalendar);
                baseHelper.checkSettingChanged(false);


            }
        });
    }

    /**
     * 加载数据
     */
    private void loadCalendarData() {
        // Requests records for the current range with MType. The list replaces recordList only
        // when it is non-empty, so an empty year keeps the previous records and marks. The
        // selected day is refreshed either way.
        HttpParams params = new HttpParams();
        params.put("MType", pregnancyStatus, new boolean[0]);

        params.put("BeginDate", beginDateValueText, new boolean[0]);
        params.put("EndDate", endDateValue, new boolean[0]);

        OkGoHttp.getInstance().GetMenstrualList(params, new JsonCallback<BaseResponse<MenstrualInfoData>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<MenstrualInfoData>> response) {
                MenstrualInfoData data = response.body().data;
                if (!CommonUtil.isEmpty(data.getList())) {
                    recordList = data.getList();
                    processRecordList(recordList);
                }
                com.haibin.calendarview.Calendar selectedCalendar = calendarView.getSelectedCalendar();
                Logger.logWarn(className, "calendar:" + selectedCalendar.toString());
                onDateSelected(selectedCalendar);

            }

        });
    }

    /**
     * @param recordExists 当日是否已有记录
     */
    public void submitRecord(boolean recordExists, Map<String, Object> map) {
        // Sends one change for the selected date. MType is added to the caller's map, and the
        // shared date, range, gKey and periodType go in as fixed parameters. Each map value is
        // sent as its toString, so FlowLevel 3 becomes "3". recordExists is passed unchanged to
        // SaveMenstrualRecord.
        HttpParams params = new HttpParams();
        map.put("MType", pregnancyStatus);
        params.put("MDate", selectedDateStr, new boolean[0]);
        params.put("BeginDateValue", beginDateValueText, new boolean[0]);
        params.put("EndDateValue", endDateValue, new boolean[0]);
        params.put("GKey", gKey, new boolean[0]);
        params.put("Period", periodType, new boolean[0]);
        Set<String> keySet = map.keySet();
        for (String key : keySet) {
            params.put(key, map.get(key).toString(), new boolean[0]);
        }

        OkGoHttp.getInstance().SaveMenstrualRecord(recordExists, params, new JsonCallback<BaseResponse<MenstrualInfoData>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<MenstrualInfoData>> response) {
                // When baseHelper reports a settings change, loadSettings fetches the settings and
                // reloads the range through initData, in addition to the rebuild below.
                if (baseHelper.checkSettingChanged(true)) {
                    loadSettings();
                }

                MenstrualInfoData data = response.body().data;
                recordList = data.getList();
                processRecordList(recordList);
                com.haibin.calendarview.Calendar selectedCalendar = calendarView.getSelectedCalendar();
                onDateSelected(selectedCalendar);
            }
        });
    }

    private void loadSettings() {

        // Fetches the settings for the user's status, stores them and reloads records for the
        // current range.
        HttpParams params = new HttpParams();
        params.put("mtype", baseHelper.getUserInfo().getPregnancy_status(), new boolean[0]);
        OkGoHttp.getInstance().GetMenstrualSetting(params, new JsonCallback<BaseResponse<MenstrualSettingModel>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<MenstrualSettingModel>> response) {
                MenstrualSettingModel data = response.body().data;

                baseHelper.saveMenstrualSetting(data);
                initData();
            }

            @Override
            public void onError(Response<BaseResponse<MenstrualSettingModel>> response) {
                super.onError(response);
                if (!(response.getException() == null)) {
                    String message = response.getException().getMessage();
                    if (message.contains("默认值")) {

                    }

                }
            }
        });
    }


    /**
     * 处理记录list
     */

    private void processRecordList(List<MenstrualInfoData.ListBean> recordList) {
        // Rebuilds the record marks in schemeDays, then schedules predictions. lastMenstrualDay is
        // cleared and set again from the last non-empty BeginDate met, and futureDates is
        // refilled.
        futureDates.clear();
        lastMenstrualDay = "";
        // When the previous selection allowed a start action, every day from the fixed start date
        // to today is reset to a blank scheme first, so the marks of removed or moved periods
        // disappear.
        if (canMarkStart || isStartDateSelected || hasStartDay) {
            Date todayDate = new Date();
            Date startDate = DateUtils.parseDate("2015-01-01");
            List<Date> dateList = DateUtils.getDatesBetween(startDate, todayDate);

            Calendar calendar = Calendar.getInstance();
            for (int i = 0; i < dateList.size(); i++) {
                calendar.setTime(dateList.get(i));
                int y = calendar.get(Calendar.YEAR);
                int m = calendar.get(Calendar.MONTH) + 1;
                int d = calendar.get(Calendar.DAY_OF_MONTH);
                schemeDays.put(buildSchemeDay(y, m, d, 0xFFFE6186, "").toString(), buildSchemeDay(y, m, d, 0xFFFE6186, ""));

            }
        }
        Calendar cal = Calendar.getInstance();

        for (int i = 0; i < recordList.size(); i++) {
            List<MenstrualInfoData.ListBean.TopItemsBean> recordListTopItems = recordList.get(i).getTopItems();
            for (int j = 0; j < recordListTopItems.size(); j++) {
                MenstrualInfoData.ListBean.TopItemsBean topItemsBean = recordListTopItems.get(j);
                int mDay = topItemsBean.getMDay();
                String beginDate = topItemsBean.getBeginDate();

                if (StringUtil.isEmpty(beginDate)) {
                    continue;
                }
                lastMenstrualDay = beginDate;

                // A period covers BeginDate to BeginDate + mDay − 1. A begin on day 3 with mDay 5
                // marks day 3 "start", days 4 to 6 月经期 and day 7 "end" when all are past. Future
                // days go into futureDates and get the other color, with their first day marked
                // 月经期 rather than "start".
                Date startDate = DateUtils.parseDate(beginDate);
                Date lastInDay = DateUtils.addDays(startDate, mDay - 1);
                List<Date> dateList = DateUtils.getDatesBetween(startDate, lastInDay);
                for (int l = 0; l < dateList.size(); l++) {
                    Date date = dateList.get(l);

                    cal.setTime(date);
                    int y = cal.get(Calendar.YEAR);
                    int m = cal.get(Calendar.MONTH) + 1;
                    int d = cal.get(Calendar.DAY_OF_MONTH);


                    if (date.after(new Date())) {
                        futureDates.add(date);
                        if (dateList.get(l).equals(lastInDay)) {
                            schemeDays.put(buildSchemeDay(y, m, d, 0xFFFFC0D9, "end").toString(), buildSchemeDay(y, m, d, 0xFFFFC0D9, "end"));

                        } else {
                            schemeDays.put(buildSchemeDay(y, m, d, 0xFFFFC0D9, "月经期").toString(), buildSchemeDay(y, m, d, 0xFFFFC0D9, "月经期"));

                        }
                    } else {
                        // With mDay 1, the single day is both first and last; it is marked "start"
                        // because that check comes first.
                        if (dateList.get(l).equals(startDate)) {
                            schemeDays.put(buildSchemeDay(y, m, d, 0xFFFE6186, "start").toString(), buildSchemeDay(y, m, d, 0xFFFE6186, "start"));

                        } else if (dateList.get(l).equals(lastInDay)) {
                            schemeDays.put(buildSchemeDay(y, m, d, 0xFFFE6186, "end").toString(), buildSchemeDay(y, m, d, 0xFFFE6186, "end"));

                        } else {
                            schemeDays.put(buildSchemeDay(y, m, d, 0xFFFE6186, "月经期").toString(), buildSchemeDay(y, m, d, 0xFFFE6186, "月经期"));

                        }
                    }
                }
                // 排卵日为经期开始前14天
                Date pdDate = DateUtils.minusDays(startDate, 14);
                cal.setTime(pdDate);
                int y2 = cal.get(Calendar.YEAR);
                int m2 = cal.get(Calendar.MONTH) + 1;
                int d2 = cal.get(Calendar.DAY_OF_MONTH);
                // The lookup key comes from buildCalendarDay, which sets no scheme. The map
                // therefore relies on Calendar.toString depending on year, month and day only,
                // so stored and looked-up keys agree.
                com.haibin.calendarview.Calendar calendarDay = schemeDays.get(buildCalendarDay(y2, m2, d2).toString());
                // If the ovulation day already carries 月经期, start or end, nothing is marked for
                // this record. Otherwise the ovulation label goes on it and both fertile ranges
                // are marked; an existing non-period mark and a missing entry are treated alike.
                if (calendarDay != null) {
                    //pdDate不为月经期 start end
                    String g = calendarDay.getScheme();
                    if (!"月经期".equals(g) && !"start".equals(g) && !"end".equals(g)) {
                        schemeDays.put(buildSchemeDay(y2, m2, d2, 0xFFFFC0D9, "易孕期:排卵日").toString(), buildSchemeDay(y2, m2, d2, 0xFFFFC0D9, "易孕期:排卵日"));
                        Date startDate2 = DateUtils.minusDays(pdDate, ovulationWindowDays);
                        List<Date> dateList2 = DateUtils.getDatesBetween(startDate2, pdDate);
                        for (int i1 = 0; i1 < dateList2.size(); i1++) {
                            Date date = dateList2.get(i1);
                            cal.setTime(date);
                            int y3 = cal.get(Calendar.YEAR);
                            int m3 = cal.get(Calendar.MONTH) + 1;
                            int d3 = cal.get(Calendar.DAY_OF_MONTH);

                            com.haibin.calendarview.Calendar calendarDay1 = schemeDays.get(buildCalendarDay(y3, m3, d3).toString());

                            if (calendarDay1 != null) {
                                String g1 = calendarDay1.getScheme();
                                // Inside the window, period marks keep precedence. Other days
                                // become 易孕期, and the ovulation day keeps its combined label.
                                if (!"月经期".equals(g1) && !"start".equals(g1) && !"end".equals(g1)) {
                                    if (date.equals(pdDate)) {
                                        schemeDays.put(buildSchemeDay(y3, m3, d3, 0xFFFFC0D9, "易孕期:排卵日").toString(), buildSchemeDay(y3, m3, d3, 0xFFFFC0D9, "易孕期:排卵日"));

                                    } else {
                                        schemeDays.put(buildSchemeDay(y3, m3, d3, 0xFFFFC0D9, "易孕期").toString(), buildSchemeDay(y3, m3, d3, 0xFFFFC0D9, "易孕期"));

                                    }

                                }


                            } else {
                                if (date.equals(pdDate)) {
                                    schemeDays.put(buildSchemeDay(y3, m3, d3, 0xFFFFC0D9, "易孕期:排卵日").toString(), buildSchemeDay(y3, m3, d3, 0xFFFFC0D9, "易孕期:排卵日"));

                                } else {
                                    schemeDays.put(buildSchemeDay(y3, m3, d3, 0xFFFFC0D9, "易孕期").toString(), buildSchemeDay(y3, m3, d3, 0xFFFFC0D9, "易孕期"));

                                }
                            }


                        }
                        Date endDate2 = DateUtils.addDays(pdDate, postOvulationDays);
                        List<Date> dateList3 = DateUtils.getDatesBetween(pdDate, endDate2);
                        for (int i2 = 0; i2 < dateList3.size(); i2++) {
                            Date date = dateList3.get(i2);
                            cal.setTime(date);
                            int y3 = cal.get(Calendar.YEAR);
                            int m3 = cal.get(Calendar.MONTH) + 1;
                            int d3 = cal.get(Calendar.DAY_OF_MONTH);

                            com.haibin.calendarview.Calendar calendarDay1 = schemeDays.get(buildCalendarDay(y3, m3, d3).toString());
                            if (calendarDay1 != null) {
                                String g1 = calendarDay1.getScheme();
                                if (!"月经期".equals(g1) && !"start".equals(g1) && !"end".equals(g1)) {
                                    if (date.equals(pdDate)) {
                                        schemeDays.put(buildSchemeDay(y3, m3, d3, 0xFFFFC0D9, "易孕期:排卵日").toString(), buildSchemeDay(y3, m3, d3, 0xFFFFC0D9, "易孕期:排卵日"));

                                    } else {
                                        schemeDays.put(buildSchemeDay(y3, m3, d3, 0xFFFFC0D9, "易孕期").toString(), buildSchemeDay(y3, m3, d3, 0xFFFFC0D9, "易孕期"));

                                    }

                                }
                            } else {
                                if (date.equals(pdDate)) {
                                    schemeDays.put(buildSchemeDay(y3, m3, d3, 0xFFFFC0D9, "易孕期:排卵日").toString(), buildSchemeDay(y3, m3, d3, 0xFFFFC0D9, "易孕期:排卵日"));

                                } else {
                                    schemeDays.put(buildSchemeDay(y3, m3, d3, 0xFFFFC0D9, "易孕期").toString(), buildSchemeDay(y3, m3, d3, 0xFFFFC0D9, "易孕期"));

                                }
                            }

                        }

                    }


                } else {
                    schemeDays.put(buildSchemeDay(y2, m2, d2, 0xFFFFC0D9, "易孕期:排卵日").toString(), buildSchemeDay(y2, m2, d2, 0xFFFFC0D9, "易孕期:排卵日"));

                    Date startDate2 = DateUtils.minusDays(pdDate, ovulationWindowDays);
                    List<Date> dateList2 = DateUtils.getDatesBetween(startDate2, pdDate);
                    for (int i1 = 0; i1 < dateList2.size(); i1++) {
                        Date date = dateList2.get(i1);
                        cal.setTime(date);
                        int y3 = cal.get(Calendar.YEAR);
                        int m3 = cal.get(Calendar.MONTH) + 1;
                        int d3 = cal.get(Calendar.DAY_OF_MONTH);

                        com.haibin.calendarview.Calendar calendarDay1 = schemeDays.get(buildCalendarDay(y3, m3, d3).toString());
                        if (calendarDay1 != null) {
                            String g1 = calendarDay1.getScheme();
                            if (!"月经期".equals(g1) && !"start".equals(g1) && !"end".equals(g1)) {
                                if (date.equals(pdDate)) {
                                    schemeDays.put(buildSchemeDay(y3, m3, d3, 0xFFFFC0D9, "易孕期:排卵日").toString(), buildSchemeDay(y3, m3, d3, 0xFFFFC0D9, "易孕期:排卵日"));

                                } else {
                                    schemeDays.put(buildSchemeDay(y3, m3, d3, 0xFFFFC0D9, "易孕期").toString(), buildSchemeDay(y3, m3, d3, 0xFFFFC0D9, "易孕期"));

                                }

                            }
                        } else {
                            if (date.equals(pdDate)) {
                                schemeDays.put(buildSchemeDay(y3, m3, d3, 0xFFFFC0D9, "易孕期:排卵日").toString(), buildSchemeDay(y3, m3, d3, 0xFFFFC0D9, "易孕期:排卵日"));

                            } else {
                                schemeDays.put(buildSchemeDay(y3, m3, d3, 0xFFFFC0D9, "易孕期").toString(), buildSchemeDay(y3, m3, d3, 0xFFFFC0D9, "易孕期"));

                            }
                        }

                    }
                    Date endDate2 = DateUtils.addDays(pdDate, postOvulationDays);
                    List<Date> dateList3 = DateUtils.getDatesBetween(pdDate, endDate2);
                    for (int i2 = 0; i2 < dateList3.size(); i2++) {
                        Date date = dateList3.get(i2);
                        cal.setTime(date);
                        int y3 = cal.get(Calendar.YEAR);
                        int m3 = cal.get(Calendar.MONTH) + 1;
                        int d3 = cal.get(Calendar.DAY_OF_MONTH);


                        com.haibin.calendarview.Calendar calendarDay2 = schemeDays.get(buildCalendarDay(y3, m3, d3).toString());
                        if (calendarDay2 != null) {
                            String g1 = calendarDay2.getScheme();
                            if (!"月经期".equals(g1) && !"start".equals(g1) && !"end".equals(g1)) {
                                if (date.equals(pdDate)) {
                                    schemeDays.put(buildSchemeDay(y3, m3, d3, 0xFFFFC0D9, "易孕期:排卵日").toString(), buildSchemeDay(y3, m3, d3, 0xFFFFC0D9, "易孕期:排卵日"));

                                } else {
                                    schemeDays.put(buildSchemeDay(y3, m3, d3, 0xFFFFC0D9, "易孕期").toString(), buildSchemeDay(y3, m3, d3, 0xFFFFC0D9, "易孕期"));

                                }

                            }
                        } else {
                            if (date.equals(pdDate)) {
                                schemeDays.put(buildSchemeDay(y3, m3, d3, 0xFFFFC0D9, "易孕期:排卵日").toString(), buildSchemeDay(y3, m3, d3, 0xFFFFC0D9, "易孕期:排卵日"));

                            } else {
                                schemeDays.put(buildSchemeDay(y3, m3, d3, 0xFFFFC0D9, "易孕期").toString(), buildSchemeDay(y3, m3, d3, 0xFFFFC0D9, "易孕期"));

                            }
                        }

                    }

                }
            }
        }
        // Pushes the rebuilt map to the view first; predictions arrive later from SchemeTask.
        calendarView.setSchemeDate(schemeDays);

        // With no recorded begin dates, the stored setting's LastDate, cut at "T", seeds the
        // predictions.
        if (StringUtil.isEmpty(lastMenstrualDay)) {
            lastMenstrualDay = baseHelper.getMenstrualSetting().getLastDate().split("T")[0];
        }
        Logger.logWarn(className, "lastDay:" + lastMenstrualDay);
        // Predictions rerun when the flags left by the previous selection allowed a start action.
        // They also run once on the first load for any status other than 2.
        if (hasStartDay || isStartDateSelected || canMarkStart) {
            new SchemeTask().execute();
        }
        if (!initialLoaded) {

            if (pregnancyStatus != 2) {
                new SchemeTask().execute();
            }
            initialLoaded = true;
        }


    }

    /**
     * Set after the first processRecordList, so applyPregnancyLayout knows the first prediction
     * has been scheduled.
     */
    private boolean initialLoaded;

    /**
     * Runs buildSchemeDates on a worker thread, with a loading indicator shown and dismissed on
     * the UI thread.
     */
    @SuppressLint("StaticFieldLeak")
    class SchemeTask extends AsyncTask<Void, Void, Object> {
        @Override
        protected Object doInBackground(Void... voids) {
            buildSchemeDates();
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the UI thread before doInBackground, so the snapshots capture
            // schemeDays and futureDates as processRecordList left them.
            schemeSnapshot = new HashMap<>(schemeDays);
            futureSnapshot = new ArrayList<>(futureDates);
            showLoading();
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            dismissLoading();
        }
    }


    /**
     * 接收症状与日记事件
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMenstrual(MenstrualEvent event) {
        // Type 0 carries symptom codes, sent as Symptom. Any other type is a diary entry: the type
        // is sent as DiaryFace, and empty content is sent as the text "null".
        Logger.logWarn(className, event.getContent() + "");
        if (event.getType() == 0) {
            Map<String, Object> o = new HashMap<>();
            o.put("Symptom", event.getContent());
            submitRecord(hasRecord, o);
        } else {
            Map<String, Object> o2 = new HashMap<>();
            if (!StringUtil.isEmpty(event.getContent())) {
                o2.put("DiaryContent", event.getContent());
            } else {
                o2.put("DiaryContent", "null");
            }
            o2.put("DiaryFace", event.getType());
            submitRecord(hasRecord, o2);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMakeLove(MakeLoveRefreshEvent event) {
        // Reloads the current range only when the event asks for a refresh.
        if (event.isRefresh()) {
            loadCalendarData();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the subscriber that onCreate registered.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Lets the user enter cycle settings or, for pregnancy status 2, a due date and last-period date,
 * then saves them to the server and opens the management screen with the result. onCreate fills
 * the option lists, then fills the fields from the saved setting or from today's date, and shows
 * either the menstrual or the pregnancy panel by status. Pickers write their choice into the
 * TextViews, and the save buttons read those texts back as request values, so the displayed text
 * is the only state between picking and saving. In pregnancy mode the two dates are kept 280 days
 * apart whichever one is edited.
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
import com.rendavan.hospital.activity.MainActivity;
import com.rendavan.hospital.libcommon.base.baseActivity.BaseActivity;
import com.rendavan.hospital.libcommon.http.okgo.callback.JsonCallback;
import com.rendavan.hospital.model.BaseResponse;
import com.rendavan.hospital.model.me.MenstrualSettingModel;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import com.rendavan.hospital.libcommon.http.okgo.OkGoHttp;
import unnamed.AppContext;
import unnamed.DateUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import unnamed.StringUtil;

/**
 * 经期设置
 */
public class MenstrualSettingActivity extends BaseActivity {
  @BindView(R.id.switch_btn_production)
  SwitchButton switchProductionBtn;
  @BindView(R.id.switch_intelligence_btn)
  SwitchButton switchIntelligenceBtn;
  @BindView(R.id.view_menstrual)
  View viewMenstrual;
  @BindView(R.id.view_pregnancy)
  View viewPregnancy;

  @BindView(R.id.tv_last_time)
  TextView tvLastMenstrualTime;
  @BindView(R.id.tv_menstrual_days)
  TextView tvMenstrualDays;
  @BindView(R.id.tv_cycle_days)
  TextView tvCycleDays;
  @BindView(R.id.tv_last_production_menstrual_time)
  TextView tvLastMenstrualProductionTime;
  @BindView(R.id.tv_last_production_time)
  TextView tvLastProductionTime;

  /**
   * Loaded in initData only when a stored setting string exists; otherwise it stays null.
   */
  private MenstrualSettingModel menstrualModel;
  /**
   * Last picked option index, shared by both option pickers; it is the starting position when the
   * current text matches no option.
   */
  private int selectedIndex;
  //经期时长选择器options
  private List<String> menstrualDayOptions = new ArrayList<>();
  //周期时长选择器options
  private List<String> cycleDayOptions = new ArrayList<>();
  /**
   * Due-date text as read at the pregnancy save; assigned only in onClick.
   */
  String productionDate;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_mestrual_setting);
    // initToolbar runs before resultBundle is created below; this works because its exit listener
    // reads the bundle only on a later click.
    initToolbar();
    initData();
    // Runs after initToolbar so that in pregnancy status 2 its title replaces the default one set
    // there.
    initStatusViews();
    resultBundle = new Bundle();
  }

  /**
   * 初始化toolbar
   */
  private void initToolbar() {
    // With the needFinishToMe extra set, leaving marks the bundle and returns to MainActivity with
    // the stack above it cleared, instead of just finishing.
    getExitButton().setOnClickListener(v -> {
      if (getIntent().getBooleanExtra("needFinishToMe", false)) {
        resultBundle.putBoolean("needFinishToMe", true);
        openActivityClearTop(MainActivity.class, null);
      } else {
        finish();
      }
    });
    setTopBarTitle(AppContext.getString(R.string.menstrual_setting_title));
  }

  /**
   * Does not call super, so back behaves exactly like the toolbar exit button.
   */
  @Override
  public void onBackPressed() {
    if (this.getIntent().getBooleanExtra("needFinishToMe", false)) {
      resultBundle.putBoolean("needFinishToMe", true);
      openActivityClearTop(MainActivity.class, null);
    } else {
      finish();
    }
  }

  private void initData() {
    menstrualDayOptions.clear();
    // Menstrual lengths run 1 to 15 days, each labelled as the number plus 天; for example, index 0
    // is 1天 and index 14 is 15天.
    for (int i = 0; i < 15; i++) {
      menstrualDayOptions.add((i + 1) + "天");
    }

    cycleDayOptions.clear();
    // Cycle lengths run 15 to 90 days: index 0 gives 15天 and index 75 gives 90天.
    for (int i = 0; i < 76; i++) {
      cycleDayOptions.add((i + 15) + "天");
    }
    if (!StringUtil.isEmpty(userInfoManager.getMenstrualSettingString())) {
      menstrualModel = userInfoManager.getMenstrualSetting();
      if (userInfoManager.getUserInfo().getPregnancy_status() != 2) {
        tvMenstrualDays.setText(menstrualModel.getMenstrualDay() + "天");
        tvCycleDays.setText(menstrualModel.getPeriodDay() + "天");
        // The server date carries a T00:00:00 time part; stripping it leaves the date part shown
        // to the user and later parsed by showDatePicker.
        tvLastMenstrualTime.setText((menstrualModel.getLastDate().replace("T00:00:00", "")));
        if (menstrualModel.getIsPredicted() == 1) {
          switchIntelligenceBtn.setChecked(true);
        } else {
          switchIntelligenceBtn.setChecked(false);
        }
      } else {
        tvLastProductionTime.setText(menstrualModel.getPredictDate().replace("T00:00:00", ""));
        tvLastMenstrualProductionTime.setText((menstrualModel.getLastDate().replace("T00:00:00", "")));
      }
    } else {
      // Without a saved setting, both last-period fields default to today; in pregnancy mode the
      // due date defaults to today plus 280 days.
      tvLastMenstrualProductionTime.setText(DateUtils.getCurrentDate("yyyy-MM-dd"));
      tvLastMenstrualTime.setText(DateUtils.getCurrentDate("yyyy-MM-dd"));
      if (userInfoManager.getUserInfo().getPregnancy_status() == 2) {
        Date date = DateUtils.addDays(new Date(), (280));
        String preProduction = DateUtils.formatDate(date);
        tvLastProductionTime.setText((preProduction));
      }
    }
  }

  /**
   * 根据孕期状态, 更改显示
   */
  private void initStatusViews() {
    // Statuses 1 and 3 show the menstrual panel and 2 the pregnancy panel; any other value leaves
    // the panels as the layout declares them.
    switch (userInfoManager.getUserInfo().getPregnancy_status()) {
      case 1:
        viewMenstrual.setVisibility(View.VISIBLE);
        viewPregnancy.setVisibility(View.GONE);
        break;
      case 2:
        viewMenstrual.setVisibility(View.GONE);
        viewPregnancy.setVisibility(View.VISIBLE);
        setTopBarTitle("预产期设置");
        break;
      case 3:
        viewMenstrual.setVisibility(View.VISIBLE);
        viewPregnancy.setVisibility(View.GONE);
        break;
    }
  }

  //注册点击事件
  @OnClick({R.id.rel_menstrual_days, R.id.rel_cycle_days,
          R.id.rel_last_menstrual_days, R.id.btn_goto_menstrual_manage, R.id.rel_pre_production_date
          , R.id.rel_last_menstrual_date, R.id.btn_production_manage})
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.rel_menstrual_days:
        showOptionPicker(tvMenstrualDays, menstrualDayOptions, "选择经期天数");
        break;
      case R.id.rel_cycle_days:
        showOptionPicker(tvCycleDays, cycleDayOptions, "选择周期天数");
        break;
      case R.id.rel_last_menstrual_days:
        showDatePicker(1, tvLastMenstrualTime);
        break;
      case R.id.rel_pre_production_date:
        showDatePicker(2, tvLastProductionTime);
        break;
      case R.id.rel_last_menstrual_date:
        showDatePicker(3, tvLastMenstrualProductionTime);
        break;
      case R.id.btn_goto_menstrual_manage:
        // The 天 suffix is stripped so the request carries bare numbers, for example 5天 becomes 5.
        // The prediction switch maps to 1 or 0 and is stored locally before the request is sent.
        String menstrualDay = tvMenstrualDays.getText().toString().replace("天", "");
        String cycleDay = tvCycleDays.getText().toString().replace("天", "");
        String lastMenstrualTime = tvLastMenstrualTime.getText().toString();
        int productionStatus = switchIntelligenceBtn.isChecked() ? 1 : 0;
        userInfoManager.setIsPredicted(productionStatus);
        saveSetting(menstrualDay, cycleDay, lastMenstrualTime, productionStatus, "");
        break;

      case R.id.btn_production_manage:
        // The pregnancy save sends empty day counts and IsPredicted 0, with both dates taken from
        // the displayed text.
        String lastPreMenstruaTime = (tvLastMenstrualProductionTime.getText().toString());
        productionDate = (tvLastProductionTime.getText().toString());
        saveSetting("", "", lastPreMenstruaTime, 0, productionDate);
        break;

    }
  }

  /**
   * 显示文字选择器
   *
   * @param textView   更新的控件
   * @param options    选项集合
   * @param pickTittle 选择器的标题
   */
  private void showOptionPicker(TextView textView, List<String> options, String pickTittle) {
    // The current text is read before the picker is built so it can be matched against the
    // options.
    String title = textView.getText().toString();
    OptionsPickerView optionPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
      @Override
      public void onOptionsSelect(int options1, int option2, int options3, View v) {
        String selectText = options.get(options1);
        textView.setText(selectText);
        // Remembers the chosen index so a later picker opens there if its text matches nothing.
        selectedIndex = options1;
      }
    }).setTitleText(pickTittle).setTitleBgColor(AppContext.getColor(R.color.title_bg))
            .setCancelColor(AppContext.getColor(R.color.home_text_tit)).setDividerColor(AppContext.getColor(R.color.gray))
            .setBgColor(AppContext.getColor(R.color.white)).setDecorView((ViewGroup) getWindow().getDecorView().findViewById(R.id.view_group))
            .setSelectOptions(selectedIndex).build();
    optionPicker.setPicker(options);
    optionPicker.show();

    // The builder above starts at the previous selectedIndex. When the text is neither empty nor
    // the 请选择 placeholder and matches an option, the picker moves to that option instead; for
    // example, 28天 in the cycle list gives index 13.
    if (!StringUtil.isEmpty(title) && !"请选择".equals(title)) {
      for (int i = 0; i < options.size(); i++) {
        if (title.equals(options.get(i))) {
          selectedIndex = i;
          optionPicker.setSelectOptions(selectedIndex);
        }
      }
    }
  }

  /**
   * 显示日期选择器
   * 通过参数区分：type==1 选择上次经期开始时间，
   * type==2 选择预产期，type==3 选择孕期的末次月经时间
   */
  private void showDatePicker(int type, TextView target) {
    Calendar selectedCalendar = Calendar.getInstance();
    // The picker opens on the date now shown in target, so that text must be in a form
    // DateUtils.parseDate accepts.
    selectedCalendar.setTime(DateUtils.parseDate(target.getText().toString()));
    Calendar startDate = Calendar.getInstance();
    Calendar endDate = Calendar.getInstance();

    // Range per type: 1 allows one year back up to now, 3 allows 280 days back up to now, and 2
    // allows now up to 280 days ahead. Any other type leaves both ends at the current moment.
    if (type == 1) {
      startDate.add(Calendar.YEAR, -1);
      endDate.setTime(new Date());
    } else if (type == 3) {
      endDate.setTime(new Date());
      startDate.setTime(DateUtils.subtractDays(new Date(), (280)));
    } else if (type == 2) {
      startDate.setTime(new Date());
      endDate.setTime(DateUtils.addDays(new Date(), (280)));
    }
    new TimePickerBuilder(this, new OnTimeSelectListener() {
      @Override
      public void onTimeSelect(Date date, View v) {
        target.setText(DateUtils.formatDate(date));
        // Picking the last-period date sets the due date 280 days later, and picking the due date
        // sets the last period 280 days earlier, so the pair stays consistent whichever one is
        // edited.
        if (type == 3) {
          String date1 = DateUtils.formatDate(DateUtils.addDays(date, (280)));
          tvLastProductionTime.setText((date1));
        } else if (type == 2) {
          String date2 = DateUtils.formatDate(DateUtils.subtractDays(date, (280)));
          tvLastMenstrualProductionTime.setText((date2));
        }
      }
    }).setDividerColor(AppContext.getColor(R.color.gray))
            .setTitleBgColor(AppContext.getColor(R.color.title_bg))
            .setCancelColor(AppContext.getColor(R.color.home_text_tit))
            .setBgColor(AppContext.getColor(R.color.white)).setTitleText("时间选择")
            .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(R.id.view_group))
            .setDate(selectedCalendar).setRangDate(startDate, endDate)
            .isDialog(false).build().show();
  }

  /**
   * 请求接口
   *
   * @param menstrualDay    经期
   * @param periodDay       周期
   * @param lastDate        上次月经
   * @param isPredicted     接下来的周期是否预测
   * @param preProductionDay 预产期
   */
  private void saveSetting(String menstrualDay, String periodDay, String lastDate, int isPredicted, String preProductionDay) {
    HttpParams params = new HttpParams();
    // MType carries the pregnancy status alongside both sets of fields; callers pass empty strings
    // for the set that does not apply.
    params.put("MType", userInfoManager.getUserInfo().getPregnancy_status(), new boolean[0]);
    params.put("MenstrualDay", menstrualDay, new boolean[0]);
    params.put("PeriodDay", periodDay, new boolean[0]);
    params.put("LastDate", lastDate, new boolean[0]);
    params.put("PredictDate", preProductionDay, new boolean[0]);
    params.put("IsPredicted", isPredicted, new boolean[0]);
    OkGoHttp.getInstance().SaveMenstrualSetting(params, new JsonCallback<BaseResponse<MenstrualSettingModel>>(this) {
      @Override
      public void onSuccess(Response<BaseResponse<MenstrualSettingModel>> response) {
        // The response model replaces the locally stored setting before the screen changes.
        MenstrualSettingModel model = response.body().data;
        userInfoManager.saveMenstrualSetting(model);
        resultBundle = new Bundle();
        resultBundle.putInt("menstrual_day", model.getMenstrualDay());
        resultBundle.putInt("cycle_day", model.getPeriodDay());
        // Only the date before the T is passed on, so a value of the form yyyy-MM-ddT00:00:00
        // yields yyyy-MM-dd. The fresh bundle also drops any needFinishToMe flag set earlier.
        String dates[] = model.getLastDate().split("T");
        resultBundle.putString("last_menstrual_day", dates[0]);
        // Opens the management screen with the stack above it cleared, handing it the saved
        // lengths and date.
        openActivityClearTop(MenstrualManageActivity.class, resultBundle);
      }
    });
  }
}

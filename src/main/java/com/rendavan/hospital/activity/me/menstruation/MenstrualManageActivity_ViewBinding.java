/*
 * Binds the views of a menstrual-management screen to fields of MenstrualManageActivity and routes
 * clicks on fourteen views to its single onClick method. The constructor looks up each view in the
 * source hierarchy by resource id. It casts the view where the target field needs a specific
 * widget type and installs a debouncing click listener on the clickable ones. Each clickable view
 * is also kept in a private field so that unbind can later detach its listener. unbind may run
 * only once: it nulls every target field and listener reference, and it throws if called again.
 */
package com.rendavan.hospital.activity.me.menstruation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.rendavan.hospital.R;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Implements Unbinder so that whoever holds this object can release the bound views and click
 * listeners in one call.
 */
public class MenstrualManageActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value is how a second unbind call
   * is detected.
   */
  private MenstrualManageActivity target;

  /**
   * References to each clickable view, kept only so unbind can remove the listener set on it;
   * several of these views, such as the change-day row, have no matching field on the target.
   */
  private View viewLinBtnRightImg;

  private View viewLinBtnBackToToday;

  private View viewBtnGotoToday;

  private View viewRelBtnLeukorrhea;

  private View viewLinChangeDay;

  private View viewRelSwitchBtnStart;

  private View viewRelBtnTemperature;

  private View viewRelBtnWeight;

  private View viewRelBtnMakeLove;

  private View viewRelBtnDiary;

  private View viewRelBtnSymptom;

  private View viewRelNounInterpretation;

  private View viewRelSwitchBtnEnd;

  private View viewRelBtnHeight;

  /**
   * Must run on the UI thread, as the annotation marks. Every lookup here is required: if an id is
   * absent from source, the library's Utils throws an IllegalStateException whose message includes
   * the quoted description. A layout change that drops a view therefore fails at bind time rather
   * than later with a null field.
   */
  @UiThread
  public MenstrualManageActivity_ViewBinding(MenstrualManageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView returns a plain View; castView then checks it against LinearLayout, so the
    // same object serves both the typed field and the listener holder.
    view = Utils.findRequiredView(source, R.id.lin_btn_right_img, "field 'linBtnRightImg' and method 'onClick'");
    target.linBtnRightImg = Utils.castView(view, R.id.lin_btn_right_img, "field 'linBtnRightImg'", LinearLayout.class);
    viewLinBtnRightImg = view;
    // DebouncingOnClickListener ignores a click that arrives before its re-enable from the
    // previous click has run on the main thread. Each listener forwards the clicked view, and the
    // activity's onClick tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views that the activity only reads or updates, and that take no clicks, are looked up and
    // cast in one step with findRequiredViewAsType.
    target.contentTitleImg = Utils.findRequiredViewAsType(source, R.id.content_title_img, "field 'contentTitleImg'", ImageView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendarView'", CalendarView.class);
    view = Utils.findRequiredView(source, R.id.lin_btn_back_to_today, "field 'linBtnBackTotoDay' and method 'onClick'");
    target.linBtnBackTotoDay = Utils.castView(view, R.id.lin_btn_back_to_today, "field 'linBtnBackTotoDay'", LinearLayout.class);
    viewLinBtnBackToToday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.switchBtnStart = Utils.findRequiredViewAsType(source, R.id.switch_btn_start, "field 'switchBtnStart'", SwitchButton.class);
    target.switchBtnEnd = Utils.findRequiredViewAsType(source, R.id.switch_btn_end, "field 'switchBtnEnd'", SwitchButton.class);
    // These two are kept as plain View, so no cast is made and any widget type in the layout is
    // accepted.
    target.linFutureView = Utils.findRequiredView(source, R.id.lin_future_view, "field 'linFutureView'");
    target.linOperatingView = Utils.findRequiredView(source, R.id.lin_operating_view, "field 'linOperatingView'");
    target.tvMenstrualControl = Utils.findRequiredViewAsType(source, R.id.tv_menstrual_control, "field 'tvMenstrualControl'", TextView.class);
    target.rlvMenstrualFlow = Utils.findRequiredViewAsType(source, R.id.rlv_menstrual_flow, "field 'rlvMenstrualFlow'", RecyclerView.class);
    target.rlvMenstrualPain = Utils.findRequiredViewAsType(source, R.id.rlv_menstrual_pain, "field 'rlvMenstrualPain'", RecyclerView.class);
    target.tvWhiteBelt = Utils.findRequiredViewAsType(source, R.id.tv_white_belt, "field 'tvWhiteBelt'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
    target.rlvHabitChoice = Utils.findRequiredViewAsType(source, R.id.rlv_habit_choice, "field 'rlvHabitChoice'", RecyclerView.class);
    target.tvLoveNumber = Utils.findRequiredViewAsType(source, R.id.tv_love_number, "field 'tvLoveNumber'", TextView.class);
    target.tvDiaryRecord = Utils.findRequiredViewAsType(source, R.id.tv_diary_record, "field 'tvDiaryRecord'", TextView.class);
    target.tvMenstrualSymptom = Utils.findRequiredViewAsType(source, R.id.tv_menstrual_symptom, "field 'tvMenstrualSymptom'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    target.linParentingTips = Utils.findRequiredViewAsType(source, R.id.lin_parenting_tips, "field 'linParentingTips'", LinearLayout.class);
    target.linPregnancyTips = Utils.findRequiredViewAsType(source, R.id.lin_pregnancy_tips, "field 'linPregnancyTips'", LinearLayout.class);
    target.linOnClickStartView = Utils.findRequiredViewAsType(source, R.id.lin_onclick_start_view, "field 'linOnClickStartView'", LinearLayout.class);
    target.linPregnancyTops = Utils.findRequiredViewAsType(source, R.id.lin_pregnancy_tops, "field 'linPregnancyTops'", LinearLayout.class);
    target.rlvPregnancySymptoms = Utils.findRequiredViewAsType(source, R.id.rlv_pregnancy_symptoms, "field 'rlvPregnancySymptoms'", RecyclerView.class);
    target.tvPregnancySchedule = Utils.findRequiredViewAsType(source, R.id.tv_pregnancy_schedule, "field 'tvPregnancySchedule'", TextView.class);
    // Same pattern as the first view: the typed Button field and the listener holder point at the
    // one object.
    view = Utils.findRequiredView(source, R.id.btn_goto_today, "field 'btnGotoToday' and method 'onClick'");
    target.btnGotoToday = Utils.castView(view, R.id.btn_goto_today, "field 'btnGotoToday'", Button.class);
    viewBtnGotoToday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.linFlowPlainView = Utils.findRequiredViewAsType(source, R.id.lin_flow_plain_view, "field 'linFlowPlainView'", LinearLayout.class);
    // The leukorrhea row is both a typed field on the activity and a click source, so it gets both
    // a cast and a stored reference.
    view = Utils.findRequiredView(source, R.id.rel_btn_leukorrhea, "field 'relBtnLeukorrhea' and method 'onClick'");
    target.relBtnLeukorrhea = Utils.castView(view, R.id.rel_btn_leukorrhea, "field 'relBtnLeukorrhea'", RelativeLayout.class);
    viewRelBtnLeukorrhea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTipsFuture = Utils.findRequiredViewAsType(source, R.id.tv_tips_future, "field 'tvTipsFuture'", TextView.class);
    target.tvFutureNum = Utils.findRequiredViewAsType(source, R.id.tv_future_num, "field 'tvFutureNum'", TextView.class);
    // The description names only the method, because this row has a click handler but no field on
    // the target; the view is held solely in viewLinChangeDay.
    view = Utils.findRequiredView(source, R.id.lin_change_day, "method 'onClick'");
    viewLinChangeDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The click is taken by the row around the start switch, not by the SwitchButton field bound
    // above, so onClick receives a view whose id is rel_switch_btn_start.
    view = Utils.findRequiredView(source, R.id.rel_switch_btn_start, "method 'onClick'");
    viewRelSwitchBtnStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_btn_temperature, "method 'onClick'");
    viewRelBtnTemperature = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_btn_weight, "method 'onClick'");
    viewRelBtnWeight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_btn_make_love, "method 'onClick'");
    viewRelBtnMakeLove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_btn_diary, "method 'onClick'");
    viewRelBtnDiary = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_btn_symptom, "method 'onClick'");
    viewRelBtnSymptom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_noun_interpretation, "method 'onClick'");
    viewRelNounInterpretation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // As with the start switch, the end switch's surrounding row carries the click, separate from
    // the switchBtnEnd field.
    view = Utils.findRequiredView(source, R.id.rel_switch_btn_end, "method 'onClick'");
    viewRelSwitchBtnEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_btn_height, "method 'onClick'");
    viewRelBtnHeight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * CallSuper means a subclass that overrides unbind must still call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local before nulling the field, so a second call finds null and
    // throws while this call can still clear the activity's fields.
    MenstrualManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to views of the bound hierarchy; any
    // use of them after unbind sees null.
    target.linBtnRightImg = null;
    target.contentTitleImg = null;
    target.calendarView = null;
    target.linBtnBackTotoDay = null;
    target.switchBtnStart = null;
    target.switchBtnEnd = null;
    target.linFutureView = null;
    target.linOperatingView = null;
    target.tvMenstrualControl = null;
    target.rlvMenstrualFlow = null;
    target.rlvMenstrualPain = null;
    target.tvWhiteBelt = null;
    target.tvWeight = null;
    target.tvTemperature = null;
    target.rlvHabitChoice = null;
    target.tvLoveNumber = null;
    target.tvDiaryRecord = null;
    target.tvMenstrualSymptom = null;
    target.tvHeight = null;
    target.linParentingTips = null;
    target.linPregnancyTips = null;
    target.linOnClickStartView = null;
    target.linPregnancyTops = null;
    target.rlvPregnancySymptoms = null;
    target.tvPregnancySchedule = null;
    target.btnGotoToday = null;
    target.linFlowPlainView = null;
    target.relBtnLeukorrhea = null;
    target.tvTipsFuture = null;
    target.tvFutureNum = null;

    // Each listener is removed before its reference is dropped. The listeners capture the target,
    // so leaving them set would keep the activity reachable from the views.
    viewLinBtnRightImg.setOnClickListener(null);
    viewLinBtnRightImg = null;
    viewLinBtnBackToToday.setOnClickListener(null);
    viewLinBtnBackToToday = null;
    viewBtnGotoToday.setOnClickListener(null);
    viewBtnGotoToday = null;
    viewRelBtnLeukorrhea.setOnClickListener(null);
    viewRelBtnLeukorrhea = null;
    viewLinChangeDay.setOnClickListener(null);
    viewLinChangeDay = null;
    viewRelSwitchBtnStart.setOnClickListener(null);
    viewRelSwitchBtnStart = null;
    viewRelBtnTemperature.setOnClickListener(null);
    viewRelBtnTemperature = null;
    viewRelBtnWeight.setOnClickListener(null);
    viewRelBtnWeight = null;
    viewRelBtnMakeLove.setOnClickListener(null);
    viewRelBtnMakeLove = null;
    viewRelBtnDiary.setOnClickListener(null);
    viewRelBtnDiary = null;
    viewRelBtnSymptom.setOnClickListener(null);
    viewRelBtnSymptom = null;
    viewRelNounInterpretation.setOnClickListener(null);
    viewRelNounInterpretation = null;
    viewRelSwitchBtnEnd.setOnClickListener(null);
    viewRelSwitchBtnEnd = null;
    viewRelBtnHeight.setOnClickListener(null);
    viewRelBtnHeight = null;
  }
}

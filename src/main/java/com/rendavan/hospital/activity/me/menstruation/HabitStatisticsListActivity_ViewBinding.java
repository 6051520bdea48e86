/*
 * Fills the five view fields of HabitStatisticsListActivity from the source view by id and type,
 * and clears them in unbind. The RecyclerView field binds to rlv_period_record and the days label
 * to tv_menstrual_days, both ids from the period record layout the activity loads. unbind nulls
 * its target first, so calling it twice throws IllegalStateException.
 */
package com.rendavan.hospital.activity.me.menstruation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavan.hospital.R;
import com.rendavan.hospital.libcommon.widget.EmptyRelativeLayout;

public class HabitStatisticsListActivity_ViewBinding implements Unbinder {
  private HabitStatisticsListActivity target;

  @UiThread
  public HabitStatisticsListActivity_ViewBinding(HabitStatisticsListActivity target, View source) {
    this.target = target;

    target.rlvHabitList = Utils.findRequiredViewAsType(source, R.id.rlv_period_record, "field 'rlvHabitList'", RecyclerView.class);
    target.tvTitleOne = Utils.findRequiredViewAsType(source, R.id.tv_title_one, "field 'tvTitleOne'", TextView.class);
    target.tvTitleTwo = Utils.findRequiredViewAsType(source, R.id.tv_title_two, "field 'tvTitleTwo'", TextView.class);
    target.tvMenstrualDay = Utils.findRequiredViewAsType(source, R.id.tv_menstrual_days, "field 'tvMenstrualDay'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HabitStatisticsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvHabitList = null;
    target.tvTitleOne = null;
    target.tvTitleTwo = null;
    target.tvMenstrualDay = null;
    target.emptyView = null;
  }
}

/*
 * Butter Knife binding that copies three views from the inflated layout into the activity's
 * @BindView fields and clears them again on unbind. findRequiredViewAsType fails at bind time when
 * an id is missing or names a different view type. unbind may run only once, because a second call
 * finds target null and throws.
 */
package com.rendavan.hospital.activity.me.menstruation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavan.hospital.R;

public class LoveStatisticsActivity_ViewBinding implements Unbinder {
  private LoveStatisticsActivity target;

  @UiThread
  public LoveStatisticsActivity_ViewBinding(LoveStatisticsActivity target, View source) {
    this.target = target;

    target.webStatistics = Utils.findRequiredViewAsType(source, R.id.web_statistics, "field 'webStatistics'", WebView.class);
    target.tvMenstrualStartDay = Utils.findRequiredViewAsType(source, R.id.tv_menstrual_start_day, "field 'tvMenstrualStartDay'", TextView.class);
    target.tvTopTitleWeb = Utils.findRequiredViewAsType(source, R.id.tv_top_title_web, "field 'tvTopTitleWeb'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoveStatisticsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webStatistics = null;
    target.tvMenstrualStartDay = null;
    target.tvTopTitleWeb = null;
  }
}

/*
 * Binds the evaluation list screen's tab indicator and ViewPager to the fields of an
 * EvaluationListActivity. Both lookups fail fast if a view is missing, and unbind clears both
 * fields once.
 */
package com.rendavan.hospital.activity.doctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavan.hospital.R;
import com.rendavan.hospital.libcommon.widget.ViewPagerTriangleIndicator;

public class EvaluationListActivity_ViewBinding implements Unbinder {
  private EvaluationListActivity target;

  @UiThread
  public EvaluationListActivity_ViewBinding(EvaluationListActivity target, View source) {
    this.target = target;

    target.pagerTriangleIndicator = Utils.findRequiredViewAsType(source, R.id.evaluation_title_tab, "field 'pagerTriangleIndicator'", ViewPagerTriangleIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.evaluation_viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluationListActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pagerTriangleIndicator = null;
    target.mViewPager = null;
  }
}

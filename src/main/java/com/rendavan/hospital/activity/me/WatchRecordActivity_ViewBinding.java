/*
 * Finds the pager and tab layout in the activity's view and assigns them to its fields, throwing
 * if either id is missing or has the wrong type. unbind nulls both fields and may run only once.
 */
package com.rendavan.hospital.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavan.hospital.R;

public class WatchRecordActivity_ViewBinding implements Unbinder {
  private WatchRecordActivity target;

  @UiThread
  public WatchRecordActivity_ViewBinding(WatchRecordActivity target, View source) {
    this.target = target;

    target.watchViewPager = Utils.findRequiredViewAsType(source, R.id.watch_viewpager, "field 'watchViewPager'", ViewPager.class);
    target.watchTab = Utils.findRequiredViewAsType(source, R.id.watch_tab, "field 'watchTab'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchRecordActivity target = this.target;
    // target is null after the first unbind, so a repeat call throws instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.watchViewPager = null;
    target.watchTab = null;
  }
}

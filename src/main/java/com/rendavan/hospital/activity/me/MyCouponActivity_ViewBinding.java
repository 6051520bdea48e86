/*
 * Binds MyCouponActivity's tab layout, view pager and empty-state layout by id from the root view,
 * and throws if any is missing or of the wrong type. unbind nulls those three fields on the
 * activity. A second unbind throws IllegalStateException because target is already null.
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
import com.rendavan.hospital.libcommon.widget.EmptyRelativeLayout;

public class MyCouponActivity_ViewBinding implements Unbinder {
  /**
   * Nulled on unbind, which is how a repeated unbind is detected.
   */
  private MyCouponActivity target;

  @UiThread
  public MyCouponActivity_ViewBinding(MyCouponActivity target, View source) {
    this.target = target;

    target.tabRecord = Utils.findRequiredViewAsType(source, R.id.record_tab_layout, "field 'tabRecord'", TabLayout.class);
    target.vpRecord = Utils.findRequiredViewAsType(source, R.id.record_view_pager, "field 'vpRecord'", ViewPager.class);
    target.emptyLayoutRecord = Utils.findRequiredViewAsType(source, R.id.empty_layout_record, "field 'emptyLayoutRecord'", EmptyRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabRecord = null;
    target.vpRecord = null;
    target.emptyLayoutRecord = null;
  }
}

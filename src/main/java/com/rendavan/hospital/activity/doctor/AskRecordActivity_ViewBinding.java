/*
 * Butter Knife binding for AskRecordActivity. The constructor finds the tab layout and the pager
 * in the source view and stores them in the activity's package-visible fields. unbind nulls those
 * fields and its own target reference, so the activity no longer holds the views.
 */
package com.rendavan.hospital.activity.doctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavan.hospital.R;

public class AskRecordActivity_ViewBinding implements Unbinder {
  private AskRecordActivity target;

  @UiThread
  public AskRecordActivity_ViewBinding(AskRecordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the source view or the view is not of
    // the requested class; the quoted field name goes into that error message.
    target.tabAskRecord = Utils.findRequiredViewAsType(source, R.id.tab_ask_record, "field 'tabAskRecord'", TabLayout.class);
    target.vpAskRecord = Utils.findRequiredViewAsType(source, R.id.ask_record_viewpager, "field 'vpAskRecord'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AskRecordActivity target = this.target;
    // unbind can run only once, because the next line clears target and any later call hits this
    // check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabAskRecord = null;
    target.vpAskRecord = null;
  }
}

/*
 * Binds ChangePhoneActivity's two buttons and two text fields to layout views and sends both
 * buttons' clicks to the activity's single OnClick handler. Each button view is found once, cast
 * to Button for its field, kept for unbind and given a debouncing listener. The text fields are
 * bound as fields only. unbind nulls all four fields, detaches both listeners and throws if called
 * twice.
 */
package com.rendavan.hospital.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendavan.hospital.R;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  private ChangePhoneActivity target;

  private View viewNext;

  private View viewGetSms;

  @UiThread
  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, so a missing id is reported for both uses.
    view = Utils.findRequiredView(source, R.id.btn_change_phone_next, "field 'btnChangePhoneNext' and method 'OnClick'");
    target.btnChangePhoneNext = Utils.castView(view, R.id.btn_change_phone_next, "field 'btnChangePhoneNext'", Button.class);
    viewNext = view;
    // The debouncing listener filters rapid repeat taps before it calls OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.editChangePhone = Utils.findRequiredViewAsType(source, R.id.edit_change_phone, "field 'editChangePhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_sms, "field 'btnGetSms' and method 'OnClick'");
    target.btnGetSms = Utils.castView(view, R.id.btn_get_sms, "field 'btnGetSms'", Button.class);
    viewGetSms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // Text fields get no listener, so unbind only has to null them.
    target.editChangeOldSms = Utils.findRequiredViewAsType(source, R.id.edit_change_sms, "field 'editChangeOldSms'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePhoneActivity target = this.target;
    // Target is cleared first, so a repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnChangePhoneNext = null;
    target.editChangePhone = null;
    target.btnGetSms = null;
    target.editChangeOldSms = null;

    // Detaching both listeners drops the views' references to the activity.
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewGetSms.setOnClickListener(null);
    viewGetSms = null;
  }
}

/*
 * Binds ChangePasswordActivity's SMS button field and sends clicks on both of its buttons to the
 * activity's OnClick handler, then undoes this on unbind. The SMS button is found once and used
 * both as the bound field and as a click source. The confirm button is bound for clicks only. Both
 * views are kept so unbind can remove their listeners.
 */
package com.rendavan.hospital.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendavan.hospital.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  private View viewGetSmsCode;

  private View viewConfirm;

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // Lookup fails with a message naming both the field and the method if the id is missing;
    // castView then checks that the view is a Button.
    view = Utils.findRequiredView(source, R.id.btn_password_get_sms_code, "field 'btnPassWordGetSms' and method 'OnClick'");
    target.btnPassWordGetSms = Utils.castView(view, R.id.btn_password_get_sms_code, "field 'btnPassWordGetSms'", Button.class);
    viewGetSmsCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_password_confirm, "method 'OnClick'");
    viewConfirm = view;
    // Both listeners call the same OnClick, which tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // Target is cleared first, so a repeated unbind throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnPassWordGetSms = null;

    // Detaching both listeners drops the views' references to the activity.
    viewGetSmsCode.setOnClickListener(null);
    viewGetSmsCode = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}

/*
 * Connects LoginActivity's annotated fields and click handler to the inflated layout through
 * ButterKnife. The constructor looks up each view by id, casts it to the field's type and assigns
 * it. It routes clicks on three views to target.onClick through debouncing listeners. unbind
 * clears those fields and listeners and may run only once.
 */
package com.rendavan.hospital.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendavan.hospital.R;
import com.rendavan.hospital.libcommon.widget.SmoothCheckBox;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can clear the activity's fields; null means the bindings are already
   * cleared.
   */
  private LoginActivity target;

  /**
   * Views with click listeners are kept here so unbind can detach them; tv_account_password_login
   * has no activity field, so this is its only reference.
   */
  private View viewBtnLoginSms;

  private View viewBtnLogin;

  private View viewAccountPasswordLogin;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and its message uses the
    // description string to name the field and method.
    view = Utils.findRequiredView(source, R.id.btn_login_sms, "field 'btnLoginSms' and method 'onClick'");
    target.btnLoginSms = Utils.castView(view, R.id.btn_login_sms, "field 'btnLoginSms'", TextView.class);
    viewBtnLoginSms = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread re-enables
    // it, so rapid double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_login_phone, "field 'editPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.editSmsCode = Utils.findRequiredViewAsType(source, R.id.edit_sms_code, "field 'editSmsCode'", EditText.class);
    target.checkBoxAgreement = Utils.findRequiredViewAsType(source, R.id.view_agreement_checkbox, "field 'checkBoxAgreement'", SmoothCheckBox.class);
    target.noticeTV = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'noticeTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_account_password_login, "method 'onClick'");
    viewAccountPasswordLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind call throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLoginSms = null;
    target.editPhone = null;
    target.btnLogin = null;
    target.editSmsCode = null;
    target.checkBoxAgreement = null;
    target.noticeTV = null;

    // Clearing the listeners stops the views from keeping the activity reachable through target.
    viewBtnLoginSms.setOnClickListener(null);
    viewBtnLoginSms = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewAccountPasswordLogin.setOnClickListener(null);
    viewAccountPasswordLogin = null;
  }
}

/*
 * Binds the password-reset screen's phone, SMS-code and two new-password inputs and its two
 * buttons from an inflated view tree onto fields of a PwdResetActivity. Clicks on both buttons go
 * to the activity's onClick(View). The constructor does every lookup and wires every listener at
 * once. unbind then clears those fields and detaches the listeners, and it can succeed only once
 * per binding.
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

public class PwdResetActivity_ViewBinding implements Unbinder {
  private PwdResetActivity target;

  /**
   * Kept so that unbind can still remove the SMS-code button's listener after the target's field
   * has been set to null.
   */
  private View viewGetSmsCode;

  private View viewConfirm;

  @UiThread
  public PwdResetActivity_ViewBinding(final PwdResetActivity target, View source) {
    this.target = target;

    View view;
    target.editPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edit_phone_number, "field 'editPhoneNumber'", EditText.class);
    target.editSmsCode = Utils.findRequiredViewAsType(source, R.id.edit_sms_code, "field 'editSmsCode'", EditText.class);
    // The button is looked up once, and that one reference serves as the typed field, the saved
    // view and the listener owner, so all three refer to the same button.
    view = Utils.findRequiredView(source, R.id.btn_password_get_sms_code, "field 'btnPasswordGetSmsCode' and method 'onClick'");
    target.btnPasswordGetSmsCode = Utils.castView(view, R.id.btn_password_get_sms_code, "field 'btnPasswordGetSmsCode'", Button.class);
    viewGetSmsCode = view;
    // The debouncing listener ignores a click that arrives while an earlier click is still being
    // handled. It passes the clicked view on, so one onClick(View) handler serves both buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.editNewPw = Utils.findRequiredViewAsType(source, R.id.edit_new_pw, "field 'editNewPw'", EditText.class);
    target.editTwoNewPw = Utils.findRequiredViewAsType(source, R.id.edit_two_new_pw, "field 'editTwoNewPw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_change_password_confirm, "field 'btnChangePasswordConfirm' and method 'onClick'");
    target.btnChangePasswordConfirm = Utils.castView(view, R.id.btn_change_password_confirm, "field 'btnChangePasswordConfirm'", Button.class);
    viewConfirm = view;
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
    PwdResetActivity target = this.target;
    // Because target is nulled on the first call, a second unbind stops here instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPhoneNumber = null;
    target.editSmsCode = null;
    target.btnPasswordGetSmsCode = null;
    target.editNewPw = null;
    target.editTwoNewPw = null;
    target.btnChangePasswordConfirm = null;

    viewGetSmsCode.setOnClickListener(null);
    viewGetSmsCode = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}

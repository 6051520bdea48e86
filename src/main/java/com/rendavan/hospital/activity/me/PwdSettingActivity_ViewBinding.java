/*
 * Binds the password-setting screen's old-password input, two new-password inputs and confirm
 * button onto a PwdSettingActivity. Button clicks go to the activity's no-argument onClick. unbind
 * clears the fields and the listener, and it throws if called a second time.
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

public class PwdSettingActivity_ViewBinding implements Unbinder {
  private PwdSettingActivity target;

  private View viewConfirm;

  @UiThread
  public PwdSettingActivity_ViewBinding(final PwdSettingActivity target, View source) {
    this.target = target;

    View view;
    // The old-password view is required here even though the activity may hide it, so the layout
    // must always contain it. A hidden view stays in the tree, so the lookup still finds it.
    target.editOldPwd = Utils.findRequiredViewAsType(source, R.id.edit_old_pwd, "field 'editOldPwd'", EditText.class);
    target.editNewPw = Utils.findRequiredViewAsType(source, R.id.edit_new_pw, "field 'editNewPw'", EditText.class);
    target.editTwoNewPw = Utils.findRequiredViewAsType(source, R.id.edit_two_new_pw, "field 'editTwoNewPw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_change_password_confirm, "field 'btnChangePasswordConfirm' and method 'onClick'");
    target.btnChangePasswordConfirm = Utils.castView(view, R.id.btn_change_password_confirm, "field 'btnChangePasswordConfirm'", Button.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is dropped, because the activity's handler takes no arguments.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PwdSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editOldPwd = null;
    target.editNewPw = null;
    target.editTwoNewPw = null;
    target.btnChangePasswordConfirm = null;

    // The listener is removed so that the button stops calling onClick on the target once the
    // binding is released.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}

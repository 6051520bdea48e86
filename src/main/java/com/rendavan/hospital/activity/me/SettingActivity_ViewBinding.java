/*
 * Finds SettingActivity's five tappable rows in the source view and forwards each tap to
 * target.onClick with the tapped view. The rows are kept in an array so unbind can remove every
 * listener it set. Each row id is required, so a layout without one of them fails at construction.
 */
package com.rendavan.hospital.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendavan.hospital.R;

/**
 * Sends the taps on SettingActivity's five rows to target.onClick; unbind detaches them once.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Kept only so unbind can reach the same views it attached listeners to; null after unbind.
   */
  private View[] rows;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // The order matches the cases in SettingActivity.onClick, though onClick switches on the
    // view's id, so the order itself carries no meaning.
    int[] ids = {R.id.lin_btn_pwd_setting, R.id.lin_btn_pwd_reset, R.id.lin_btn_watch_record, R.id.lin_btn_del_user, R.id.rel_btn_sign_out};
    rows = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      rows[i] = Utils.findRequiredView(source, ids[i], "method 'onClick'");
      // DebouncingOnClickListener drops taps that follow one another too quickly, so a double tap
      // does not open a screen or the sign-out dialog twice.
      rows[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    // target being null means unbind already ran; a second call throws before touching rows.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    for (View row : rows) {
      row.setOnClickListener(null);
    }
    rows = null;
  }
}

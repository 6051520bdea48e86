/*
 * Binds the delete screen's checkbox, agreement text and delete button to DelUserActivity's fields
 * and sends debounced button clicks to its parameterless onClick. unbind, allowed only once, nulls
 * those fields and removes the button's listener through the view held in viewBtnDel.
 */
package com.rendavan.hospital.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendavan.hospital.R;
import com.rendavan.hospital.libcommon.widget.SmoothCheckBox;

public class DelUserActivity_ViewBinding implements Unbinder {
  private DelUserActivity target;

  private View viewBtnDel;

  @UiThread
  public DelUserActivity_ViewBinding(final DelUserActivity target, View source) {
    this.target = target;

    View view;
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", SmoothCheckBox.class);
    target.delTxt = Utils.findRequiredViewAsType(source, R.id.delTxt, "field 'delTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_del, "field 'btnDel' and method 'onClick'");
    target.btnDel = Utils.castView(view, R.id.btn_del, "field 'btnDel'", Button.class);
    viewBtnDel = view;
    // The handler takes no arguments and gets no view; it reads the checkbox state itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DelUserActivity target = this.target;
    // A second unbind throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.check = null;
    target.delTxt = null;
    target.btnDel = null;

    viewBtnDel.setOnClickListener(null);
    viewBtnDel = null;
  }
}

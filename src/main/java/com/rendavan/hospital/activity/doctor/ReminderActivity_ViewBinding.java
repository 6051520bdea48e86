/*
 * Binds the single button of a ReminderActivity to its onClick through a debounced listener, and
 * undoes that in unbind, which can run only once.
 */
package com.rendavan.hospital.activity.doctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendavan.hospital.R;

public class ReminderActivity_ViewBinding implements Unbinder {
  private ReminderActivity target;

  private View viewReminderSure;

  @UiThread
  public ReminderActivity_ViewBinding(final ReminderActivity target, View source) {
    this.target = target;

    View view;
    // Throws at construction if the layout lacks this id, so the screen fails at once rather than
    // on a tap.
    view = Utils.findRequiredView(source, R.id.btn_reminder_sure, "method 'onClick'");
    viewReminderSure = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listener releases the anonymous class that holds the activity.
    viewReminderSure.setOnClickListener(null);
    viewReminderSure = null;
  }
}

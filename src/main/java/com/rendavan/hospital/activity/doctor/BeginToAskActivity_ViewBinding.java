/*
 * Butter Knife binding for BeginToAskActivity that puts a debounced click listener on each of the
 * two rows and forwards the tapped view to the activity's OnClick. No activity fields are bound,
 * so unbind only detaches the listeners.
 */
package com.rendavan.hospital.activity.doctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendavan.hospital.R;

public class BeginToAskActivity_ViewBinding implements Unbinder {
  private BeginToAskActivity target;

  /**
   * The row views are kept here only so that unbind can remove the listeners attached to them.
   */
  private View viewChoiceDepart;

  private View viewRecordQuery;

  @UiThread
  public BeginToAskActivity_ViewBinding(final BeginToAskActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lin_choice_depart, "method 'OnClick'");
    viewChoiceDepart = view;
    // Butter Knife's debouncing listener drops quick repeat clicks, so a double tap does not open
    // the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_record_query, "method 'OnClick'");
    viewRecordQuery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewChoiceDepart.setOnClickListener(null);
    viewChoiceDepart = null;
    viewRecordQuery.setOnClickListener(null);
    viewRecordQuery = null;
  }
}

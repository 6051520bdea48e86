/*
 * Butter Knife binding for ChoiceDoctorActivity. It fills the RecyclerView field and sends clicks
 * on the next button to onClick through a debounced listener. unbind undoes both.
 */
package com.rendavan.hospital.activity.doctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendavan.hospital.R;

public class ChoiceDoctorActivity_ViewBinding implements Unbinder {
  private ChoiceDoctorActivity target;

  private View viewAddNext;

  @UiThread
  public ChoiceDoctorActivity_ViewBinding(final ChoiceDoctorActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup that throws if the layout lacks the id or the view is not a RecyclerView.
    target.rlvChoiceDoctor = Utils.findRequiredViewAsType(source, R.id.rlv_choice_doctor, "field 'rlvChoiceDoctor'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_next, "method 'onClick'");
    viewAddNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceDoctorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvChoiceDoctor = null;

    // The listener is removed so that the button no longer holds a reference back to the activity
    // through the anonymous listener.
    viewAddNext.setOnClickListener(null);
    viewAddNext = null;
  }
}

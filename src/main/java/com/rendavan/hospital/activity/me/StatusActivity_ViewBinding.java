/*
 * Connects StatusActivity to its layout: it finds the three status rows, stores them in the
 * activity's fields, and sends their clicks to onClick. unbind undoes all of this. The constructor
 * must run before any click can arrive, and unbind may run only once.
 */
package com.rendavan.hospital.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendavan.hospital.R;

public class StatusActivity_ViewBinding implements Unbinder {
  private StatusActivity target;

  /**
   * The row views are also kept here, so unbind can clear their listeners after the activity's
   * fields are nulled.
   */
  private View linStatusOneView;

  private View linStatusTwoView;

  private View linStatusThreeView;

  @UiThread
  public StatusActivity_ViewBinding(StatusActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the message names the field and
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.lin_status_one, "field 'linStatusOne' and method 'onClick'");
    target.linStatusOne = Utils.castView(view, R.id.lin_status_one, "field 'linStatusOne'", LinearLayout.class);
    linStatusOneView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap does not send two status updates.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_status_two, "field 'linStatusTwo' and method 'onClick'");
    target.linStatusTwo = Utils.castView(view, R.id.lin_status_two, "field 'linStatusTwo'", LinearLayout.class);
    linStatusTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_status_three, "field 'linStatusThree' and method 'onClick'");
    target.linStatusThree = Utils.castView(view, R.id.lin_status_three, "field 'linStatusThree'", LinearLayout.class);
    linStatusThreeView = view;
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
    StatusActivity target = this.target;
    // target is null after the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linStatusOne = null;
    target.linStatusTwo = null;
    target.linStatusThree = null;

    // Removing the listeners stops clicks on views that outlive the binding from reaching the
    // released activity.
    linStatusOneView.setOnClickListener(null);
    linStatusOneView = null;
    linStatusTwoView.setOnClickListener(null);
    linStatusTwoView = null;
    linStatusThreeView.setOnClickListener(null);
    linStatusThreeView = null;
  }
}

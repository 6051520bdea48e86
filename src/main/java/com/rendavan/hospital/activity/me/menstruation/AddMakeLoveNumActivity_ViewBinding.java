/*
 * Connects AddMakeLoveNumActivity to its layout. The constructor finds the two label views by id
 * and stores them in the activity's fields. It also sets debounced click listeners on the measure
 * row and the time row, and both forward to the activity's onClick. Keeping the row views lets
 * unbind remove those listeners later; unbind clears the fields and listeners once, and a second
 * call finds target null and throws.
 */
package com.rendavan.hospital.activity.me.menstruation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendavan.hospital.R;

public class AddMakeLoveNumActivity_ViewBinding implements Unbinder {
  private AddMakeLoveNumActivity target;

  private View viewMeasureAdd;

  private View viewLoveTime;

  @UiThread
  public AddMakeLoveNumActivity_ViewBinding(final AddMakeLoveNumActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view has another type, so the
    // layout ids must match these.
    target.tvMeasureSafety = Utils.findRequiredViewAsType(source, R.id.tv_measure_safety, "field 'tvMeasureSafety'", TextView.class);
    target.tvLoveTime = Utils.findRequiredViewAsType(source, R.id.tv_love_time, "field 'tvLoveTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_measure_add, "method 'onClick'");
    viewMeasureAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_love_time, "method 'onClick'");
    viewLoveTime = view;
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
    AddMakeLoveNumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMeasureSafety = null;
    target.tvLoveTime = null;

    viewMeasureAdd.setOnClickListener(null);
    viewMeasureAdd = null;
    viewLoveTime.setOnClickListener(null);
    viewLoveTime = null;
  }
}

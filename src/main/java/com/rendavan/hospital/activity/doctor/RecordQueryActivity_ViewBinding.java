/*
 * Wires the two rows of a RecordQueryActivity to its onClick through debounced listeners. It keeps
 * the row views so that unbind can later detach their listeners and drop the references.
 */
package com.rendavan.hospital.activity.doctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendavan.hospital.R;

public class RecordQueryActivity_ViewBinding implements Unbinder {
  private RecordQueryActivity target;

  private View viewOrderComp;

  private View viewOrderHang;

  @UiThread
  public RecordQueryActivity_ViewBinding(final RecordQueryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the row id is absent from the layout; the quoted text appears
    // only in that error.
    view = Utils.findRequiredView(source, R.id.lin_order_comp, "method 'onClick'");
    viewOrderComp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_order_hang, "method 'onClick'");
    viewOrderHang = view;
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
    // Nulling target marks the binding as used up, so a second unbind throws instead of touching
    // views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewOrderComp.setOnClickListener(null);
    viewOrderComp = null;
    viewOrderHang.setOnClickListener(null);
    viewOrderHang = null;
  }
}

/*
 * Looks up the RecyclerView of an UnOrderActivity into its field, throwing if the id is missing or
 * the view is not a RecyclerView. unbind nulls that field and works only once, throwing on a
 * second call.
 */
package com.rendavan.hospital.activity.doctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavan.hospital.R;

public class UnOrderActivity_ViewBinding implements Unbinder {
  private UnOrderActivity target;

  @UiThread
  public UnOrderActivity_ViewBinding(UnOrderActivity target, View source) {
    this.target = target;

    target.rlvUnOrder = Utils.findRequiredViewAsType(source, R.id.rlv_un_order, "field 'rlvUnOrder'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvUnOrder = null;
  }
}

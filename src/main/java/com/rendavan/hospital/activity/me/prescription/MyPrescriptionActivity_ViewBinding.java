/*
 * Connects MyPrescriptionActivity's three view fields to views in the given source view, and
 * clears them again in unbind. The constructor looks up each id, and unbind sets each field to
 * null. unbind can only run once; a second call throws IllegalStateException.
 */
package com.rendavan.hospital.activity.me.prescription;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavan.hospital.R;
import com.rendavan.hospital.libcommon.widget.EmptyRelativeLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyPrescriptionActivity_ViewBinding implements Unbinder {
  private MyPrescriptionActivity target;

  @UiThread
  public MyPrescriptionActivity_ViewBinding(MyPrescriptionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has a different type, so the
    // layout must contain all three views.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlvPrescription = Utils.findRequiredViewAsType(source, R.id.prescription_recycler_view, "field 'rlvPrescription'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout_view, "field 'emptyLayout'", EmptyRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPrescriptionActivity target = this.target;
    // target being null means unbind already ran, so this second call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rlvPrescription = null;
    target.emptyLayout = null;
  }
}

/*
 * Looks up ReportActivity's refresh layout, list and empty view in the source view and assigns
 * them to the activity's fields, then nulls those fields on unbind. findRequiredViewAsType throws
 * when an id is missing or has another class, so the layout must contain all three ids with these
 * types.
 */
package com.rendavan.hospital.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavan.hospital.R;
import com.rendavan.hospital.libcommon.widget.EmptyRelativeLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the refresh layout, the list and the empty view of ReportActivity; unbind clears them
 * once.
 */
public class ReportActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as already released.
   */
  private ReportActivity target;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlvReport = Utils.findRequiredViewAsType(source, R.id.prescription_recycler_view, "field 'rlvReport'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout_view, "field 'emptyLayout'", EmptyRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportActivity target = this.target;
    // A second unbind throws rather than silently clearing an activity's fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rlvReport = null;
    target.emptyLayout = null;
  }
}

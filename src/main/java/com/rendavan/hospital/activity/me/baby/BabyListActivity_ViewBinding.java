/*
 * Finds BabyListActivity's refresh layout, list and empty view by id in the given root and assigns
 * them to its fields, failing if any of them is missing. unbind sets the fields to null and may
 * run only once.
 */
package com.rendavan.hospital.activity.me.baby;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavan.hospital.R;
import com.rendavan.hospital.libcommon.widget.EmptyRelativeLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BabyListActivity_ViewBinding implements Unbinder {
  private BabyListActivity target;

  @UiThread
  public BabyListActivity_ViewBinding(BabyListActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlvBabyList = Utils.findRequiredViewAsType(source, R.id.rlv_baby_list, "field 'rlvBabyList'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout_view, "field 'emptyLayout'", EmptyRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyListActivity target = this.target;
    // target is cleared before the fields are, so a repeated unbind throws instead of writing to a
    // null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rlvBabyList = null;
    target.emptyLayout = null;
  }
}

/*
 * Binds the fragment's record RecyclerView and refresh layout by looking up their ids in the root
 * view, and clears both fields on unbind.
 */
package com.rendavan.hospital.fragment.doctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavan.hospital.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AskRecordListFragment_ViewBinding implements Unbinder {
  private AskRecordListFragment target;

  @UiThread
  public AskRecordListFragment_ViewBinding(AskRecordListFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if its id is absent or the view is of another type, so a layout
    // missing either view fails during binding.
    target.rlvAskRecord = Utils.findRequiredViewAsType(source, R.id.rlv_ask_record, "field 'rlvAskRecord'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_record, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AskRecordListFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvAskRecord = null;
    target.refreshLayout = null;
  }
}

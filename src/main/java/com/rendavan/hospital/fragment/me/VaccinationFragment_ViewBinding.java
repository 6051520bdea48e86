/*
 * Fills the RecyclerView, SmartRefreshLayout and empty-state layout of a VaccinationFragment by id
 * from its inflated layout, and unbind sets them back to null. Binding must come before the
 * fragment uses those fields; unbind may run once, and a second call throws IllegalStateException.
 */
package com.rendavan.hospital.fragment.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavan.hospital.R;
import com.rendavan.hospital.libcommon.widget.EmptyRelativeLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VaccinationFragment_ViewBinding implements Unbinder {
  private VaccinationFragment fragment;

  @UiThread
  public VaccinationFragment_ViewBinding(VaccinationFragment fragment, View source) {
    this.fragment = fragment;

    // Each lookup throws if the id is absent or the view has another class, so a layout mismatch
    // fails at bind time.
    fragment.rlvVaccination = Utils.findRequiredViewAsType(source, R.id.rlv_vaccination, "field 'rlvVaccination'", RecyclerView.class);
    fragment.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    fragment.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_layout_view, "field 'emptyView'", EmptyRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VaccinationFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.rlvVaccination = null;
    fragment.refreshLayout = null;
    fragment.emptyView = null;
  }
}

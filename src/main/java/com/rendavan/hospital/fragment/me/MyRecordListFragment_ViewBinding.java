/*
 * ButterKnife binding for MyRecordListFragment: the constructor looks up each view by id in the
 * inflated root and writes it into the fragment's fields before initView uses them, and unbind
 * clears them again.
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

/**
 * Binds the order list, its refresh layout and its empty view of MyRecordListFragment; unbind
 * releases them once.
 */
public class MyRecordListFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private MyRecordListFragment fragment;

  @UiThread
  public MyRecordListFragment_ViewBinding(MyRecordListFragment fragment, View source) {
    this.fragment = fragment;

    // findRequiredViewAsType fails with a message naming the field if the id is missing from the
    // layout or the view has another type.
    fragment.rlvRecord = Utils.findRequiredViewAsType(source, R.id.data_view, "field 'rlvRecord'", RecyclerView.class);
    fragment.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    fragment.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout_view, "field 'emptyLayout'", EmptyRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRecordListFragment fragment = this.fragment;
    // A second call to unbind throws rather than doing nothing.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.rlvRecord = null;
    fragment.refreshLayout = null;
    fragment.emptyLayout = null;
  }
}

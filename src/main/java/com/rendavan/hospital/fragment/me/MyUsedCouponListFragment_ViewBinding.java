/*
 * Fills three view fields of a MyUsedCouponListFragment from its layout and clears them again: the
 * constructor looks up each view by id in source and stores it on the fragment, and unbind sets
 * the same fields back to null. Unbind may run only once per binding; a second call throws.
 */
package com.rendavan.hospital.fragment.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavan.hospital.R;
import com.rendavan.hospital.libcommon.widget.EmptyRelativeLayout;
import com.rendavan.hospital.libcommon.widget.SwipeRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyUsedCouponListFragment_ViewBinding implements Unbinder {
  private MyUsedCouponListFragment fragment;

  @UiThread
  public MyUsedCouponListFragment_ViewBinding(MyUsedCouponListFragment fragment, View source) {
    this.fragment = fragment;

    // A lookup throws if the id is missing from source or the view is not of the given class, and
    // the quoted text names the field in that message.
    fragment.dataList = Utils.findRequiredViewAsType(source, R.id.data_view, "field 'dataList'", SwipeRecyclerView.class);
    fragment.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    fragment.emptyRelativeLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout_view, "field 'emptyRelativeLayout'", EmptyRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyUsedCouponListFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.dataList = null;
    fragment.refreshLayout = null;
    fragment.emptyRelativeLayout = null;
  }
}

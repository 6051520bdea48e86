/*
 * Connects CouponListActivity to its layout. The constructor looks up the four annotated views by
 * id, fails if one is missing or has the wrong type, stores them in the activity's fields, and
 * routes clicks on the done button to the activity's onClick. unbind reverses all of this once,
 * clearing those fields and the listener.
 */
package com.rendavan.hospital.activity.doctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendavan.hospital.R;
import com.rendavan.hospital.libcommon.widget.EmptyRelativeLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CouponListActivity_ViewBinding implements Unbinder {
  private CouponListActivity target;

  private View carryOutView;

  @UiThread
  public CouponListActivity_ViewBinding(final CouponListActivity target, View source) {
    this.target = target;

    View view;
    target.rlvCouPonList = Utils.findRequiredViewAsType(source, R.id.rlv_coupon_list, "field 'rlvCouPonList'", RecyclerView.class);
    target.rlvCouponListTop = Utils.findRequiredViewAsType(source, R.id.rlv_coupon_list_top, "field 'rlvCouponListTop'", RecyclerView.class);
    target.couponEmpty = Utils.findRequiredViewAsType(source, R.id.coupon_empty_layout, "field 'couponEmpty'", EmptyRelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_carry_out, "method 'onClick'");
    carryOutView = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier one is still being
    // dispatched, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponListActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvCouPonList = null;
    target.rlvCouponListTop = null;
    target.couponEmpty = null;
    target.refreshLayout = null;

    carryOutView.setOnClickListener(null);
    carryOutView = null;
  }
}

/*
 * Looks up every view RecordDetailsActivity uses from the inflated root, stores each one into the
 * activity's fields, and wires three clickable views to the activity's single onClick handler. The
 * constructor needs the layout already in place, because each lookup throws if its id is missing
 * or the view has the wrong type. unbind reverses this work. It clears the target reference first,
 * nulls every field, then detaches the three listeners. A second unbind call throws
 * IllegalStateException.
 */
package com.rendavan.hospital.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendavan.hospital.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecordDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; it stays set until unbind, and null afterwards marks the
   * binding as cleared.
   */
  private RecordDetailsActivity target;

  /**
   * Kept apart from the activity's field so unbind can still reach the view to detach its listener
   * after that field has been nulled.
   */
  private View viewBtnOrderStatus;

  private View viewBtnOrderRefund;

  private View viewRelGotoAppeal;

  @UiThread
  public RecordDetailsActivity_ViewBinding(final RecordDetailsActivity target, View source) {
    this.target = target;

    // Scratch variable for the three clickable views: each is found untyped first, so the same
    // instance can be cast into a field and also kept for listener removal.
    View view;
    target.tvPatientOrderPerson = Utils.findRequiredViewAsType(source, R.id.tv_patient_order_person, "field 'tvPatientOrderPerson'", TextView.class);
    target.tvDoctorOrderName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_order_name, "field 'tvDoctorOrderName'", TextView.class);
    target.tvAskType = Utils.findRequiredViewAsType(source, R.id.tv_ask_type, "field 'tvAskType'", TextView.class);
    target.tvOrderDepartMent = Utils.findRequiredViewAsType(source, R.id.tv_order_department, "field 'tvOrderDepartMent'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvOrderPayMode = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_mode, "field 'tvOrderPayMode'", TextView.class);
    target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
    target.tvOrderTextId = Utils.findRequiredViewAsType(source, R.id.tv_order_text_id, "field 'tvOrderTextId'", TextView.class);
    target.linOrderTime = Utils.findRequiredViewAsType(source, R.id.lin_order_time, "field 'linOrderTime'", LinearLayout.class);
    target.tvOrderTimeTpis = Utils.findRequiredViewAsType(source, R.id.tv_order_time_tips, "field 'tvOrderTimeTpis'", TextView.class);
    // The description names both the field and the onClick method, so the exception thrown for a
    // missing id points at both bindings.
    view = Utils.findRequiredView(source, R.id.btn_order_status, "field 'btnOrderStatus' and method 'onClick'");
    target.btnOrderStatus = Utils.castView(view, R.id.btn_order_status, "field 'btnOrderStatus'", Button.class);
    viewBtnOrderStatus = view;
    // The debouncing listener collapses rapid repeat taps into one onClick call, so the activity
    // must tell the three views apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_goto_appeal, "field 'relGotoAppeal' and method 'onClick'");
    // Cast to TextView; castView throws if the view with this id in the layout is of another type.
    target.relGotoAppeal = Utils.castView(view, R.id.rel_goto_appeal, "field 'relGotoAppeal'", TextView.class);
    viewRelGotoAppeal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvOrderDetailsHours = Utils.findRequiredViewAsType(source, R.id.tv_order_details_hours, "field 'tvOrderDetailsHours'", TextView.class);
    target.tvOrderDetailsMin = Utils.findRequiredViewAsType(source, R.id.tv_order_details_min, "field 'tvOrderDetailsMin'", TextView.class);
    target.tvOrderDetailsSecond = Utils.findRequiredViewAsType(source, R.id.tv_order_details_second, "field 'tvOrderDetailsSecond'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_order_refund, "field 'btnOrderRefund' and method 'onClick'");
    target.btnOrderRefund = Utils.castView(view, R.id.btn_order_refund, "field 'btnOrderRefund'", Button.class);
    viewBtnOrderRefund = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvVideoTime = Utils.findRequiredViewAsType(source, R.id.tv_video_time, "field 'tvVideoTime'", TextView.class);
    // Kept as a plain View with no cast, so any view type with this id is accepted.
    target.viewLineVideo = Utils.findRequiredView(source, R.id.view_line_video_time, "field 'viewLineVideo'");
    target.relVideoTime = Utils.findRequiredViewAsType(source, R.id.rel_video_time, "field 'relVideoTime'", RelativeLayout.class);
    target.tvDisCountMoney = Utils.findRequiredViewAsType(source, R.id.tv_discount_money, "field 'tvDisCountMoney'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.linOrderTimefalse = Utils.findRequiredViewAsType(source, R.id.lin_order_time_false, "field 'linOrderTimefalse'", LinearLayout.class);
    target.tvTimeOut = Utils.findRequiredViewAsType(source, R.id.tv_time_out, "field 'tvTimeOut'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordDetailsActivity target = this.target;
    // Guards against a double unbind, which would otherwise fail later on the already-nulled
    // listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as released even if a later step throws.
    this.target = null;

    target.tvPatientOrderPerson = null;
    target.tvDoctorOrderName = null;
    target.tvAskType = null;
    target.tvOrderDepartMent = null;
    target.tvOrderTime = null;
    target.tvOrderStatus = null;
    target.tvOrderPayMode = null;
    target.tvOrderMoney = null;
    target.tvOrderTextId = null;
    target.linOrderTime = null;
    target.tvOrderTimeTpis = null;
    target.btnOrderStatus = null;
    target.relGotoAppeal = null;
    target.tvOrderDetailsHours = null;
    target.tvOrderDetailsMin = null;
    target.tvOrderDetailsSecond = null;
    target.btnOrderRefund = null;
    target.tvVideoTime = null;
    target.viewLineVideo = null;
    target.relVideoTime = null;
    target.tvDisCountMoney = null;
    target.tvTotalMoney = null;
    target.refreshLayout = null;
    target.linOrderTimefalse = null;
    target.tvTimeOut = null;

    // Listeners are removed after the fields are nulled, which works only because these three
    // views are held here and not read back from the activity.
    viewBtnOrderStatus.setOnClickListener(null);
    viewBtnOrderStatus = null;
    viewRelGotoAppeal.setOnClickListener(null);
    viewRelGotoAppeal = null;
    viewBtnOrderRefund.setOnClickListener(null);
    viewBtnOrderRefund = null;
  }
}

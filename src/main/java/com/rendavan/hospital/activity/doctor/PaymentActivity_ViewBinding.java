/*
 * Connects a PaymentActivity to its inflated layout. The constructor looks up the price text and
 * coupon list into the activity's fields. It also wires five tappable views so that each tap calls
 * the activity's OnClick with the tapped view, which lets one handler serve all five. The five
 * views are kept here so unbind can detach their listeners and null every reference. After unbind
 * the instance is spent, and a second call throws.
 */
package com.rendavan.hospital.activity.doctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendavan.hospital.R;

public class PaymentActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private PaymentActivity target;

  private View viewWechatPay;

  private View viewAlibabaPay;

  private View viewCoupon;

  private View viewReceiveCoupon;

  private View viewGotoPay;

  @UiThread
  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view is not a TextView; the quoted text
    // only feeds that error message.
    target.tvPaymentPrice = Utils.findRequiredViewAsType(source, R.id.tv_payment_price, "field 'tvPaymentPrice'", TextView.class);
    target.rlvPayCouPon = Utils.findRequiredViewAsType(source, R.id.rlv_pay_coupon, "field 'rlvPayCouPon'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rel_wechat_pay, "method 'OnClick'");
    viewWechatPay = view;
    // The debouncing listener ignores further taps, on this or other debounced views, until the
    // main thread re-enables clicks, so a quick double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_btn_alibaba_pay, "method 'OnClick'");
    viewAlibabaPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_btn_coupon, "method 'OnClick'");
    viewCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_receive_coupon, "method 'OnClick'");
    viewReceiveCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_goto_pay, "method 'OnClick'");
    viewGotoPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPaymentPrice = null;
    target.rlvPayCouPon = null;

    // Removing each listener drops the anonymous class that holds the activity, so the views no
    // longer keep it reachable.
    viewWechatPay.setOnClickListener(null);
    viewWechatPay = null;
    viewAlibabaPay.setOnClickListener(null);
    viewAlibabaPay = null;
    viewCoupon.setOnClickListener(null);
    viewCoupon = null;
    viewReceiveCoupon.setOnClickListener(null);
    viewReceiveCoupon = null;
    viewGotoPay.setOnClickListener(null);
    viewGotoPay = null;
  }
}

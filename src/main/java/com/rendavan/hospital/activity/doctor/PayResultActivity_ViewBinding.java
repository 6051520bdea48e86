/*
 * Connects PayResultActivity's annotated fields and click handler to views in the inflated layout,
 * and removes those links again on unbind. The constructor finds each view by id in source and
 * casts it to the field's type, failing with the quoted field description if it is missing. It
 * then attaches debounced listeners to the two buttons, and both forward to target.onClick. unbind
 * clears the target's view fields and detaches those listeners; btnBeginAskView and
 * btnGo2settingView are kept only so the listeners can be removed.
 */
package com.rendavan.hospital.activity.doctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendavan.hospital.R;

public class PayResultActivity_ViewBinding implements Unbinder {
  private PayResultActivity target;

  private View btnBeginAskView;
  private View btnGo2settingView;

  @UiThread
  public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
    this.target = target;

    View view;
    target.tvCountDownTimer = Utils.findRequiredViewAsType(source, R.id.tv_count_down_timer, "field 'tvCountDownTimer'", TextView.class);
    target.tvPayMode = Utils.findRequiredViewAsType(source, R.id.tv_pay_mode, "field 'tvPayMode'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.tvProfitMoney = Utils.findRequiredViewAsType(source, R.id.tv_profit_money, "field 'tvProfitMoney'", TextView.class);
    target.linVideoMakeSuccess = Utils.findRequiredViewAsType(source, R.id.lin_video_make_success, "field 'linVideoMakeSuccess'", LinearLayout.class);
    // The same view serves as the btnBeginAsk field and as a click source, so it is found once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.btn_begin_ask, "field 'btnBeginAsk' and method 'onClick'");
    target.btnBeginAsk = Utils.castView(view, R.id.btn_begin_ask, "field 'btnBeginAsk'", Button.class);
    btnBeginAskView = view;
    // ButterKnife's DebouncingOnClickListener drops extra clicks that arrive in quick succession,
    // so one tap cannot start a chat, a call or a navigation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvVideoTimePay = Utils.findRequiredViewAsType(source, R.id.tv_video_time_pay, "field 'tvVideoTimePay'", TextView.class);
    target.tvVideoTips = Utils.findRequiredViewAsType(source, R.id.tv_video_tips, "field 'tvVideoTips'", TextView.class);
    // btn_go2setting has no field on the target; it is looked up only to attach the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_go2setting, "method 'onClick'");
    btnGo2settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayResultActivity target = this.target;
    // A second call to unbind throws instead of clearing the fields again, because target is set
    // to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCountDownTimer = null;
    target.tvPayMode = null;
    target.tvPayMoney = null;
    target.tvProfitMoney = null;
    target.linVideoMakeSuccess = null;
    target.btnBeginAsk = null;
    target.tvVideoTimePay = null;
    target.tvVideoTips = null;

    // Detaching the listeners stops the anonymous classes from holding the cleared target after
    // unbind.
    btnBeginAskView.setOnClickListener(null);
    btnBeginAskView = null;
    btnGo2settingView.setOnClickListener(null);
    btnGo2settingView = null;
  }
}

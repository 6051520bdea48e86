/*
 * Butter Knife binding for ConfirmOrderActivity. The constructor looks up every view the order
 * screen uses and writes each one into an activity field. It wires four views to the activity's
 * onClick through debounced listeners, and two of those are also stored as fields. unbind nulls
 * every field, detaches the four listeners and releases its own reference.
 */
package com.rendavan.hospital.activity.doctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendavan.hospital.R;
import com.rendavan.hospital.libcommon.widget.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. Its null state marks the binding as already
   * released.
   */
  private ConfirmOrderActivity target;

  /**
   * These four views keep the click listeners so that unbind can detach them. Patient choice and
   * time choice are also stored as activity fields, while mode choice and submit exist only here.
   */
  private View viewChoicePatient;

  private View viewChoiceTime;

  private View viewChoiceMode;

  private View viewSubmitOrder;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    // Every findRequiredViewAsType call throws at bind time if its id is missing or the type does
    // not match. A layout change that drops or retypes a view therefore fails when the screen
    // opens, not later.
    target.linOrderModeList = Utils.findRequiredViewAsType(source, R.id.lin_order_mode_list, "field 'linOrderModeList'", LinearLayout.class);
    target.rlvOrderTime = Utils.findRequiredViewAsType(source, R.id.rlv_order_time, "field 'rlvOrderTime'", RecyclerView.class);
    target.linOrderTimeList = Utils.findRequiredViewAsType(source, R.id.lin_order_time_list, "field 'linOrderTimeList'", LinearLayout.class);
    target.radioBtnText = Utils.findRequiredViewAsType(source, R.id.radio_btn_text, "field 'radioBtnText'", RadioButton.class);
    target.radioBtnVideo = Utils.findRequiredViewAsType(source, R.id.radio_btn_video, "field 'radioBtnVideo'", RadioButton.class);
    target.radioBtnCall = Utils.findRequiredViewAsType(source, R.id.radio_btn_call, "field 'radioBtnCall'", RadioButton.class);
    target.radioGroupOrder = Utils.findRequiredViewAsType(source, R.id.order_mode_radio_group, "field 'radioGroupOrder'", RadioGroup.class);
    target.imgOrderArrowMode = Utils.findRequiredViewAsType(source, R.id.img_order_arrow_mode, "field 'imgOrderArrowMode'", ImageView.class);
    target.imgOrderArrowTime = Utils.findRequiredViewAsType(source, R.id.img_order_arrow_time, "field 'imgOrderArrowTime'", ImageView.class);
    target.rlvOrderImg = Utils.findRequiredViewAsType(source, R.id.rlv_order_img, "field 'rlvOrderImg'", RecyclerView.class);
    // One lookup serves both a field and a click method, which is why the description names both.
    // castView then checks that the found view is a LinearLayout before it is stored.
    view = Utils.findRequiredView(source, R.id.lin_choice_patient, "field 'linChoicePatient' and method 'onClick'");
    target.linChoicePatient = Utils.castView(view, R.id.lin_choice_patient, "field 'linChoicePatient'", LinearLayout.class);
    viewChoicePatient = view;
    // The debounced listener forwards the tapped view, so the activity's onClick has to tell the
    // four clickable views apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOrderPatientName = Utils.findRequiredViewAsType(source, R.id.tv_order_patient_name, "field 'tvOrderPatientName'", TextView.class);
    // The pull-to-refresh container comes from the SmartRefreshLayout library and is bound like
    // any other view.
    target.refreshConfirm = Utils.findRequiredViewAsType(source, R.id.smart_refresh_confirm, "field 'refreshConfirm'", SmartRefreshLayout.class);
    target.tvConfirmDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_confirm_doctor_name, "field 'tvConfirmDoctorName'", TextView.class);
    target.tvConfirmDoctorLabel = Utils.findRequiredViewAsType(source, R.id.tv_confirm_doctor_label, "field 'tvConfirmDoctorLabel'", TextView.class);
    target.imgConfirmOrderHead = Utils.findRequiredViewAsType(source, R.id.img_confirm_order_head, "field 'imgConfirmOrderHead'", CircleImageView.class);
    target.imgConfirmOrderText = Utils.findRequiredViewAsType(source, R.id.img_confirm_order_text, "field 'imgConfirmOrderText'", ImageView.class);
    target.imgConfirmOrderVideo = Utils.findRequiredViewAsType(source, R.id.img_confirm_order_video, "field 'imgConfirmOrderVideo'", ImageView.class);
    target.imgConfirmOrderCall = Utils.findRequiredViewAsType(source, R.id.img_confirm_order_call, "field 'imgConfirmOrderCall'", ImageView.class);
    target.imgPatientHead = Utils.findRequiredViewAsType(source, R.id.img_patient_head, "field 'imgPatientHead'", CircleImageView.class);
    target.tvBirthOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_birth_order_time, "field 'tvBirthOrderTime'", TextView.class);
    target.tvOrderIdCard = Utils.findRequiredViewAsType(source, R.id.tv_order_id_card, "field 'tvOrderIdCard'", TextView.class);
    // These two divider lines use findRequiredView without a type check, so the fields receive
    // them as plain View objects.
    target.viewModeLineOne = Utils.findRequiredView(source, R.id.view_mode_line_one, "field 'viewModeLineOne'");
    target.viewModeLineTwo = Utils.findRequiredView(source, R.id.view_mode_line_two, "field 'viewModeLineTwo'");
    target.editOrderDescribe = Utils.findRequiredViewAsType(source, R.id.edit_order_describe, "field 'editOrderDescribe'", EditText.class);
    target.tvOrderTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_total_money, "field 'tvOrderTotalMoney'", TextView.class);
    target.tvOrderPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_price, "field 'tvOrderPayPrice'", TextView.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDiscountPrice'", TextView.class);
    // Same pattern as the patient row: the time row is stored as a RelativeLayout field and also
    // forwards its clicks.
    view = Utils.findRequiredView(source, R.id.rel_btn_choice_time, "field 'relBtnChoiceTime' and method 'onClick'");
    target.relBtnChoiceTime = Utils.castView(view, R.id.rel_btn_choice_time, "field 'relBtnChoiceTime'", RelativeLayout.class);
    viewChoiceTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTimeTips = Utils.findRequiredViewAsType(source, R.id.tv_time_tips, "field 'tvTimeTips'", TextView.class);
    target.radioOrderTime = Utils.findRequiredViewAsType(source, R.id.radio_immediately_order_time, "field 'radioOrderTime'", RadioButton.class);
    // The mode row forwards clicks but is never stored in the activity; only this binding keeps
    // its reference.
    view = Utils.findRequiredView(source, R.id.rel_btn_choice_mode, "method 'onClick'");
    viewChoiceMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The submit button, like the mode row, is known only to this binding and reaches the activity
    // solely through onClick.
    view = Utils.findRequiredView(source, R.id.btn_goto_submit_order, "method 'onClick'");
    viewSubmitOrder = view;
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
    // Copying the target into a local variable lets this.target be cleared at once, so that a
    // second unbind throws, while the local copy is still used to null the fields below.
    ConfirmOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned is cleared, including the two click views that are also
    // stored as fields. This way the activity keeps no views once unbound.
    target.linOrderModeList = null;
    target.rlvOrderTime = null;
    target.linOrderTimeList = null;
    target.radioBtnText = null;
    target.radioBtnVideo = null;
    target.radioBtnCall = null;
    target.radioGroupOrder = null;
    target.imgOrderArrowMode = null;
    target.imgOrderArrowTime = null;
    target.rlvOrderImg = null;
    target.linChoicePatient = null;
    target.tvOrderPatientName = null;
    target.refreshConfirm = null;
    target.tvConfirmDoctorName = null;
    target.tvConfirmDoctorLabel = null;
    target.imgConfirmOrderHead = null;
    target.imgConfirmOrderText = null;
    target.imgConfirmOrderVideo = null;
    target.imgConfirmOrderCall = null;
    target.imgPatientHead = null;
    target.tvBirthOrderTime = null;
    target.tvOrderIdCard = null;
    target.viewModeLineOne = null;
    target.viewModeLineTwo = null;
    target.editOrderDescribe = null;
    target.tvOrderTotalMoney = null;
    target.tvOrderPayPrice = null;
    target.tvDiscountPrice = null;
    target.relBtnChoiceTime = null;
    target.tvTimeTips = null;
    target.radioOrderTime = null;

    // Each listener is detached before its view reference is dropped. Otherwise the views would
    // keep the anonymous listeners, and through them the activity.
    viewChoicePatient.setOnClickListener(null);
    viewChoicePatient = null;
    viewChoiceTime.setOnClickListener(null);
    viewChoiceTime = null;
    viewChoiceMode.setOnClickListener(null);
    viewChoiceMode = null;
    viewSubmitOrder.setOnClickListener(null);
    viewSubmitOrder = null;
  }
}

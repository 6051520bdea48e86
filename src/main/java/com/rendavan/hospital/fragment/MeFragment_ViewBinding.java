/*
 * Connects MeFragment's layout to its fields and click handler using ButterKnife. The constructor
 * looks up each view by id, assigns the five bound fields on the target and gives thirteen rows a
 * debouncing listener that forwards to target.onClick, where the view id selects the action. It
 * also keeps its own reference to every clickable view so unbind can detach those listeners later.
 * unbind may run once; a second call throws because target is already null.
 */
package com.rendavan.hospital.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendavan.hospital.R;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; setting it to null is also how a repeated unbind is detected.
   */
  private MeFragment target;

  /**
   * Every clickable view is kept here, including ones with no field on the target, so unbind can
   * remove their listeners.
   */
  private View viewMeInfo;

  private View viewIdCardVerified;

  private View viewSetting;

  private View viewPatient;

  private View viewRecord;

  private View viewAboutUs;

  private View viewBabyList;

  private View viewCoupon;

  private View viewVaccine;

  private View viewMenstrual;

  private View viewChangePhone;

  private View viewAboutVersion;

  private View viewPrescription;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id; the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.lin_btn_me_info, "field 'linBtnMeInfo' and method 'onClick'");
    // castView checks that the found view really is a LinearLayout before assigning it to the
    // field.
    target.linBtnMeInfo = Utils.castView(view, R.id.lin_btn_me_info, "field 'linBtnMeInfo'", LinearLayout.class);
    viewMeInfo = view;
    // The debouncing listener ignores a click that follows another too quickly, so a fast double
    // tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only views are looked up and cast in one call and get no listener.
    target.tvMeUserName = Utils.findRequiredViewAsType(source, R.id.tv_me_username, "field 'tvMeUserName'", TextView.class);
    target.imgMeHead = Utils.findRequiredViewAsType(source, R.id.img_me_head, "field 'imgMeHead'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lin_me_id_card_verified, "field 'linMeIdCardVerified' and method 'onClick'");
    target.linMeIdCardVerified = Utils.castView(view, R.id.lin_me_id_card_verified, "field 'linMeIdCardVerified'", LinearLayout.class);
    viewIdCardVerified = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as a plain View, so no cast is needed.
    target.viewIsUpDateVersion = Utils.findRequiredView(source, R.id.view_is_update_version, "field 'viewIsUpDateVersion'");
    // Rows from here on are bound only for clicks; the description names just the method because
    // the target has no field for them.
    view = Utils.findRequiredView(source, R.id.lin_btn_setting, "method 'onClick'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_btn_patient, "method 'onClick'");
    viewPatient = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_btn_record, "method 'onClick'");
    viewRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_btn_about_us, "method 'onClick'");
    viewAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_baby_list, "method 'onClick'");
    viewBabyList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_me_coupon, "method 'onClick'");
    viewCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_btn_vaccine, "method 'onClick'");
    viewVaccine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_menstrual_management, "method 'onClick'");
    viewMenstrual = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_me_change_phone, "method 'onClick'");
    viewChangePhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_me_about_version, "method 'onClick'");
    viewAboutVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_me_prescription, "method 'onClick'");
    viewPrescription = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken so the fields can still be cleared after this.target is nulled.
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the target's fields stops the fragment from holding views that belong to a
    // destroyed layout.
    target.linBtnMeInfo = null;
    target.tvMeUserName = null;
    target.imgMeHead = null;
    target.linMeIdCardVerified = null;
    target.viewIsUpDateVersion = null;

    // Each listener captures the target, so it is removed before the view reference is dropped.
    viewMeInfo.setOnClickListener(null);
    viewMeInfo = null;
    viewIdCardVerified.setOnClickListener(null);
    viewIdCardVerified = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewPatient.setOnClickListener(null);
    viewPatient = null;
    viewRecord.setOnClickListener(null);
    viewRecord = null;
    viewAboutUs.setOnClickListener(null);
    viewAboutUs = null;
    viewBabyList.setOnClickListener(null);
    viewBabyList = null;
    viewCoupon.setOnClickListener(null);
    viewCoupon = null;
    viewVaccine.setOnClickListener(null);
    viewVaccine = null;
    viewMenstrual.setOnClickListener(null);
    viewMenstrual = null;
    viewChangePhone.setOnClickListener(null);
    viewChangePhone = null;
    viewAboutVersion.setOnClickListener(null);
    viewAboutVersion = null;
    viewPrescription.setOnClickListener(null);
    viewPrescription = null;
  }
}

/*
 * Connects AppealActivity's annotated fields and its submit click to views in the given layout,
 * and undoes this on unbind. The constructor finds each view by id and stores it in the matching
 * activity field. A debouncing listener routes the submit row's click to the activity's onClick.
 * unbind may run only once; it clears the fields and the listener.
 */
package com.rendavan.hospital.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendavan.hospital.R;
import com.rendavan.hospital.libcommon.widget.CircleImageView;

public class AppealActivity_ViewBinding implements Unbinder {
  private AppealActivity target;

  /**
   * Kept only so unbind can remove the click listener from the submit row.
   */
  private View viewSubAppeal;

  @UiThread
  public AppealActivity_ViewBinding(final AppealActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with a message naming the field if the layout lacks the id or the view is
    // of another type.
    target.editAppealPhone = Utils.findRequiredViewAsType(source, R.id.edit_appeal_phone, "field 'editAppealPhone'", EditText.class);
    target.editAppealPerson = Utils.findRequiredViewAsType(source, R.id.edit_appeal_person, "field 'editAppealPerson'", EditText.class);
    target.editAppealReason = Utils.findRequiredViewAsType(source, R.id.edit_appeal_reason, "field 'editAppealReason'", EditText.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
    target.tvDoctorLabel = Utils.findRequiredViewAsType(source, R.id.tv_doctor_label, "field 'tvDoctorLabel'", TextView.class);
    target.imgDoctorHead = Utils.findRequiredViewAsType(source, R.id.img_doctor_head, "field 'imgDoctorHead'", CircleImageView.class);
    target.tvContentType = Utils.findRequiredViewAsType(source, R.id.tv_content_type, "field 'tvContentType'", TextView.class);
    target.tvRetreatMoney = Utils.findRequiredViewAsType(source, R.id.tv_retreat_money, "field 'tvRetreatMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_sub_appeal, "method 'onClick'");
    viewSubAppeal = view;
    // The debouncing listener filters rapid repeat taps before it calls onClick.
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
    AppealActivity target = this.target;
    // Target is cleared first, so a second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editAppealPhone = null;
    target.editAppealPerson = null;
    target.editAppealReason = null;
    target.tvDoctorName = null;
    target.tvDoctorLabel = null;
    target.imgDoctorHead = null;
    target.tvContentType = null;
    target.tvRetreatMoney = null;

    // Removing the listener drops the view's reference to the activity held through the anonymous
    // listener.
    viewSubAppeal.setOnClickListener(null);
    viewSubAppeal = null;
  }
}

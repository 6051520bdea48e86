/*
 * Butter Knife binding for ComModeActivity. It finds the three checkboxes and stores them in the
 * activity's fields. It then puts a debounced listener on the three mode rows and the confirm
 * button, and each listener calls the activity's single onClick. unbind clears the fields first,
 * then detaches and drops each listener view.
 */
package com.rendavan.hospital.activity.doctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendavan.hospital.R;
import com.rendavan.hospital.libcommon.widget.SmoothCheckBox;

public class ComModeActivity_ViewBinding implements Unbinder {
  private ComModeActivity target;

  /**
   * These four views carry listeners but no activity field, so they are kept here only so that
   * unbind can reach them.
   */
  private View viewCommodeSure;

  private View viewImgComm;

  private View viewPhoneComm;

  private View viewVideoComm;

  @UiThread
  public ComModeActivity_ViewBinding(final ComModeActivity target, View source) {
    this.target = target;

    View view;
    // Each checkbox lookup throws if the id is missing or the view is not a SmoothCheckBox.
    target.imageCheckbox = Utils.findRequiredViewAsType(source, R.id.image_checkbox, "field 'imageCheckbox'", SmoothCheckBox.class);
    target.phoneCheckbox = Utils.findRequiredViewAsType(source, R.id.phone_checkbox, "field 'phoneCheckbox'", SmoothCheckBox.class);
    target.videoCheckbox = Utils.findRequiredViewAsType(source, R.id.video_checkbox, "field 'videoCheckbox'", SmoothCheckBox.class);
    // The description names the method rather than a field, because this view is only wired for
    // clicks and never stored in the activity.
    view = Utils.findRequiredView(source, R.id.btn_commode_sure, "method 'onClick'");
    viewCommodeSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each row gets its own listener instance, but all of them call the same onClick, which tells
    // them apart by view id.
    view = Utils.findRequiredView(source, R.id.lin_img_comm, "method 'onClick'");
    viewImgComm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_phone_comm, "method 'onClick'");
    viewPhoneComm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_video_comm, "method 'onClick'");
    viewVideoComm = view;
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
    ComModeActivity target = this.target;
    // Checking and clearing this.target before any other work means a repeated unbind fails fast,
    // with nothing half-cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The local copy of target is used here, since this.target has already been set to null.
    target.imageCheckbox = null;
    target.phoneCheckbox = null;
    target.videoCheckbox = null;

    // Listeners are detached before the view references are dropped; the reverse order would lose
    // the views needed to reach them.
    viewCommodeSure.setOnClickListener(null);
    viewCommodeSure = null;
    viewImgComm.setOnClickListener(null);
    viewImgComm = null;
    viewPhoneComm.setOnClickListener(null);
    viewPhoneComm = null;
    viewVideoComm.setOnClickListener(null);
    viewVideoComm = null;
  }
}

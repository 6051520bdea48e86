/*
 * Connects PrescriptionDetailActivity's thirteen view fields to views in the given source view,
 * and clears them again. The constructor looks up each layout id and casts it to the field's type.
 * unbind sets every field to null and can only run once; a second call throws
 * IllegalStateException. Any field added to the activity needs a matching lookup and a matching
 * null assignment here.
 */
package com.rendavan.hospital.activity.me.prescription;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavan.hospital.R;

public class PrescriptionDetailActivity_ViewBinding implements Unbinder {
  private PrescriptionDetailActivity target;

  @UiThread
  public PrescriptionDetailActivity_ViewBinding(PrescriptionDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or its view has another type, so the detail layout
    // must contain every one of these ids.
    target.patientNameTxt = Utils.findRequiredViewAsType(source, R.id.patientNameTxt, "field 'patientNameTxt'", TextView.class);
    target.patientAgeTxt = Utils.findRequiredViewAsType(source, R.id.patientAgeTxt, "field 'patientAgeTxt'", TextView.class);
    target.patientSexTxt = Utils.findRequiredViewAsType(source, R.id.patientSexTxt, "field 'patientSexTxt'", TextView.class);
    target.allergyTxt = Utils.findRequiredViewAsType(source, R.id.allergyTxt, "field 'allergyTxt'", TextView.class);
    target.diagnosisTxt = Utils.findRequiredViewAsType(source, R.id.diagnosisTxt, "field 'diagnosisTxt'", TextView.class);
    target.doctorSign = Utils.findRequiredViewAsType(source, R.id.doctorSign, "field 'doctorSign'", ImageView.class);
    target.dateTxt = Utils.findRequiredViewAsType(source, R.id.dateTxt, "field 'dateTxt'", TextView.class);
    target.rPTxt = Utils.findRequiredViewAsType(source, R.id.rPTxt, "field 'rPTxt'", TextView.class);
    target.noUseView = Utils.findRequiredViewAsType(source, R.id.noUseView, "field 'noUseView'", ImageView.class);
    target.hospitalSign = Utils.findRequiredViewAsType(source, R.id.hospitalSign, "field 'hospitalSign'", ImageView.class);
    target.pharmacistTxt = Utils.findRequiredViewAsType(source, R.id.pharmacistTxt, "field 'pharmacistTxt'", TextView.class);
    target.pharmacistSign = Utils.findRequiredViewAsType(source, R.id.pharmacistSign, "field 'pharmacistSign'", ImageView.class);
    target.doctorTxt = Utils.findRequiredViewAsType(source, R.id.doctorTxt, "field 'doctorTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrescriptionDetailActivity target = this.target;
    // target being null means unbind already ran, so this second call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, the activity's view fields are null, so any callback that arrives later must
    // not touch them.
    target.patientNameTxt = null;
    target.patientAgeTxt = null;
    target.patientSexTxt = null;
    target.allergyTxt = null;
    target.diagnosisTxt = null;
    target.doctorSign = null;
    target.dateTxt = null;
    target.rPTxt = null;
    target.noUseView = null;
    target.hospitalSign = null;
    target.pharmacistTxt = null;
    target.pharmacistSign = null;
    target.doctorTxt = null;
  }
}

/*
 * Binds the thirteen views that RegDetailActivity fills from a registration record into that
 * activity's fields, and clears them all again on unbind. Each lookup throws if the layout lacks
 * the id or the view has a different type, so the layout has to be inflated before the constructor
 * runs.
 */
package com.rendavan.hospital.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavan.hospital.R;

public class RegDetailActivity_ViewBinding implements Unbinder {
  private RegDetailActivity target;

  @UiThread
  public RegDetailActivity_ViewBinding(RegDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name if the id is absent or the view is
    // not a TextView.
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.nameTxt, "field 'nameTxt'", TextView.class);
    target.patientIdTxt = Utils.findRequiredViewAsType(source, R.id.patientIdTxt, "field 'patientIdTxt'", TextView.class);
    target.codeView = Utils.findRequiredViewAsType(source, R.id.codeView, "field 'codeView'", ImageView.class);
    target.regTimeTxt = Utils.findRequiredViewAsType(source, R.id.regTimeTxt, "field 'regTimeTxt'", TextView.class);
    target.regTypeTxt = Utils.findRequiredViewAsType(source, R.id.regTypeTxt, "field 'regTypeTxt'", TextView.class);
    target.admitTxt = Utils.findRequiredViewAsType(source, R.id.admitTxt, "field 'admitTxt'", TextView.class);
    target.hospitalNameTxt = Utils.findRequiredViewAsType(source, R.id.hospitalNameTxt, "field 'hospitalNameTxt'", TextView.class);
    target.departmentTxt = Utils.findRequiredViewAsType(source, R.id.departmentTxt, "field 'departmentTxt'", TextView.class);
    target.doctorTxt = Utils.findRequiredViewAsType(source, R.id.doctorTxt, "field 'doctorTxt'", TextView.class);
    target.doctorTitleTxt = Utils.findRequiredViewAsType(source, R.id.doctorTitleTxt, "field 'doctorTitleTxt'", TextView.class);
    target.statusTxt = Utils.findRequiredViewAsType(source, R.id.statusTxt, "field 'statusTxt'", TextView.class);
    target.feeTxt = Utils.findRequiredViewAsType(source, R.id.feeTxt, "field 'feeTxt'", TextView.class);
    target.returnTxt = Utils.findRequiredViewAsType(source, R.id.returnTxt, "field 'returnTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so the binding counts as released before the fields are
    // cleared.
    this.target = null;

    target.nameTxt = null;
    target.patientIdTxt = null;
    target.codeView = null;
    target.regTimeTxt = null;
    target.regTypeTxt = null;
    target.admitTxt = null;
    target.hospitalNameTxt = null;
    target.departmentTxt = null;
    target.doctorTxt = null;
    target.doctorTitleTxt = null;
    target.statusTxt = null;
    target.feeTxt = null;
    target.returnTxt = null;
  }
}

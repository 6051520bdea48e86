/*
 * Binds VaccineDetailsActivity's title text, dose text and WebView to views in the inflated
 * layout, and clears those fields on unbind.
 */
package com.rendavan.hospital.activity.me.vaccine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavan.hospital.R;

public class VaccineDetailsActivity_ViewBinding implements Unbinder {
  private VaccineDetailsActivity target;

  @UiThread
  public VaccineDetailsActivity_ViewBinding(VaccineDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or has another view type.
    target.tvVaccineTitleName = Utils.findRequiredViewAsType(source, R.id.tv_vaccine_title_name, "field 'tvVaccineTitleName'", TextView.class);
    target.tvFrequencyVaccine = Utils.findRequiredViewAsType(source, R.id.tv_frequency_vaccine, "field 'tvFrequencyVaccine'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VaccineDetailsActivity target = this.target;
    // A second unbind throws, because the target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVaccineTitleName = null;
    target.tvFrequencyVaccine = null;
    target.webView = null;
  }
}

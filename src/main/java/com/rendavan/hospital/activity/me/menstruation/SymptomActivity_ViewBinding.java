/*
 * Looks up the activity's RecyclerView, SmartRefreshLayout and EmptyRelativeLayout by id in the
 * source view and assigns them to its fields. Each lookup fails if the view is absent or has
 * another type. unbind sets the same three fields to null.
 */
package com.rendavan.hospital.activity.me.menstruation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavan.hospital.R;
import com.rendavan.hospital.libcommon.widget.EmptyRelativeLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SymptomActivity_ViewBinding implements Unbinder {
  private SymptomActivity target;

  @UiThread
  public SymptomActivity_ViewBinding(SymptomActivity target, View source) {
    this.target = target;

    target.rlvSymptomFirst = Utils.findRequiredViewAsType(source, R.id.rlv_symptom_first, "field 'rlvSymptomFirst'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyLayoutSymptom = Utils.findRequiredViewAsType(source, R.id.empty_layout_symptom, "field 'emptyLayoutSymptom'", EmptyRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SymptomActivity target = this.target;
    // The first unbind sets target to null, so a second call throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvSymptomFirst = null;
    target.refreshLayout = null;
    target.emptyLayoutSymptom = null;
  }
}

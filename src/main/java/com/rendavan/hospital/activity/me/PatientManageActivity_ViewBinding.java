/*
 * Wires PatientManageActivity's recycler view, refresh layout and empty view to their views inside
 * the given root. It also routes clicks on the add-patient view to the activity's OnClick method.
 * unbind nulls the three fields, detaches the click listener and drops the activity reference. A
 * second unbind throws IllegalStateException.
 */
package com.rendavan.hospital.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendavan.hospital.R;
import com.rendavan.hospital.libcommon.widget.EmptyRelativeLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class PatientManageActivity_ViewBinding implements Unbinder {
  private PatientManageActivity target;

  /**
   * The add-patient view is kept so unbind can remove the click listener it installed.
   */
  private View addPatientView;

  @UiThread
  public PatientManageActivity_ViewBinding(final PatientManageActivity target, View source) {
    this.target = target;

    View view;
    target.rlvPatient = Utils.findRequiredViewAsType(source, R.id.rlv_patient, "field 'rlvPatient'", SwipeMenuRecyclerView.class);
    target.refreshPatient = Utils.findRequiredViewAsType(source, R.id.smart_refresh_patient, "field 'refreshPatient'", SmartRefreshLayout.class);
    target.emptyPatientView = Utils.findRequiredViewAsType(source, R.id.empty_patient_view, "field 'emptyPatientView'", EmptyRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rel_btn_add_patient, "method 'OnClick'");
    addPatientView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive too soon after a previous
    // one, then forwards the view to OnClick.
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
    PatientManageActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails fast instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvPatient = null;
    target.refreshPatient = null;
    target.emptyPatientView = null;

    addPatientView.setOnClickListener(null);
    addPatientView = null;
  }
}

/*
 * Binds the evaluation fragment's RecyclerView, refresh layout and empty view by looking up their
 * ids in the root view, and clears all three fields on unbind.
 */
package com.rendavan.hospital.fragment.doctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavan.hospital.R;
import com.rendavan.hospital.libcommon.widget.EmptyRelativeLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EvaluationFragment_ViewBinding implements Unbinder {
  private EvaluationFragment target;

  @UiThread
  public EvaluationFragment_ViewBinding(EvaluationFragment target, View source) {
    this.target = target;

    // Each lookup fails immediately if its id is absent from the layout or the view is of another
    // type, so the fragment's fields are never left unset after binding.
    target.rlvEvaluation = Utils.findRequiredViewAsType(source, R.id.rlv_evaluation, "field 'rlvEvaluation'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluationFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvEvaluation = null;
    target.refreshLayout = null;
    target.emptyView = null;
  }
}

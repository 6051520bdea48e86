/*
 * Fills the two title TextViews, the RecyclerView and the empty-state layout of a
 * SymptomRecordingFragment from its inflated layout, and unbind nulls the same four fields. The
 * constructor must run before the fragment's code touches those fields, and unbind may run only
 * once; a second call throws IllegalStateException.
 */
package com.rendavan.hospital.fragment.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavan.hospital.R;
import com.rendavan.hospital.libcommon.widget.EmptyRelativeLayout;

public class SymptomRecordingFragment_ViewBinding implements Unbinder {
  private SymptomRecordingFragment fragment;

  @UiThread
  public SymptomRecordingFragment_ViewBinding(SymptomRecordingFragment fragment, View source) {
    this.fragment = fragment;

    fragment.tvTitleOne = Utils.findRequiredViewAsType(source, R.id.tv_title_one, "field 'tvTitleOne'", TextView.class);
    fragment.tvTitleTwo = Utils.findRequiredViewAsType(source, R.id.tv_title_two, "field 'tvTitleTwo'", TextView.class);
    fragment.rlvSymptomList = Utils.findRequiredViewAsType(source, R.id.rlv_symptom_list, "field 'rlvSymptomList'", RecyclerView.class);
    fragment.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SymptomRecordingFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing the fields is what makes a repeated unbind reach the
    // guard above.
    this.fragment = null;

    fragment.tvTitleOne = null;
    fragment.tvTitleTwo = null;
    fragment.rlvSymptomList = null;
    fragment.emptyView = null;
  }
}

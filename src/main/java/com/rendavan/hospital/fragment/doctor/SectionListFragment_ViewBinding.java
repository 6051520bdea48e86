/*
 * Binds the section list fragment's RecyclerView by id from the root view and clears it on unbind.
 */
package com.rendavan.hospital.fragment.doctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavan.hospital.R;

public class SectionListFragment_ViewBinding implements Unbinder {
  private SectionListFragment target;

  @UiThread
  public SectionListFragment_ViewBinding(SectionListFragment target, View source) {
    this.target = target;

    // Fails at once if the id is missing or the view is not a RecyclerView.
    target.rlvSectionList = Utils.findRequiredViewAsType(source, R.id.rlv_section_list, "field 'rlvSectionList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SectionListFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvSectionList = null;
  }
}

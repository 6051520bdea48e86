/*
 * Looks up the pager and tab views of a SectionListActivity from the given root into its fields.
 * unbind clears both fields once, and a second call throws.
 */
package com.rendavan.hospital.activity.doctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavan.hospital.R;

public class SectionListActivity_ViewBinding implements Unbinder {
  private SectionListActivity target;

  @UiThread
  public SectionListActivity_ViewBinding(SectionListActivity target, View source) {
    this.target = target;

    // Throws if either id is missing or the view has the wrong type; the quoted text appears only
    // in that error.
    target.vpSectionList = Utils.findRequiredViewAsType(source, R.id.section_list_viewpager, "field 'vpSectionList'", ViewPager.class);
    target.tbSectionList = Utils.findRequiredViewAsType(source, R.id.section_list_tab, "field 'tbSectionList'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SectionListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpSectionList = null;
    target.tbSectionList = null;
  }
}

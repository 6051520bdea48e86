/*
 * Connects EncycloFragment to its inflated layout. The constructor looks up the tab bar, pager and
 * empty panel by id and stores them in the fragment's fields, failing if any is absent. unbind
 * clears those fields so the fragment no longer holds the views.
 */
package com.rendavan.hospital.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavan.hospital.R;
import com.rendavan.hospital.libcommon.widget.EmptyRelativeLayout;

public class EncycloFragment_ViewBinding implements Unbinder {
  private EncycloFragment target;

  @UiThread
  public EncycloFragment_ViewBinding(EncycloFragment target, View source) {
    this.target = target;

    target.encycloTab = Utils.findRequiredViewAsType(source, R.id.encyclo_tab, "field 'encycloTab'", TabLayout.class);
    target.encycloViewPager = Utils.findRequiredViewAsType(source, R.id.encyclo_viewpager, "field 'encycloViewPager'", ViewPager.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EncycloFragment target = this.target;
    // A second unbind throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.encycloTab = null;
    target.encycloViewPager = null;
    target.emptyView = null;
  }
}

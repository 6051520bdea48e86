/*
 * Wires the views of WelcomeActivity's layout into its annotated fields, then clears them again.
 * The constructor looks up each id under the given root view. unbind nulls the same five fields so
 * the activity stops holding those views.
 */
package com.rendavan.hospital.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavan.hospital.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing under source or, for typed lookups, if the
    // view has a different class.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.welcome_vp, "field 'mViewPager'", ViewPager.class);
    target.llPointGroup = Utils.findRequiredViewAsType(source, R.id.ll_point_group, "field 'llPointGroup'", LinearLayout.class);
    // viewRedPoint is declared as a plain View, so this lookup has no type check.
    target.viewRedPoint = Utils.findRequiredView(source, R.id.view_red_point, "field 'viewRedPoint'");
    target.relViewPager = Utils.findRequiredViewAsType(source, R.id.rel_viewpager, "field 'relViewPager'", RelativeLayout.class);
    target.linBgWelcome = Utils.findRequiredViewAsType(source, R.id.lin_bg_welcome, "field 'linBgWelcome'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind fail with the exception above
    // instead of running again.
    this.target = null;

    target.mViewPager = null;
    target.llPointGroup = null;
    target.viewRedPoint = null;
    target.relViewPager = null;
    target.linBgWelcome = null;
  }
}

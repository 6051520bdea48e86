/*
 * Fills the fragment's four view fields from the inflated layout and sets them back to null on
 * unbind.
 */
package com.rendavan.hospital.fragment.encyclo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavan.hospital.R;
import com.ms.banner.Banner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EncycloArtListFragment_ViewBinding implements Unbinder {
  private EncycloArtListFragment target;

  @UiThread
  public EncycloArtListFragment_ViewBinding(EncycloArtListFragment target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the field if the id is absent or, for
    // typed lookups, if the view has a different type.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.encycloRlv = Utils.findRequiredViewAsType(source, R.id.encyclo_rlv, "field 'encycloRlv'", RecyclerView.class);
    target.encRefresh = Utils.findRequiredViewAsType(source, R.id.enc_refresh, "field 'encRefresh'", SmartRefreshLayout.class);
    target.viewBannerLine = Utils.findRequiredView(source, R.id.view_banner_line, "field 'viewBannerLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    EncycloArtListFragment target = this.target;
    // unbind can run only once: the target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.encycloRlv = null;
    target.encRefresh = null;
    target.viewBannerLine = null;
  }
}

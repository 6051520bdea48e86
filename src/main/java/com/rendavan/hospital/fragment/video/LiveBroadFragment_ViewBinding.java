/*
 * Binds the fragment's three annotated view fields: the constructor finds each required view by id
 * in the source view and assigns it to the fragment, and unbind sets those fields back to null.
 */
package com.rendavan.hospital.fragment.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavan.hospital.R;
import com.ms.banner.Banner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveBroadFragment_ViewBinding implements Unbinder {
  private LiveBroadFragment target;

  @UiThread
  public LiveBroadFragment_ViewBinding(LiveBroadFragment target, View source) {
    this.target = target;

    target.liveBanner = Utils.findRequiredViewAsType(source, R.id.live_banner, "field 'liveBanner'", Banner.class);
    target.rlvLive = Utils.findRequiredViewAsType(source, R.id.live_rlv, "field 'rlvLive'", RecyclerView.class);
    target.liveRefresh = Utils.findRequiredViewAsType(source, R.id.live_refresh, "field 'liveRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveBroadFragment target = this.target;
    // The target is cleared on the first unbind, so a second call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveBanner = null;
    target.rlvLive = null;
    target.liveRefresh = null;
  }
}

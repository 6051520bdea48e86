/*
 * Binds the watch-record fragment's list and refresh layout to views found under a given root, and
 * clears those references again on unbind. The constructor fills both fields at once; unbind nulls
 * them and throws if it is called a second time.
 */
package com.rendavan.hospital.fragment.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavan.hospital.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WatchRecordFragment_ViewBinding implements Unbinder {
  private WatchRecordFragment target;

  @UiThread
  public WatchRecordFragment_ViewBinding(WatchRecordFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type, so a
    // layout mismatch shows up as soon as binding runs.
    target.rlvWatchRecord = Utils.findRequiredViewAsType(source, R.id.rlv_watch_record, "field 'rlvWatchRecord'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh_watch, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvWatchRecord = null;
    target.smartRefresh = null;
  }
}

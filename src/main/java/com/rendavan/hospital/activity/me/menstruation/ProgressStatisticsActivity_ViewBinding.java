/*
 * Binds the activity's two view fields by id from the source view in the constructor, and sets
 * them back to null in unbind. Utils.findRequiredViewAsType fails if a view is missing or has the
 * wrong type.
 */
package com.rendavan.hospital.activity.me.menstruation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavan.hospital.R;
import com.rendavan.hospital.libcommon.widget.EmptyRelativeLayout;

public class ProgressStatisticsActivity_ViewBinding implements Unbinder {
  private ProgressStatisticsActivity target;

  @UiThread
  public ProgressStatisticsActivity_ViewBinding(ProgressStatisticsActivity target, View source) {
    this.target = target;

    target.rlvProgressStatistics = Utils.findRequiredViewAsType(source, R.id.rlv_progress_statistics, "field 'rlvProgressStatistics'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgressStatisticsActivity target = this.target;
    // target is set to null after the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvProgressStatistics = null;
    target.emptyView = null;
  }
}

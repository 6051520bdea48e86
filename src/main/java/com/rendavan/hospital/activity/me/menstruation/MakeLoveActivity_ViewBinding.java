/*
 * Butter Knife binding for MakeLoveActivity. The constructor fills its three @BindView fields (the
 * swipe RecyclerView, the refresh layout and the empty-state layout) from the inflated view tree,
 * and it fails when an id is absent or belongs to another view type. unbind sets the fields back
 * to null and drops the activity reference, so a second unbind throws IllegalStateException.
 */
package com.rendavan.hospital.activity.me.menstruation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavan.hospital.R;
import com.rendavan.hospital.libcommon.widget.EmptyRelativeLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class MakeLoveActivity_ViewBinding implements Unbinder {
  private MakeLoveActivity target;

  @UiThread
  public MakeLoveActivity_ViewBinding(MakeLoveActivity target, View source) {
    this.target = target;

    target.menuRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_love_rlv, "field 'menuRecyclerView'", SwipeMenuRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout_love, "field 'emptyLayout'", EmptyRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MakeLoveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuRecyclerView = null;
    target.refreshLayout = null;
    target.emptyLayout = null;
  }
}

/*
 * Butter Knife view binding for PeriodRecordActivity. The constructor finds the recycler view,
 * refresh layout, three header text views and the empty view in the given root and stores them in
 * the activity's package-visible fields, which must therefore not be private. unbind nulls all of
 * them along with the stored target, and a second call throws because the target is already
 * cleared.
 */
package com.rendavan.hospital.activity.me.menstruation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavan.hospital.R;
import com.rendavan.hospital.libcommon.widget.EmptyRelativeLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PeriodRecordActivity_ViewBinding implements Unbinder {
  private PeriodRecordActivity target;

  @UiThread
  public PeriodRecordActivity_ViewBinding(PeriodRecordActivity target, View source) {
    this.target = target;

    target.rlvPeriodRecord = Utils.findRequiredViewAsType(source, R.id.rlv_period_record, "field 'rlvPeriodRecord'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvTitleOne = Utils.findRequiredViewAsType(source, R.id.tv_title_one, "field 'tvTitleOne'", TextView.class);
    target.tvTitleTwo = Utils.findRequiredViewAsType(source, R.id.tv_title_two, "field 'tvTitleTwo'", TextView.class);
    // The field tvMenstrualTitle is bound to the tv_menstrual_days id, so renaming either side
    // means editing this line.
    target.tvMenstrualTitle = Utils.findRequiredViewAsType(source, R.id.tv_menstrual_days, "field 'tvMenstrualTitle'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PeriodRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvPeriodRecord = null;
    target.refreshLayout = null;
    target.tvTitleOne = null;
    target.tvTitleTwo = null;
    target.tvMenstrualTitle = null;
    target.emptyView = null;
  }
}

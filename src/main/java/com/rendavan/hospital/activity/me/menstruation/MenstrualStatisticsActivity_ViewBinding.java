/*
 * Connects a MenstrualStatisticsActivity to its layout by looking up the statistics RecyclerView
 * and the SmartRefreshLayout into the activity's fields; lookup throws if either id is absent or
 * has another type. unbind clears both fields and may run only once.
 */
package com.rendavan.hospital.activity.me.menstruation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavan.hospital.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MenstrualStatisticsActivity_ViewBinding implements Unbinder {
    private MenstrualStatisticsActivity target;

    @UiThread
    public MenstrualStatisticsActivity_ViewBinding(MenstrualStatisticsActivity target, View source) {
        this.target = target;
        target.rlvMenstrualStatistics = Utils.findRequiredViewAsType(source, R.id.rlv_menstrual_statistics, "field 'rlvMenstrualStatistics'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MenstrualStatisticsActivity target = this.target;
        // A second unbind finds target null and throws rather than clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlvMenstrualStatistics = null;
        target.refreshLayout = null;
    }
}

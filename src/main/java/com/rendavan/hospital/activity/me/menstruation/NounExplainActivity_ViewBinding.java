/*
 * Connects a NounExplainActivity to its layout by looking up its RecyclerView and
 * SmartRefreshLayout into the activity's fields, throwing if either id is absent or has another
 * type. unbind clears both fields.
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

public class NounExplainActivity_ViewBinding implements Unbinder {
    private NounExplainActivity target;

    @UiThread
    public NounExplainActivity_ViewBinding(NounExplainActivity target, View source) {
        this.target = target;

        target.rlvNounExplain = Utils.findRequiredViewAsType(source, R.id.rlv_noun_explain, "field 'rlvNounExplain'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        NounExplainActivity target = this.target;
        // A repeated unbind throws, since target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlvNounExplain = null;
        target.refreshLayout = null;
    }
}

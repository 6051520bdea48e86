/*
 * Binds the details activity's seven view fields from the inflated layout and clears them again on
 * unbind. Each lookup throws an exception naming the field if the id is missing or the view has
 * another type. Layout ids and field types must therefore stay in step with the @BindView
 * annotations. The target is held only until unbind, which throws if called a second time.
 */
package com.rendavan.hospital.activity.encyclo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavan.hospital.R;
import com.rendavan.hospital.libcommon.widget.EmptyRelativeLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EncycloDetailsActivity_ViewBinding implements Unbinder {
    private EncycloDetailsActivity target;

    @UiThread
    public EncycloDetailsActivity_ViewBinding(EncycloDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType finds the view by id and casts it in one step; the quoted text is
        // used only in its error message.
        target.tvEncyTitle = Utils.findRequiredViewAsType(source, R.id.tv_ency_title, "field 'tvEncyTitle'", TextView.class);
        target.tvEncyAuthor = Utils.findRequiredViewAsType(source, R.id.tv_ency_author, "field 'tvEncyAuthor'", TextView.class);
        target.tvEncyTime = Utils.findRequiredViewAsType(source, R.id.tv_ency_time, "field 'tvEncyTime'", TextView.class);
        target.tvNoText = Utils.findRequiredViewAsType(source, R.id.tv_no_text, "field 'tvNoText'", TextView.class);
        target.webViewEncy = Utils.findRequiredViewAsType(source, R.id.webview_ency, "field 'webViewEncy'", WebView.class);
        target.detailsRefresh = Utils.findRequiredViewAsType(source, R.id.details_refresh, "field 'detailsRefresh'", SmartRefreshLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyRelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EncycloDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared before the fields, so a repeated unbind hits the
        // IllegalStateException above instead of nulling fields twice.
        this.target = null;

        target.tvEncyTitle = null;
        target.tvEncyAuthor = null;
        target.tvEncyTime = null;
        target.tvNoText = null;
        target.webViewEncy = null;
        target.detailsRefresh = null;
        target.emptyView = null;
    }
}

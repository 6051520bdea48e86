/*
 * Wires the version screen's six view fields and its download button from the inflated layout, and
 * undoes both on unbind. The button gets a ButterKnife DebouncingOnClickListener that forwards to
 * the activity's onClick and filters out taps that repeat before the previous one is handled. Each
 * required lookup throws with the field or method name when the id is missing, so the layout must
 * contain every id used here.
 */
package com.rendavan.hospital.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendavan.hospital.R;
import com.rendavan.hospital.libcommon.widget.EmptyRelativeLayout;

public class AboutVersionActivity_ViewBinding implements Unbinder {

    private AboutVersionActivity target;
    /**
     * Held here, not in the activity, so unbind can detach the click listener later.
     */
    private View downloadButton;

    @UiThread
    public AboutVersionActivity_ViewBinding(AboutVersionActivity target, View source) {
        this.target = target;

        target.linNewVersion = Utils.findRequiredViewAsType(source, R.id.lin_new_version, "field 'linNewVersion'", LinearLayout.class);
        target.linIsNewVersion = Utils.findRequiredViewAsType(source, R.id.lin_is_new_version, "field 'linIsNewVersion'", LinearLayout.class);
        target.webVersion = Utils.findRequiredViewAsType(source, R.id.webview_version, "field 'webVersion'", WebView.class);
        target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
        target.tvNewVersionName = Utils.findRequiredViewAsType(source, R.id.tv_new_version_name, "field 'tvNewVersionName'", TextView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyRelativeLayout.class);
        View view;
        // The message names onClick because this view is required only for its click binding and
        // is not stored in an activity field.
        view = Utils.findRequiredView(source, R.id.btn_download_apk, "method 'onClick'");
        downloadButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutVersionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.linNewVersion = null;
        target.linIsNewVersion = null;
        target.webVersion = null;
        target.tvVersionName = null;
        target.tvNewVersionName = null;
        target.emptyView = null;

        // Removing the listener drops the anonymous listener's captured reference to the activity.
        downloadButton.setOnClickListener(null);
        downloadButton = null;
    }
}

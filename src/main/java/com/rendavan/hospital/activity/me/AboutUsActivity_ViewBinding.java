/*
 * Binds AboutUsActivity's WebView from the given source view into target.mWebView and clears that
 * field again on unbind. The binding keeps a reference to the activity until unbind runs, and
 * unbind may run only once.
 */
package com.rendavan.hospital.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavan.hospital.R;

public class AboutUsActivity_ViewBinding implements Unbinder {

    private AboutUsActivity target;

    @UiThread
    public AboutUsActivity_ViewBinding(AboutUsActivity target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.about_us_webview, "field 'mWebView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutUsActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding releases the
        // activity's view at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
    }
}

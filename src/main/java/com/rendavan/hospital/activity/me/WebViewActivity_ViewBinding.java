/*
 * Binds WebViewActivity's three view fields by looking up each id in the source view and casting
 * it, failing with an error if a view is missing or has the wrong type; unbind sets those fields
 * back to null.
 */
package com.rendavan.hospital.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavan.hospital.R;
import com.rendavan.hospital.libcommon.widget.EmptyRelativeLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WebViewActivity_ViewBinding implements Unbinder {
	private WebViewActivity target;

	@UiThread
	public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
		this.target = target;

		// The quoted field text is used only in the error message when the lookup fails.
		target.mWebView = Utils.findRequiredViewAsType(source, R.id.about_us_webview, "field 'mWebView'", WebView.class);
		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
		target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyRelativeLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		WebViewActivity target = this.target;
		// target is cleared after the first unbind, so a second call throws instead of running
		// twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mWebView = null;
		target.refreshLayout = null;
		target.emptyView = null;
	}
}

/*
 * Binds the article list fragment's RecyclerView and refresh layout to views found under a given
 * root, and nulls them on unbind; a second unbind throws because the target is already cleared.
 */
package com.rendavan.hospital.fragment.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavan.hospital.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ArticleListFragment_ViewBinding implements Unbinder {
  private ArticleListFragment target;

  @UiThread
  public ArticleListFragment_ViewBinding(ArticleListFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws here, naming the field, so a layout mismatch
    // fails at bind time instead of later.
    target.rlvArticle = Utils.findRequiredViewAsType(source, R.id.rlv_article, "field 'rlvArticle'", RecyclerView.class);
    target.artRefreshLayout = Utils.findRequiredViewAsType(source, R.id.art_smart_refresh, "field 'artRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvArticle = null;
    target.artRefreshLayout = null;
  }
}

/*
 * Connects HomeFragment to its inflated layout. The constructor looks up eight views by id into
 * the fragment's fields, failing if any is absent. It also attaches a click listener to four more
 * views, and each listener forwards the click to the fragment's onClick. Those four views are kept
 * in fields so unbind can detach their listeners. unbind also clears the fragment's view fields
 * and may run only once.
 */
package com.rendavan.hospital.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendavan.hospital.R;
import com.rendavan.hospital.libcommon.widget.CircleImageView;
import com.ms.banner.Banner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Held only so unbind can remove the click listener from this view.
   */
  private View settingView;

  private View moreOneView;

  private View moreVideoView;

  private View moreArticleView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for each of the four clickable views in turn, and each view is then copied into its
    // own field.
    View view;
    target.homeRefresh = Utils.findRequiredViewAsType(source, R.id.home_refresh, "field 'homeRefresh'", SmartRefreshLayout.class);
    target.rlvHomeExpert = Utils.findRequiredViewAsType(source, R.id.rlv_home_expert, "field 'rlvHomeExpert'", RecyclerView.class);
    target.rlvHomeArticle = Utils.findRequiredViewAsType(source, R.id.rlv_home_article, "field 'rlvHomeArticle'", RecyclerView.class);
    target.rlvHomeLive = Utils.findRequiredViewAsType(source, R.id.rlv_home_live, "field 'rlvHomeLive'", RecyclerView.class);
    target.tvHomeUserName = Utils.findRequiredViewAsType(source, R.id.tv_home_username, "field 'tvHomeUserName'", TextView.class);
    target.tvHomeStatus = Utils.findRequiredViewAsType(source, R.id.tv_home_status, "field 'tvHomeStatus'", TextView.class);
    target.imgHomeHead = Utils.findRequiredViewAsType(source, R.id.img_home_head, "field 'imgHomeHead'", CircleImageView.class);
    target.bannerHomePlan = Utils.findRequiredViewAsType(source, R.id.home_plan_banner, "field 'bannerHomePlan'", Banner.class);
    view = Utils.findRequiredView(source, R.id.rel_enter_setting, "method 'onClick'");
    settingView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, so a quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_onClick_more_one, "method 'onClick'");
    moreOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_onclick_more_video, "method 'onClick'");
    moreVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_onclick_more_article, "method 'onClick'");
    moreArticleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second call throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeRefresh = null;
    target.rlvHomeExpert = null;
    target.rlvHomeArticle = null;
    target.rlvHomeLive = null;
    target.tvHomeUserName = null;
    target.tvHomeStatus = null;
    target.imgHomeHead = null;
    target.bannerHomePlan = null;

    // Removing each listener drops the view's reference to the anonymous listener, which holds the
    // fragment through target.
    settingView.setOnClickListener(null);
    settingView = null;
    moreOneView.setOnClickListener(null);
    moreOneView = null;
    moreVideoView.setOnClickListener(null);
    moreVideoView = null;
    moreArticleView.setOnClickListener(null);
    moreArticleView = null;
  }
}

/*
 * Wires the classroom fragment's banner, article list, titles, tab buttons and refresh layout to
 * views found under a given root, and sends taps on both tab buttons to the fragment's onClick.
 * The two button views are kept because unbind must remove their listeners as well as null the
 * fragment's fields. Unbind can run only once and throws on a second call.
 */
package com.rendavan.hospital.fragment.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendavan.hospital.R;
import com.ms.banner.Banner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ClassRoomFragment_ViewBinding implements Unbinder {
  private ClassRoomFragment target;

  /**
   * Held only so that unbind can remove the click listener from each button.
   */
  private View btnOneView;
  private View btnTwoView;

  @UiThread
  public ClassRoomFragment_ViewBinding(final ClassRoomFragment target, View source) {
    this.target = target;

    View view;
    target.classBanner = Utils.findRequiredViewAsType(source, R.id.class_room_banner, "field 'classBanner'", Banner.class);
    target.rlvClassArticle = Utils.findRequiredViewAsType(source, R.id.rlv_class_article, "field 'rlvClassArticle'", RecyclerView.class);
    target.tvTitleTwo = Utils.findRequiredViewAsType(source, R.id.tv_title_two, "field 'tvTitleTwo'", TextView.class);
    target.tvTitleOne = Utils.findRequiredViewAsType(source, R.id.tv_title_one, "field 'tvTitleOne'", TextView.class);
    // Looked up as a plain View first so the same view can be cast into the field and also receive
    // the click listener.
    view = Utils.findRequiredView(source, R.id.lin_class_btn_one, "field 'linClassBtnOne' and method 'onClick'");
    target.linClassBtnOne = Utils.castView(view, R.id.lin_class_btn_one, "field 'linClassBtnOne'", LinearLayout.class);
    btnOneView = view;
    // ButterKnife's debouncing listener ignores a second click that comes in too quickly after the
    // first, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_class_btn_two, "field 'linClassBtnTwo' and method 'onClick'");
    target.linClassBtnTwo = Utils.castView(view, R.id.lin_class_btn_two, "field 'linClassBtnTwo'", LinearLayout.class);
    btnTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Finding the refresh layout last has no effect on the other fields; each lookup throws by
    // itself if its id is missing.
    target.refreshClass = Utils.findRequiredViewAsType(source, R.id.smart_refresh_class_room, "field 'refreshClass'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassRoomFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classBanner = null;
    target.rlvClassArticle = null;
    target.tvTitleTwo = null;
    target.tvTitleOne = null;
    target.linClassBtnOne = null;
    target.linClassBtnTwo = null;
    target.refreshClass = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // the fragment.
    btnOneView.setOnClickListener(null);
    btnOneView = null;
    btnTwoView.setOnClickListener(null);
    btnTwoView = null;
  }
}

/*
 * Connects MeInfoActivity to its inflated layout: the constructor looks up the head image and name
 * view in source and stores them on the activity. It then gives three tappable rows click
 * listeners that all forward to the activity's one onClick, which must tell them apart by the view
 * passed in. The rows are kept in fields only so unbind can detach their listeners. unbind nulls
 * everything, and a second call throws IllegalStateException.
 */
package com.rendavan.hospital.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendavan.hospital.R;
import com.rendavan.hospital.libcommon.widget.CircleImageView;

public class MeInfoActivity_ViewBinding implements Unbinder {
  private MeInfoActivity target;

  private View changeHeadView;

  private View changeNameView;

  private View meStatusView;

  @UiThread
  public MeInfoActivity_ViewBinding(final MeInfoActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source or the view is not a CircleImageView; the quoted
    // text names the field in that error.
    target.meInfoHeadImg = Utils.findRequiredViewAsType(source, R.id.me_info_head_img, "field 'meInfoHeadImg'", CircleImageView.class);
    target.tvMeInfoName = Utils.findRequiredViewAsType(source, R.id.tv_me_info_name, "field 'tvMeInfoName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_btn_change_head, "method 'onClick'");
    changeHeadView = view;
    // Butter Knife's debouncing listener drops repeat taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_btn_change_name, "method 'onClick'");
    changeNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_me_status, "method 'onClick'");
    meStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.meInfoHeadImg = null;
    target.tvMeInfoName = null;

    changeHeadView.setOnClickListener(null);
    changeHeadView = null;
    changeNameView.setOnClickListener(null);
    changeNameView = null;
    meStatusView.setOnClickListener(null);
    meStatusView = null;
  }
}

/*
 * Links AddBabyActivity's annotated fields to views found by id in the given root view. It routes
 * clicks on the delete button and on the head, name, sex and birthday rows to the activity's
 * onClick through DebouncingOnClickListener. The constructor fails if a required view is missing.
 * unbind reverses the work by nulling the fields and removing the listeners, and may run only
 * once.
 */
package com.rendavan.hospital.activity.me.baby;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendavan.hospital.R;
import com.rendavan.hospital.libcommon.widget.CircleImageView;

public class AddBabyActivity_ViewBinding implements Unbinder {
  private AddBabyActivity target;

  /**
   * This and the other view references are kept only so that unbind can remove their listeners.
   */
  private View viewDeleteBaby;

  private View viewChangeHead;

  private View viewChangeName;

  private View viewChangeSex;

  private View viewBirthDay;

  @UiThread
  public AddBabyActivity_ViewBinding(final AddBabyActivity target, View source) {
    this.target = target;

    View view;
    // The delete button is both a field and a click target, so the same view fills btrDeleteBaby
    // and also gets a listener.
    view = Utils.findRequiredView(source, R.id.btn_delete_baby, "field 'btrDeleteBaby' and method 'onClick'");
    target.btrDeleteBaby = Utils.castView(view, R.id.btn_delete_baby, "field 'btrDeleteBaby'", Button.class);
    viewDeleteBaby = view;
    // The debouncing listener filters repeated clicks in quick succession before they reach
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMeInfoName = Utils.findRequiredViewAsType(source, R.id.tv_me_info_name, "field 'tvMeInfoName'", TextView.class);
    target.tvBabySex = Utils.findRequiredViewAsType(source, R.id.tv_baby_sex, "field 'tvBabySex'", TextView.class);
    target.tvBirthDay = Utils.findRequiredViewAsType(source, R.id.tv_birth_day, "field 'tvBirthDay'", TextView.class);
    target.imgHeadView = Utils.findRequiredViewAsType(source, R.id.me_info_head_img, "field 'imgHeadView'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.rel_btn_change_head, "method 'onClick'");
    viewChangeHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_btn_change_name, "method 'onClick'");
    viewChangeName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_baby_change_sex, "method 'onClick'");
    viewChangeSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_btn_birth_day, "method 'onClick'");
    viewBirthDay = view;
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
    AddBabyActivity target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btrDeleteBaby = null;
    target.tvMeInfoName = null;
    target.tvBabySex = null;
    target.tvBirthDay = null;
    target.imgHeadView = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which refer to
    // the activity.
    viewDeleteBaby.setOnClickListener(null);
    viewDeleteBaby = null;
    viewChangeHead.setOnClickListener(null);
    viewChangeHead = null;
    viewChangeName.setOnClickListener(null);
    viewChangeName = null;
    viewChangeSex.setOnClickListener(null);
    viewChangeSex = null;
    viewBirthDay.setOnClickListener(null);
    viewBirthDay = null;
  }
}

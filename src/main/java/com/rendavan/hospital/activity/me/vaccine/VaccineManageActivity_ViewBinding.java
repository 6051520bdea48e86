/*
 * Connects VaccineManageActivity's annotated fields and its onClick method to views in the
 * inflated layout. The constructor finds each required view and assigns the fields. For the six
 * clickable ids it installs a debouncing listener that forwards to target.onClick. Two of these
 * ids, the vaccination and add-baby buttons, get only a listener and no field. The clicked views
 * are kept in private fields so unbind can detach their listeners after nulling the activity's
 * fields.
 */
package com.rendavan.hospital.activity.me.vaccine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendavan.hospital.R;
import com.rendavan.hospital.libcommon.widget.CircleImageView;

public class VaccineManageActivity_ViewBinding implements Unbinder {
  private VaccineManageActivity target;

  /**
   * Kept only so unbind can remove the click listeners it installed.
   */
  private View imgBabyHeadView;
  private View relLookVaccineBenView;
  private View imgLeftLastView;
  private View imgRightNextView;
  private View btnVaccinationView;
  private View cardViewBtnView;

  @UiThread
  public VaccineManageActivity_ViewBinding(VaccineManageActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, because those views need both a cast field and a listener.
    View view;
    target.rlvVaccineList = Utils.findRequiredViewAsType(source, R.id.rlv_vaccine_list, "field 'rlvVaccineList'", RecyclerView.class);
    target.tvTextBabyName = Utils.findRequiredViewAsType(source, R.id.tv_text_baby_name, "field 'tvTextBabyName'", TextView.class);
    target.tvBabyAge = Utils.findRequiredViewAsType(source, R.id.tv_baby_age, "field 'tvBabyAge'", TextView.class);
    // findRequiredView throws if the id is missing; castView then throws if the view is not a
    // CircleImageView.
    view = Utils.findRequiredView(source, R.id.img_baby_head, "field 'imgBabyHead' and method 'onClick'");
    target.imgBabyHead = Utils.castView(view, R.id.img_baby_head, "field 'imgBabyHead'", CircleImageView.class);
    imgBabyHeadView = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks until the main thread next
    // runs, so a double tap cannot open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvTimeNext = Utils.findRequiredViewAsType(source, R.id.tv_time_next, "field 'tvTimeNext'", TextView.class);
    target.tvHowDay = Utils.findRequiredViewAsType(source, R.id.tv_how_day, "field 'tvHowDay'", TextView.class);
    target.linVaccineNext = Utils.findRequiredViewAsType(source, R.id.lin_vaccine_next, "field 'linVaccineNext'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rel_look_vaccine_ben, "field 'relLookVaccineBen' and method 'onClick'");
    target.relLookVaccineBen = Utils.castView(view, R.id.rel_look_vaccine_ben, "field 'relLookVaccineBen'", RelativeLayout.class);
    relLookVaccineBenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.linAddBaby = Utils.findRequiredViewAsType(source, R.id.lin_add_baby, "field 'linAddBaby'", LinearLayout.class);
    target.linNextVaccineTime = Utils.findRequiredViewAsType(source, R.id.lin_next_vaccine_time, "field 'linNextVaccineTime'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_left_last, "field 'imgLeftLast' and method 'onClick'");
    target.imgLeftLast = Utils.castView(view, R.id.img_left_last, "field 'imgLeftLast'", ImageView.class);
    imgLeftLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_right_next, "field 'imgRightNext' and method 'onClick'");
    target.imgRightNext = Utils.castView(view, R.id.img_right_next, "field 'imgRightNext'", ImageView.class);
    imgRightNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // This button has no activity field; the lookup exists only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.btn_vaccination, "method 'onClick'");
    btnVaccinationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Like btn_vaccination, this view gets only a click handler.
    view = Utils.findRequiredView(source, R.id.card_view_btn, "method 'onClick'");
    cardViewBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VaccineManageActivity target = this.target;
    // Clearing the target first makes a second unbind call throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbind.
    target.rlvVaccineList = null;
    target.tvTextBabyName = null;
    target.tvBabyAge = null;
    target.imgBabyHead = null;
    target.tvTimeNext = null;
    target.tvHowDay = null;
    target.linVaccineNext = null;
    target.relLookVaccineBen = null;
    target.linAddBaby = null;
    target.linNextVaccineTime = null;
    target.imgLeftLast = null;
    target.imgRightNext = null;

    // Removing each listener breaks the link from the view back to the activity through target,
    // and then the stored view reference is dropped.
    imgBabyHeadView.setOnClickListener(null);
    imgBabyHeadView = null;
    relLookVaccineBenView.setOnClickListener(null);
    relLookVaccineBenView = null;
    imgLeftLastView.setOnClickListener(null);
    imgLeftLastView = null;
    imgRightNextView.setOnClickListener(null);
    imgRightNextView = null;
    btnVaccinationView.setOnClickListener(null);
    btnVaccinationView = null;
    cardViewBtnView.setOnClickListener(null);
    cardViewBtnView = null;
  }
}

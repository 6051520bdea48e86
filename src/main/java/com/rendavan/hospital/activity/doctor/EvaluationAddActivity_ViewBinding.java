/*
 * Binds the evaluation form's tag layout, text field and four rating bars to an
 * EvaluationAddActivity, and routes clicks on the submit view to its onClick. The constructor does
 * all lookups and fails if a required view is missing. unbind must run once, and it clears the
 * fields and the listener.
 */
package com.rendavan.hospital.activity.doctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendavan.hospital.R;
import com.rendavan.hospital.libcommon.widget.RatingBar;
import com.zhy.view.flowlayout.TagFlowLayout;

public class EvaluationAddActivity_ViewBinding implements Unbinder {
  private EvaluationAddActivity target;

  /**
   * The submit view has no field on the activity, so it is kept here so that unbind can remove its
   * listener.
   */
  private View viewTvAddEvaInfo;

  @UiThread
  public EvaluationAddActivity_ViewBinding(final EvaluationAddActivity target, View source) {
    this.target = target;

    View view;
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", TagFlowLayout.class);
    target.editEvaContent = Utils.findRequiredViewAsType(source, R.id.edit_eva_content, "field 'editEvaContent'", EditText.class);
    target.evaRatingBar = Utils.findRequiredViewAsType(source, R.id.eva_rating_bar, "field 'evaRatingBar'", RatingBar.class);
    target.fwzlRatingBar = Utils.findRequiredViewAsType(source, R.id.fwzl_rating_bar, "field 'fwzlRatingBar'", RatingBar.class);
    target.fwtdRatingBar = Utils.findRequiredViewAsType(source, R.id.fwtd_rating_bar, "field 'fwtdRatingBar'", RatingBar.class);
    target.xtsyRatingBar = Utils.findRequiredViewAsType(source, R.id.xtsy_rating_bar, "field 'xtsyRatingBar'", RatingBar.class);
    view = Utils.findRequiredView(source, R.id.tv_add_eva_info, "method 'onClick'");
    viewTvAddEvaInfo = view;
    // The listener is debounced and calls onClick, which acts only when the view id is
    // tv_add_eva_info.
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
    EvaluationAddActivity target = this.target;
    // Calling unbind twice throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flowLayout = null;
    target.editEvaContent = null;
    target.evaRatingBar = null;
    target.fwzlRatingBar = null;
    target.fwtdRatingBar = null;
    target.xtsyRatingBar = null;

    viewTvAddEvaInfo.setOnClickListener(null);
    viewTvAddEvaInfo = null;
  }
}

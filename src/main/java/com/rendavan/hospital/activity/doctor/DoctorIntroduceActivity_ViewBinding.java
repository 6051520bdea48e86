/*
 * Binds the doctor introduction screen's views to the fields of a DoctorIntroduceActivity and
 * sends clicks on four views to its onClick method. The constructor looks up every view in the
 * given source by resource id and stores it on the activity. The doctor-introduce button,
 * continue-ask button, ask-checkbox row and evaluation "more" row get click listeners, and the
 * views behind them are kept in this object. unbind must be called exactly once; it clears the
 * activity's fields, removes the four listeners and drops every held reference.
 */
package com.rendavan.hospital.activity.doctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendavan.hospital.R;
import com.rendavan.hospital.libcommon.widget.CircleImageView;
import com.rendavan.hospital.libcommon.widget.SmoothCheckBox;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DoctorIntroduceActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value here means the bindings are already cleared.
   */
  private DoctorIntroduceActivity target;

  /**
   * Click-bearing views are kept here so that unbind can detach their listeners. Three of them
   * have no matching field on the activity, so these fields are the only handle to them.
   */
  private View viewBtnDoctorIntroduce;

  private View viewBtnContinueAsk;

  private View viewLinAskCheckbox;

  private View viewLinEvaMore;

  @UiThread
  public DoctorIntroduceActivity_ViewBinding(final DoctorIntroduceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // and the quoted description names the field in that error.
    target.tvDoctorDetailsName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_details_name, "field 'tvDoctorDetailsName'", TextView.class);
    target.imgDoctorHead = Utils.findRequiredViewAsType(source, R.id.img_doctor_head, "field 'imgDoctorHead'", CircleImageView.class);
    target.tvDoctorLabel = Utils.findRequiredViewAsType(source, R.id.tv_doctor_label, "field 'tvDoctorLabel'", TextView.class);
    target.tvDoctorIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_doctor_introduce, "field 'tvDoctorIntroduce'", TextView.class);
    target.imgIntroduceText = Utils.findRequiredViewAsType(source, R.id.img_introduce_text, "field 'imgIntroduceText'", ImageView.class);
    target.imgIntroduceVideo = Utils.findRequiredViewAsType(source, R.id.img_introduce_video, "field 'imgIntroduceVideo'", ImageView.class);
    target.imgIntroduceCall = Utils.findRequiredViewAsType(source, R.id.img_introduce_call, "field 'imgIntroduceCall'", ImageView.class);
    // viewAskNotes is used as a plain View, so it is looked up without a type cast.
    target.viewAskNotes = Utils.findRequiredView(source, R.id.view_ask_notes, "field 'viewAskNotes'");
    target.linViewIntroduce = Utils.findRequiredViewAsType(source, R.id.lin_view_introduce, "field 'linViewIntroduce'", LinearLayout.class);
    target.webViewAskNotes = Utils.findRequiredViewAsType(source, R.id.ask_notes_webview, "field 'webViewAskNotes'", WebView.class);
    target.viewAskCheckBox = Utils.findRequiredViewAsType(source, R.id.view_ask_checkbox, "field 'viewAskCheckBox'", SmoothCheckBox.class);
    target.rlvDoctorEvaluation = Utils.findRequiredViewAsType(source, R.id.rlv_doctor_evaluation, "field 'rlvDoctorEvaluation'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvDoctorGoodAt = Utils.findRequiredViewAsType(source, R.id.tv_doctor_good_at, "field 'tvDoctorGoodAt'", TextView.class);
    target.linEva = Utils.findRequiredViewAsType(source, R.id.lin_eva, "field 'linEva'", LinearLayout.class);
    // This button needs both a typed field and a listener, so the raw view is found once, cast for
    // the field, and kept untyped for the listener.
    view = Utils.findRequiredView(source, R.id.btn_doctor_introduce, "field 'btnDoctorIntroduce' and method 'onClick'");
    target.btnDoctorIntroduce = Utils.castView(view, R.id.btn_doctor_introduce, "field 'btnDoctorIntroduce'", Button.class);
    viewBtnDoctorIntroduce = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled. All four listeners call the same target.onClick, so the activity tells the views
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view only gets a click handler; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.btn_continue_ask, "method 'onClick'");
    viewBtnContinueAsk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_ask_checkbox, "method 'onClick'");
    viewLinAskCheckbox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_eva_more, "method 'onClick'");
    viewLinEvaMore = view;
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
    DoctorIntroduceActivity target = this.target;
    // A second unbind throws instead of silently running again on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDoctorDetailsName = null;
    target.imgDoctorHead = null;
    target.tvDoctorLabel = null;
    target.tvDoctorIntroduce = null;
    target.imgIntroduceText = null;
    target.imgIntroduceVideo = null;
    target.imgIntroduceCall = null;
    target.viewAskNotes = null;
    target.linViewIntroduce = null;
    target.webViewAskNotes = null;
    target.viewAskCheckBox = null;
    target.rlvDoctorEvaluation = null;
    target.refreshLayout = null;
    target.tvDoctorGoodAt = null;
    target.linEva = null;
    target.btnDoctorIntroduce = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the activity reachable.
    viewBtnDoctorIntroduce.setOnClickListener(null);
    viewBtnDoctorIntroduce = null;
    viewBtnContinueAsk.setOnClickListener(null);
    viewBtnContinueAsk = null;
    viewLinAskCheckbox.setOnClickListener(null);
    viewLinAskCheckbox = null;
    viewLinEvaMore.setOnClickListener(null);
    viewLinEvaMore = null;
  }
}

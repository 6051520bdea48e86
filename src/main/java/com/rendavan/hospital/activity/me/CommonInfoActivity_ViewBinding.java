/*
 * Binds the views of the CommonInfoActivity layout to the activity's fields and routes clicks on
 * six of its rows to the activity's onClick handler. The constructor runs on the UI thread with
 * the inflated layout as source. It looks up each id, casts the view to the field's type and
 * stores it on the target. For the six clickable rows it also keeps the view and attaches a
 * debouncing listener. unbind reverses this: it nulls every field it set on the target, strips the
 * six listeners and drops its own references, so it may run only once, after the constructor.
 */
package com.rendavan.hospital.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendavan.hospital.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommonInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind clears it and treats an already-null value as a second call.
   */
  private CommonInfoActivity target;

  /**
   * Each of these six views is the one given a click listener in the constructor, and is held only
   * so unbind can remove that listener; the target's own fields are nulled separately.
   */
  private View viewRelSex;

  private View viewRelBirth;

  private View viewRelTerm;

  private View viewRelBtnFacePhoto;

  private View viewRelBtnAddCardPatient;

  private View viewRelBtnSidePhoto;

  /**
   * Each lookup throws an IllegalStateException naming the field from its description string if
   * the id is absent from source or the view is not of the expected class, so the layout must
   * contain all thirty ids.
   */
  @UiThread
  public CommonInfoActivity_ViewBinding(final CommonInfoActivity target, View source) {
    this.target = target;

    // Scratch holder reused for every clickable row: the view is found untyped first so the same
    // instance can be cast for the field and kept for listener removal.
    View view;
    target.cardText = Utils.findRequiredViewAsType(source, R.id.cardTxt, "field 'cardText'", TextView.class);
    target.imgPositive = Utils.findRequiredViewAsType(source, R.id.img_positive, "field 'imgPositive'", ImageView.class);
    target.imgSide = Utils.findRequiredViewAsType(source, R.id.img_side, "field 'imgSide'", ImageView.class);
    target.linPupLoad = Utils.findRequiredViewAsType(source, R.id.lin_patient_positive_upload, "field 'linPupLoad'", LinearLayout.class);
    target.linSupLoad = Utils.findRequiredViewAsType(source, R.id.lin_patient_side_upload, "field 'linSupLoad'", LinearLayout.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_patient_sex, "field 'tvSex'", TextView.class);
    target.tvBirthTime = Utils.findRequiredViewAsType(source, R.id.tv_birth_time, "field 'tvBirthTime'", TextView.class);
    target.editCommonInfoName = Utils.findRequiredViewAsType(source, R.id.edit_common_info_name, "field 'editCommonInfoName'", EditText.class);
    target.editCommonIdCard = Utils.findRequiredViewAsType(source, R.id.tv_common_info_id_card, "field 'editCommonIdCard'", EditText.class);
    target.tvCardDeadLine = Utils.findRequiredViewAsType(source, R.id.tv_card_deadline, "field 'tvCardDeadLine'", TextView.class);
    target.relBtnCase = Utils.findRequiredViewAsType(source, R.id.rel_btn_case, "field 'relBtnCase'", RelativeLayout.class);
    // Clickable rows take two steps, findRequiredView then castView, and their description names
    // both the field and the onClick method so a failure message points at both.
    view = Utils.findRequiredView(source, R.id.rel_sex, "field 'relSex' and method 'onClick'");
    target.relSex = Utils.castView(view, R.id.rel_sex, "field 'relSex'", RelativeLayout.class);
    viewRelSex = view;
    // DebouncingOnClickListener drops rapid repeat clicks and forwards through doClick; each row
    // passes the clicked view, so the single target.onClick(v) receives the view it needs to tell
    // the six rows apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_birth, "field 'relBirth' and method 'onClick'");
    target.relBirth = Utils.castView(view, R.id.rel_birth, "field 'relBirth'", RelativeLayout.class);
    viewRelBirth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_term, "field 'relTerm' and method 'onClick'");
    target.relTerm = Utils.castView(view, R.id.rel_term, "field 'relTerm'", RelativeLayout.class);
    viewRelTerm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.linFacePhoto = Utils.findRequiredViewAsType(source, R.id.lin_face_photo, "field 'linFacePhoto'", LinearLayout.class);
    // These three divider views are stored as plain View, so only their presence is checked and no
    // cast is done.
    target.viewLineSex = Utils.findRequiredView(source, R.id.view_line_photo_sex, "field 'viewLineSex'");
    target.viewLineBirth = Utils.findRequiredView(source, R.id.view_line_birth, "field 'viewLineBirth'");
    target.viewLineTerm = Utils.findRequiredView(source, R.id.view_line_term, "field 'viewLineTerm'");
    view = Utils.findRequiredView(source, R.id.rel_btn_face_photo, "field 'relBtnFacePhoto' and method 'onClick'");
    target.relBtnFacePhoto = Utils.castView(view, R.id.rel_btn_face_photo, "field 'relBtnFacePhoto'", RelativeLayout.class);
    viewRelBtnFacePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.linFacePhotoUpDate = Utils.findRequiredViewAsType(source, R.id.lin_face_photo_update, "field 'linFacePhotoUpDate'", LinearLayout.class);
    target.imgFacePhoto = Utils.findRequiredViewAsType(source, R.id.img_face_photo, "field 'imgFacePhoto'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rel_btn_add_card_patient, "field 'relBtnAddCardPatient' and method 'onClick'");
    target.relBtnAddCardPatient = Utils.castView(view, R.id.rel_btn_add_card_patient, "field 'relBtnAddCardPatient'", RelativeLayout.class);
    viewRelBtnAddCardPatient = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_btn_side_photo, "field 'relBtnSidePhoto' and method 'onClick'");
    target.relBtnSidePhoto = Utils.castView(view, R.id.rel_btn_side_photo, "field 'relBtnSidePhoto'", RelativeLayout.class);
    viewRelBtnSidePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The allergy group, its two buttons and the text field are bound as fields only; no listener
    // is attached to them here.
    target.radioBtnNo = Utils.findRequiredViewAsType(source, R.id.radio_btn_no, "field 'radioBtnNo'", RadioButton.class);
    target.radioBtnYes = Utils.findRequiredViewAsType(source, R.id.radio_btn_yes, "field 'radioBtnYes'", RadioButton.class);
    target.radioGroupInfoAllergy = Utils.findRequiredViewAsType(source, R.id.radio_group_info_allergy, "field 'radioGroupInfoAllergy'", RadioGroup.class);
    target.allergyTxt = Utils.findRequiredViewAsType(source, R.id.allergyTxt, "field 'allergyTxt'", EditText.class);
    target.layoutAllergy = Utils.findRequiredViewAsType(source, R.id.layout_allergy, "field 'layoutAllergy'", LinearLayout.class);
    target.relAllergy = Utils.findRequiredViewAsType(source, R.id.rel_allergy, "field 'relAllergy'", RelativeLayout.class);
  }

  /**
   * A second call throws IllegalStateException because the first call clears target before
   * anything else. After it returns, the activity's bound fields are null and must not be used.
   */
  @Override
  @CallSuper
  public void unbind() {
    CommonInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardText = null;
    target.imgPositive = null;
    target.imgSide = null;
    target.linPupLoad = null;
    target.linSupLoad = null;
    target.tvSex = null;
    target.tvBirthTime = null;
    target.editCommonInfoName = null;
    target.editCommonIdCard = null;
    target.tvCardDeadLine = null;
    target.relBtnCase = null;
    target.relSex = null;
    target.relBirth = null;
    target.relTerm = null;
    target.linFacePhoto = null;
    target.viewLineSex = null;
    target.viewLineBirth = null;
    target.viewLineTerm = null;
    target.relBtnFacePhoto = null;
    target.linFacePhotoUpDate = null;
    target.imgFacePhoto = null;
    target.refreshLayout = null;
    target.relBtnAddCardPatient = null;
    target.relBtnSidePhoto = null;
    target.radioBtnNo = null;
    target.radioBtnYes = null;
    target.radioGroupInfoAllergy = null;
    target.allergyTxt = null;
    target.layoutAllergy = null;
    target.relAllergy = null;

    // Listeners are removed through the locally held views because the target's fields were just
    // nulled; this also drops each anonymous listener's reference to the activity.
    viewRelSex.setOnClickListener(null);
    viewRelSex = null;
    viewRelBirth.setOnClickListener(null);
    viewRelBirth = null;
    viewRelTerm.setOnClickListener(null);
    viewRelTerm = null;
    viewRelBtnFacePhoto.setOnClickListener(null);
    viewRelBtnFacePhoto = null;
    viewRelBtnAddCardPatient.setOnClickListener(null);
    viewRelBtnAddCardPatient = null;
    viewRelBtnSidePhoto.setOnClickListener(null);
    viewRelBtnSidePhoto = null;
  }
}

/*
 * Butter Knife view binding for NounInterpretationActivity: the constructor looks up four views in
 * the given root and stores them in the activity's fields, and unbind clears those fields again so
 * the activity no longer holds the views.
 */
package com.rendavan.hospital.activity.me.menstruation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavan.hospital.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NounInterpretationActivity_ViewBinding implements Unbinder {
  private NounInterpretationActivity target;

  @UiThread
  public NounInterpretationActivity_ViewBinding(NounInterpretationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or has another view type, and the quoted
    // field name goes into that error message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.linPregnancyView = Utils.findRequiredViewAsType(source, R.id.lin_pregnancy_view, "field 'linPregnancyView'", LinearLayout.class);
    target.linNounOther = Utils.findRequiredViewAsType(source, R.id.lin_noun_other, "field 'linNounOther'", LinearLayout.class);
    target.imgNounInterpretation = Utils.findRequiredViewAsType(source, R.id.img_noun_interpretation, "field 'imgNounInterpretation'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NounInterpretationActivity target = this.target;
    // A second unbind call finds the target already nulled and fails fast, so each binding can be
    // unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.linPregnancyView = null;
    target.linNounOther = null;
    target.imgNounInterpretation = null;
  }
}

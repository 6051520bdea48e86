/*
 * Wires NameEditorActivity's EditText field to the R.id.edit_me_nike_name view inside the given
 * root view. unbind clears both the field and the stored activity reference. A second unbind
 * throws IllegalStateException because the reference is already null.
 */
package com.rendavan.hospital.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavan.hospital.R;

public class NameEditorActivity_ViewBinding implements Unbinder {
  private NameEditorActivity target;

  @UiThread
  public NameEditorActivity_ViewBinding(NameEditorActivity target, View source) {
    this.target = target;

    target.editMeNikeName = Utils.findRequiredViewAsType(source, R.id.edit_me_nike_name, "field 'editMeNikeName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NameEditorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editMeNikeName = null;
  }
}

/*
 * Finds every view that DiaryMenstrualActivity declares, by id in the given source view, and
 * assigns it to the matching field, checking each view's type along the way. There are no click
 * bindings, so the activity sets up its own listeners after binding. unbind releases all ten
 * references by setting them to null, and it clears its own target first, so a second call throws
 * instead of repeating the work.
 */
package com.rendavan.hospital.activity.me.menstruation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavan.hospital.R;

public class DiaryMenstrualActivity_ViewBinding implements Unbinder {
  private DiaryMenstrualActivity target;

  @UiThread
  public DiaryMenstrualActivity_ViewBinding(DiaryMenstrualActivity target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing from the layout or the view is not the stated
    // type, and the message names the field.
    target.radioGroupMood = Utils.findRequiredViewAsType(source, R.id.radio_group_mood, "field 'radioGroupMood'", RadioGroup.class);
    target.editTextDiary = Utils.findRequiredViewAsType(source, R.id.edit_text_diary, "field 'editTextDiary'", EditText.class);
    target.radio_btn_mood_1 = Utils.findRequiredViewAsType(source, R.id.radio_btn_mood_1, "field 'radio_btn_mood_1'", RadioButton.class);
    target.radio_btn_mood_2 = Utils.findRequiredViewAsType(source, R.id.radio_btn_mood_2, "field 'radio_btn_mood_2'", RadioButton.class);
    target.radio_btn_mood_3 = Utils.findRequiredViewAsType(source, R.id.radio_btn_mood_3, "field 'radio_btn_mood_3'", RadioButton.class);
    target.radio_btn_mood_4 = Utils.findRequiredViewAsType(source, R.id.radio_btn_mood_4, "field 'radio_btn_mood_4'", RadioButton.class);
    target.radio_btn_mood_5 = Utils.findRequiredViewAsType(source, R.id.radio_btn_mood_5, "field 'radio_btn_mood_5'", RadioButton.class);
    target.tvDiaryDateMouth = Utils.findRequiredViewAsType(source, R.id.tv_diary_date_mouth, "field 'tvDiaryDateMouth'", TextView.class);
    target.tvCurrentDay = Utils.findRequiredViewAsType(source, R.id.tv_current_day, "field 'tvCurrentDay'", TextView.class);
    target.tvWeekMouth = Utils.findRequiredViewAsType(source, R.id.tv_week_mouth, "field 'tvWeekMouth'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiaryMenstrualActivity target = this.target;
    // Blocks a second unbind once the references have already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroupMood = null;
    target.editTextDiary = null;
    target.radio_btn_mood_1 = null;
    target.radio_btn_mood_2 = null;
    target.radio_btn_mood_3 = null;
    target.radio_btn_mood_4 = null;
    target.radio_btn_mood_5 = null;
    target.tvDiaryDateMouth = null;
    target.tvCurrentDay = null;
    target.tvWeekMouth = null;
  }
}

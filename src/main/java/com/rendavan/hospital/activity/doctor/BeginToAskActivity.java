/*
 * Deprecated menu screen that sets up the title and exit button. It routes taps on two rows to
 * other screens: choosing a department opens SectionListActivity, and the record query row opens
 * RecordQueryActivity.
 */
package com.rendavan.hospital.activity.doctor;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.OnClick;

import com.rendavan.hospital.R;
import com.rendavan.hospital.libcommon.base.baseActivity.BaseActivity;

import unnamed.AppContext;

@Deprecated
public class BeginToAskActivity extends BaseActivity {



  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_begin_ask);
    setTopBarTitle(AppContext.getString(R.string.begin_ask_doctor));
    bindExitButton();
  }

  /**
   * The binding sends clicks from both rows here, and the switch picks the target by view id. Both
   * screens open with null extras, and any other id does nothing.
   */
  @OnClick({ R.id.lin_choice_depart, R.id.lin_record_query })
  public void OnClick(View view) {
    switch (view.getId()) {
      case R.id.lin_choice_depart:
        openActivity(SectionListActivity.class,null);
        break;
      case R.id.lin_record_query:
        openActivity(RecordQueryActivity.class,null);
        break;
      default:
        break;
    }
  }
}

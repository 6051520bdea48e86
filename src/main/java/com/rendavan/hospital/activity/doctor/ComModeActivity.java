/*
 * Deprecated screen for picking a contact mode among image, phone and video. It starts with the
 * image checkbox checked. A tap on any of the three rows or on the confirm button opens
 * ReminderActivity.
 */
package com.rendavan.hospital.activity.doctor;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.rendavan.hospital.R;
import com.rendavan.hospital.libcommon.base.baseActivity.BaseActivity;
import com.rendavan.hospital.libcommon.widget.SmoothCheckBox;

import unnamed.AppContext;

@Deprecated
public class ComModeActivity extends BaseActivity {


  @BindView(R.id.video_checkbox)
  SmoothCheckBox videoCheckbox;
  @BindView(R.id.phone_checkbox)
  SmoothCheckBox phoneCheckbox;
  @BindView(R.id.image_checkbox)
  SmoothCheckBox imageCheckbox;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_commode);
    setTopBarTitle(AppContext.getString(R.string.commode_type));
    bindExitButton();
    // This runs after setContentView, since the checkbox fields exist only once the layout is
    // inflated and bound. It makes image the preselected mode.
    imageCheckbox.setChecked(true);
  }

  /**
   * All four ids open ReminderActivity with null extras. The checkbox states are not read here, so
   * the chosen mode is not handed to the next screen.
   */
  @OnClick({ R.id.lin_img_comm, R.id.lin_phone_comm, R.id.lin_video_comm, R.id.btn_commode_sure })
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.lin_img_comm:
        openActivity(ReminderActivity.class, null);
        break;
      case R.id.lin_phone_comm:
        openActivity(ReminderActivity.class, null);
        break;
      case R.id.lin_video_comm:
        openActivity(ReminderActivity.class, null);
        break;
      case R.id.btn_commode_sure:
        openActivity(ReminderActivity.class, null);
        break;
      default:
        break;
    }

  }
}

/*
 * Deprecated screen that only inflates the continue layout. Unlike the other screens here, it sets
 * no top bar title and binds no exit button.
 */
package com.rendavan.hospital.activity.doctor;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.rendavan.hospital.R;
import com.rendavan.hospital.libcommon.base.baseActivity.BaseActivity;

@Deprecated
public class ContinueActivity extends BaseActivity {
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_continue);
  }
}

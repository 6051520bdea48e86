/*
 * Deprecated screen that inflates the consultation details layout, wires the exit button and sets
 * the title; it has no other behavior.
 */
package com.rendavan.hospital.activity.doctor;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.rendavan.hospital.R;
import com.rendavan.hospital.libcommon.base.baseActivity.BaseActivity;

import unnamed.AppContext;

@Deprecated
public class ConDetailsActivity extends BaseActivity {

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_condetails);
    bindExitButton();
    setTopBarTitle(AppContext.getString(R.string.str_con_title));
  }

}

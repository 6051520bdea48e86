/*
 * Deprecated screen that inflates the ask-record layout, wires the exit button and sets the top
 * bar title from a string resource. onCreate gives the tab strip and the pager no tabs, pages or
 * adapter.
 */
package com.rendavan.hospital.activity.doctor;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.rendavan.hospital.R;
import com.rendavan.hospital.libcommon.base.baseActivity.BaseActivity;

import unnamed.AppContext;

@Deprecated
public class AskRecordActivity extends BaseActivity {


  /**
   * The matching AskRecordActivity_ViewBinding fills this field and the pager from the inflated
   * layout, and clears both again on unbind.
   */
  @BindView(R.id.tab_ask_record)
  TabLayout tabAskRecord;
  @BindView(R.id.ask_record_viewpager)
  ViewPager vpAskRecord;



  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_askrecord);
    bindExitButton();
    setTopBarTitle(AppContext.getString(R.string.str_ask_record));

  }
}

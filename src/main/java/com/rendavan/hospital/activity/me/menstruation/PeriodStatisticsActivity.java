/*
 * Deprecated statistics screen showing only a toolbar with an exit button, a title and a
 * right-hand image. Tapping the image opens PeriodRecordActivity with type 4, which loads the
 * paged period records.
 */
package com.rendavan.hospital.activity.me.menstruation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.rendavan.hospital.R;
import com.rendavan.hospital.libcommon.base.baseActivity.BaseActivity;

@Deprecated
public class PeriodStatisticsActivity extends BaseActivity {

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_period_statistics);
    setupViews();
  }

  private void setupViews() {
    bindExitButton();
    setTopBarTitle("经期统计");
    setRightImageResource(R.drawable.ic_record_img_right_title);
    showRightImageLayout();
    getRightImageLayout().setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        Bundle bundle = new Bundle();
        // 4 is the type that PeriodRecordActivity maps to GetMenstrualListByPage.
        bundle.putInt("type", 4);
        openActivity(PeriodRecordActivity.class, bundle);
      }
    });
  }
}

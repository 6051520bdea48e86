/*
 * Deprecated screen that shows a grid of people to choose from. loadDoctors fills it with six
 * locally built entries, and the next button opens PlaceOrderActivity. Nothing here loads data
 * from outside the activity.
 */
package com.rendavan.hospital.activity.doctor;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rendavan.hospital.R;
import com.rendavan.hospital.adapter.doctor.ChoiceDoctorRlvAdapter;
import com.rendavan.hospital.libcommon.base.baseActivity.BaseActivity;
import com.rendavan.hospital.libcommon.widget.SmoothCheckBox;
import com.rendavan.hospital.model.doctor.DoctorInfoListModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContext;

@Deprecated
public class ChoiceDoctorActivity extends BaseActivity {

  @BindView(R.id.rlv_choice_doctor)
  RecyclerView rlvChoiceDoctor;
  /**
   * The adapter is built over this list, so the list and the adapter must stay in step; items
   * added later need an adapter notify call to appear.
   */
  private List<DoctorInfoListModel> doctorList = new ArrayList<>();
  private ChoiceDoctorRlvAdapter adapter;


  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_choice_doctor);
    setTopBarTitle(AppContext.getString(R.string.str_choice_title));
    bindExitButton();
    loadDoctors();
  }

  /**
   * Builds six models whose names are a fixed prefix plus the index 0 to 5. It then attaches the
   * adapter and the click listener. It must run after setContentView, because rlvChoiceDoctor is
   * only bound after the layout is inflated.
   */
  private void loadDoctors() {
    for (int i = 0; i < 6; i++) {
      DoctorInfoListModel doctorInfo = new DoctorInfoListModel();
      doctorInfo.setName("就诊人" + i);
      doctorList.add(doctorInfo);
    }

    adapter = new ChoiceDoctorRlvAdapter(R.layout.item_rlv_choice_doctor, doctorList);
    // With four columns, the six entries fill one full row of four and a second row of two.
    rlvChoiceDoctor.setLayoutManager(new GridLayoutManager(this, 4));
    rlvChoiceDoctor.setAdapter(adapter);

    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // getViewByPosition returns the checkbox only when that cell is currently laid out in the
        // RecyclerView.
        SmoothCheckBox smoothCheckBox = (SmoothCheckBox) adapter.getViewByPosition(rlvChoiceDoctor,
          position, R.id.item_choice_checkbox);
      }
    });


  }

  /**
   * Only the next button is bound to this method. It opens PlaceOrderActivity with null extras and
   * passes no chosen person along.
   */
  @OnClick(R.id.btn_add_next)
  public void onClick(View view) {

    switch (view.getId()) {
      case R.id.btn_add_next:
        openActivity(PlaceOrderActivity.class, null);
        break;
    }

  }
}

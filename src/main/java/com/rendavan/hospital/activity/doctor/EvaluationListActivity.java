/*
 * Shows a doctor's evaluations across four swipeable tabs with a triangle tab indicator. onCreate
 * reads the doctor's guid from the intent, sets the title, then builds one EvaluationFragment per
 * tab, passing the tab index and guid. The inner adapter serves those prebuilt fragments and the
 * tab titles to the ViewPager.
 */
package com.rendavan.hospital.activity.doctor;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;

import butterknife.BindView;

import com.rendavan.hospital.R;
import com.rendavan.hospital.fragment.doctor.EvaluationFragment;
import com.rendavan.hospital.libcommon.base.baseActivity.BaseActivity;
import com.rendavan.hospital.libcommon.widget.ViewPagerTriangleIndicator;

import java.util.Arrays;

import unnamed.AppContext;

public class EvaluationListActivity extends BaseActivity {

  @BindView(R.id.evaluation_title_tab)
  ViewPagerTriangleIndicator pagerTriangleIndicator;
  @BindView(R.id.evaluation_viewpager)
  ViewPager mViewPager;

  private EvaluationListPagerAdapter pagerAdapter;
  private String doctorGuid;
  /**
   * The order of this array fixes each tab's index, which is passed to its fragment, and its
   * length sets the adapter's page count.
   */
  private String[] tabTitles = { "全部", "好评", "中评", "差评" };
  private SparseArray<Fragment> fragments = new SparseArray<>();

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_evaluation);
    readDoctorGuid();
    initViews();
    initPager();
  }

  private void readDoctorGuid() {
    Bundle bundle = getIntent().getExtras();
    if (null != bundle) {
      doctorGuid = bundle.getString("doctorGuid");
    }
  }

  private void initViews() {
    bindExitButton();
    setTopBarTitle(AppContext.getString(R.string.str_eva_title));
  }

  private void initPager() {
    // All fragments are created before the adapter is set, keyed 0 to 3. getItem only reads this
    // array, so an index outside that range would return null.
    for (int i = 0; i < tabTitles.length; i++) {
      fragments.put(i, EvaluationFragment.newInstance(i, doctorGuid));
    }
    pagerAdapter = new EvaluationListPagerAdapter(getSupportFragmentManager());
    mViewPager.setAdapter(pagerAdapter);
    // With four pages, a limit of 4 keeps every page alive once created, so swiping between tabs
    // does not tear down any page.
    mViewPager.setOffscreenPageLimit(4);
    pagerTriangleIndicator.setPageTitle(Arrays.asList(tabTitles));
    pagerTriangleIndicator.setViewPagerWithIndicator(mViewPager);
  }

  class EvaluationListPagerAdapter extends FragmentPagerAdapter {

    public EvaluationListPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override public Fragment getItem(int i) {
      return fragments.get(i);
    }

    @Override public int getCount() {
      return tabTitles.length;
    }

    @Nullable @Override public CharSequence getPageTitle(int position) {
      // The position must be between 0 and 3, or the array access throws.
      return tabTitles[position];
    }
  }
}

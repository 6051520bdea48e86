/*
 * Collects a patient's evaluation of an order and submits it to the server. onCreate reads the
 * order number from the intent, sets the title, loads keyword tags into a flow layout and hooks
 * the four rating bars so that each updates its own integer score field. A click on the submit
 * view checks the text and the scores, then posts everything with submitEvaluation. On success a
 * status dialog is shown, and its confirm button reopens MyRecordActivity on a tab index and
 * closes this screen.
 */
package com.rendavan.hospital.activity.doctor;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.rendavan.hospital.R;
import com.rendavan.hospital.activity.me.MyRecordActivity;
import com.rendavan.hospital.libcommon.base.baseActivity.BaseActivity;
import com.rendavan.hospital.libcommon.dialog.nicedialog.BaseNiceDialog;
import com.rendavan.hospital.libcommon.http.okgo.callback.JsonCallback;
import com.rendavan.hospital.libcommon.widget.RatingBar;
import com.rendavan.hospital.model.BaseResponse;
import com.rendavan.hospital.model.doctor.EvaluationKeyWordModel;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import com.rendavan.hospital.libcommon.http.okgo.OkGoHttp;
import unnamed.ActivityNavigator;
import unnamed.AppContext;
import com.rendavan.hospital.libcommon.dialog.DialogUtil;
import unnamed.StringUtil;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.zhy.view.flowlayout.TagAdapter;

public class EvaluationAddActivity extends BaseActivity {

  @BindView(R.id.flowLayout)
  TagFlowLayout flowLayout;
  @BindView(R.id.edit_eva_content)
  EditText editEvaContent;
  @BindView(R.id.eva_rating_bar)
  RatingBar evaRatingBar;
  @BindView(R.id.fwzl_rating_bar)
  RatingBar fwzlRatingBar;
  @BindView(R.id.fwtd_rating_bar)
  RatingBar fwtdRatingBar;
  @BindView(R.id.xtsy_rating_bar)
  RatingBar xtsyRatingBar;

  /**
   * Stays null when the intent has no extras or no "orderNo" key, and is sent as-is in "order_no".
   */
  private String orderNo;
  /**
   * Replaced by the server's list in loadTags; the tag click handler reads this field, so it
   * always matches the adapter's data.
   */
  private List<String> tagList = new ArrayList<>();
  private List<EvaluationKeyWordModel> keyWordList = new ArrayList<>();
  /**
   * The four scores start at 5 to match setStar(5) in setListeners, and each rating listener
   * overwrites its own field.
   */
  private int evaScore = 5;
  private int serviceQualityScore = 5;
  private int serviceAttitudeScore = 5;
  private int systemUsageScore = 5;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_evaluation_add);
    readOrderNo();
    initViews();
    loadTags();
    setListeners();
  }

  private void readOrderNo() {
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      orderNo = bundle.getString("orderNo");
    }
  }

  private void initViews() {
    bindExitButton();
    setTopBarTitle(AppContext.getString(R.string.str_eva_add));
    editEvaContent.requestFocus();
  }

  private void setListeners() {
    evaRatingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
      @Override public void onRatingChange(float current) {
        // The cast truncates, so 4.5 becomes 4 and 0.5 becomes 0, and a 0 blocks submission in
        // onClick.
        evaScore = (int) current;
      }
    });
    fwzlRatingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
      @Override public void onRatingChange(float current) {
        serviceQualityScore = (int) current;
      }
    });
    fwtdRatingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
      @Override public void onRatingChange(float current) {
        serviceAttitudeScore = (int) current;
      }
    });
    xtsyRatingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
      @Override public void onRatingChange(float current) {
        systemUsageScore = (int) current;
      }
    });
    // The score fields are already 5, so they agree with the bars whether or not setStar notifies
    // the listeners attached just above.
    evaRatingBar.setStar(5);
    fwzlRatingBar.setStar(5);
    fwtdRatingBar.setStar(5);
    xtsyRatingBar.setStar(5);

    editEvaContent.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override public void afterTextChanged(Editable editable) {

      }
    });
  }

  private void loadTags() {
    HttpParams params = new HttpParams();
    // The request carries no parameters, and the list in the response body's data becomes both
    // tagList and the adapter's items.
    OkGoHttp.getInstance().GetUserKeyWord(params, new JsonCallback<BaseResponse<List<String>>>(this) {
      @Override public void onSuccess(Response<BaseResponse<List<String>>> response) {
        tagList = response.body().data;
        flowLayout.setAdapter(new TagAdapter<String>(tagList) {
          @Override public View getView(FlowLayout parent, int position, String s) {
            // Each tag is inflated from R.layout.tv with flowLayout as its layout parent but not
            // attached, so that TagFlowLayout can add it itself.
            TextView tv = (TextView) getLayoutInflater().inflate(R.layout.tv, flowLayout, false);
            tv.setText(s);
            return tv;
          }
        });
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
          // Tapping a tag only shows its text in a toast; returning true reports the tap as
          // handled.
          @Override public boolean onTagClick(View view, int position, FlowLayout parent) {
            Toast.makeText(EvaluationAddActivity.this, tagList.get(position), Toast.LENGTH_SHORT).show();
            return true;
          }
        });
      }
    });
  }

  @OnClick({ R.id.tv_add_eva_info })
  public void onClick(View view) {
    // Checks run in order: empty text first, then any score of 0, then submission. For example,
    // the text "ok" with the system-usage bar at 0 shows the score toast and sends nothing.
    if (view.getId() == R.id.tv_add_eva_info) {
      String evaContent = editEvaContent.getText().toString();
      if (StringUtil.isEmpty(evaContent)) {
        showToast("请输入评价内容");
      } else if (evaScore == 0 || serviceAttitudeScore == 0 || serviceQualityScore == 0 || systemUsageScore == 0) {
        showToast("请选择评分");
      } else {
        submitEvaluation(evaContent, evaScore, serviceQualityScore, serviceAttitudeScore, systemUsageScore, orderNo);
      }
    }
  }

  /**
   * The parameters hide the fields of the same names, so the request uses the values read at click
   * time.
   */
  private void submitEvaluation(String evaContent, int evaScore, int serviceQualityScore, int serviceAttitudeScore, int systemUsageScore, String orderNo) {
    String suggestion = "";
    HttpParams params = new HttpParams();
    params.put("content", evaContent);
    params.put("suggestion", suggestion);
    params.put("service_quality_score", serviceQualityScore);
    params.put("service_attitude_score", serviceAttitudeScore);
    params.put("system_usage_score", systemUsageScore);
    // The overall rating is sent under the "star" key, while the other three use their own score
    // keys.
    params.put("star", evaScore);
    params.put("order_no", orderNo);
    OkGoHttp.getInstance().AddEvaInfo(params, new JsonCallback<BaseResponse<Object>>(this) {
      @Override public void onSuccess(Response<BaseResponse<Object>> response) {
        // Only confirm moves on; cancel leaves the dialog's handling to DialogUtil and keeps the
        // user on this screen.
        DialogUtil.showStatusDialog("评价成功", getSupportFragmentManager(), new DialogUtil.onDialogListener() {
          @Override public void confirmOnClick(BaseNiceDialog dialog) {
            dialog.dismiss();
            openMyRecord(baseHelper.getTabPosition());
          }

          @Override public void cancelOnClick(BaseNiceDialog dialog) {

          }
        });
      }
    });
  }

  /**
   * The navigator is asked to finish the open MyRecordActivity first, so that a single fresh one
   * is opened with the tab index under "position" while this activity closes.
   */
  private void openMyRecord(int tab) {
    ActivityNavigator.getInstance().finishActivity(MyRecordActivity.class);
    Bundle bundle = new Bundle();
    bundle.putInt("position", tab);
    openActivityAndClose(MyRecordActivity.class, bundle);
  }
}

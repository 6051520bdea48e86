/*
 * Shows one consultation record passed in the launching Intent and lets the user file an appeal
 * against it. onCreate sets the title bar, then showRecordDetail reads the serialized record,
 * keeps its order number and fills the doctor, consultation type and amount views. The submit
 * click checks phone, contact and reason, and submitAppeal posts them with the stored order
 * number. On success a status dialog leads back to a fresh record list. While a finger is on the
 * reason box, that box keeps touch gestures from its parent.
 */
package com.rendavan.hospital.activity.me;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rendavan.hospital.R;
import com.rendavan.hospital.libcommon.base.baseActivity.BaseActivity;
import com.rendavan.hospital.libcommon.dialog.nicedialog.BaseNiceDialog;
import com.rendavan.hospital.libcommon.http.okgo.callback.JsonCallback;
import com.rendavan.hospital.libcommon.widget.CircleImageView;
import com.rendavan.hospital.model.BaseResponse;
import com.rendavan.hospital.model.me.RecordListModel;

import unnamed.ActivityNavigator;
import com.rendavan.hospital.libcommon.http.okgo.OkGoHttp;
import com.lzy.okgo.model.Response;
import unnamed.AppContext;
import com.lzy.okgo.model.HttpParams;
import unnamed.ImageLoadHelper;
import com.rendavan.hospital.libcommon.dialog.DialogUtil;
import unnamed.StringUtil;

public class AppealActivity extends BaseActivity implements View.OnTouchListener {
    @BindView(R.id.img_doctor_head)
    CircleImageView imgDoctorHead;
    @BindView(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @BindView(R.id.tv_doctor_label)
    TextView tvDoctorLabel;
    @BindView(R.id.tv_retreat_money)
    TextView tvRetreatMoney;
    @BindView(R.id.edit_appeal_phone)
    EditText editAppealPhone;
    @BindView(R.id.edit_appeal_person)
    EditText editAppealPerson;
    @BindView(R.id.edit_appeal_reason)
    EditText editAppealReason;
    @BindView(R.id.tv_content_type)
    TextView tvContentType;

    /**
     * Order number copied from the record in showRecordDetail; stays null if the Intent had no
     * extras, and submitAppeal sends it as it is.
     */
    private String orderNo;
    private RecordListModel.PageListBean pageListBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appeal);
        initPage();
        showRecordDetail();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void showRecordDetail() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The record arrives as a Serializable under the key pageListBean; the caller must put
            // it there, because its order number and display fields are read from it at once.
            pageListBean = (RecordListModel.PageListBean) bundle.getSerializable("pageListBean");
            orderNo = pageListBean.getOrder_no();
            // Doctor fields are filled only when doctor info is present; otherwise those views
            // keep their layout defaults.
            if (pageListBean.getDoctorinfo() != null) {
                tvDoctorName.setText(pageListBean.getDoctorinfo().getName());
                tvDoctorLabel.setText(pageListBean.getDoctorinfo().getPositional_title());
                ImageLoadHelper.loadDefaultAvatar(pageListBean.getDoctorinfo().getImg_url(), imgDoctorHead);
            }
            // Consult type 1 shows text-and-image, 2 and 4 both show video, and 3 shows phone; any
            // other value leaves the label unchanged.
            switch (pageListBean.getConsult_type()) {
                case 1:
                    tvContentType.setText("图文");
                    break;
                case 2:
                    tvContentType.setText("视频");
                    break;
                case 3:
                    tvContentType.setText("电话");
                    break;
                case 4:
                    tvContentType.setText("视频");
                    break;
            }
            // The amount gets a yuan sign in front; e.g. if formatMoney turns the real money into
            // 12.50, the label reads ￥12.50.
            tvRetreatMoney.setText("￥" + StringUtil.formatMoney(pageListBean.getReal_money()));
        }
        // The touch listener is attached even when there are no extras, so scrolling in the reason
        // box works either way.
        editAppealReason.setOnTouchListener(this);
    }

    private void initPage() {
        setTopBarTitle(AppContext.getString(R.string.str_appeal_title));
        bindExitButton();
    }

    @OnClick({R.id.rel_sub_appeal})
    public void onClick(View v) {
        // All three fields are trimmed, so input made only of spaces counts as empty.
        String phone = editAppealPhone.getText().toString().trim();
        String person = editAppealPerson.getText().toString().trim();
        String reason = editAppealReason.getText().toString().trim();
        switch (v.getId()) {
            case R.id.rel_sub_appeal:
                // Checks stop at the first empty field, in the order phone, contact, reason, so
                // one click shows at most one toast.
                if (StringUtil.isEmpty(phone)) {
                    showToast("请输入电话号码");
                } else if (StringUtil.isEmpty(person)) {
                    showToast("请输入联系人");
                } else if (StringUtil.isEmpty(reason)) {
                    showToast("请输入申诉理由");
                } else {
                    // Arguments go in the order reason, contact, phone to match submitAppeal's
                    // parameters, not the on-screen order.
                    submitAppeal(reason, person, phone);
                }
                break;
        }
    }

    private void submitAppeal(String reason, String person, String phone) {
        // Each value goes under its own request key: order_no, complain_reason, complain_person
        // and complain_mobile.
        HttpParams httpParams = new HttpParams();
        httpParams.put("order_no", orderNo);
        httpParams.put("complain_reason", reason);
        httpParams.put("complain_person", person);
        httpParams.put("complain_mobile", phone);
        // Only onSuccess is overridden, so nothing on this screen changes unless the request
        // succeeds.
        OkGoHttp.getInstance().GetAppeal(httpParams, new JsonCallback<BaseResponse<Object>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<Object>> response) {
                DialogUtil.showStatusDialog("提交申诉成功", getSupportFragmentManager(), new DialogUtil.onDialogListener() {
                    @Override
                    public void confirmOnClick(BaseNiceDialog dialog) {
                        // Confirming returns to the record list with the position held by
                        // baseHelper; cancelling leaves the dialog's listener doing nothing.
                        returnToRecord(baseHelper.getPosition());
                    }

                    @Override
                    public void cancelOnClick(BaseNiceDialog dialog) {
                    }
                });
            }
        });
    }

    /**
     * 返回我的卖诊记录
     */
    private void returnToRecord(int position) {
        // Both earlier screens are removed from the navigator before a new record list opens, so
        // going back does not land on the old detail or list screen.
        ActivityNavigator.getInstance().removeActivity(RecordDetailsActivity.class);
        ActivityNavigator.getInstance().removeActivity(MyRecordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        // The position goes under the key position, and this activity closes as the list opens.
        openActivityAndClose(MyRecordActivity.class, bundle);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.edit_appeal_reason:
                // While a finger is on the reason box, its parent is told not to intercept, so a
                // scrolling parent doesn't take drags meant for the text box.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // Masking strips the pointer index bits before the action is compared.
                switch (event.getAction() & MotionEvent.ACTION_MASK){
                    case MotionEvent.ACTION_UP:
                        // When the finger lifts, interception is allowed again, so the parent
                        // scrolls normally on later touches.
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                break;
        }
        // Returning false leaves the event unconsumed, so the EditText still does its own cursor
        // and scroll handling.
        return false;
    }
}

/*
 * Loads one prescription, using the id passed in the "id" extra, and fills a read-only detail
 * screen with it. onCreate binds the views, sets the title, reads the extra and then sends the
 * request; all rendering happens in onSuccess. That method fills the patient fields, decodes the
 * pharmacist and doctor signature images from URL-encoded Base64 text, and shortens the audit
 * date. It also builds a numbered medication text and shows a stamp overlay when the prescription
 * has expired or has status 4. The fields signBitmap, signBytes and decodedSign are reused for
 * both signatures.
 */
package com.rendavan.hospital.activity.me.prescription;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavan.hospital.R;
import com.rendavan.hospital.libcommon.base.baseActivity.BaseActivity;
import com.rendavan.hospital.libcommon.http.okgo.callback.JsonCallback;
import com.rendavan.hospital.model.BaseResponse;
import com.rendavan.hospital.model.me.PrescriptionDetailModel;
import com.netease.nim.uikit.common.CommonUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import com.rendavan.hospital.libcommon.http.okgo.OkGoHttp;
import unnamed.AppContext;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

/**
 * class: PrescriptionDetailActivity
 *
 * @Description: 从处方列表里面进来。
 */

public class PrescriptionDetailActivity extends BaseActivity {

    /**
     * ButterKnife.bind in onCreate assigns these fields through
     * PrescriptionDetailActivity_ViewBinding.
     */
    @BindView(R.id.patientNameTxt)
    TextView patientNameTxt;
    @BindView(R.id.patientAgeTxt)
    TextView patientAgeTxt;
    @BindView(R.id.patientSexTxt)
    TextView patientSexTxt;
    @BindView(R.id.allergyTxt)
    TextView allergyTxt;
    @BindView(R.id.diagnosisTxt)
    TextView diagnosisTxt;
    @BindView(R.id.doctorSign)
    ImageView doctorSign;
    @BindView(R.id.dateTxt)
    TextView dateTxt;
    @BindView(R.id.rPTxt)
    TextView rPTxt;
    @BindView(R.id.noUseView)
    ImageView noUseView;
    @BindView(R.id.hospitalSign)
    ImageView hospitalSign;
    @BindView(R.id.pharmacistTxt)
    TextView pharmacistTxt;
    @BindView(R.id.pharmacistSign)
    ImageView pharmacistSign;
    @BindView(R.id.doctorTxt)
    TextView doctorTxt;

    /**
     * It stays 0 when the intent has no extras.
     */
    private int prescriptionId;
    private PrescriptionDetailModel.PrescriptionBean prescription;
    /**
     * onSuccess appends to it, one numbered entry per medication.
     */
    private StringBuilder medicationText = new StringBuilder();

    /**
     * Working values shared by the pharmacist and doctor signature decoding; after onSuccess they
     * hold the doctor's values.
     */
    Bitmap signBitmap ;
    byte[] signBytes;
    String decodedSign;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prescription_detail);
        // Binding has to come after setContentView, because the views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);

        initTitle();
        // The extra must be read before the request is built, because the request sends
        // prescriptionId.
        readIntentExtras();
        loadPrescriptionDetail();
    }

    private void initTitle() {
        setTopBarTitle(AppContext.getString(R.string.str_title_prescription_detail));
        bindExitButton();
    }

    private void readIntentExtras()
    {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null)
        {
            // The key matches the one MyPrescriptionActivity puts in the bundle.
            prescriptionId = bundle.getInt("id");
        }
    }

    // 处方详情
    private void loadPrescriptionDetail() {
        HttpParams params = new HttpParams();
        params.put("id", prescriptionId, new boolean[0]);

        OkGoHttp.getInstance().GetPrescriptionModel(params, new JsonCallback<BaseResponse<PrescriptionDetailModel>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<PrescriptionDetailModel>> response) {

                prescription = response.body().data.getPrescription();

                // If the response has no prescription, a toast is shown and the screen closes
                // without rendering anything.
                if (prescription == null){
                    showToast("数据异常");
                    finish();
                    return;
                }

                // 就诊人
                patientNameTxt.setText(prescription.getName());
                // 年龄
                patientAgeTxt.setText(prescription.getAge() + "");
                // 性别
                patientSexTxt.setText(prescription.getSex() == 1? "男" : "女");
                // 过敏史
                allergyTxt.setText(prescription.getAllergies());
                // 诊断
                diagnosisTxt.setText(prescription.getDiagnose());

                // 药师签名
                if(!TextUtils.isEmpty(response.body().data.getPharmacist().getSign_base64())){
                    // The signature text is URL-decoded first, then Base64-decoded into image
                    // bytes, and those bytes are decoded into a bitmap.
                    try {
                        decodedSign = URLDecoder.decode(response.body().data.getPharmacist().getSign_base64(),"UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    signBytes = Base64.decode(decodedSign,Base64.DEFAULT);
                    signBitmap = BitmapFactory.decodeByteArray(signBytes, 0, signBytes.length);

                    pharmacistSign.setImageBitmap(signBitmap);

                }

                // Only the part before the first space is shown, so "A B" becomes "A", and a value
                // without spaces is shown whole. dateTxt is left as it is when audit_time is
                // empty.
                String date = "";
                if (!TextUtils.isEmpty(prescription.getAudit_time())) {
                    if (prescription.getAudit_time().contains(" ")) {
                        date = prescription.getAudit_time().split(" ")[0];
                    } else {
                        date = prescription.getAudit_time();
                    }
                    dateTxt.setText(date);
                }

                // 处方-药品数据
                if (!CommonUtil.isEmpty(response.body().data.getMedication_list())){
                    List<PrescriptionDetailModel.MedicationListBean> data = response.body().data.getMedication_list();

                    for (int i=0; i<data.size(); i++) {
                        medicationText.append((i + 1) + ".").append(data.get(i).getName()).append("(").append(data.get(i).getSpec()).append(")*").append(data.get(i).getQuantity()).append(data.get(i).getUnit())
                                .append("\n\u3000用法用量：").append(data.get(i).getUsage_explain())
                                .append("；").append(data.get(i).getFrequency_explain())
                                .append("；").append(data.get(i).getDosage())
                                .append("；").append("\n\u3000用药：").append(data.get(i).getMedication_days()).append("天");

                        // A newline is added only between entries, so the text does not end with a
                        // blank line.
                        if (i + 1 < data.size()) {
                            medicationText.append("\n");
                        }
                    }

                    rPTxt.setText(medicationText.toString());
                    // ScrollingMovementMethod lets a long medication list scroll inside the
                    // TextView.
                    rPTxt.setMovementMethod(ScrollingMovementMethod.getInstance());
                }

                // 判断是否显示 已停用
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // The current time is compared with expired_time, which is parsed using the
                // pattern above.
                Date today = new Date();

                // 医生签名
                if (!TextUtils.isEmpty(response.body().data.getDoctor().getSign_base64())) {
                    try {
                        decodedSign = URLDecoder.decode(response.body().data.getDoctor().getSign_base64(),"UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    signBytes = Base64.decode(decodedSign,Base64.DEFAULT);
                    signBitmap = BitmapFactory.decodeByteArray(signBytes, 0, signBytes.length);

                    doctorSign.setImageBitmap(signBitmap);

                }

                try {
                    // When the prescription has expired, the overlay is shown with its layout
                    // image. Status 4 shows the overlay and swaps in the used stamp. Both checks
                    // sit in one try block, so a ParseException skips the status check as well.
                    if (today.after(sdf.parse(prescription.getExpired_time()))) {
                        noUseView.setVisibility(View.VISIBLE);
                    }

                    if (prescription.getStatus() == 4) {
                        noUseView.setVisibility(View.VISIBLE);
                        noUseView.setImageResource(R.drawable.ic_chapter_prescription_used);

                    }
                } catch (ParseException e) {
                }
            }

            @Override
            public void onError(Response<BaseResponse<PrescriptionDetailModel>> response) {
                // The error is only passed on to JsonCallback; the screen keeps its layout
                // defaults.
                super.onError(response);
            }
        });
    }
}

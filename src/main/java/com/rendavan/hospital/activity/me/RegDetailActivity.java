/*
 * Shows one registration record passed in through the launching intent and draws a QR code of the
 * patient ID. onCreate sets the layout, sets up the title bar and then calls bindData. bindData
 * reads the OrderBean, copies its values into the bound text views and renders the code with
 * createQrCode. If the extra is absent, it shows a dialog whose two buttons both close the screen.
 */
package com.rendavan.hospital.activity.me;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.rendavan.hospital.R;
import com.rendavan.hospital.libcommon.base.baseActivity.BaseActivity;
import com.rendavan.hospital.libcommon.dialog.nicedialog.BaseNiceDialog;
import com.rendavan.hospital.model.me.reg.OrderBean;

import java.util.HashMap;
import java.util.Map;

import com.rendavan.hospital.libcommon.dialog.DialogUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public class RegDetailActivity extends BaseActivity {

    @BindView(R.id.nameTxt)
    TextView nameTxt;
    @BindView(R.id.patientIdTxt)
    TextView patientIdTxt;
    @BindView(R.id.codeView)
    ImageView codeView;
    @BindView(R.id.regTimeTxt)
    TextView regTimeTxt;
    @BindView(R.id.regTypeTxt)
    TextView regTypeTxt;
    @BindView(R.id.admitTxt)
    TextView admitTxt;
    @BindView(R.id.hospitalNameTxt)
    TextView hospitalNameTxt;
    @BindView(R.id.departmentTxt)
    TextView departmentTxt;
    @BindView(R.id.doctorTxt)
    TextView doctorTxt;
    @BindView(R.id.doctorTitleTxt)
    TextView doctorTitleTxt;
    @BindView(R.id.statusTxt)
    TextView statusTxt;
    @BindView(R.id.feeTxt)
    TextView feeTxt;
    @BindView(R.id.returnTxt)
    TextView returnTxt;

    /**
     * Record taken from the intent; it stays null when the "reg_detail" extra is missing, which
     * sends bindData down its error branch.
     */
    OrderBean order = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before bindData, which writes into the bound views straight away.
        setContentView(R.layout.activity_reg_detail);

        initViews();
        bindData();
    }

    private void initViews() {
        bindExitButton();
        setTopBarTitle("挂号详情");
    }

    private void bindData() {
        // Same key under which RegQueryActivity puts the tapped OrderBean.
        order = this.getIntent().getParcelableExtra("reg_detail");
        if (order != null) {
            nameTxt.setText(order.getPatName());
            patientIdTxt.setText(order.getPatientID());
            regTimeTxt.setText(order.getRegDate());
            regTypeTxt.setText(order.getClientType());
            // Admit date and session name share one line, separated by a tab.
            admitTxt.setText(order.getAdmitDate() + "\t" + order.getSessionName());
            hospitalNameTxt.setText(order.getHospitalName());
            departmentTxt.setText(order.getDepartment());
            doctorTxt.setText(order.getDoctor());
            doctorTitleTxt.setText(order.getDoctorTitle());
            statusTxt.setText(order.getStatus());
            feeTxt.setText(order.getRegFee());
            // Any casing of "Y" shows "是"; every other value shows "否".
            returnTxt.setText(order.getReturnFlag().equalsIgnoreCase("Y")?"是":"否");
            // The QR size comes from the image view's layout params, so the layout must give
            // codeView fixed pixel dimensions; the wrap and match constants are negative and would
            // yield an invalid pixel buffer.
            Bitmap bitmap = createQrCode(order.getPatientID(),codeView.getLayoutParams().width,codeView.getLayoutParams().height);
            codeView.setImageBitmap(bitmap);
        } else {
            // Both dialog buttons dismiss and then finish, so the screen never stays open without
            // data.
            DialogUtil.showOrdinaryDialog("获取详情失败，请稍后重试~", getSupportFragmentManager(),
                    new DialogUtil.onDialogListener() {
                        @Override
                        public void confirmOnClick(BaseNiceDialog baseNiceDialog) {
                            baseNiceDialog.dismiss();
                            finish();

                        }

                        @Override
                        public void cancelOnClick(BaseNiceDialog baseNiceDialog) {
                            baseNiceDialog.dismiss();
                            finish();
                        }
                    });
        }
    }

    /**
     * Encodes content as a width × height QR matrix with no quiet-zone margin and UTF-8 text, then
     * paints it into a bitmap; returns null when encoding fails.
     */
    private Bitmap createQrCode(String content, int width, int height) {
        // 用于设置QR二维码参数
        Map<EncodeHintType, Object> qrParam = new HashMap<>();
        // 设置边距
        qrParam.put(EncodeHintType.MARGIN, "0");
        // 设置编码方式
        qrParam.put(EncodeHintType.CHARACTER_SET, "utf-8");
        
        QRCodeWriter qrCodeWriter = new QRCodeWriter();
        Bitmap bitmap = null;
        try {
            // 生成QR二维码数据--此处返回一个二维码的矩阵图
            BitMatrix encode = qrCodeWriter.encode(content,
                    BarcodeFormat.QR_CODE, width, height, qrParam);
            
            // 利用二维码数据创建Bitmap图像，以供产生的二维码图片使用
            int[] pixels = new int[width * height];
            // Pixels are filled row-major at index y*width+x, e.g. with width 200 the module at
            // x=3, y=2 lands at index 403.
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (encode.get(x, y)) {
                        // Set modules get 0x00000000, which RGB_565 shows as black because the
                        // alpha byte is dropped; clear modules become white.
                        pixels[y * width + x] = 0x00000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            bitmap = Bitmap.createBitmap(pixels, 0, width, width, height,
                    Bitmap.Config.RGB_565);
        } catch (WriterException e1) {
            e1.printStackTrace();
        }
        return bitmap;
 
    }
}

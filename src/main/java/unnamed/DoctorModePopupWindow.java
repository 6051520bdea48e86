/*
 * Shows a full-screen filter popup below an anchor view with four consultation-type radio buttons,
 * and keeps the chosen type in mode: 1 all, 2 text-and-image, 3 video, 4 phone. The group listener
 * is the only place that changes mode; it moves a check-mark drawable to the chosen button and
 * calls the mode-change listener. showPopup sizes and shows the window. Every dismiss() also calls
 * the popup's own dismiss listener, so both listeners must be registered before the window is
 * used.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.rendavan.hospital.R;

public class DoctorModePopupWindow extends PopupWindow{

    private View popupView;//弹窗父容器view
    private LinearLayout linPopupRadio;//单选按钮父容器view
    private RadioGroup modeRadioGroup;//单选按钮组
    private RadioButton allRadio;//全部单选按钮
    private RadioButton textRadio;//图文单选按钮
    private RadioButton videoRadio;//视频单选按钮
    private RadioButton callRadio;//电话单选按钮
    /**
     * Loaded once in initView and shared by whichever button is checked; it is drawn at the right
     * end of that button.
     */
    private Drawable checkedDrawable;//按钮图标
    private OnModeChangeListener modeChangeListener;//单选按钮变化监听
    private OnPopupDismissListener dismissListener;//PopupWindow关闭监听

    private int mode;//模式（1：全部 2：图文  3：视频  4：电话咨询）
    private View overlayView;//点击后关闭弹窗的View


    public DoctorModePopupWindow(int mode){
        // This value only seeds getMode; it does not check any button or draw the mark.
        this.mode = mode;
        initView();
    }

    /*********
     * 选择咨询服务类型
     */
    public void selectMode(int mode) {
        // Checking a button fires the group listener below, which sets mode by its own numbering
        // and calls modeChangeListener. For example, selectMode(2) checks the video button and
        // mode becomes 3. Values outside 1 to 3 change nothing, the all button can't be chosen
        // here, and a button that is already checked fires no callback.
        switch (mode){

            case 1://图文
                textRadio.setChecked(true);
                break;
            case 2://视频
                videoRadio.setChecked(true);
                break;
            case 3://电话
                callRadio.setChecked(true);
                break;
        }
    }

    /*********
     * 获取选择的咨询服务模式
     */
    public int getMode() {
        return mode;
    }

    private void initView() {

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        popupView = AppContext.inflate(R.layout.layout_popup_doctor_mode,null);

        linPopupRadio = (LinearLayout) popupView.findViewById(R.id.lin_popup_radio);

        modeRadioGroup = (RadioGroup) popupView.findViewById(R.id.popup_mode_radio_group);

        allRadio = (RadioButton) popupView.findViewById(R.id.radio_btn_all);

        textRadio = (RadioButton) popupView.findViewById(R.id.radio_btn_text);

        videoRadio = (RadioButton) popupView.findViewById(R.id.radio_btn_video);

        callRadio = (RadioButton) popupView.findViewById(R.id.radio_btn_call);

        overlayView = popupView.findViewById(R.id.view_mode_popup);

        setContentView(popupView);

        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setOutsideTouchable(true);

        setFocusable(true);

        checkedDrawable = AppContext.getDrawable(R.drawable.ic_doctor_mode_checked);//加载按钮资源

        // Each case sets mode, puts the check mark on the right of the chosen button and clears it
        // from the other three, so at most one button shows it. modeChangeListener is called
        // without a null check.
        modeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){

                    case R.id.radio_btn_all://全部
                        mode = 1;
                        allRadio.setCompoundDrawablesWithIntrinsicBounds(null, null, checkedDrawable, null);
                        textRadio.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        videoRadio.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        callRadio.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        modeChangeListener.onModeChange(mode);
                        break;
                    case R.id.radio_btn_text://图文
                        mode = 2;
                        textRadio.setCompoundDrawablesWithIntrinsicBounds(null, null, checkedDrawable, null);
                        allRadio.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        videoRadio.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        callRadio.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        modeChangeListener.onModeChange(mode);
                        break;
                    case R.id.radio_btn_video://视频
                        mode = 3;
                        videoRadio.setCompoundDrawablesWithIntrinsicBounds(null, null, checkedDrawable, null);
                        textRadio.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        allRadio.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        callRadio.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        modeChangeListener.onModeChange(mode);
                        break;
                    case R.id.radio_btn_call://电话
                        mode = 4;
                        callRadio.setCompoundDrawablesWithIntrinsicBounds(null, null, checkedDrawable, null);
                        videoRadio.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        textRadio.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        allRadio.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        modeChangeListener.onModeChange(mode);
                        break;
                }
            }
        });
        // overlayView is part of the full-screen content, so a tap on the area around the options
        // closes the popup through dismissPopup.
        overlayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismissPopup();
            }
        });
    }

    public void showPopup(View anchor, int offsetX, int offsetY) {

        // A second call while the popup is already up is ignored rather than closing it.
        if (!isShowing()){
            // On API 24 and later the height is recomputed on each show as the screen height minus
            // the anchor's visible bottom, so the popup reaches from below the anchor to the
            // bottom of the screen. With heightPixels 1920 and a bottom edge at 300, the height is
            // 1620. Earlier versions keep the MATCH_PARENT height set in initView.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Rect visibleFrame = new Rect();
                anchor.getGlobalVisibleRect(visibleFrame);
                int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
                setHeight(height);
                showAsDropDown(anchor, offsetX, offsetY);
            } else {
                showAsDropDown(anchor, offsetX, offsetY);
            }



        }
    }

    public void dismissPopup() {
        dismiss();
    }

    public void setOnModeChangeListener(OnModeChangeListener listener){
        modeChangeListener = listener;
    }

    /**
     * Overloads PopupWindow.setOnDismissListener with a different listener type; it only stores
     * the popup's own listener and does not register anything with the platform.
     */
    public void setOnDismissListener(OnPopupDismissListener listener){
        dismissListener = listener;
    }

    @Override
    public void dismiss() {
        // dismissListener is called after every dismiss() with no null check, so it must be set
        // before the popup can close, including through the overlay tap or dismissPopup.
        super.dismiss();
        dismissListener.onPopupDismiss();
    }

    /**
     * 创建监听绑定事件
     *
     * */
    public interface OnPopupDismissListener{
        void onPopupDismiss();
    }
    public interface OnModeChangeListener{
        void onModeChange(int modeId);
    }
}

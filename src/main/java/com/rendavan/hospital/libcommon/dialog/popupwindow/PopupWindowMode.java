/*
 * Popup that covers the screen below an anchor and lists four consultation modes as radio buttons.
 * Checking one moves the check icon to that button and reports ALL, TEXT, VIDEO or CALL to the
 * onSelectOption listener. Tapping view_mode_popup, or calling dismissPopup, goes through the
 * overridden dismiss, which then calls onPopupDismiss. Both listeners must be set before the popup
 * is shown, because selection and dismissal call them directly.
 */
package com.rendavan.hospital.libcommon.dialog.popupwindow;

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
import com.rendavan.hospital.libcommon.utils.Utils;

/**
 * 自定义PopupWindow--列表展示模式
 */
public class PopupWindowMode extends PopupWindow {

    private View contentView;
    private RadioButton radioBtnAll;
    private RadioButton radioBtnText;
    private RadioButton radioBtnVideo;
    private RadioButton radioBtnCall;
    private LinearLayout linPopupRadio;
    private RadioGroup popupModeRadioGroup;
    private View viewModePopup;
    private Drawable icModeChecked;
    private int consult_type;

    /**
     * These four values are what onSelectRadio receives; for example, checking radio_btn_video
     * reports 3.
     */
    public static final int ALL = 1;//全部模式
    public static final int TEXT = 2;//图文模式
    public static final int VIDEO = 3;//视频模式
    public static final int CALL = 4;//音频模式

    /**
     * The constructor inflates and wires the whole view at once, so Utils.inflate and
     * Utils.getDrawable must be usable when the popup is created.
     */
    public PopupWindowMode(int consultType) {
        this.consult_type = consultType;
        initView();
    }

    private void initView() {
// 设置view
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // MATCH_PARENT height stays in effect below API 24; from API 24 on, showPopupWindow
        // replaces it with a measured value.
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        contentView = Utils.inflate(R.layout.layout_popup_doctor_mode, null);
        linPopupRadio = contentView.findViewById(R.id.lin_popup_radio);
        popupModeRadioGroup = contentView.findViewById(R.id.popup_mode_radio_group);
        radioBtnAll = contentView.findViewById(R.id.radio_btn_all);
        radioBtnText = contentView.findViewById(R.id.radio_btn_text);
        radioBtnVideo = contentView.findViewById(R.id.radio_btn_video);
        radioBtnCall = contentView.findViewById(R.id.radio_btn_call);
        viewModePopup = contentView.findViewById(R.id.view_mode_popup);
        setContentView(contentView);
// 设置背景
        this.setBackgroundDrawable(new ColorDrawable(0));
// 设置外部可点击
        this.setOutsideTouchable(true);
        // Being focusable lets the popup take key events, so Back can dismiss it.
        this.setFocusable(true);
        icModeChecked = Utils.getDrawable(R.drawable.ic_doctor_mode_checked);
        // i is the id of the newly checked button. Each case puts icModeChecked on the right-hand
        // side of that button, clears the other three, and then reports the mode. An id matching
        // no case, such as -1 after clearCheck, changes nothing.
        popupModeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.radio_btn_all:
                        radioBtnAll.setCompoundDrawablesWithIntrinsicBounds(null, null, icModeChecked, null);
                        radioBtnText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        radioBtnVideo.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        radioBtnCall.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        // Called on every check change, including a programmatic check, so
                        // onSelectOption must already be set.
                        onSelectOption.onSelectRadio(ALL);
                        break;
                    case R.id.radio_btn_text:
                        radioBtnText.setCompoundDrawablesWithIntrinsicBounds(null, null, icModeChecked, null);
                        radioBtnAll.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        radioBtnVideo.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        radioBtnCall.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        onSelectOption.onSelectRadio(TEXT);
                        break;
                    case R.id.radio_btn_video:
                        radioBtnVideo.setCompoundDrawablesWithIntrinsicBounds(null, null, icModeChecked, null);
                        radioBtnText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        radioBtnAll.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        radioBtnCall.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        onSelectOption.onSelectRadio(VIDEO);
                        break;
                    case R.id.radio_btn_call:
                        radioBtnCall.setCompoundDrawablesWithIntrinsicBounds(null, null, icModeChecked, null);
                        radioBtnVideo.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        radioBtnText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        radioBtnAll.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        onSelectOption.onSelectRadio(CALL);
                        break;
                }
            }
        });
        // view_mode_popup is a separate view in the layout; tapping it closes the popup the same
        // way dismissPopup does.
        viewModePopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissPopup();
            }
        });
    }

    //显示PopupDown
    public void showPopupWindow(View view, int xOffset, int yOffset) {
        // Showing while already visible is ignored, so repeated taps on the anchor do not stack
        // popups.
        if (!isShowing()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //获取需要在其下面显示的控件的位置等信息
                Rect visibleFrame = new Rect();
                view.getGlobalVisibleRect(visibleFrame);
                //设置popupWindow的可视高度
                int height = view.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
                setHeight(height);
                showAsDropDown(view, xOffset, yOffset);
            } else {
                showAsDropDown(view, xOffset, yOffset);
            }
        }
    }

    /**
     * Delegates to the overridden dismiss, so onPopupDismiss fires here too.
     */
    public void dismissPopup() {
        dismiss();
    }

    public interface onSelectOption {
        void onSelectRadio(int index);
    }

    /**
     * Receives the mode constant; set it through setOnSelectOptionListener before the user can
     * check a button.
     */
    private onSelectOption onSelectOption;

    public void setOnSelectOptionListener(onSelectOption onSelectOption) {
        this.onSelectOption = onSelectOption;
    }

    public interface onPopupDismiss {
        void dismiss();
    }

    /**
     * Receives the dismissal callback; set it through setOnPopupDismissListener before the popup
     * is shown.
     */
    private onPopupDismiss onPopupDismiss;

    public void setOnPopupDismissListener(onPopupDismiss onPopupDismiss) {
        this.onPopupDismiss = onPopupDismiss;
    }

    /**
     * super.dismiss runs first, so the popup is already closed when onPopupDismiss is notified.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        onPopupDismiss.dismiss();
    }
}

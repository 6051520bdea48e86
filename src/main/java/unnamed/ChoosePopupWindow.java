/*
 * Shows a wrap-content popup with three radio options and reports the pick as a number: health
 * record 1, current status 2, settings 3. The constructor inflates the layout and wires the group
 * listener. The owner then registers a listener with setOnModeSelectedListener and shows the
 * window. Each pick notifies that listener and then dismisses the popup.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.rendavan.hospital.R;

public class ChoosePopupWindow extends PopupWindow{

    private View popupView;//弹窗父容器view
    private RadioGroup modeRadioGroup;//单选按钮组
    private RadioButton healthRadio;//健康档案单选按钮
    private RadioButton nowStatusRadio;//当前状态单选按钮
    private RadioButton settingRadio;//设置按钮
    private OnModeSelectedListener modeListener;//监听

    public ChoosePopupWindow() {
        initView();
    }

    private void initView() {

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);

        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        popupView = AppContext.inflate(R.layout.layout_popup_choose,null);

        modeRadioGroup = (RadioGroup) popupView.findViewById(R.id.popup_mode_radio_group);

        healthRadio = (RadioButton) popupView.findViewById(R.id.radio_btn_health);

        nowStatusRadio = (RadioButton) popupView.findViewById(R.id.radio_btn_now_status);

        settingRadio = (RadioButton) popupView.findViewById(R.id.radio_btn_setting);

        setContentView(popupView);

        // A non-null background, together with outside-touchable and focusable, lets a tap outside
        // the popup or the back key close it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setOutsideTouchable(true);

        setFocusable(true);

        // RadioGroup calls this only when the checked button changes, and nothing here clears the
        // check. So choosing the already-checked option again on the same instance neither
        // notifies nor dismisses.
        modeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){

                    case R.id.radio_btn_health:
                        if (healthRadio.isChecked()){
                            // modeListener is called without a null check, so
                            // setOnModeSelectedListener must be called before the user can pick an
                            // option.
                            modeListener.onModeSelected(1);
                            dismiss();
                        }
                        break;

                    case R.id.radio_btn_now_status:
                        if (nowStatusRadio.isChecked()) {
                            modeListener.onModeSelected(2);
                            dismiss();
                        }
                        break;
                    case R.id.radio_btn_setting:
                        if (settingRadio.isChecked()){
                            modeListener.onModeSelected(3);
                            dismiss();
                        }
                        break;
                }
            }
        });
    }

    /**
     * 创建监听绑定事件
     *
     * */
    public interface OnModeSelectedListener{
        void onModeSelected(int modeId);
    }

    public void setOnModeSelectedListener(OnModeSelectedListener listener){
        modeListener = listener;
    }
}

// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview): the options picker, one wheel per
// list (linked or independent columns); submit calls onOptionsSelect with the selected indices.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener listener;
    private final int[] selected = new int[3];
    private final NumberPicker[] pickers = new NumberPicker[3];

    public OptionsPickerView(Context context, Options options, int option1, int option2,
                             OnOptionsSelectListener listener) {
        super(context, options);
        this.listener = listener;
        selected[0] = option1;
        selected[1] = option2;
    }

    public void setPicker(List<T> optionsItems) {
        setNPicker(optionsItems, null, null);
    }

    /** Independent columns: each list is its own wheel. */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        wheels.removeAllViews();
        List<?>[] lists = {options1Items, options2Items, options3Items};
        for (int i = 0; i < 3; i++) {
            pickers[i] = null;
            if (lists[i] == null || lists[i].isEmpty()) {
                continue;
            }
            final int column = i;
            NumberPicker p = addWheel();
            String[] shown = new String[lists[i].size()];
            for (int k = 0; k < shown.length; k++) {
                // Each item is shown through String.valueOf, so a null item reads "null"; the
                // library's wheel shows IPickerViewData items by their getPickerViewText().
                shown[k] = String.valueOf(lists[i].get(k));
            }
            p.setMinValue(0);
            p.setMaxValue(shown.length - 1);
            p.setDisplayedValues(shown);
            p.setOnValueChangedListener((w, oldVal, newVal) -> selected[column] = newVal);
            pickers[i] = p;
        }
        applySelection();
    }

    public void setSelectOptions(int option1) {
        selected[0] = option1;
        applySelection();
    }

    private void applySelection() {
        for (int i = 0; i < 3; i++) {
            if (pickers[i] != null) {
                selected[i] = Math.max(0, Math.min(selected[i], pickers[i].getMaxValue()));
                pickers[i].setValue(selected[i]);
            } else {
                selected[i] = 0;
            }
        }
    }

    @Override
    protected void returnData(View clicked) {
        if (listener != null) {
            listener.onOptionsSelect(selected[0], selected[1], selected[2], clicked);
        }
    }
}

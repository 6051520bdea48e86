/*
 * Pairs a checked flag with an int type code. Both are set in the constructor and can be changed
 * afterwards through setters, so one instance can be reused as the selection changes.
 */
package com.rendavan.hospital.model.me;

/**
 * 经期流量/痛经程度的选中状态
 */
public class FlowCheckedModel {

    private boolean checked;
    private int type; //1 流量 2 痛经

    public FlowCheckedModel(boolean checked, int type) {
        this.checked = checked;
        this.type = type;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

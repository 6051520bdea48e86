/*
 * Serializable keyword entry pairing a title with a checked flag.
 */
package com.rendavan.hospital.model.doctor;

import java.io.Serializable;

public class EvaluationKeyWordModel implements Serializable{
    /**
     * Starts false; the accessors are named isChecked and setChecked rather than after the field.
     */
    private boolean isChecked;
    private String keyWordTitle;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getKeyWordTitle() {
        return keyWordTitle;
    }

    public void setKeyWordTitle(String keyWordTitle) {
        this.keyWordTitle = keyWordTitle;
    }
}

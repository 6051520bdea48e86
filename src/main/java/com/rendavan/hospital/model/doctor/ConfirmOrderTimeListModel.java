/*
 * Holds one time slot as read-only fields plus a checked flag that, unlike the rest, has a setter
 * and starts false.
 */
package com.rendavan.hospital.model.doctor;

/**
 * 医生可预约的时间段
 */
public class ConfirmOrderTimeListModel {

    private String id;
    /**
     * Start and end times are kept as strings; nothing here parses or compares them.
     */
    private String start_time;
    private String end_time;
    private String txtorderdate;
    private int ordered_number; //已预约数
    private int total_number; //可预约总数
    private boolean checked; //本地选中状态

    public String getId() {
        return id;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getTxtorderdate() {
        return txtorderdate;
    }

    public int getOrdered_number() {
        return ordered_number;
    }

    public int getTotal_number() {
        return total_number;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}

/*
 * Holds a single display name, set and read through its accessors, for one list row.
 */
package com.rendavan.hospital.model.doctor;

/**
 * 就诊人列表项（本地占位数据）
 */
public class DoctorInfoListModel {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

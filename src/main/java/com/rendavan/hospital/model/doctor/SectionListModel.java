/*
 * Holds a single name, set and read through its accessors, for one department list row.
 */
package com.rendavan.hospital.model.doctor;

/**
 * 科室列表项（本地占位数据）
 */
public class SectionListModel {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

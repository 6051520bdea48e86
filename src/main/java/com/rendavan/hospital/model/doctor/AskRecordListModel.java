/*
 * Mutable holder of a single name string, null until setName is called.
 */
package com.rendavan.hospital.model.doctor;

/**
 * 问诊记录列表项（本地占位数据）
 */
public class AskRecordListModel {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

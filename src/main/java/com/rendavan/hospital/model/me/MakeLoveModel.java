/*
 * Holds one record's int id, its start time as a string and an int measure code, all read-only.
 */
package com.rendavan.hospital.model.me;

/**
 * 爱爱记录
 */
public class MakeLoveModel {

    private int id;
    private String BeginTime;
    private int Measure; //0 无措施 1 避孕套 2 避孕药 3 体外

    public int getId() {
        return id;
    }

    public String getBeginTime() {
        return BeginTime;
    }

    public int getMeasure() {
        return Measure;
    }
}

/*
 * Holds one video category name, readable through its single getter.
 */
package com.rendavan.hospital.model.video;

/**
 * 视频分类
 */
public class ClassifyModel {

    private String name;

    public String getName() {
        return name;
    }
}

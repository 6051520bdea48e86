/*
 * Holds one category title name, readable through its single getter.
 */
package com.rendavan.hospital.model.encyclo;

/**
 * 分类标题
 */
public class TabTitleModel {

    private String name;

    public String getName() {
        return name;
    }
}

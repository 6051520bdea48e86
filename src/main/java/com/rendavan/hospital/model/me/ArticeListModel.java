/*
 * Holds one article's title, name and content as strings exposed only through getters.
 */
package com.rendavan.hospital.model.me;

/**
 * 文章（按调用名取得：user_agreement、about_us 等）
 */
public class ArticeListModel {

    private String title;
    private String name;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }
}

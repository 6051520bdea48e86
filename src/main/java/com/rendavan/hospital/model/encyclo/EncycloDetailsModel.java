/*
 * Holds one encyclopedia article's title, author, publish time as a string and body content, all
 * exposed through getters only.
 */
package com.rendavan.hospital.model.encyclo;

/**
 * 百科详情
 */
public class EncycloDetailsModel {

    private String title;
    private String author;
    private String publish_time;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public String getContent() {
        return content;
    }
}

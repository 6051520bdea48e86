/*
 * Holds one video or article's details: an int id, the title, description, body content, a cover
 * image address, the speaker's name and avatar address, a video address and an int score, all
 * read-only.
 */
package com.rendavan.hospital.model.video;

/**
 * 视频/文章详情
 */
public class ArticleDetailsModel {

    private int id;
    private String title;
    private String description;
    private String content;
    private String img_url;
    private String speaker_name;
    private String speaker_avatar;
    private String video_url;
    /**
     * Stored as an int, so a fractional score cannot be represented.
     */
    private int score;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getContent() {
        return content;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getSpeaker_name() {
        return speaker_name;
    }

    public String getSpeaker_avatar() {
        return speaker_avatar;
    }

    public String getVideo_url() {
        return video_url;
    }

    public int getScore() {
        return score;
    }
}

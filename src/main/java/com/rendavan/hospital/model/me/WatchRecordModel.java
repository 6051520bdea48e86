/*
 * Holds one viewing record, with all seven fields set in the constructor and no setters. title,
 * time, image address, type and watch_id have getters. time is a long, so it holds a numeric
 * timestamp rather than formatted text.
 */
package com.rendavan.hospital.model.me;

/**
 * 观看记录（本地数据库）
 */
public class WatchRecordModel {

    private int id;
    private String title;
    private long time;
    private String img_url;
    private String content;
    private int type; //0 直播 其他 文章
    private int watch_id;

    public WatchRecordModel(int id, String title, long time, String img_url, String content, int type, int watch_id) {
        this.id = id;
        this.title = title;
        this.time = time;
        this.img_url = img_url;
        this.content = content;
        this.type = type;
        this.watch_id = watch_id;
    }

    public String getTitle() {
        return title;
    }

    public long getTime() {
        return time;
    }

    public String getImg_url() {
        return img_url;
    }

    public int getType() {
        return type;
    }

    public int getWatch_id() {
        return watch_id;
    }
}

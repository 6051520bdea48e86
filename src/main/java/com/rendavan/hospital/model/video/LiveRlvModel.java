/*
 * Models one page of live sessions. page_list holds this page's rows, and total_count is carried
 * separately. Each PageListBean row gives an int id, a title, the speaker's name, a start time as
 * a string, an image address, an int score and an int status code, all read-only.
 */
package com.rendavan.hospital.model.video;

import java.util.List;

/**
 * 直播列表
 */
public class LiveRlvModel {

    private int total_count;
    private List<PageListBean> page_list;

    public int getTotal_count() {
        return total_count;
    }

    public List<PageListBean> getPage_list() {
        return page_list;
    }

    public static class PageListBean {

        private int id;
        private String title;
        private String speaker_name;
        private String start_time;
        private String img_url;
        private int score;
        private int status;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSpeaker_name() {
            return speaker_name;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getImg_url() {
            return img_url;
        }

        public int getScore() {
            return score;
        }

        public int getStatus() {
            return status;
        }
    }
}

/*
 * Models one page of articles. page_list holds this page's rows, and total_count is carried
 * separately, so the two need not agree. Each PageListBean row gives an int id, a title, a
 * description and an image address.
 */
package com.rendavan.hospital.model.video;

import java.util.List;

/**
 * 课堂文章列表
 */
public class ArticleListModel {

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
        private String description;
        private String img_url;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getImg_url() {
            return img_url;
        }
    }
}

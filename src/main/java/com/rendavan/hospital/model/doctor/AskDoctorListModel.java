/*
 * Read-only holder: page_list and each entry's four strings have getters only, and each stays null
 * until something fills the field directly.
 */
package com.rendavan.hospital.model.doctor;

import java.util.List;

/**
 * 首页专家列表
 */
public class AskDoctorListModel {

    private List<PageListBean> page_list;

    public List<PageListBean> getPage_list() {
        return page_list;
    }

    public static class PageListBean {

        private String guid;
        private String name;
        private String positional_title;
        private String img_url;

        public String getGuid() {
            return guid;
        }

        public String getName() {
            return name;
        }

        public String getPositional_title() {
            return positional_title;
        }

        public String getImg_url() {
            return img_url;
        }
    }
}

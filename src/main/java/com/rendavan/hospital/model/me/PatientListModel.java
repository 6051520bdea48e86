/*
 * Models one page of patients. page_list holds this page's rows, and total_count is a separate
 * count. Each PageListBean row carries a guid identifying the patient, plus the name, birthday and
 * identity card number, all read-only.
 */
package com.rendavan.hospital.model.me;

import java.util.List;

/**
 * 就诊人列表
 */
public class PatientListModel {

    private int total_count;
    private List<PageListBean> page_list;

    public int getTotal_count() {
        return total_count;
    }

    public List<PageListBean> getPage_list() {
        return page_list;
    }

    public static class PageListBean {

        private String guid;
        private String name;
        private String birthday;
        private String id_card;

        public String getGuid() {
            return guid;
        }

        public String getName() {
            return name;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getId_card() {
            return id_card;
        }
    }
}

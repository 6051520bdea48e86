/*
 * Holds a doctor's evaluations as a list of read-only ListBean rows. Each row has the reviewer's
 * avatar address and name, the text, an int star rating and the time it was added as a string.
 */
package com.rendavan.hospital.model.doctor;

import java.util.List;

/**
 * 医生的评价列表
 */
public class EvaluationListModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String img_url;
        private String user_name;
        private String content;
        private int star;
        private String add_time;

        public String getImg_url() {
            return img_url;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getContent() {
            return content;
        }

        public int getStar() {
            return star;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}

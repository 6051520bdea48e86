/*
 * Models a report list: an int code, a message, a total and a list of DataBean rows, of which only
 * code and data have getters. Each row carries a document id, a title, and the update date and
 * time as separate strings.
 */
package com.rendavan.hospital.model.me.report;

import java.util.List;

/**
 * 检查报告列表
 */
public class Report {

    private int code;
    private String message;
    private int total;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String DocumentID;
        private String DocumentTitle;
        private String UpdateDate;
        private String UpdateTime;

        public String getDocumentID() {
            return DocumentID;
        }

        public String getDocumentTitle() {
            return DocumentTitle;
        }

        public String getUpdateDate() {
            return UpdateDate;
        }

        public String getUpdateTime() {
            return UpdateTime;
        }
    }
}

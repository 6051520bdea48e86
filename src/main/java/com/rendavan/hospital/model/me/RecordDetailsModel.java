/*
 * Wraps a consultation order's timing data in a nested OrderinfoBean: the system date, creation
 * date and doctor confirmation date as strings, plus an interval in seconds. Every field is
 * read-only.
 */
package com.rendavan.hospital.model.me;

/**
 * 问诊订单详情
 */
public class RecordDetailsModel {

    private OrderinfoBean orderinfo;

    public OrderinfoBean getOrderinfo() {
        return orderinfo;
    }

    public static class OrderinfoBean {

        private String systemdate;
        private String create_date;
        private String doctor_confirm_date;
        private int timeinterval; //秒

        public String getSystemdate() {
            return systemdate;
        }

        public String getCreate_date() {
            return create_date;
        }

        public String getDoctor_confirm_date() {
            return doctor_confirm_date;
        }

        public int getTimeinterval() {
            return timeinterval;
        }
    }
}

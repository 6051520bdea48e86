/*
 * Holds two lists, timelist and amountlist, each read-only through a getter; either list is null
 * until filled and may be empty.
 */
package com.rendavan.hospital.model.doctor;

import java.util.List;

/**
 * 可领取的优惠券
 */
public class CouponListModel {

    private List<TimelistBean> timelist;
    private List<AmountlistBean> amountlist;

    public List<TimelistBean> getTimelist() {
        return timelist;
    }

    public List<AmountlistBean> getAmountlist() {
        return amountlist;
    }

    /**
     * Entries of timelist: five strings, including stitle, which AmountlistBean lacks.
     */
    public static class TimelistBean {

        private String benefit_no;
        private String ftitle;
        private String stitle;
        /**
         * Start and end times are plain strings; this class does not parse them.
         */
        private String txt_start_time;
        private String txt_end_time;

        public String getBenefit_no() {
            return benefit_no;
        }

        public String getFtitle() {
            return ftitle;
        }

        public String getStitle() {
            return stitle;
        }

        public String getTxt_start_time() {
            return txt_start_time;
        }

        public String getTxt_end_time() {
            return txt_end_time;
        }
    }

    /**
     * Entries of amountlist: the same fields as TimelistBean except stitle. The two classes share
     * no supertype, so code must handle them separately.
     */
    public static class AmountlistBean {

        private String benefit_no;
        private String ftitle;
        private String txt_start_time;
        private String txt_end_time;

        public String getBenefit_no() {
            return benefit_no;
        }

        public String getFtitle() {
            return ftitle;
        }

        public String getTxt_start_time() {
            return txt_start_time;
        }

        public String getTxt_end_time() {
            return txt_end_time;
        }
    }
}

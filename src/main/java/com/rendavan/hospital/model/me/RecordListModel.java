/*
 * Models one page of the user's consultation records, along with three per-status counts.
 * page_list holds this page's PageListBean rows. total_count, second_count, third_count and
 * five_count are separate numbers, so they need not match the page size. Each row bundles order
 * data, money amounts as doubles, times as strings, the patient and department names and a nested
 * DoctorinfoBean. Both row classes are Serializable so a row, together with its doctor, can go
 * into a Bundle.
 */
package com.rendavan.hospital.model.me;

import java.io.Serializable;
import java.util.List;

/**
 * 我的问诊记录
 */
public class RecordListModel {

    private int total_count;
    private int second_count; //待付款
    private int third_count; //待问诊
    private int five_count; //申诉中
    private List<PageListBean> page_list;

    public int getTotal_count() {
        return total_count;
    }

    public int getSecond_count() {
        return second_count;
    }

    public int getThird_count() {
        return third_count;
    }

    public int getFive_count() {
        return five_count;
    }

    public List<PageListBean> getPage_list() {
        return page_list;
    }

    /**
     * Travels in a Bundle as "pageListBean", so Serializable.
     */
    public static class PageListBean implements Serializable {

        private String order_no;
        private int consult_type; //1 图文 2 视频 3 电话
        private int status;
        /**
         * All three amounts are doubles, so sums or differences between them carry floating-point
         * rounding; for example 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double real_money;
        private double total_money;
        private double profit_money;
        private String create_date;
        private String start_time;
        private String end_time;
        /**
         * Kept as a string like create_date and doctor_confirm_date, so any time difference
         * between them must be parsed first.
         */
        private String systemdate;
        private String doctor_confirm_date;
        /**
         * Whole seconds as an int; for example, 900 means 15 minutes.
         */
        private int timeinterval; //秒
        private String department_name;
        private String patient_name;
        private String txtpaytype;
        private String doctor_guid;
        private String is_comment; //"1" 已评价
        /**
         * Has no setter in this class, so it keeps whatever it was filled with, or 0 if nothing
         * set it.
         */
        private int numMessage; //本地：未读消息数
        private DoctorinfoBean doctorinfo;

        public String getOrder_no() {
            return order_no;
        }

        public int getConsult_type() {
            return consult_type;
        }

        public int getStatus() {
            return status;
        }

        public double getReal_money() {
            return real_money;
        }

        public double getTotal_money() {
            return total_money;
        }

        public double getProfit_money() {
            return profit_money;
        }

        public String getCreate_date() {
            return create_date;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getSystemdate() {
            return systemdate;
        }

        public String getDoctor_confirm_date() {
            return doctor_confirm_date;
        }

        public int getTimeinterval() {
            return timeinterval;
        }

        public String getDepartment_name() {
            return department_name;
        }

        public String getPatient_name() {
            return patient_name;
        }

        public String getTxtpaytype() {
            return txtpaytype;
        }

        public String getDoctor_guid() {
            return doctor_guid;
        }

        public String getIs_comment() {
            return is_comment;
        }

        public int getNumMessage() {
            return numMessage;
        }

        public DoctorinfoBean getDoctorinfo() {
            return doctorinfo;
        }

        /**
         * Must stay Serializable because the Serializable row holds it as a field; otherwise
         * writing the row would fail with NotSerializableException.
         */
        public static class DoctorinfoBean implements Serializable {

            private String guid;
            private String name;
            private String positional_title;
            private String img_url;
            private String personal_honor;
            private String rtc_accid;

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

            public String getPersonal_honor() {
                return personal_honor;
            }

            public String getRtc_accid() {
                return rtc_accid;
            }
        }
    }
}

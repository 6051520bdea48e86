/*
 * Models one page of a doctor list. page_list holds the DoctorListBean rows of the current page,
 * and total_count is carried separately, so the two can differ. Each row carries identity,
 * department, title, honor, photo address and consult type. DoctorListBean and its nested
 * TypelistBean are Serializable so a row can be put into a Bundle. Unlike the detail model, the
 * rows also have setters for most fields, so a row can be built or changed locally.
 */
package com.rendavan.hospital.model.doctor;

import java.io.Serializable;
import java.util.List;

/**
 * 医生列表
 */
public class DoctorListModel {

    private int total_count;
    private List<DoctorListBean> page_list;

    public int getTotal_count() {
        return total_count;
    }

    public List<DoctorListBean> getPage_list() {
        return page_list;
    }

    /**
     * Travels in a Bundle as "doctorListBean", so Serializable.
     */
    public static class DoctorListBean implements Serializable {

        private String guid;
        private String name;
        private String department_name;
        private String positional_title;
        private String personal_honor;
        private String img_url;
        private String txt_consult_type; //1 图文 2 视频 3 电话
        private String rtc_accid;

        public String getGuid() {
            return guid;
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Has no setter, so this is the only row field that keeps whatever value it was given when
         * the object was filled.
         */
        public String getDepartment_name() {
            return department_name;
        }

        public String getPositional_title() {
            return positional_title;
        }

        public void setPositional_title(String positional_title) {
            this.positional_title = positional_title;
        }

        public String getPersonal_honor() {
            return personal_honor;
        }

        public void setPersonal_honor(String personal_honor) {
            this.personal_honor = personal_honor;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getTxt_consult_type() {
            return txt_consult_type;
        }

        public void setTxt_consult_type(String txt_consult_type) {
            this.txt_consult_type = txt_consult_type;
        }

        public String getRtc_accid() {
            return rtc_accid;
        }

        public void setRtc_accid(String rtc_accid) {
            this.rtc_accid = rtc_accid;
        }

        public static class TypelistBean implements Serializable {

            /**
             * An int here, while txt_consult_type on the row is a String that holds the same 1 to
             * 3 codes.
             */
            private int type; //1 图文 2 视频 3 电话
            /**
             * A double, so fee arithmetic is floating point and can carry rounding error.
             */
            private double consult_fee;

            public int getType() {
                return type;
            }

            public double getConsult_fee() {
                return consult_fee;
            }
        }
    }
}

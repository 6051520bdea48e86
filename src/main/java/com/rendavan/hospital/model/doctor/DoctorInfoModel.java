/*
 * Carries a doctor's detail data: the department name at the top level and the doctor's own
 * profile in a nested DoctorEntityBean, reached through getDoctor_entity. Both classes expose only
 * getters, so their values come from whatever fills the private fields directly rather than
 * through setters.
 */
package com.rendavan.hospital.model.doctor;

/**
 * 医生详情
 */
public class DoctorInfoModel {

    private String department_name;
    private DoctorEntityBean doctor_entity;

    public String getDepartment_name() {
        return department_name;
    }

    public DoctorEntityBean getDoctor_entity() {
        return doctor_entity;
    }

    /**
     * Profile of one doctor, identified by guid, with display text for title, honor, experience
     * and field, plus a separate rtc_accid string.
     */
    public static class DoctorEntityBean {

        private String guid;
        private String name;
        private String img_url;
        private String positional_title;
        private String personal_honor;
        private String work_experience;
        private String field;
        private String txt_consult_type; //1 图文 2 视频 3 电话
        private String rtc_accid;

        public String getGuid() {
            return guid;
        }

        public String getName() {
            return name;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getPositional_title() {
            return positional_title;
        }

        public String getPersonal_honor() {
            return personal_honor;
        }

        public String getWork_experience() {
            return work_experience;
        }

        public String getField() {
            return field;
        }

        /**
         * Kept as a String even though its values are the digits 1 to 3, so comparing it with int
         * literals would never match.
         */
        public String getTxt_consult_type() {
            return txt_consult_type;
        }

        public String getRtc_accid() {
            return rtc_accid;
        }
    }
}

/*
 * Wraps a list of per-day habit entries. Each ListBean carries a user id, a date string, a period
 * flag, an entry type and two custom text fields, all with plain getters and setters.
 */
package com.rendavan.hospital.model.me;

import java.util.List;

public class HabitStatisticsListModel {

    /**
     * Null until setList runs; getList returns this same reference, so edits to the returned list
     * change this object's contents.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String UserGuid;
        private String MDate;
        private int Period;
        /**
         * Custom and txtCustom are independent strings; nothing here derives one from the other.
         */
        private String Custom;
        private String txtCustom;
        private int MType;

        public int getMType() {
            return MType;
        }

        public void setMType(int MType) {
            this.MType = MType;
        }

        public String getUserGuid() {
            return UserGuid;
        }

        public void setUserGuid(String UserGuid) {
            this.UserGuid = UserGuid;
        }

        public String getMDate() {
            return MDate;
        }

        public void setMDate(String MDate) {
            this.MDate = MDate;
        }

        public int getPeriod() {
            return Period;
        }

        public void setPeriod(int Period) {
            this.Period = Period;
        }

        public String getCustom() {
            return Custom;
        }

        public void setCustom(String Custom) {
            this.Custom = Custom;
        }

        public String getTxtCustom() {
            return txtCustom;
        }

        public void setTxtCustom(String txtCustom) {
            this.txtCustom = txtCustom;
        }
    }
}

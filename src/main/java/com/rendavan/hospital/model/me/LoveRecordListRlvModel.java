/*
 * Wraps a list of per-day records, each with a user id, a date string, a period flag, a Measure
 * code and a count. LoveStatisticsModel.ListBean declares the same fields. There is no logic
 * beyond getters and setters.
 */
package com.rendavan.hospital.model.me;

import java.util.List;

public class LoveRecordListRlvModel {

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
        private int Period; //0：无经期    1：经期
        /**
         * Stored as a plain int; values outside the listed codes are kept unchanged.
         */
        private int Measure;    //安全期     1             较安全期   2              易怀孕期
        /**
         * An int defaulting to 0, so a record whose count was never set reads as zero.
         */
        private int LoveCount;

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

        public int getMeasure() {
            return Measure;
        }

        public void setMeasure(int Measure) {
            this.Measure = Measure;
        }

        public int getLoveCount() {
            return LoveCount;
        }

        public void setLoveCount(int LoveCount) {
            this.LoveCount = LoveCount;
        }
    }
}

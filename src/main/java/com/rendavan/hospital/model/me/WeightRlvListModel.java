/*
 * Wraps a list of ListBean records, each a plain set of values with getter and setter pairs and no
 * logic. The list is stored and returned by reference and is null until set.
 */
package com.rendavan.hospital.model.me;

import java.util.List;

public class WeightRlvListModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private int MType;
        private String UserGuid;
        private String MDate;
        private int Period;
        /**
         * Weight is the only floating-point value; the other numeric fields are ints and MDate is
         * kept as a String, so any date handling happens in the caller.
         */
        private double Weight;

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

        public double getWeight() {
            return Weight;
        }

        public void setWeight(double Weight) {
            this.Weight = Weight;
        }
    }
}

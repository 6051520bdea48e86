/*
 * Holds a set of body-temperature readings: three summary doubles and a list of per-day entries,
 * each read and written only through plain getters and setters. Nothing here computes the summary
 * values from the list or checks them against it, so whoever fills the object must keep them
 * consistent.
 */
package com.rendavan.hospital.model.me;

import java.util.List;

public class AnimalListModel {

    /**
     * Like the other two doubles, this stays 0.0 until its setter runs, so a zero here cannot be
     * told apart from a value that was never set.
     */
    private double h_animalheat;
    private double l_animalheat;
    private double today_animalheat;
    private List<ListBean> list;

    /**
     * Returns the stored list itself, not a copy, and returns null until setList has been called.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public double getH_animalheat() {
        return h_animalheat;
    }

    public void setH_animalheat(double h_animalheat) {
        this.h_animalheat = h_animalheat;
    }

    public double getL_animalheat() {
        return l_animalheat;
    }

    public void setL_animalheat(double l_animalheat) {
        this.l_animalheat = l_animalheat;
    }

    public double getToday_animalheat() {
        return today_animalheat;
    }

    public void setToday_animalheat(double today_animalheat) {
        this.today_animalheat = today_animalheat;
    }

    public static class ListBean {

        private int MType;
        private String UserGuid;
        private String MDate;
        private double AnimalHeat;
        /**
         * Held as a plain int, so values other than the two listed are stored as given.
         */
        private int Period; //0：无经期   1：经期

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

        public double getAnimalHeat() {
            return AnimalHeat;
        }

        public void setAnimalHeat(double AnimalHeat) {
            this.AnimalHeat = AnimalHeat;
        }

        public int getPeriod() {
            return Period;
        }

        public void setPeriod(int period) {
            Period = period;
        }
    }
}

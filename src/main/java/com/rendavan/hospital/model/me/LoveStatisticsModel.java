/*
 * Bundles summary counts with two lists. Six ints pair a day count with a times count for all
 * days, for days with no measure, and for easy-pregnant days. The two lists hold date/count pairs
 * and full per-day records. None of the totals is computed from the lists here; every value comes
 * from whoever calls the setters, so they agree only if that caller makes them agree.
 */
package com.rendavan.hospital.model.me;

import java.util.List;

public class LoveStatisticsModel {

    /**
     * Each day/times pair is independent; for example, setAlltimes(5) leaves allday unchanged.
     */
    private int allday;
    private int alltimes;
    private int nomeasureday;
    private int nomeasuretimes;
    private int easypregnantday;
    private int easypregnanttimes;
    /**
     * Both lists stay null until set, so readers must handle null before iterating.
     */
    private List<StatisticslistBean> statisticslist;
    private List<ListBean> list;

    public int getAllday() {
        return allday;
    }

    public void setAllday(int allday) {
        this.allday = allday;
    }

    public int getAlltimes() {
        return alltimes;
    }

    public void setAlltimes(int alltimes) {
        this.alltimes = alltimes;
    }

    public int getNomeasureday() {
        return nomeasureday;
    }

    public void setNomeasureday(int nomeasureday) {
        this.nomeasureday = nomeasureday;
    }

    public int getNomeasuretimes() {
        return nomeasuretimes;
    }

    public void setNomeasuretimes(int nomeasuretimes) {
        this.nomeasuretimes = nomeasuretimes;
    }

    public int getEasypregnantday() {
        return easypregnantday;
    }

    public void setEasypregnantday(int easypregnantday) {
        this.easypregnantday = easypregnantday;
    }

    public int getEasypregnanttimes() {
        return easypregnanttimes;
    }

    public void setEasypregnanttimes(int easypregnanttimes) {
        this.easypregnanttimes = easypregnanttimes;
    }

    public List<StatisticslistBean> getStatisticslist() {
        return statisticslist;
    }

    public void setStatisticslist(List<StatisticslistBean> statisticslist) {
        this.statisticslist = statisticslist;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A reduced entry holding only a date string and a count, with no user id or period data.
     */
    public static class StatisticslistBean {

        private int LoveCount;
        private String MDate;

        public String getMDate() {
            return MDate;
        }

        public void setMDate(String MDate) {
            this.MDate = MDate;
        }

        public int getLoveCount() {
            return LoveCount;
        }

        public void setLoveCount(int LoveCount) {
            this.LoveCount = LoveCount;
        }
    }

    /**
     * Has the same five fields as LoveRecordListRlvModel.ListBean but is a separate type, so one
     * cannot be passed where the other is expected without copying the fields across.
     */
    public static class ListBean {

        private String UserGuid;
        private String MDate;
        private int Period; //0：无经期    1：经期
        private int Measure;    //安全期     1             较安全期   2              易怀孕期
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

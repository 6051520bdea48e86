/*
 * Pairs a text, a day number and a date string for the end of a span, and the nested
 * DayStartBtnModel holds the same three for its start. Each type has a single constructor taking
 * all three values, so neither can be created empty. The setters can later change any one field
 * without the others being updated.
 */
package com.rendavan.hospital.model.me;

public class DayEndBtnModel {

    private String dayMore;
    private int endDay;
    private String endDayStr;

    public String getEndDayStr() {
        return endDayStr;
    }

    public void setEndDayStr(String endDayStr) {
        this.endDayStr = endDayStr;
    }

    public String getDayMore() {
        return dayMore;
    }

    public void setDayMore(String dayMore) {
        this.dayMore = dayMore;
    }

    public int getEndDay() {
        return endDay;
    }

    public void setEndDay(int endDay) {
        this.endDay = endDay;
    }

    /**
     * No check ties endDay to endDayStr; each holds whatever the caller passed.
     */
    public DayEndBtnModel(String dayMore, int endDay, String endDayStr) {
        this.dayMore = dayMore;
        this.endDay = endDay;
        this.endDayStr = endDayStr;
    }

    /**
     * Static, so it is created without an outer DayEndBtnModel instance.
     */
    public static class DayStartBtnModel {
        private String startDayMore;
        private int startDay;
        private String startDateStr;

        public String getStartDayMore() {
            return startDayMore;
        }

        public void setStartDayMore(String startDayMore) {
            this.startDayMore = startDayMore;
        }

        public int getStartDay() {
            return startDay;
        }

        public void setStartDay(int startDay) {
            this.startDay = startDay;
        }

        public DayStartBtnModel(String startDayMore, int startDay, String startDateStr) {
            this.startDayMore = startDayMore;
            this.startDay = startDay;
            this.startDateStr = startDateStr;
        }

        public String getStartDateStr() {
            return startDateStr;
        }

        public void setStartDateStr(String startDateStr) {
            this.startDateStr = startDateStr;
        }
    }

}

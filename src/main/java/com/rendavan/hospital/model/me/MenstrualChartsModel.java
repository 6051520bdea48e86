/*
 * Carries chart data in two parts: one latest entry and a list of spans. LatestEntityBean holds a
 * single day's record, and most of its measurement fields are typed Object, so they can hold any
 * value or null. ListBean describes a span by start and end date strings, two day counts and a
 * type code. No method derives one part from the other; each getter returns what the matching
 * setter last stored.
 */
package com.rendavan.hospital.model.me;

import java.util.List;

public class MenstrualChartsModel {

    /**
     * Null until setLatestEntity runs, so a model with only the list filled reads as having no
     * latest entry.
     */
    private LatestEntityBean latestEntity;
    private List<ListBean> list;

    public LatestEntityBean getLatestEntity() {
        return latestEntity;
    }

    public void setLatestEntity(LatestEntityBean latestEntity) {
        this.latestEntity = latestEntity;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Only id, MType, PainLevel and Period are ints, and is_del is a boolean; these default to 0
     * or false. Apart from the three strings, the remaining fields are declared Object, so the
     * class fixes no type for them.
     */
    public static class LatestEntityBean {

        private int id;
        private String UserGuid;
        private String GKey;
        private int MType;
        private String MDate;
        /**
         * Object-typed: a reader must test the runtime type before casting, since a cast to the
         * wrong type throws ClassCastException.
         */
        private Object IsBegin;
        private Object IsEnd;
        private Object FlowLevel;
        /**
         * Unlike FlowLevel above, this is a plain int, so an absent value reads as 0 rather than
         * null.
         */
        private int PainLevel;
        /**
         * Declared Object, while the temperature fields in AnimalListModel and CalendarModel are
         * double and float, so a value read here must be converted before it is used with those.
         */
        private Object AnimalHeat;
        private Object Weight;
        private Object DiaryFace;
        private Object DiaryContent;
        private Object Symptom;
        private Object Custom;
        private Object Whites;
        private Object GestationSymptom;
        private int Period;
        /**
         * Object like the fields above; the class puts no shape on its contents.
         */
        private Object LoveLogs;
        private String add_time;
        private boolean is_del;

        public String getGKey() {
            return GKey;
        }

        public void setGKey(String GKey) {
            this.GKey = GKey;
        }

        public int getMType() {
            return MType;
        }

        public void setMType(int MType) {
            this.MType = MType;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public Object getIsBegin() {
            return IsBegin;
        }

        public void setIsBegin(Object IsBegin) {
            this.IsBegin = IsBegin;
        }

        public Object getIsEnd() {
            return IsEnd;
        }

        public void setIsEnd(Object IsEnd) {
            this.IsEnd = IsEnd;
        }

        public Object getFlowLevel() {
            return FlowLevel;
        }

        public void setFlowLevel(Object FlowLevel) {
            this.FlowLevel = FlowLevel;
        }

        public int getPainLevel() {
            return PainLevel;
        }

        public void setPainLevel(int PainLevel) {
            this.PainLevel = PainLevel;
        }

        public Object getAnimalHeat() {
            return AnimalHeat;
        }

        public void setAnimalHeat(Object AnimalHeat) {
            this.AnimalHeat = AnimalHeat;
        }

        public Object getWeight() {
            return Weight;
        }

        public void setWeight(Object Weight) {
            this.Weight = Weight;
        }

        public Object getDiaryFace() {
            return DiaryFace;
        }

        public void setDiaryFace(Object DiaryFace) {
            this.DiaryFace = DiaryFace;
        }

        public Object getDiaryContent() {
            return DiaryContent;
        }

        public void setDiaryContent(Object DiaryContent) {
            this.DiaryContent = DiaryContent;
        }

        public Object getSymptom() {
            return Symptom;
        }

        public void setSymptom(Object Symptom) {
            this.Symptom = Symptom;
        }

        public Object getCustom() {
            return Custom;
        }

        public void setCustom(Object Custom) {
            this.Custom = Custom;
        }

        public Object getWhites() {
            return Whites;
        }

        public void setWhites(Object Whites) {
            this.Whites = Whites;
        }

        public Object getGestationSymptom() {
            return GestationSymptom;
        }

        public void setGestationSymptom(Object GestationSymptom) {
            this.GestationSymptom = GestationSymptom;
        }

        public int getPeriod() {
            return Period;
        }

        public void setPeriod(int Period) {
            this.Period = Period;
        }

        public Object getLoveLogs() {
            return LoveLogs;
        }

        public void setLoveLogs(Object LoveLogs) {
            this.LoveLogs = LoveLogs;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public boolean isIs_del() {
            return is_del;
        }

        public void setIs_del(boolean is_del) {
            this.is_del = is_del;
        }
    }

    /**
     * One span in the list. day and period_day are stored separately from start_date and end_date,
     * and nothing here computes either count from the dates, so a change to one needs the matching
     * setters called as well.
     */
    public static class ListBean {

        private int day;
        private int MType;
        /**
         * Plain strings that are never parsed here, so no format or ordering is checked.
         */
        private String start_date;
        private String end_date;
        private int period_day;

        public String getStart_date() {
            return start_date;
        }

        public void setStart_date(String start_date) {
            this.start_date = start_date;
        }

        public String getEnd_date() {
            return end_date;
        }

        public void setEnd_date(String end_date) {
            this.end_date = end_date;
        }

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public int getPeriod_day() {
            return period_day;
        }

        public void setPeriod_day(int period_day) {
            this.period_day = period_day;
        }

        public int getMType() {
            return MType;
        }

        public void setMType(int MType) {
            this.MType = MType;
        }
    }
}

/*
 * Holds one latest entry plus a list of period spans, each as a plain bean with accessors and no
 * logic. LatestEntityBean has the same field names as DayItemsBean in MenstrualInfoData, but most
 * of its fields are typed Object. Values read from those fields need a runtime type check and a
 * cast before use. ListBean entries carry start and end strings, two int day counts and MType, and
 * nothing here sorts the list or checks one span against another.
 */
package com.rendavan.hospital.model.me;

import java.util.List;

public class PeriodRecordModel {

    /**
     * Null until setLatestEntity runs, so check it before reading its fields.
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

    public static class LatestEntityBean {

        private int id;
        private String add_time;
        private boolean is_del;
        private int MType;
        private String UserGuid;
        private String MDate;
        /**
         * Object-typed fields accept any value, including null. A caller that expects an Integer
         * here should test with instanceof before casting, because a direct cast throws
         * ClassCastException on any other type.
         */
        private Object IsBegin;
        private Object IsEnd;
        /**
         * An Object here but a String in DayItemsBean, so comparing the two needs a conversion.
         * String.valueOf, for example, turns null into the text "null", which would then match a
         * stored "null" string.
         */
        private Object GKey;
        private Object FlowLevel;
        private Object PainLevel;
        private Object AnimalHeat;
        private Object Weight;
        private Object DiaryFace;
        private Object DiaryContent;
        private Object Symptom;
        /**
         * A String, while the neighbouring Symptom and Whites are Object, so these fields need
         * different handling when read.
         */
        private String Custom;
        private Object Whites;
        private Object GestationSymptom;
        /**
         * A primitive int, so it reads 0 until setPeriod is called.
         */
        private int Period;
        /**
         * An Object here, whereas DayItemsBean types LoveLogs as List<MakeLoveModel>. Reading it
         * as a list needs an instanceof List check first.
         */
        private Object LoveLogs;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public Object getGKey() {
            return GKey;
        }

        public void setGKey(Object GKey) {
            this.GKey = GKey;
        }

        public Object getFlowLevel() {
            return FlowLevel;
        }

        public void setFlowLevel(Object FlowLevel) {
            this.FlowLevel = FlowLevel;
        }

        public Object getPainLevel() {
            return PainLevel;
        }

        public void setPainLevel(Object PainLevel) {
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

        public String getCustom() {
            return Custom;
        }

        public void setCustom(String Custom) {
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
    }

    /**
     * day and period_day are separate ints, and nothing here computes either from start_date and
     * end_date. A span from the 1st to the 5th may therefore carry any day value the setter was
     * given.
     */
    public static class ListBean {

        private String start_date;
        private String end_date;
        private int day;
        private int period_day;
        /**
         * A plain int that defaults to 0; any value is accepted.
         */
        private int MType;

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

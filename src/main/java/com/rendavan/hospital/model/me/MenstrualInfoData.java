/*
 * Holds a nested set of lists. The outer list holds ListBean entries, and each entry carries a YM
 * string plus a list of TopItemsBean and a list of DayItemsBean. The types only store data: each
 * setter keeps the reference it is given and each getter returns it unchanged, so callers share
 * the same list objects and see each other's changes. No field has an initial value, so every list
 * stays null, every int 0 and the boolean false until a setter runs.
 */
package com.rendavan.hospital.model.me;

import java.util.List;

public class MenstrualInfoData {

    /**
     * Null until setList runs, so callers must treat a null list and an empty list as two
     * different states.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        // Returns the stored reference rather than a copy, so adding to or clearing the result
        // changes this object's contents.
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested class, so an instance can be created and kept without any MenstrualInfoData
     * instance.
     */
    public static class ListBean {

        /**
         * Kept as a raw string; nothing here parses or checks its format.
         */
        private String YM;
        /**
         * TopItems and DayItems are independent lists. TopItemsBean and DayItemsBean both have a
         * GKey string, but nothing here matches entries from one list to the other.
         */
        private List<TopItemsBean> TopItems;
        private List<DayItemsBean> DayItems;

        public String getYM() {
            return YM;
        }

        public void setYM(String YM) {
            this.YM = YM;
        }

        public List<TopItemsBean> getTopItems() {
            return TopItems;
        }

        public void setTopItems(List<TopItemsBean> TopItems) {
            this.TopItems = TopItems;
        }

        public List<DayItemsBean> getDayItems() {
            return DayItems;
        }

        public void setDayItems(List<DayItemsBean> DayItems) {
            this.DayItems = DayItems;
        }

        /**
         * BeginDate and EndDate are plain strings and MDay is a separate int. Nothing here checks
         * that MDay matches the span between the two dates or that EndDate comes after BeginDate.
         */
        public static class TopItemsBean {

            private String GKey;
            private String BeginDate;
            private int MDay;
            private String EndDate;

            public String getEndDate() {
                return EndDate;
            }

            /**
             * The parameter is endDate and the field is EndDate, so the assignment needs no this.
             * prefix. If the parameter were renamed to EndDate, the line would assign the
             * parameter to itself and leave the field unchanged.
             */
            public void setEndDate(String endDate) {
                EndDate = endDate;
            }

            public String getGKey() {
                return GKey;
            }

            public void setGKey(String GKey) {
                this.GKey = GKey;
            }

            public int getMDay() {
                return MDay;
            }

            public void setMDay(int MDay) {
                this.MDay = MDay;
            }

            public String getBeginDate() {
                return BeginDate;
            }

            public void setBeginDate(String BeginDate) {
                this.BeginDate = BeginDate;
            }
        }

        /**
         * Mixes value types: the level fields and IsBegin are ints, while AnimalHeat and Weight
         * are strings that callers must parse before doing any arithmetic.
         */
        public static class DayItemsBean {

            private int id;
            private String add_time;
            /**
             * A primitive boolean, so it reads false until setIs_del is called.
             */
            private boolean is_del;
            private int MType;
            private String UserGuid;
            private String MDate;
            private int IsBegin;
            /**
             * IsBegin is an int that defaults to 0, but IsEnd is typed Object, so it may hold any
             * value, including null.
             */
            private Object IsEnd;
            private String GKey;
            private int FlowLevel;
            private int PainLevel;
            private String AnimalHeat;
            private String Weight;
            private String DiaryFace;
            private String DiaryContent;
            private String Symptom;
            private String Custom;
            private String Whites;
            private String GestationSymptom;
            private int Period;
            /**
             * Null until setLoveLogs runs; the getter returns this same list.
             */
            private List<MakeLoveModel> LoveLogs;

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

            public String getUserGuid() {
                return UserGuid;
            }

            /**
             * The parameter name differs from the field only in case, so the assignment reaches
             * the field without this.
             */
            public void setUserGuid(String userGuid) {
                UserGuid = userGuid;
            }

            public String getMDate() {
                return MDate;
            }

            public void setMDate(String MDate) {
                this.MDate = MDate;
            }

            public int getIsBegin() {
                return IsBegin;
            }

            public void setIsBegin(int IsBegin) {
                this.IsBegin = IsBegin;
            }

            /**
             * Returns whatever object was last set, with no conversion. A cast such as (Integer)
             * throws ClassCastException if another type was stored, so check the runtime type
             * first.
             */
            public Object getIsEnd() {
                return IsEnd;
            }

            public void setIsEnd(Object IsEnd) {
                this.IsEnd = IsEnd;
            }

            public int getFlowLevel() {
                return FlowLevel;
            }

            public void setFlowLevel(int FlowLevel) {
                this.FlowLevel = FlowLevel;
            }

            public int getPainLevel() {
                return PainLevel;
            }

            public void setPainLevel(int PainLevel) {
                this.PainLevel = PainLevel;
            }

            public String getAnimalHeat() {
                return AnimalHeat;
            }

            public void setAnimalHeat(String AnimalHeat) {
                this.AnimalHeat = AnimalHeat;
            }

            public String getWeight() {
                return Weight;
            }

            public void setWeight(String Weight) {
                this.Weight = Weight;
            }

            public String getDiaryFace() {
                return DiaryFace;
            }

            public void setDiaryFace(String DiaryFace) {
                this.DiaryFace = DiaryFace;
            }

            public String getDiaryContent() {
                return DiaryContent;
            }

            public void setDiaryContent(String DiaryContent) {
                this.DiaryContent = DiaryContent;
            }

            public String getSymptom() {
                return Symptom;
            }

            public void setSymptom(String Symptom) {
                this.Symptom = Symptom;
            }

            public String getCustom() {
                return Custom;
            }

            public void setCustom(String Custom) {
                this.Custom = Custom;
            }

            public String getWhites() {
                return Whites;
            }

            public void setWhites(String Whites) {
                this.Whites = Whites;
            }

            public String getGestationSymptom() {
                return GestationSymptom;
            }

            public void setGestationSymptom(String GestationSymptom) {
                this.GestationSymptom = GestationSymptom;
            }

            public int getPeriod() {
                return Period;
            }

            public void setPeriod(int Period) {
                this.Period = Period;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public boolean isIs_del() {
                return is_del;
            }

            public void setIs_del(boolean is_del) {
                this.is_del = is_del;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public List<MakeLoveModel> getLoveLogs() {
                return LoveLogs;
            }

            public void setLoveLogs(List<MakeLoveModel> LoveLogs) {
                this.LoveLogs = LoveLogs;
            }
        }
    }
}

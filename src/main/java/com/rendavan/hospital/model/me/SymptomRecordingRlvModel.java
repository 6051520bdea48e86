/*
 * Wraps a list of symptom-diary entries, each a ListBean of raw fields with plain get/set pairs.
 * The fields mix capitalized names (MType, UserGuid, DiaryContent) with lowercase ones
 * (txtSymptom, id, is_del, add_time). Several fields are typed Object, so readers receive whatever
 * was stored and must check its runtime type. Nothing here computes, validates or orders the
 * entries.
 */
package com.rendavan.hospital.model.me;

import java.util.List;

public class SymptomRecordingRlvModel {

    /**
     * Null until setList runs. getList returns the same list reference it was given, so changes
     * made through it show up in this model.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        /**
         * This and the other Object fields (IsBegin, IsEnd, PainLevel, AnimalHeat, Weight, Custom,
         * Whites, GestationSymptom, LoveLogs) accept any value. Their getters return Object, so
         * numeric or boolean use requires an instanceof check and a cast.
         */
        private Object GKey;
        /**
         * Primitive ints such as MType, FlowLevel and Period read 0 when never set, so 0 cannot
         * mark absence.
         */
        private int MType;
        private String UserGuid;
        private String MDate;
        private Object IsBegin;
        private Object IsEnd;
        private int FlowLevel;
        private Object PainLevel;
        private Object AnimalHeat;
        private Object Weight;
        private String DiaryFace;
        private String DiaryContent;
        /**
         * Symptom and txtSymptom are two independent strings; setting one never updates the other.
         */
        private String Symptom;
        private String txtSymptom;
        private Object Custom;
        private Object Whites;
        private Object GestationSymptom;
        private int Period;
        private Object LoveLogs;
        private int id;
        /**
         * Primitive boolean, read through isIs_del as the property is_del; false until set.
         */
        private boolean is_del;
        private String add_time;

        public String getTxtSymptom() {
            return txtSymptom;
        }

        public void setTxtSymptom(String txtSymptom) {
            this.txtSymptom = txtSymptom;
        }

        public Object getGKey() {
            return GKey;
        }

        /**
         * Introspection keeps names whose first two letters are capitals. getGKey and getMType
         * therefore give the properties GKey and MType, matching their fields, while getUserGuid
         * gives userGuid, which differs in case from the field UserGuid.
         */
        public void setGKey(Object GKey) {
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

        public int getFlowLevel() {
            return FlowLevel;
        }

        public void setFlowLevel(int FlowLevel) {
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
    }
}

/*
 * One named group of vaccination entries: a group name plus a list of VaccineGroupDataBean items,
 * each a plain bean of ints and strings. isRecord and isHide are int flags rather than booleans,
 * so callers compare them against numbers. Nothing here restricts their values.
 */
package com.rendavan.hospital.model.me;

import java.util.List;

public class VaccinationModel {

    private String GroupName;
    private List<VaccineGroupDataBean> VaccineGroupData;

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String GroupName) {
        this.GroupName = GroupName;
    }

    public List<VaccineGroupDataBean> getVaccineGroupData() {
        return VaccineGroupData;
    }

    public void setVaccineGroupData(List<VaccineGroupDataBean> VaccineGroupData) {
        this.VaccineGroupData = VaccineGroupData;
    }

    public static class VaccineGroupDataBean {

        private int id;
        private String RecordData;
        private String TimeName;
        private String VaccineName;
        private String Label;
        /**
         * Because these are ints, their getters are getIsRecord and getIsHide, not is-prefixed.
         * Introspection reads them as the properties isRecord and isHide.
         */
        private int isRecord;
        private int isHide;
        private int VaccineType;
        private int Agent;
        private int AgentCount;

        public String getRecordData() {
            return RecordData;
        }

        /**
         * The parameter recordData differs from the field RecordData only in case, so the bare
         * assignment targets the field. If the parameter were renamed to RecordData, the line
         * would assign the parameter to itself and the field would stay unchanged.
         */
        public void setRecordData(String recordData) {
            RecordData = recordData;
        }

        public int getIsRecord() {
            return isRecord;
        }

        public void setIsRecord(int isRecord) {
            this.isRecord = isRecord;
        }

        public int getIsHide() {
            return isHide;
        }

        public void setIsHide(int isHide) {
            this.isHide = isHide;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getVaccineName() {
            return VaccineName;
        }

        public void setVaccineName(String VaccineName) {
            this.VaccineName = VaccineName;
        }

        public int getVaccineType() {
            return VaccineType;
        }

        public void setVaccineType(int vaccineType) {
            VaccineType = vaccineType;
        }

        public int getAgent() {
            return Agent;
        }

        public void setAgent(int agent) {
            Agent = agent;
        }

        public int getAgentCount() {
            return AgentCount;
        }

        public void setAgentCount(int agentCount) {
            AgentCount = agentCount;
        }

        public String getEffect() {
            return Effect;
        }

        public void setEffect(String effect) {
            Effect = effect;
        }

        public int getInoculationTime() {
            return InoculationTime;
        }

        public void setInoculationTime(int inoculationTime) {
            InoculationTime = inoculationTime;
        }

        /**
         * Declared after their accessors, which has no effect. InoculationTime reads 0 and Effect
         * reads null until set.
         */
        private String Effect;
        private int InoculationTime;

        public String getTimeName() {
            return TimeName;
        }

        public void setTimeName(String TimeName) {
            this.TimeName = TimeName;
        }

        public String getLabel() {
            return Label;
        }

        public void setLabel(String Label) {
            this.Label = Label;
        }
    }
}

/*
 * Holds one vaccine record as plain mutable properties. Each getter and setter stores or returns
 * its value unchanged, with no checks. Nothing is computed or validated, so callers must handle
 * the Java defaults of unset fields: null for the String fields, 0 for the int fields and false
 * for is_del.
 */
package com.rendavan.hospital.model.me;

public class VaccineDetailsModel {

    private String VaccineName;
    private int VaccineType;
    private int Agent;
    private int AgentCount;
    private String Effect;
    private int InoculationTime;
    /**
     * Content is a String here, whereas VaccineListModel types the same field as Object; the two
     * classes otherwise declare the same fields with the same types.
     */
    private String Content;
    private String Label;
    private int id;
    private boolean is_del;
    private String add_time;

    public String getVaccineName() {
        return VaccineName;
    }

    public void setVaccineName(String VaccineName) {
        this.VaccineName = VaccineName;
    }

    public int getVaccineType() {
        return VaccineType;
    }

    public void setVaccineType(int VaccineType) {
        this.VaccineType = VaccineType;
    }

    public int getAgent() {
        return Agent;
    }

    public void setAgent(int Agent) {
        this.Agent = Agent;
    }

    public int getAgentCount() {
        return AgentCount;
    }

    public void setAgentCount(int AgentCount) {
        this.AgentCount = AgentCount;
    }

    public String getEffect() {
        return Effect;
    }

    public void setEffect(String Effect) {
        this.Effect = Effect;
    }

    public int getInoculationTime() {
        return InoculationTime;
    }

    public void setInoculationTime(int InoculationTime) {
        this.InoculationTime = InoculationTime;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getLabel() {
        return Label;
    }

    public void setLabel(String Label) {
        this.Label = Label;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The boolean getter puts the is-prefix in front of the field name as written, which gives
     * isIs_del.
     */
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

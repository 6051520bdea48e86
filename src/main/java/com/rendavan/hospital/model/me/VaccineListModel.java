/*
 * Holds one vaccine entry of the kind kept in VaccineHomeModel's Vaccine list. Each field is
 * exposed through a getter and setter that store and return it unchanged. Unset fields stay at
 * Java defaults: null for the String and Object fields, 0 for the ints and false for is_del.
 */
package com.rendavan.hospital.model.me;

public class VaccineListModel {

    private String VaccineName;
    private int VaccineType;
    private int Agent;
    private int AgentCount;
    private String Effect;
    private int InoculationTime;
    /**
     * Content is typed Object rather than String, so any value can be stored here, and callers
     * must check its runtime type before casting.
     */
    private Object Content;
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

    /**
     * Returns the stored reference as is; it is null until setContent is called.
     */
    public Object getContent() {
        return Content;
    }

    public void setContent(Object Content) {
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

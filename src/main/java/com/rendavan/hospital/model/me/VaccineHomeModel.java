/*
 * Groups one child's vaccination summary with the list of vaccine entries that belong to it, using
 * plain getters and setters with no logic. Unset fields keep Java defaults: null for the Strings
 * and the list, 0 for the ints.
 */
package com.rendavan.hospital.model.me;

import java.util.List;

public class VaccineHomeModel {

    private String BabyName;
    private String HeadUrl;
    private int Gender;
    private String Age;
    /**
     * InoculationTime is a String here, while the vaccine entry classes keep an int under the same
     * name, so copying values across needs a conversion.
     */
    private String InoculationTime;
    private int DistanceTime;
    private int IsVaccine;
    private int id;
    private List<VaccineListModel> Vaccine;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBabyName() {
        return BabyName;
    }

    public void setBabyName(String BabyName) {
        this.BabyName = BabyName;
    }

    public String getHeadUrl() {
        return HeadUrl;
    }

    public void setHeadUrl(String HeadUrl) {
        this.HeadUrl = HeadUrl;
    }

    public int getGender() {
        return Gender;
    }

    public void setGender(int Gender) {
        this.Gender = Gender;
    }

    public String getAge() {
        return Age;
    }

    public void setAge(String Age) {
        this.Age = Age;
    }

    public String getInoculationTime() {
        return InoculationTime;
    }

    public void setInoculationTime(String InoculationTime) {
        this.InoculationTime = InoculationTime;
    }

    public int getDistanceTime() {
        return DistanceTime;
    }

    public void setDistanceTime(int DistanceTime) {
        this.DistanceTime = DistanceTime;
    }

    public int getIsVaccine() {
        return IsVaccine;
    }

    public void setIsVaccine(int IsVaccine) {
        this.IsVaccine = IsVaccine;
    }

    /**
     * Returns the same list object that was set, not a copy, so a caller's changes show up in this
     * model; it is null until setVaccine is called.
     */
    public List<VaccineListModel> getVaccine() {
        return Vaccine;
    }

    public void setVaccine(List<VaccineListModel> Vaccine) {
        this.Vaccine = Vaccine;
    }
}

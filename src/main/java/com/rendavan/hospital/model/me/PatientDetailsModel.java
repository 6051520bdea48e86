/*
 * Holds one patient's details: name, sex code, birthday, identity card number and expiry,
 * addresses of the card's front and back images, and an allergy flag with a description. Only the
 * allergy flag and description have setters, so after the object is filled they are the only
 * fields that can change.
 */
package com.rendavan.hospital.model.me;

/**
 * 就诊人详情
 */
public class PatientDetailsModel {

    private String name;
    private int sex; //1 男
    private String birthday;
    private String id_card;
    private String card_deadline;
    private String front_card_url;
    private String back_card_url;
    private int is_irritability; //1 有过敏史
    private String irritability_des;

    public String getName() {
        return name;
    }

    public int getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getId_card() {
        return id_card;
    }

    public String getCard_deadline() {
        return card_deadline;
    }

    public String getFront_card_url() {
        return front_card_url;
    }

    public String getBack_card_url() {
        return back_card_url;
    }

    public int getIs_irritability() {
        return is_irritability;
    }

    public void setIs_irritability(int is_irritability) {
        this.is_irritability = is_irritability;
    }

    public String getIrritability_des() {
        return irritability_des;
    }

    public void setIrritability_des(String irritability_des) {
        this.irritability_des = irritability_des;
    }
}

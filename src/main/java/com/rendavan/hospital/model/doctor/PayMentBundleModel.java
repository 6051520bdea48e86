/*
 * Serializable carrier of payment details for one order: identifiers, account, consult type,
 * amounts, a video time text and profile fields, each with a getter and setter. It can also hold
 * another instance of its own type through payMentBundleModel.
 */
package com.rendavan.hospital.model.doctor;

import java.io.Serializable;

public class PayMentBundleModel implements Serializable {
    /**
     * Null unless set; when set, default Java serialization writes the nested instance along with
     * this one.
     */
    private PayMentBundleModel payMentBundleModel;
    private String orderId;
    private String guid;
    /**
     * Boxed, so it is null until set and getPay_money can return null; unboxing that into a double
     * throws NullPointerException.
     */
    private Double pay_money;

    private String account;
    /**
     * Primitive fields such as this and profit_money start at 0 rather than null.
     */
    private int consult_type;
    private String positional_title;

    private String img_url;
    private String name;
    private String personal_honor;
    private double profit_money;

    /**
     * Starts as a fixed placeholder text, so getVideoTimeStr returns that rather than null until
     * setVideoTimeStr replaces it.
     */
    private String videoTimeStr = "无视频时间";

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getVideoTimeStr() {
        return videoTimeStr;
    }

    public void setVideoTimeStr(String videoTimeStr) {
        this.videoTimeStr = videoTimeStr;
    }

    public PayMentBundleModel getPayMentBundleModel() {
        return payMentBundleModel;
    }

    public void setPayMentBundleModel(PayMentBundleModel payMentBundleModel) {
        this.payMentBundleModel = payMentBundleModel;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Double getPay_money() {
        return pay_money;
    }

    public void setPay_money(Double pay_money) {
        this.pay_money = pay_money;
    }

    public int getConsult_type() {
        return consult_type;
    }

    public void setConsult_type(int consult_type) {
        this.consult_type = consult_type;
    }

    public double getProfit_money() {
        return profit_money;
    }

    public void setProfit_money(double profit_money) {
        this.profit_money = profit_money;
    }

    public String getPositional_title() {
        return positional_title;
    }

    public void setPositional_title(String positional_title) {
        this.positional_title = positional_title;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getPersonal_honor() {
        return personal_honor;
    }

    public void setPersonal_honor(String personal_honor) {
        this.personal_honor = personal_honor;
    }


}

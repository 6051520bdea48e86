/*
 * Serializable record of a payment result: order id, consult type, video time text, payment mode,
 * amounts, account and profile fields, each reached through a getter and setter. It mirrors most
 * fields of PayMentBundleModel but adds payMode, keeps pay_money as a primitive double and has no
 * nested instance.
 */
package com.rendavan.hospital.model.doctor;

import java.io.Serializable;

public class PayResultBundleModel implements Serializable {
    //支付id
    private String orderId;
    //会诊类型
    private int consult_type;
    //视频时长
    private String VideoTimeStr;

    //职称
    private String positional_title;
    private String guid;
    //医生头像
    private String img_url;
    //医生姓名
    private String name;
    //医生简介
    private String personal_honor;
    //会诊费用
    private double pay_money;
    //支付方式
    private int payMode;
    //获利
    private double profit_money;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
    /**
     * Declared after its accessors; Java lets a field be used anywhere in its class, so this order
     * changes nothing.
     */
    private String account;

    public String getVideoTimeStr() {
        return VideoTimeStr;
    }

    /**
     * The field name differs in case from the parameter, so the assignment needs no this
     * qualifier; the field starts as null.
     */
    public void setVideoTimeStr(String videoTimeStr) {
        VideoTimeStr = videoTimeStr;
    }

    /**
     * Defaults to 0 until set; this class gives the number no meaning of its own.
     */
    public int getPayMode() {
        return payMode;
    }

    public void setPayMode(int payMode) {
        this.payMode = payMode;
    }

    public double getProfit_money() {
        return profit_money;
    }

    public void setProfit_money(double profit_money) {
        this.profit_money = profit_money;
    }

    public double getPay_money() {
        return pay_money;
    }

    /**
     * Takes a primitive, so passing a null Double, such as an unset
     * PayMentBundleModel.getPay_money result, throws NullPointerException on unboxing.
     */
    public void setPay_money(double pay_money) {
        this.pay_money = pay_money;
    }

    public int getConsult_type() {
        return consult_type;
    }

    public void setConsult_type(int consult_type) {
        this.consult_type = consult_type;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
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

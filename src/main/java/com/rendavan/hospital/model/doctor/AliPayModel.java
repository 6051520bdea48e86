/*
 * Mutable holder for a single order message string, read and set through its getter and setter.
 */
package com.rendavan.hospital.model.doctor;

public class AliPayModel {

    private String ordermsg;

    public String getOrdermsg() {
        return ordermsg;
    }

    public void setOrdermsg(String ordermsg) {
        this.ordermsg = ordermsg;
    }
}

/*
 * Wraps a list of patient records together with an int code, a message and a total count, all set
 * and read through plain accessors. Each DataBean keeps every value as a String, including dates,
 * the balance and the flags, so any numeric or date handling happens in the caller. total is
 * stored apart from data, and nothing here ties it to data.size().
 */
package com.rendavan.hospital.model.me;

import java.util.List;

public class MyPatient {

    /**
     * Defaults to 0 when never set, so this field alone cannot tell a real 0 from a missing value.
     */
    private int code;
    private String message;
    /**
     * Independent of data: with total 20 and a list of 10 entries, both values are kept as given,
     * and nothing here checks or recomputes either.
     */
    private int total;
    /**
     * Null until setData runs, and getData returns this same reference rather than a copy.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class whose fields are all Strings that start as null, so a record filled in
     * field by field may have any subset set.
     */
    public static class DataBean {

        private String PatientID;
        private String PatientName;
        private String Sex;
        private String SexCode;
        /**
         * DOB and CreateTime are raw strings; nothing here parses them or requires a format.
         */
        private String DOB;
        private String TelephoneNo;
        private String Mobile;
        private String DocumentID;
        private String Address;
        /**
         * IDTypeCode, IDTypeDesc and IDNo are separate strings, and nothing here checks that the
         * code and the description agree.
         */
        private String IDTypeCode;
        private String IDTypeDesc;
        private String IDNo;
        private String InsureCardNo;
        private String AccInfo;
        /**
         * A String, so arithmetic on it needs parsing first, and a non-numeric value fails only at
         * that point, in the caller.
         */
        private String AccInfoBalance;
        private String AccInfoNo;
        private String PatientCard;
        /**
         * Stored as a String rather than a boolean, so any text is accepted.
         */
        private String YBFlag;
        private String PatType;
        private String PatTypeCode;
        private String ContactName;
        private String ContactTelNo;
        private String ForeignCredType;
        private String ForeignIDCard;
        private String Relation;
        /**
         * AppUserId and PatientID are separate strings, and nothing here links or checks them.
         */
        private String AppUserId;
        private String CreateTime;

        public String getPatientID() {
            return PatientID;
        }

        public void setPatientID(String PatientID) {
            this.PatientID = PatientID;
        }

        public String getPatientName() {
            return PatientName;
        }

        public void setPatientName(String PatientName) {
            this.PatientName = PatientName;
        }

        public String getSex() {
            return Sex;
        }

        public void setSex(String Sex) {
            this.Sex = Sex;
        }

        public String getSexCode() {
            return SexCode;
        }

        public void setSexCode(String SexCode) {
            this.SexCode = SexCode;
        }

        public String getDOB() {
            return DOB;
        }

        public void setDOB(String DOB) {
            this.DOB = DOB;
        }

        public String getTelephoneNo() {
            return TelephoneNo;
        }

        public void setTelephoneNo(String TelephoneNo) {
            this.TelephoneNo = TelephoneNo;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }

        public String getDocumentID() {
            return DocumentID;
        }

        public void setDocumentID(String DocumentID) {
            this.DocumentID = DocumentID;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getIDTypeCode() {
            return IDTypeCode;
        }

        public void setIDTypeCode(String IDTypeCode) {
            this.IDTypeCode = IDTypeCode;
        }

        public String getIDTypeDesc() {
            return IDTypeDesc;
        }

        public void setIDTypeDesc(String IDTypeDesc) {
            this.IDTypeDesc = IDTypeDesc;
        }

        public String getIDNo() {
            return IDNo;
        }

        public void setIDNo(String IDNo) {
            this.IDNo = IDNo;
        }

        public String getInsureCardNo() {
            return InsureCardNo;
        }

        public void setInsureCardNo(String InsureCardNo) {
            this.InsureCardNo = InsureCardNo;
        }

        public String getAccInfo() {
            return AccInfo;
        }

        public void setAccInfo(String AccInfo) {
            this.AccInfo = AccInfo;
        }

        public String getAccInfoBalance() {
            return AccInfoBalance;
        }

        public void setAccInfoBalance(String AccInfoBalance) {
            this.AccInfoBalance = AccInfoBalance;
        }

        public String getAccInfoNo() {
            return AccInfoNo;
        }

        public void setAccInfoNo(String AccInfoNo) {
            this.AccInfoNo = AccInfoNo;
        }

        public String getPatientCard() {
            return PatientCard;
        }

        public void setPatientCard(String PatientCard) {
            this.PatientCard = PatientCard;
        }

        public String getYBFlag() {
            return YBFlag;
        }

        public void setYBFlag(String YBFlag) {
            this.YBFlag = YBFlag;
        }

        public String getPatType() {
            return PatType;
        }

        public void setPatType(String PatType) {
            this.PatType = PatType;
        }

        public String getPatTypeCode() {
            return PatTypeCode;
        }

        public void setPatTypeCode(String PatTypeCode) {
            this.PatTypeCode = PatTypeCode;
        }

        public String getContactName() {
            return ContactName;
        }

        public void setContactName(String ContactName) {
            this.ContactName = ContactName;
        }

        public String getContactTelNo() {
            return ContactTelNo;
        }

        public void setContactTelNo(String ContactTelNo) {
            this.ContactTelNo = ContactTelNo;
        }

        public String getForeignCredType() {
            return ForeignCredType;
        }

        public void setForeignCredType(String ForeignCredType) {
            this.ForeignCredType = ForeignCredType;
        }

        public String getForeignIDCard() {
            return ForeignIDCard;
        }

        public void setForeignIDCard(String ForeignIDCard) {
            this.ForeignIDCard = ForeignIDCard;
        }

        public String getRelation() {
            return Relation;
        }

        public void setRelation(String Relation) {
            this.Relation = Relation;
        }

        public String getAppUserId() {
            return AppUserId;
        }

        public void setAppUserId(String AppUserId) {
            this.AppUserId = AppUserId;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }
    }
}

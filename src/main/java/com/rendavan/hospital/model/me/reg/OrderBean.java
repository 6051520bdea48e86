/*
 * Carries one registration order as eighteen String fields and lets Android pass it between
 * components by implementing Parcelable. writeToParcel writes every field as a String in a fixed
 * order. The Parcel constructor, reached through CREATOR, reads them back in that same order, and
 * the pair only works while the two sequences match. Getters and setters store and return values
 * with no checks.
 */
package com.rendavan.hospital.model.me.reg;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderBean implements Parcelable {

    private String AdmNo;
    private String RegDate;
    private String Status;
    private String PatName;
    private String PatientID;
    private String AdmitDate;
    private String HospitalName;
    private String DepartmentCode;
    private String Department;
    private String DoctorCode;
    private String Doctor;
    private String DoctorTitle;
    private String RegFee;
    private String SeqCode;
    private String SessionName;
    private String AdmitRange;
    private String ReturnFlag;
    private String ClientType;

    /**
     * This is the only declared constructor, so instances come from a Parcel. Because it is
     * protected, CREATOR is the way code outside the package and its subclasses builds one. Each
     * readString consumes the next string in the parcel, so the order here must equal the write
     * order in writeToParcel.
     */
    protected OrderBean(Parcel in) {
        // A null written by writeString comes back as null from readString, so unset fields
        // survive the round trip as null.
        AdmNo = in.readString();
        RegDate = in.readString();
        Status = in.readString();
        PatName = in.readString();
        PatientID = in.readString();
        AdmitDate = in.readString();
        HospitalName = in.readString();
        DepartmentCode = in.readString();
        Department = in.readString();
        DoctorCode = in.readString();
        Doctor = in.readString();
        DoctorTitle = in.readString();
        RegFee = in.readString();
        SeqCode = in.readString();
        SessionName = in.readString();
        AdmitRange = in.readString();
        ReturnFlag = in.readString();
        ClientType = in.readString();
    }

    /**
     * Android looks up this CREATOR field by name when unparceling, so it must keep this exact
     * name and stay public and static.
     */
    public static final Creator<OrderBean> CREATOR = new Creator<OrderBean>() {
        @Override
        public OrderBean createFromParcel(Parcel in) {
            return new OrderBean(in);
        }

        @Override
        public OrderBean[] newArray(int size) {
            return new OrderBean[size];
        }
    };

    public String getAdmNo() {
        return AdmNo;
    }

    public void setAdmNo(String AdmNo) {
        this.AdmNo = AdmNo;
    }

    public String getRegDate() {
        return RegDate;
    }

    public void setRegDate(String RegDate) {
        this.RegDate = RegDate;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getPatName() {
        return PatName;
    }

    public void setPatName(String PatName) {
        this.PatName = PatName;
    }

    public String getPatientID() {
        return PatientID;
    }

    public void setPatientID(String PatientID) {
        this.PatientID = PatientID;
    }

    public String getAdmitDate() {
        return AdmitDate;
    }

    public void setAdmitDate(String AdmitDate) {
        this.AdmitDate = AdmitDate;
    }

    public String getHospitalName() {
        return HospitalName;
    }

    public void setHospitalName(String HospitalName) {
        this.HospitalName = HospitalName;
    }

    public String getDepartmentCode() {
        return DepartmentCode;
    }

    public void setDepartmentCode(String DepartmentCode) {
        this.DepartmentCode = DepartmentCode;
    }

    public String getDepartment() {
        return Department;
    }

    public void setDepartment(String Department) {
        this.Department = Department;
    }

    public String getDoctorCode() {
        return DoctorCode;
    }

    public void setDoctorCode(String DoctorCode) {
        this.DoctorCode = DoctorCode;
    }

    public String getDoctor() {
        return Doctor;
    }

    public void setDoctor(String Doctor) {
        this.Doctor = Doctor;
    }

    public String getDoctorTitle() {
        return DoctorTitle;
    }

    public void setDoctorTitle(String DoctorTitle) {
        this.DoctorTitle = DoctorTitle;
    }

    public String getRegFee() {
        return RegFee;
    }

    public void setRegFee(String RegFee) {
        this.RegFee = RegFee;
    }

    public String getSeqCode() {
        return SeqCode;
    }

    public void setSeqCode(String SeqCode) {
        this.SeqCode = SeqCode;
    }

    public String getSessionName() {
        return SessionName;
    }

    public void setSessionName(String SessionName) {
        this.SessionName = SessionName;
    }

    public String getAdmitRange() {
        return AdmitRange;
    }

    public void setAdmitRange(String AdmitRange) {
        this.AdmitRange = AdmitRange;
    }

    public String getReturnFlag() {
        return ReturnFlag;
    }

    public void setReturnFlag(String ReturnFlag) {
        this.ReturnFlag = ReturnFlag;
    }

    public String getClientType() {
        return ClientType;
    }

    public void setClientType(String ClientType) {
        this.ClientType = ClientType;
    }

    /**
     * Returns 0 because no field is a file descriptor, so the parcel needs no special-object flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(AdmNo);
        dest.writeString(RegDate);
        dest.writeString(Status);
        dest.writeString(PatName);
        dest.writeString(PatientID);
        dest.writeString(AdmitDate);
        dest.writeString(HospitalName);
        dest.writeString(DepartmentCode);
        dest.writeString(Department);
        dest.writeString(DoctorCode);
        dest.writeString(Doctor);
        dest.writeString(DoctorTitle);
        dest.writeString(RegFee);
        dest.writeString(SeqCode);
        dest.writeString(SessionName);
        dest.writeString(AdmitRange);
        dest.writeString(ReturnFlag);
        dest.writeString(ClientType);
    }
}

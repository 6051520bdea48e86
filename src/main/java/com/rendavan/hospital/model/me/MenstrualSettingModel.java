/*
 * Holds one set of settings as flat fields with plain getters and setters and no logic. The ints
 * read 0, the strings null and is_del false until their setters run.
 */
package com.rendavan.hospital.model.me;

public class MenstrualSettingModel {

    private int id;
    private String add_time;
    private boolean is_del;
    private int MType;
    private String UserGuid;
    /**
     * MenstrualDay and PeriodDay are independent ints; nothing here checks that either is positive
     * or relates one to the other.
     */
    private int MenstrualDay;
    private int PeriodDay;
    /**
     * LastDate and PredictDate are raw strings. Nothing here derives PredictDate from LastDate and
     * the day counts, so a caller that changes one must update the other itself.
     */
    private String LastDate;
    private String PredictDate;
    /**
     * IsPredicted and IsDefault are stored as int rather than boolean, so any value, not only 0 or
     * 1, is accepted and callers decide how to read it.
     */
    private int IsPredicted;
    private int IsDefault;
    private String Hint;

    public int getMType() {
        return MType;
    }

    public void setMType(int MType) {
        this.MType = MType;
    }

    public String getUserGuid() {
        return UserGuid;
    }

    /**
     * The parameter name differs from the field only in case, which is why the assignment works
     * without this.
     */
    public void setUserGuid(String userGuid) {
        UserGuid = userGuid;
    }

    public int getMenstrualDay() {
        return MenstrualDay;
    }

    public void setMenstrualDay(int MenstrualDay) {
        this.MenstrualDay = MenstrualDay;
    }

    public int getPeriodDay() {
        return PeriodDay;
    }

    public void setPeriodDay(int PeriodDay) {
        this.PeriodDay = PeriodDay;
    }

    public String getLastDate() {
        return LastDate;
    }

    public void setLastDate(String LastDate) {
        this.LastDate = LastDate;
    }

    public String getPredictDate() {
        return PredictDate;
    }

    public void setPredictDate(String PredictDate) {
        this.PredictDate = PredictDate;
    }

    public int getIsPredicted() {
        return IsPredicted;
    }

    public void setIsPredicted(int IsPredicted) {
        this.IsPredicted = IsPredicted;
    }

    public int getIsDefault() {
        return IsDefault;
    }

    public void setIsDefault(int IsDefault) {
        this.IsDefault = IsDefault;
    }

    public String getHint() {
        return Hint;
    }

    public void setHint(String Hint) {
        this.Hint = Hint;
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

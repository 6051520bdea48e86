/*
 * Carries one child's profile record (owner id, name, picture address, gender, birthday and
 * bookkeeping fields) with a getter and setter per field and no logic of its own. BabyListModel
 * declares the same fields.
 */
package com.rendavan.hospital.model.me;

public class BabyDetailsModel {

    private String User_guid;
    private String BabyName;
    private String HeadUrl;
    /**
     * An int with no range check; what each value means is decided by whoever reads it.
     */
    private int Gender;
    private String Birthday;
    private int id;
    /**
     * Exposed as isIs_del/setIs_del; it is false until set, so an object built and never filled
     * reads as not deleted.
     */
    private boolean is_del;
    private String add_time;

    public String getUser_guid() {
        return User_guid;
    }

    public void setUser_guid(String User_guid) {
        this.User_guid = User_guid;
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

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String Birthday) {
        this.Birthday = Birthday;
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

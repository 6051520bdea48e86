/*
 * Holds one coupon campaign record: name, package number, description, status, trigger and share
 * settings, popup banner and timing, receive rule, a start and end date, and id, deletion and
 * creation bookkeeping. Each field has a plain getter and setter, with no validation and no
 * derived values.
 */
package com.rendavan.hospital.model.me;

public class CouponAd {

    private String coupon_name;
    private String package_no;
    private String coupon_desc;
    /**
     * The int codes status, tigger_scene, share_method and receive_rule are stored exactly as
     * given; this class defines no named values for them.
     */
    private int status;
    private int tigger_scene;
    private int share_method;
    private String popup_banner;
    /**
     * A bare int; no unit is fixed here.
     */
    private int popup_time;
    private String share_target;
    private int receive_rule;
    /**
     * Both dates are strings and are never parsed or compared here, so nothing stops end_date from
     * being earlier than start_date.
     */
    private String start_date;
    private String end_date;
    private int id;
    /**
     * False until set, so a freshly built object reads as not deleted.
     */
    private boolean is_del;
    private String add_time;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public String getPackage_no() {
        return package_no;
    }

    public void setPackage_no(String package_no) {
        this.package_no = package_no;
    }

    public String getCoupon_desc() {
        return coupon_desc;
    }

    public void setCoupon_desc(String coupon_desc) {
        this.coupon_desc = coupon_desc;
    }

    public int getTigger_scene() {
        return tigger_scene;
    }

    public void setTigger_scene(int tigger_scene) {
        this.tigger_scene = tigger_scene;
    }

    public int getShare_method() {
        return share_method;
    }

    public void setShare_method(int share_method) {
        this.share_method = share_method;
    }

    public String getPopup_banner() {
        return popup_banner;
    }

    public void setPopup_banner(String popup_banner) {
        this.popup_banner = popup_banner;
    }

    public int getPopup_time() {
        return popup_time;
    }

    public void setPopup_time(int popup_time) {
        this.popup_time = popup_time;
    }

    public String getShare_target() {
        return share_target;
    }

    public void setShare_target(String share_target) {
        this.share_target = share_target;
    }

    public int getReceive_rule() {
        return receive_rule;
    }

    public void setReceive_rule(int receive_rule) {
        this.receive_rule = receive_rule;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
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

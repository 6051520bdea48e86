/*
 * Wraps the user's coupons as a list of ListBean rows, each with a number, a title and start and
 * end times as display strings. Only checked is writable, so a coupon can be marked as selected
 * locally while the other fields stay unchanged.
 */
package com.rendavan.hospital.model.doctor;

import java.util.List;

/**
 * 用户的优惠券（支付时选择）
 */
public class UserCouponListModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String benefit_no;
        private String ftitle;
        private String txt_start_time;
        private String txt_end_time;
        private boolean checked; //本地选中状态

        public String getBenefit_no() {
            return benefit_no;
        }

        public String getFtitle() {
            return ftitle;
        }

        public String getTxt_start_time() {
            return txt_start_time;
        }

        public String getTxt_end_time() {
            return txt_end_time;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}

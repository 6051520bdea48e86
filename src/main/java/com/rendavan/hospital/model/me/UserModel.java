/*
 * Holds the logged-in user's data: a token string and a nested UserBean with the profile. setUser
 * lets the profile be replaced while the token stays unchanged. UserBean holds identity, contact
 * details, card image addresses, a pregnancy status code and the rtc_accid and rtc_token pair. All
 * of its fields are read-only except is_first_consult, which has a setter so that flag can be
 * changed locally.
 */
package com.rendavan.hospital.model.me;

/**
 * 登录用户
 */
public class UserModel {

    private String token;
    private UserBean user;

    public String getToken() {
        return token;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public static class UserBean {

        private int id;
        private String guid;
        private String name;
        private String nickname;
        /**
         * A long, so a leading zero cannot be stored, and the number must be turned back into text
         * for display.
         */
        private long mobile;
        private String password;
        private String img_url;
        private String birthday;
        private String id_card;
        private String front_card_url;
        private String back_card_url;
        private String person_url;
        private int pregnancy_status; //0 未知 1 备孕 2 怀孕 3 已出生
        /**
         * The boolean getters keep the full field name after the is prefix, so this one reads as
         * isIs_validate.
         */
        private boolean is_validate; //已实名认证
        private boolean is_first_login;
        private boolean is_first_consult;
        private String rtc_accid;
        private String rtc_token;

        public int getId() {
            return id;
        }

        public String getGuid() {
            return guid;
        }

        public String getName() {
            return name;
        }

        public String getNickname() {
            return nickname;
        }

        public long getMobile() {
            return mobile;
        }

        public String getPassword() {
            return password;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getId_card() {
            return id_card;
        }

        public String getFront_card_url() {
            return front_card_url;
        }

        public String getBack_card_url() {
            return back_card_url;
        }

        public String getPerson_url() {
            return person_url;
        }

        public int getPregnancy_status() {
            return pregnancy_status;
        }

        public boolean isIs_validate() {
            return is_validate;
        }

        public boolean isIs_first_login() {
            return is_first_login;
        }

        public boolean isIs_first_consult() {
            return is_first_consult;
        }

        public void setIs_first_consult(boolean is_first_consult) {
            this.is_first_consult = is_first_consult;
        }

        public String getRtc_accid() {
            return rtc_accid;
        }

        public String getRtc_token() {
            return rtc_token;
        }
    }
}

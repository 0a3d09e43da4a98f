/*
 * Carries the data returned for a login: a token, the user's id and profile fields, sharing and
 * coupon text, and an int status. Most fields are read-only. Nickname, photo, company and status
 * also have setters, so an instance can be updated in place after it is filled.
 */
package com.zenbetec.battgw.bean;

public class LoginActionBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String token;
        private int id;
        private String nickName;
        private String photo;
        private String company;
        private String mobile;
        private String inviteCode;
        private String shareDesc;
        /**
         * firstLogin is text rather than a boolean, so a check on it is a string comparison, not a
         * flag test.
         */
        private String firstLogin;
        private String couponMoney;
        private String userNum;
        private int userStatus;

        public String getToken() {
            return token;
        }

        public int getId() {
            return id;
        }

        public String getNickName() {
            return nickName;
        }

        /**
         * Only these four setters exist. Token, id, mobile and the other fields keep whatever
         * value the instance was filled with.
         */
        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getMobile() {
            return mobile;
        }

        public String getInviteCode() {
            return inviteCode;
        }

        public String getShareDesc() {
            return shareDesc;
        }

        public String getFirstLogin() {
            return firstLogin;
        }

        public String getCouponMoney() {
            return couponMoney;
        }

        public String getUserNum() {
            return userNum;
        }

        public int getUserStatus() {
            return userStatus;
        }

        public void setUserStatus(int userStatus) {
            this.userStatus = userStatus;
        }
    }
}

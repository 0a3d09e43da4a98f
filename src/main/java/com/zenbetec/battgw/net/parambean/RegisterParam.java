/*
 * Holds the fields of a registration request: phone number, both password entries, verification
 * code, company, category, parent id, invite code and region. A RegisterParam is built by setting
 * fields on the nested Builder and calling build, which copies every builder field into a new
 * instance. Setters let callers change single fields afterwards. No field is checked here, so any
 * field left unset on the builder is null.
 */
package com.zenbetec.battgw.net.parambean;

public class RegisterParam {
    //手机号
    private String phoneNumber;
    //密码
    private String password;
    //重复密码
    private String rePassword;
    //验证码
    private String authCode;
    //公司名称
    private String company;
    //类型
    private String catStr;
    /**
     * Set only through the builder or setter; nothing in this class gives it a default.
     */
    private String parentID;
    //邀请码
    private String inviteCode;

    /**
     * The three region fields are independent strings; nothing here checks that city belongs to
     * province or district to city.
     */
    private String province;
    private String city;
    private String district;

    /**
     * Copies all eleven builder fields by value of reference, so later builder calls do not affect
     * an instance that was already built.
     */
    public RegisterParam(Builder builder) {
        this.phoneNumber = builder.phoneNumber;
        this.password = builder.password;
        this.rePassword = builder.rePassword;
        this.authCode = builder.authCode;
        this.company = builder.company;
        this.catStr = builder.catStr;
        this.parentID = builder.parentID;
        this.province = builder.province;
        this.city = builder.city;
        this.district = builder.district;
        this.inviteCode = builder.inviteCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getCatStr() {
        return catStr;
    }

    public String getCity() {
        return city;
    }

    public String getCompany() {
        return company;
    }

    public String getDistrict() {
        return district;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getParentID() {
        return parentID;
    }

    public String getPassword() {
        return password;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getProvince() {
        return province;
    }

    public String getRePassword() {
        return rePassword;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setCatStr(String catStr) {
        this.catStr = catStr;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setParentID(String parentID) {
        this.parentID = parentID;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRePassword(String rePassword) {
        this.rePassword = rePassword;
    }

    /**
     * Each setter returns the same builder for chaining; calling one twice keeps the last value.
     */
    public static class Builder {
        private String phoneNumber;
        private String password;
        private String rePassword;
        private String authCode;
        private String company;
        private String catStr;
        private String parentID;
        private String province;
        private String city;
        private String district;
        private String inviteCode;

        public RegisterParam.Builder authCode(String authCode) {
            this.authCode = authCode;
            return this;
        }

        /**
         * Each call creates a new RegisterParam from the current builder state, so one builder can
         * produce several instances that differ only in later changes.
         */
        public RegisterParam build() {
            return new RegisterParam(this);
        }

        public RegisterParam.Builder catStr(String catStr) {
            this.catStr = catStr;
            return this;
        }

        /**
         * Returns the bare Builder type, which is the same class as RegisterParam.Builder used by
         * the other setters.
         */
        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public RegisterParam.Builder company(String company) {
            this.company = company;
            return this;
        }

        public RegisterParam.Builder district(String district) {
            this.district = district;
            return this;
        }

        public RegisterParam.Builder inviteCode(String inviteCode) {
            this.inviteCode = inviteCode;
            return this;
        }

        public RegisterParam.Builder parentID(String parentID) {
            this.parentID = parentID;
            return this;
        }

        public RegisterParam.Builder password(String password) {
            this.password = password;
            return this;
        }

        public RegisterParam.Builder phoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public RegisterParam.Builder rePassword(String rePassword) {
            this.rePassword = rePassword;
            return this;
        }
    }
}

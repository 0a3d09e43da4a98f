/*
 * Carries profile settings as seven String fields: userRealname, company, companyDetailedAddress,
 * province, city, district and catStr. The nested Builder collects them with chained calls, and
 * build() hands it to the constructor, which copies them in. Unset fields stay null. Unlike
 * GoodsParam, neither type is Serializable.
 */
package com.zenbetec.battgw.net.parambean;

public class InfoSettingParam {
    private String userRealname,city,company,province,companyDetailedAddress,catStr,district;


    /**
     * The setters let a built object be changed afterwards; none of them validates or trims its
     * input.
     */
    public String getuserRealname() {
        return userRealname;
    }

    public void setuserRealname(String userRealname) {
        this.userRealname = userRealname;
    }

    public String getcompanyDetailedAddress() {
        return companyDetailedAddress;
    }

    public void setcompanyDetailedAddress(String companyDetailedAddress) {
        this.companyDetailedAddress = companyDetailedAddress;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCatStr() {
        return catStr;
    }

    public void setCatStr(String catStr) {
        this.catStr = catStr;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }


    /**
     * Takes every field from the builder. Fields the builder never set arrive as null.
     */
    public InfoSettingParam(Builder builder) {
        this.userRealname = builder.userRealname;
        this.company = builder.company;
        this.province = builder.province;
        this.city = builder.city;
        this.companyDetailedAddress = builder.companyDetailedAddress;
        this.catStr = builder.catStr;
        this.province = builder.province;
        this.district = builder.district;

    }

    /**
     * Each method stores one value and returns this. For example, new
     * Builder().city(c).district(d).build() gives a param with only city and district set.
     */
    public static class Builder {
        private String userRealname,city,company,province,companyDetailedAddress,catStr,district;

        public Builder userRealname(String userRealname) {
            this.userRealname = userRealname;
            return this;
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }
        public Builder city(String city) {
            this.city = city;
            return this;
        }
        public Builder companyDetailedAddress(String companyDetailedAddress) {
            this.companyDetailedAddress = companyDetailedAddress;
            return this;
        }
        public Builder company(String company) {
            this.company = company;
            return this;
        }


        public Builder catStr(String catStr) {
            this.catStr = catStr;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        /**
         * Each call creates a separate InfoSettingParam, so later builder changes leave earlier
         * results alone.
         */
        public InfoSettingParam build() {
            return new InfoSettingParam(this);
        }


    }
}

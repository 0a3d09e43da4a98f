/*
 * Immutable carrier of one delivery address, filled field by field through the nested Builder and
 * then read through getters. Every field is a String, addressID and isDefault included, and any
 * field never set on the Builder stays null; nothing is trimmed or validated. The constructor
 * copies the Builder's values at that moment, so later Builder calls do not change an object
 * already built.
 */
package com.zenbetec.battgw.net.parambean;

/**
 * Fields of an added or edited delivery address.
 */
public class EditAddressParam {
    private String addressID, consignee, mobile, province, city, district, address, isDefault;

    /**
     * Public, so new EditAddressParam(builder) acts like builder.build(); a null builder throws
     * NullPointerException.
     */
    public EditAddressParam(Builder builder) {
        this.addressID = builder.addressID;
        this.consignee = builder.consignee;
        this.mobile = builder.mobile;
        this.province = builder.province;
        this.city = builder.city;
        this.district = builder.district;
        this.address = builder.address;
        this.isDefault = builder.isDefault;
    }

    public String getAddressID() {
        return addressID;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    public String getIsDefault() {
        return isDefault;
    }

    /**
     * Each setter returns this for chaining, and a repeated call keeps the last value. One Builder
     * can build several objects, each a separate snapshot of its fields when build ran.
     */
    public static class Builder {
        private String addressID, consignee, mobile, province, city, district, address, isDefault;

        public Builder addressID(String addressID) {
            this.addressID = addressID;
            return this;
        }

        public Builder consignee(String consignee) {
            this.consignee = consignee;
            return this;
        }

        public Builder mobile(String mobile) {
            this.mobile = mobile;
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

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public Builder address(String address) {
            this.address = address;
            return this;
        }

        public Builder isDefault(String isDefault) {
            this.isDefault = isDefault;
            return this;
        }

        public EditAddressParam build() {
            return new EditAddressParam(this);
        }
    }
}

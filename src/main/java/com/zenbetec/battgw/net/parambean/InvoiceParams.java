/*
 * Immutable carrier of invoice details together with a recipient's name, mobile and postal
 * address, assembled through the nested Builder and read back through getters. It holds fourteen
 * String fields, and none is parsed, trimmed or checked; a field never set stays null, so whoever
 * sends the object decides how nulls are handled. build copies the Builder's state at call time,
 * so a Builder may be edited and reused without touching objects already built.
 */
package com.zenbetec.battgw.net.parambean;

/**
 * Invoice details saved for the user.
 */
public class InvoiceParams {
    /**
     * Type codes such as invoiceType and titleType are Strings too, so the meaning of their values
     * lives with the code that reads them.
     */
    private String invoiceType, titleType, invoiceTitle, taxpayer, invoiceAddress, tel, bank, bankcard, realname, mobile, province, city, district, address;

    /**
     * Reads each of the fourteen fields straight from the Builder; a null builder throws
     * NullPointerException.
     */
    public InvoiceParams(Builder builder) {
        this.invoiceType = builder.invoiceType;
        this.titleType = builder.titleType;
        this.invoiceTitle = builder.invoiceTitle;
        this.taxpayer = builder.taxpayer;
        this.invoiceAddress = builder.invoiceAddress;
        this.tel = builder.tel;
        this.bank = builder.bank;
        this.bankcard = builder.bankcard;
        this.realname = builder.realname;
        this.mobile = builder.mobile;
        this.province = builder.province;
        this.city = builder.city;
        this.district = builder.district;
        this.address = builder.address;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public String getTitleType() {
        return titleType;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public String getTaxpayer() {
        return taxpayer;
    }

    public String getInvoiceAddress() {
        return invoiceAddress;
    }

    public String getTel() {
        return tel;
    }

    public String getBank() {
        return bank;
    }

    public String getBankcard() {
        return bankcard;
    }

    public String getRealname() {
        return realname;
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

    /**
     * Setters map one to one onto the fields and return this for chaining; a repeated call
     * overwrites, and the order of calls does not change the result.
     */
    public static class Builder {
        private String invoiceType, titleType, invoiceTitle, taxpayer, invoiceAddress, tel, bank, bankcard, realname, mobile, province, city, district, address;

        public Builder invoiceType(String invoiceType) {
            this.invoiceType = invoiceType;
            return this;
        }

        public Builder titleType(String titleType) {
            this.titleType = titleType;
            return this;
        }

        public Builder invoiceTitle(String invoiceTitle) {
            this.invoiceTitle = invoiceTitle;
            return this;
        }

        public Builder taxpayer(String taxpayer) {
            this.taxpayer = taxpayer;
            return this;
        }

        public Builder invoiceAddress(String invoiceAddress) {
            this.invoiceAddress = invoiceAddress;
            return this;
        }

        public Builder tel(String tel) {
            this.tel = tel;
            return this;
        }

        public Builder bank(String bank) {
            this.bank = bank;
            return this;
        }

        public Builder bankcard(String bankcard) {
            this.bankcard = bankcard;
            return this;
        }

        public Builder realname(String realname) {
            this.realname = realname;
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

        /**
         * Each call returns a new, separate InvoiceParams.
         */
        public InvoiceParams build() {
            return new InvoiceParams(this);
        }
    }
}

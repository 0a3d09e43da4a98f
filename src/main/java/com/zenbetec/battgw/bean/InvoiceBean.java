/*
 * Combines invoice fields (id, percent, title, taxpayer, address, phone, bank and card) with
 * recipient fields (name, mobile, region text, address and three int region ids) in one record.
 * All fields are read-only through getters.
 */
package com.zenbetec.battgw.bean;

public class InvoiceBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int invoiceId;
        /**
         * Kept as text and returned unchanged; nothing here parses it.
         */
        private String invoicePercent;
        private String invoiceTitle;
        private String taxpayer;
        private String invoiceAddress;
        private String tel;
        private String bank;
        private String bankcard;
        private String realname;
        private String mobile;
        /**
         * regionstr is a separate text value beside the numeric province, city and district ids,
         * and nothing in this class keeps the two in step.
         */
        private String regionstr;
        private String address;
        /**
         * These ids are ints, so a missing one reads as 0.
         */
        private int province;
        private int city;
        private int district;

        public int getInvoiceId() {
            return invoiceId;
        }

        public String getInvoicePercent() {
            return invoicePercent;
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

        public String getRegionstr() {
            return regionstr;
        }

        public String getAddress() {
            return address;
        }

        public int getProvince() {
            return province;
        }

        public int getCity() {
            return city;
        }

        public int getDistrict() {
            return district;
        }
    }
}

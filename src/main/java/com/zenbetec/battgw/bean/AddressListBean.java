/*
 * Gson model of a list of saved addresses. Each DataBean holds a consignee, phone, readable region
 * name, street address, a default flag and numeric province, city and district values. DataBean is
 * Serializable, so one address can travel in an Intent or Bundle. defaultX is the only field with
 * a setter.
 */
package com.zenbetec.battgw.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class AddressListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int id;
        private String consignee;
        private String mobile;
        private String regionName;
        private String address;
        @SerializedName("default")
        private boolean defaultX;
        /**
         * The three region levels are ints, and a key missing from the JSON leaves 0.
         */
        private int province;
        private int city;
        private int district;

        public int getId() {
            return id;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public String getRegionName() {
            return regionName;
        }

        public String getAddress() {
            return address;
        }

        public boolean isDefaultX() {
            return defaultX;
        }

        public void setDefaultX(boolean defaultX) {
            this.defaultX = defaultX;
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

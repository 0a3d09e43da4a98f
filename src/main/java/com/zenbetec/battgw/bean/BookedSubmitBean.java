/*
 * Data model holding a single DataBean that pairs a delivery contact (consignee, mobile, address,
 * addressID) with one goods line (name, spec, image, price, count and ids). There are no setters,
 * so values stay as received.
 */
package com.zenbetec.battgw.bean;

public class BookedSubmitBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String consignee;
        private String mobile;
        private String address;
        private String goodsName;
        private String specName;
        private String specNum;
        /**
         * addressID is the only number here; every other field is a string.
         */
        private int addressID;
        private String goodsImage;
        /**
         * Price and count are strings, so they must be parsed before any arithmetic, with empty or
         * malformed text handled by the caller.
         */
        private String goodsPrice;
        private String goodsNum;
        private String goodsID;
        private String itemID;

        public String getConsignee() {
            return consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getSpecName() {
            return specName;
        }

        public String getSpecNum() {
            return specNum;
        }

        public int getAddressID() {
            return addressID;
        }

        public String getGoodsImage() {
            return goodsImage;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public String getGoodsNum() {
            return goodsNum;
        }

        public String getGoodsID() {
            return goodsID;
        }

        public String getItemID() {
            return itemID;
        }
    }
}

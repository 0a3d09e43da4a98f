/*
 * Combines an item's name, image, spec, count and price with the order serial and the recipient's
 * name, mobile and address in one record. All fields are text read through getters.
 */
package com.zenbetec.battgw.bean;

public class ReturnLogisticsBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String goodsName;
        private String goodsImage;
        private String specName;
        private String goodsNum;
        /**
         * Count and price are text, so a figure such as 2 at 8.00 making 16.00 needs both parsed
         * first.
         */
        private String price;
        private String consignee;
        private String mobile;
        private String orderSn;
        private String address;

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsImage() {
            return goodsImage;
        }

        public String getSpecName() {
            return specName;
        }

        public String getGoodsNum() {
            return goodsNum;
        }

        public String getPrice() {
            return price;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public String getAddress() {
            return address;
        }
    }
}

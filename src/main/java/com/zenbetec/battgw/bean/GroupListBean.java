/*
 * Lists entries that each describe one order with its goods id, name, count, image, status and two
 * prices. Fields are read-only through getters and default to null or 0 when unfilled.
 */
package com.zenbetec.battgw.bean;

import java.util.List;

public class GroupListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String orderId;
        private int goodsId;
        private String spellListOrder;
        private int isStatus;
        private int spellNum;
        private String goodsName;
        private String goodsNum;
        /**
         * Unlike most prices in these beans, both are double. A value such as 0.1 is therefore
         * held only approximately, and printing it may need formatting to fixed decimals.
         */
        private double goodsPrice;
        private double shopPrice;
        private String originalImg;

        public String getOrderId() {
            return orderId;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public String getSpellListOrder() {
            return spellListOrder;
        }

        public int getIsStatus() {
            return isStatus;
        }

        public int getSpellNum() {
            return spellNum;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsNum() {
            return goodsNum;
        }

        public double getGoodsPrice() {
            return goodsPrice;
        }

        public double getShopPrice() {
            return shopPrice;
        }

        public String getOriginalImg() {
            return originalImg;
        }
    }
}

/*
 * Describes an order about to be submitted: a list of line items with their tier prices, plus
 * totals, recipient details, an address id, an order type and item ids. Every field is read-only
 * through getters, and unset fields read as null or 0.
 */
package com.zenbetec.battgw.bean;

import java.util.List;

public class GoodsSubmitBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The type here is the nested DataBean.GoodsListBean, which shadows the top-level
         * GoodsListBean of the same package. Code outside must write
         * GoodsSubmitBean.DataBean.GoodsListBean to reach it.
         */
        private List<GoodsListBean> goodsList;
        /**
         * Price, count and total are all text. Deriving a figure such as price 12.50 times count 2
         * = 25.00 requires parsing both first.
         */
        private String price;
        private String goodsNum;
        private String consignee;
        private String mobile;
        private String address;
        /**
         * addressID and orderType are ints, so a missing value reads as 0 and cannot be told apart
         * from a real 0.
         */
        private int addressID;
        private int orderType;
        private String spellID;
        private String totalFee;
        private String goodsID;
        private String itemID;

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public String getPrice() {
            return price;
        }

        public String getGoodsNum() {
            return goodsNum;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }

        public int getAddressID() {
            return addressID;
        }

        public int getOrderType() {
            return orderType;
        }

        public String getSpellID() {
            return spellID;
        }

        public String getTotalFee() {
            return totalFee;
        }

        public String getGoodsID() {
            return goodsID;
        }

        public String getItemID() {
            return itemID;
        }

        public static class GoodsListBean {
            private String goodsID;
            private String price;
            private String goodsNum;
            private String goodsName;
            private String specName;
            private String specNum;
            private String image;
            /**
             * Each tier pairs an amount with a price, both as text; the list is null unless it is
             * filled.
             */
            private List<LadderListBean> ladderList;

            public String getGoodsID() {
                return goodsID;
            }

            public String getPrice() {
                return price;
            }

            public String getGoodsNum() {
                return goodsNum;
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

            public String getImage() {
                return image;
            }

            public List<LadderListBean> getLadderList() {
                return ladderList;
            }

            public static class LadderListBean {
                private String amount;
                private String price;

                public String getAmount() {
                    return amount;
                }

                public String getPrice() {
                    return price;
                }
            }
        }
    }
}

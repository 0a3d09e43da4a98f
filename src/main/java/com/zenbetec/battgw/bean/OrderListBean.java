/*
 * Carries a page of orders under data.dataList. Each order has an int status and buy type, text
 * flags for after-sale and comment state, ids and serials, a goods count, an amount and its own
 * list of item lines. Everything is read-only through getters, and unfilled values read as null or
 * 0.
 */
package com.zenbetec.battgw.bean;

import java.util.List;

public class OrderListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public static class DataListBean {
            /**
             * Status and buy type are ints, so a missing value reads as 0. The after-sale and
             * comment flags below are text and read as null instead.
             */
            private int orderSts;
            private int buyType;
            private String afterSaleStatus;
            private String isAfterSale;
            private String isComment;
            private String commander;
            private String memberImg;
            private String orderID;
            private String recId;
            private String orderSn;
            private String spellListOrder;
            /**
             * goodsCount is text and is not derived from goodsList; nothing in this class checks
             * that it equals goodsList.size().
             */
            private String goodsCount;
            /**
             * The amount is text and is returned as received; nothing here recomputes it from the
             * item lines.
             */
            private String orderAmount;
            private List<GoodsListBean> goodsList;

            public int getOrderSts() {
                return orderSts;
            }

            public int getBuyType() {
                return buyType;
            }

            public String getAfterSaleStatus() {
                return afterSaleStatus;
            }

            public String getIsAfterSale() {
                return isAfterSale;
            }

            public String getIsComment() {
                return isComment;
            }

            public String getCommander() {
                return commander;
            }

            public String getMemberImg() {
                return memberImg;
            }

            public String getOrderID() {
                return orderID;
            }

            public String getRecId() {
                return recId;
            }

            public String getOrderSn() {
                return orderSn;
            }

            public String getSpellListOrder() {
                return spellListOrder;
            }

            public String getGoodsCount() {
                return goodsCount;
            }

            public String getOrderAmount() {
                return orderAmount;
            }

            public List<GoodsListBean> getGoodsList() {
                return goodsList;
            }

            /**
             * This nested GoodsListBean shadows the top-level GoodsListBean in the same package,
             * so inside DataListBean the name means this item-line type. Other code reaches it as
             * OrderListBean.DataBean.DataListBean.GoodsListBean.
             */
            public static class GoodsListBean {
                private String goodsName;
                private int goodsStatus;
                private String goodsID;
                private String image;
                private String specName;
                private String specNum;
                private String price;
                /**
                 * price and goodsNum are text, so a line total such as 5.00 times 2 = 10.00 needs
                 * both parsed first.
                 */
                private String goodsNum;

                public String getGoodsName() {
                    return goodsName;
                }

                public int getGoodsStatus() {
                    return goodsStatus;
                }

                public String getGoodsID() {
                    return goodsID;
                }

                public String getImage() {
                    return image;
                }

                public String getSpecName() {
                    return specName;
                }

                public String getSpecNum() {
                    return specNum;
                }

                public String getPrice() {
                    return price;
                }

                public String getGoodsNum() {
                    return goodsNum;
                }
            }
        }
    }
}

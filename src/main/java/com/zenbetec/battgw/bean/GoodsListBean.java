/*
 * Carries a page of item summaries under data.dataList. Each entry mixes int fields for id, counts
 * and status with text fields for prices, counts and the image. All fields are read-only through
 * getters, and unfilled ones read as null or 0.
 */
package com.zenbetec.battgw.bean;

import java.util.List;

public class GoodsListBean {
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
            private int id;
            private String name;
            /**
             * Both prices are text, so comparing them needs parsing; a plain string comparison
             * would put "10" before "9".
             */
            private String price;
            private String marketPrice;
            private String goodsRemark;
            private String orderCount;
            private String specNum;
            private String image;
            /**
             * Kept as int here, so values above 2,147,483,647 cannot be held, whereas
             * GoodsInfoBean stores a field of the same name as a long.
             */
            private int killDate;
            private int saleRate;
            private int goodsStatus;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            public String getMarketPrice() {
                return marketPrice;
            }

            public String getGoodsRemark() {
                return goodsRemark;
            }

            public String getOrderCount() {
                return orderCount;
            }

            public String getSpecNum() {
                return specNum;
            }

            public String getImage() {
                return image;
            }

            public int getKillDate() {
                return killDate;
            }

            public int getSaleRate() {
                return saleRate;
            }

            public int getGoodsStatus() {
                return goodsStatus;
            }
        }
    }
}

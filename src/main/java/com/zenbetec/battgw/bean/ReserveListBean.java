/*
 * Lists items, each with an int goods id, text name, spec, price, count, stock and image, and two
 * long times. All fields are read-only through getters.
 */
package com.zenbetec.battgw.bean;

import java.util.List;

public class ReserveListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int goodsID;
        private String goodsName;
        private String specName;
        private String price;
        private String goodsNum;
        private String storeCount;
        private String image;
        /**
         * The two times are longs. Nothing here checks that the begin time is not after the end
         * time, and a missing one reads as 0.
         */
        private long seckillBeginTime;
        private long seckillEndTime;

        public int getGoodsID() {
            return goodsID;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getSpecName() {
            return specName;
        }

        public String getPrice() {
            return price;
        }

        public String getGoodsNum() {
            return goodsNum;
        }

        public String getStoreCount() {
            return storeCount;
        }

        public String getImage() {
            return image;
        }

        public long getSeckillBeginTime() {
            return seckillBeginTime;
        }

        public long getSeckillEndTime() {
            return seckillEndTime;
        }
    }
}

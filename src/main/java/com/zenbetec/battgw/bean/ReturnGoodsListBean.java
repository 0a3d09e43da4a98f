/*
 * Lists item lines, each with an int recID, a text order id, serial, name, spec, count and image,
 * and a long finishTime. Unfilled values read as null or 0.
 */
package com.zenbetec.battgw.bean;

import java.util.List;

public class ReturnGoodsListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * recID is an int here, while OrderListBean keeps recId as text, so matching the two needs
         * a conversion.
         */
        private int recID;
        private String orderID;
        private String goodsName;
        private String orderSn;
        private String specName;
        private String goodsNum;
        private String goodsImage;
        private long finishTime;

        public int getRecID() {
            return recID;
        }

        public String getOrderID() {
            return orderID;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public String getSpecName() {
            return specName;
        }

        public String getGoodsNum() {
            return goodsNum;
        }

        public String getGoodsImage() {
            return goodsImage;
        }

        public long getFinishTime() {
            return finishTime;
        }
    }
}

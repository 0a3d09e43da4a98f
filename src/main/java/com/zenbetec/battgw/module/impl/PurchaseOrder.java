/*
 * List of purchase orders, each with an int id, an int status code sts, a commodity name, a count
 * kept as a String and a long createTime. dataList is null when never set, so callers must check
 * before iterating.
 */
package com.zenbetec.battgw.module.impl;

import java.util.List;

public class PurchaseOrder {
    private List<DataListBean> dataList;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public static class DataListBean {
        private int purchaseOrderId;
        private int sts;
        private String commodity;
        private String num;
        private long createTime;

        public int getPurchaseOrderId() {
            return purchaseOrderId;
        }

        public int getSts() {
            return sts;
        }

        public String getCommodity() {
            return commodity;
        }

        public String getNum() {
            return num;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}

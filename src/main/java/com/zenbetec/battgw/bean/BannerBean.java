/*
 * Data model of a list of banner entries, each with an image path and an int goodsID that is 0
 * when absent.
 */
package com.zenbetec.battgw.bean;

import java.util.List;

public class BannerBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String path;
        private int goodsID;

        public String getPath() {
            return path;
        }

        public int getGoodsID() {
            return goodsID;
        }
    }
}

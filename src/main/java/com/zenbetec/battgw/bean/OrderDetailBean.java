/*
 * Wraps a data object whose only member is the nested DtoBean type. DtoBean describes one item:
 * name, spec, price, count, image and an int status.
 */
package com.zenbetec.battgw.bean;

public class OrderDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * DataBean declares no instance fields. DtoBean is a static nested class, so a DtoBean exists
     * independently of any DataBean instance.
     */
    public static class DataBean {

        public static class DtoBean {
            private String goodsName;
            private String specName;
            private String price;
            private String goodsNum;
            private String image;
            private int goodsStatus;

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

            public String getImage() {
                return image;
            }

            public int getGoodsStatus() {
                return goodsStatus;
            }
        }
    }
}

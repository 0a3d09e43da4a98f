/*
 * Data model of a list nested in data.dataList. Each entry has a string record id, an int goodsID,
 * a name, a price string and an image, plus a checked flag.
 */
package com.zenbetec.battgw.bean;

import java.util.List;

public class CollectListBean {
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
            private int goodsID;
            /**
             * Two separate keys: the string id of the entry and the int goodsID of the goods.
             */
            private String id;
            private String goodsName;
            private String price;
            private String image;
            /**
             * false unless the data sets it. It has a setter so a screen can toggle it locally.
             */
            private boolean checked;

            public int getGoodsID() {
                return goodsID;
            }

            public String getId() {
                return id;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getPrice() {
                return price;
            }

            public String getImage() {
                return image;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}

/*
 * Carries a response whose data object holds a page of comment entries and a total count. No
 * constructor or setter in these classes assigns a field, so values must be filled from outside,
 * for example by reflection. Any field left unfilled reads as null or 0.
 */
package com.zenbetec.battgw.bean;

import java.util.List;

public class GoodsCommentListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<DataListBean> dataList;
        /**
         * The total is text, not a number, so comparing it with dataList.size() means parsing it
         * first.
         */
        private String totalItemCount;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public String getTotalItemCount() {
            return totalItemCount;
        }

        public static class DataListBean {
            private String content;
            private String userName;
            private String photo;
            /**
             * The two times are longs, so a missing one reads as 0 rather than null.
             */
            private long addTime;
            private long byTime;
            private String img;
            private String goodsRank;

            public String getContent() {
                return content;
            }

            public String getUserName() {
                return userName;
            }

            public String getPhoto() {
                return photo;
            }

            public long getAddTime() {
                return addTime;
            }

            public long getByTime() {
                return byTime;
            }

            public String getImg() {
                return img;
            }

            public String getGoodsRank() {
                return goodsRank;
            }
        }
    }
}

/*
 * Lists comment entries. Each pairs the comment (id, image, rank, user, text, time) with the item
 * it concerns (name, image, price, spec, sum). Every value is read-only text.
 */
package com.zenbetec.battgw.bean;

import java.util.List;

public class MyCommentsBean {
    /**
     * The list sits at the top level here, not under a data object as in GoodsCommentListBean, so
     * the two response shapes are not interchangeable.
     */
    private List<DataListBean> dataList;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public static class DataListBean {
        private String commentId;
        private String img;
        private String goodsRank;
        private String userName;
        private String content;
        private String goodsName;
        private String goodsImg;
        private String addTime;
        private String goodsPrice;
        private String specNum;
        private String sum;

        public String getCommentId() {
            return commentId;
        }

        public String getImg() {
            return img;
        }

        public String getGoodsRank() {
            return goodsRank;
        }

        public String getUserName() {
            return userName;
        }

        public String getContent() {
            return content;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public String getAddTime() {
            return addTime;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public String getSpecNum() {
            return specNum;
        }

        public String getSum() {
            return sum;
        }
    }
}

/*
 * Data model of cart lines, one DataBean per line, each with goods ids, name, remark, image, a
 * price string, a count and an optional ladder of amount/price tiers. price, goodsNum and selected
 * have setters, so the cart can change them in place. getBasePrice remembers the first price it
 * reads, so a later price change does not lose that value.
 */
package com.zenbetec.battgw.bean;

import java.util.List;

public class CartListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private int goodsID;
        private String itemID;
        private String goodsName;
        private String goodsRemark;
        private String image;
        /**
         * orderCount is a string, while the count that can be changed, goodsNum, is an int.
         */
        private String orderCount;
        private String price;
        private int goodsNum;
        private boolean selected;
        private List<LadderBean> ladder;
        /**
         * Marked transient so it is left out of serialization. It is null until getBasePrice first
         * runs.
         */
        private transient String basePrice;

        public int getId() {
            return id;
        }

        public int getGoodsID() {
            return goodsID;
        }

        public String getItemID() {
            return itemID;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsRemark() {
            return goodsRemark;
        }

        public String getImage() {
            return image;
        }

        public String getOrderCount() {
            return orderCount;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        /** The price the server sent, kept before the cart overwrites price with a ladder price. */
        public String getBasePrice() {
            // Captures price lazily, so it must be called before setPrice changes price, or the
            // new value becomes the base. For example, price "10.00", then getBasePrice() gives
            // "10.00", then setPrice("9.00"), and getBasePrice() still gives "10.00".
            if (basePrice == null) basePrice = price;
            return basePrice;
        }

        public int getGoodsNum() {
            return goodsNum;
        }

        public void setGoodsNum(int goodsNum) {
            this.goodsNum = goodsNum;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public List<LadderBean> getLadder() {
            return ladder;
        }

        /**
         * Both tier values are strings, so comparing amount with goodsNum needs a parse first.
         */
        public static class LadderBean {
            private String amount;
            private String price;

            public String getAmount() {
                return amount;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}

/*
 * Holds the String fields of a goods order request, built through the nested Builder and then read
 * or changed through getters and setters. The Builder collects values, and build() passes it to
 * the constructor, which copies every field across. Any field never set stays null. Both the class
 * and its Builder are Serializable.
 */
package com.zenbetec.battgw.net.parambean;

import java.io.Serializable;

public class GoodsParam implements Serializable {


    /**
     * Every value, including quantities and prices, is kept as a String. Nothing here parses,
     * checks or formats them, so callers must supply ready-made text.
     */
    private String goodsID, goodsNumber,itemID,spellID, price, totalPrice,orderType;
    //商品ID   商品数量  规格ID  拼团信息ID  商品大卖价格-单价  商品总价  拼团类型  商品 订单
    private String addressID;
    //收货地址id
    private String payType;
    //支付方式
    private String invoiceID;

    /**
     * Invoice and coupon amounts are plain strings with no link to totalPrice. The class never
     * recomputes a total from them.
     */
    private String invoiceMoney;
    private String couponMoney;
    private String couponID;

    /**
     * The getters and setters keep the object mutable after build(), so a built param can still be
     * changed one field at a time.
     */
    public String getCouponID() {
        return couponID;
    }

    public void setCouponID(String couponID) {
        this.couponID = couponID;
    }


    public String getGoodsID() {
        return goodsID;
    }

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }

    public String getGoodsNumber() {
        return goodsNumber;
    }

    public void setGoodsNumber(String goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public String getItemID() {
        return itemID;
    }

    public void setItemID(String itemID) {
        this.itemID = itemID;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSpellID() {
        return spellID;
    }

    public void setSpellID(String spellID) {
        this.spellID = spellID;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getAddressID() {
        return addressID;
    }

    public void setAddressID(String addressID) {
        this.addressID = addressID;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getInvoiceID() {
        return invoiceID;
    }

    public void setInvoiceID(String invoiceID) {
        this.invoiceID = invoiceID;
    }

    public String getInvoiceMoney() {
        return invoiceMoney;
    }

    public void setInvoiceMoney(String invoiceMoney) {
        this.invoiceMoney = invoiceMoney;
    }

    public String getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(String couponMoney) {
        this.couponMoney = couponMoney;
    }


    /**
     * Copies all thirteen builder fields one by one. A field added to the Builder but not copied
     * here would stay null in every built param.
     */
    public GoodsParam(Builder builder) {
        this.goodsID = builder.goodsID;
        this.goodsNumber = builder.goodsNumber;
        this.itemID = builder.itemID;
        this.price = builder.price;
        this.spellID=builder.spellID;
        this.totalPrice = builder.totalPrice;
        this.orderType = builder.orderType;
        this.addressID = builder.addressID;
        this.payType= builder.payType;
        this.invoiceID=builder.invoiceID;
        this.invoiceMoney=builder.invoiceMoney;
        this.couponMoney=builder.couponMoney;
        this.couponID=builder.couponID;
    }

    /**
     * Mirrors the outer class's thirteen fields. Each method stores its value and returns the same
     * builder so calls chain, and a repeated call for the same field overwrites the earlier value.
     */
    public static class Builder implements Serializable {
        private String goodsID,goodsNumber, itemID, price,spellID, totalPrice,orderType,addressID,payType,invoiceID,invoiceMoney,couponMoney,couponID;

        /**
         * For example, new Builder().goodsID(id).goodsNumber("2").build() yields a param with
         * those two fields set and the other eleven null.
         */
        public Builder goodsID(String goodsID) {
            this.goodsID = goodsID;
            return this;
        }
        public Builder goodsNumber(String goodsNumber) {
            this.goodsNumber = goodsNumber;
            return this;
        }
        public Builder itemID(String itemID) {
            this.itemID = itemID;
            return this;
        }
        public Builder spellID(String spellID) {
            this.spellID = spellID;
            return this;
        }
        public Builder price(String price) {
            this.price = price;
            return this;
        }
        public Builder totalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
            return this;
        }
        public Builder orderType(String orderType) {
            this.orderType = orderType;
            return this;
        }
        public Builder addressID(String addressID) {
            this.addressID = addressID;
            return this;
        }
        public Builder payType(String payType) {
            this.payType = payType;
            return this;
        }
        public Builder invoiceID(String invoiceID) {
            this.invoiceID = invoiceID;
            return this;
        }
        public Builder invoiceMoney(String invoiceMoney) {
            this.invoiceMoney = invoiceMoney;
            return this;
        }
        public Builder couponMoney(String couponMoney) {
            this.couponMoney = couponMoney;
            return this;
        }
        public Builder couponID(String couponID) {
            this.couponID = couponID;
            return this;
        }

        /**
         * Each call makes a new GoodsParam from the builder's current values. One builder can
         * therefore produce several params, and later builder changes leave params already built
         * unchanged.
         */
        public GoodsParam build() {
            return new GoodsParam(this);
        }


    }
}

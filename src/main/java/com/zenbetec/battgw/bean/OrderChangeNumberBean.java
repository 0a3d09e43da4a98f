/*
 * Groups a goods id, a price and a number, all text and set once by the constructor. With no
 * setters, changing any of them means building a new instance.
 */
package com.zenbetec.battgw.bean;

public class OrderChangeNumberBean {
    private String goodsID;
    private String price;
    private String number;

    public OrderChangeNumberBean(String goodsID, String price, String number) {
        this.goodsID = goodsID;
        this.price = price;
        this.number = number;
    }

    public String getGoodsID() {
        return goodsID;
    }

    public String getPrice() {
        return price;
    }

    public String getNumber() {
        return number;
    }
}

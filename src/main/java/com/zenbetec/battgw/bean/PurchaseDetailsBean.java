/*
 * Records one purchase as seven text fields, from name and mobile to quantity and price, with only
 * getters. Any unfilled field reads as null, and quantity and price must be parsed before use in
 * arithmetic.
 */
package com.zenbetec.battgw.bean;

public class PurchaseDetailsBean {
    private String name;
    private String mobile;
    private String commodity;
    private String receivingAddress;
    private String remarks;
    private String num;
    private String price;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCommodity() {
        return commodity;
    }

    public String getReceivingAddress() {
        return receivingAddress;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getNum() {
        return num;
    }

    public String getPrice() {
        return price;
    }
}

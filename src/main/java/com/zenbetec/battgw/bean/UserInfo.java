/*
 * Snapshot of a user's profile as read from a reply: identity fields, an int userStatus and
 * several counters. The counters, collectNum through inviteCoupon, are Strings rather than
 * numbers, so callers that show or compare them must cope with null or non-numeric text;
 * userStatus reads 0 when never set.
 */
package com.zenbetec.battgw.bean;

public class UserInfo {
    private String nickName;
    private String photo;
    private String mobile;
    private String company;
    private int userStatus;
    private String collectNum;
    private String bookedNum;
    private String couponNum;
    private String inviteNum;
    private String inviteCoupon;

    public String getNickName() {
        return nickName;
    }

    public String getPhoto() {
        return photo;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCompany() {
        return company;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public String getCollectNum() {
        return collectNum;
    }

    public String getBookedNum() {
        return bookedNum;
    }

    public String getCouponNum() {
        return couponNum;
    }

    public String getInviteNum() {
        return inviteNum;
    }

    public String getInviteCoupon() {
        return inviteCoupon;
    }
}

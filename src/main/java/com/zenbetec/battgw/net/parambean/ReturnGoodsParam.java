/*
 * Immutable request data for returning goods, built through the nested Builder and read via
 * getters. Its nine String fields form two groups: recID, reason, type, describe, images and num
 * describe the request, while shipName, shipCode and shipImage describe the shipment; fields a
 * caller never sets stay null. No value is parsed here, so num is not checked as a count.
 */
package com.zenbetec.battgw.net.parambean;

/**
 * A return request (reason, images, count) or its shipping details.
 */
public class ReturnGoodsParam {
    /**
     * images is a single String, not a list; any format for several images is left to the caller.
     */
    private String recID, reason, type, describe, images, num, shipName, shipCode, shipImage;

    /**
     * Copies all nine values from the Builder; a null builder throws NullPointerException.
     */
    public ReturnGoodsParam(Builder builder) {
        this.recID = builder.recID;
        this.reason = builder.reason;
        this.type = builder.type;
        this.describe = builder.describe;
        this.images = builder.images;
        this.num = builder.num;
        this.shipName = builder.shipName;
        this.shipCode = builder.shipCode;
        this.shipImage = builder.shipImage;
    }

    public String getRecID() {
        return recID;
    }

    public String getReason() {
        return reason;
    }

    public String getType() {
        return type;
    }

    public String getDescribe() {
        return describe;
    }

    public String getImages() {
        return images;
    }

    public String getNum() {
        return num;
    }

    public String getShipName() {
        return shipName;
    }

    public String getShipCode() {
        return shipCode;
    }

    public String getShipImage() {
        return shipImage;
    }

    /**
     * Chained setters return this, and a repeated call keeps the last value.
     */
    public static class Builder {
        private String recID, reason, type, describe, images, num, shipName, shipCode, shipImage;

        public Builder recID(String recID) {
            this.recID = recID;
            return this;
        }

        public Builder reason(String reason) {
            this.reason = reason;
            return this;
        }

        public Builder type(String type) {
            this.type = type;
            return this;
        }

        public Builder describe(String describe) {
            this.describe = describe;
            return this;
        }

        public Builder images(String images) {
            this.images = images;
            return this;
        }

        public Builder num(String num) {
            this.num = num;
            return this;
        }

        public Builder shipName(String shipName) {
            this.shipName = shipName;
            return this;
        }

        public Builder shipCode(String shipCode) {
            this.shipCode = shipCode;
            return this;
        }

        public Builder shipImage(String shipImage) {
            this.shipImage = shipImage;
            return this;
        }

        /**
         * Returns a new object on each call, a snapshot of the Builder at that moment.
         */
        public ReturnGoodsParam build() {
            return new ReturnGoodsParam(this);
        }
    }
}

/*
 * Describes one detailed order in fifty-two text fields covering type and status, lifecycle times,
 * prices and fees, logistics, item details, recipient details and refund details. Every field is a
 * String with only a getter, so nothing here parses, validates or derives a value. Unfilled fields
 * read as null.
 */
package com.zenbetec.battgw.bean;

public class SaleInfoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Type, status and substate are text, so code branching on them compares strings, and a
         * null value must be checked before calling equals on it.
         */
        private String orderType;
        private String orderStatus;
        private String substate;
        /**
         * addTime is text here, unlike the long addTime in GoodsCommentListBean, so no time
         * arithmetic is possible without parsing.
         */
        private String addTime;
        private String commander;
        /**
         * isAfterSale and isComment are text flags rather than booleans, matching the same-named
         * fields in OrderListBean.
         */
        private String isAfterSale;
        private String isComment;
        private String closeReason;
        private String memberImg;
        /**
         * refundImages is a single string, not a list like the images field in GoodsInfoBean.
         */
        private String refundImages;
        private String groupPrice;
        private String directPrice;
        private String inHandle;
        private String adoptDesc;
        private String refuseReason;
        private String spellListOrder;
        /**
         * All the times from here through refundApplicaTime are text. Comparing two of them, for
         * example payTime against closeTime, needs both parsed into one format first.
         */
        private String assembleTime;
        private String surplusPayTime;
        private String payTime;
        private String closeTime;
        private String spellEndTimes;
        private String shippingTime;
        private String confirmTime;
        private String startHandleTime;
        private String resultNotificaTime;
        private String refundApplicaTime;
        /**
         * Amounts and prices here are text, and none is derived from another. Any expected
         * relation, such as 2 at 10.00 plus a 5.00 fee giving 25.00, has to be computed and
         * checked by the caller.
         */
        private String couponAmount;
        private String invoiceAmount;
        private String invoiceType;
        private String buyPrice;
        private String num;
        private String deliverFee;
        private String orderAmount;
        /**
         * assembleDiffer, assembleAmount and assemblePrice are also kept as received, with no link
         * to groupPrice or directPrice enforced here.
         */
        private String assembleDiffer;
        private String assembleAmount;
        private String assemblePrice;
        /**
         * logistics and logisticsCode are separate strings, and this class does not tie one to the
         * other.
         */
        private String logistics;
        private String logisticsCode;
        private String goodsImage;
        private String goodsName;
        private String goodsSpec;
        private String specNum;
        /**
         * invoiceTitle, invoiceAmount and invoiceType are plain text, separate from the fuller
         * record in InvoiceBean.
         */
        private String invoiceTitle;
        private String orderSn;
        private String consignee;
        private String mobile;
        private String address;
        /**
         * goodsId is text here, although other beans such as ReserveListBean hold goods ids as
         * int.
         */
        private String goodsId;
        /**
         * The refund fields are plain text, with no check that refundNum stays within num or that
         * refundAmount stays within orderAmount.
         */
        private String refundReason;
        private String detailReason;
        private String refundNum;
        private String refundAmount;

        public String getOrderType() {
            return orderType;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getSubstate() {
            return substate;
        }

        public String getAddTime() {
            return addTime;
        }

        public String getCommander() {
            return commander;
        }

        public String getIsAfterSale() {
            return isAfterSale;
        }

        public String getIsComment() {
            return isComment;
        }

        public String getCloseReason() {
            return closeReason;
        }

        public String getMemberImg() {
            return memberImg;
        }

        public String getRefundImages() {
            return refundImages;
        }

        public String getGroupPrice() {
            return groupPrice;
        }

        public String getDirectPrice() {
            return directPrice;
        }

        public String getInHandle() {
            return inHandle;
        }

        public String getAdoptDesc() {
            return adoptDesc;
        }

        public String getRefuseReason() {
            return refuseReason;
        }

        public String getSpellListOrder() {
            return spellListOrder;
        }

        public String getAssembleTime() {
            return assembleTime;
        }

        public String getSurplusPayTime() {
            return surplusPayTime;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getCloseTime() {
            return closeTime;
        }

        public String getSpellEndTimes() {
            return spellEndTimes;
        }

        public String getShippingTime() {
            return shippingTime;
        }

        public String getConfirmTime() {
            return confirmTime;
        }

        public String getStartHandleTime() {
            return startHandleTime;
        }

        public String getResultNotificaTime() {
            return resultNotificaTime;
        }

        public String getRefundApplicaTime() {
            return refundApplicaTime;
        }

        public String getCouponAmount() {
            return couponAmount;
        }

        public String getInvoiceAmount() {
            return invoiceAmount;
        }

        public String getInvoiceType() {
            return invoiceType;
        }

        public String getBuyPrice() {
            return buyPrice;
        }

        public String getNum() {
            return num;
        }

        public String getDeliverFee() {
            return deliverFee;
        }

        public String getOrderAmount() {
            return orderAmount;
        }

        public String getAssembleDiffer() {
            return assembleDiffer;
        }

        public String getAssembleAmount() {
            return assembleAmount;
        }

        public String getAssemblePrice() {
            return assemblePrice;
        }

        public String getLogistics() {
            return logistics;
        }

        public String getLogisticsCode() {
            return logisticsCode;
        }

        public String getGoodsImage() {
            return goodsImage;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsSpec() {
            return goodsSpec;
        }

        public String getSpecNum() {
            return specNum;
        }

        public String getInvoiceTitle() {
            return invoiceTitle;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getRefundReason() {
            return refundReason;
        }

        public String getDetailReason() {
            return detailReason;
        }

        public String getRefundNum() {
            return refundNum;
        }

        public String getRefundAmount() {
            return refundAmount;
        }
    }
}

/*
 * Reply with the fields of a prepared payment: app id, prepay id, nonce, signature, package name,
 * partner id and timestamp. Every value is a String, the timestamp included, and none is checked
 * here; getData returns null when the reply had no data.
 */
package com.zenbetec.battgw.pay;

public class WeixinPayParam {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String appId;
        private String prepayId;
        private String nonceStr;
        private String sign;
        private String packageName;
        private String partnerId;
        private String timeStamp;

        public String getAppId() {
            return appId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getSign() {
            return sign;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getTimeStamp() {
            return timeStamp;
        }
    }
}

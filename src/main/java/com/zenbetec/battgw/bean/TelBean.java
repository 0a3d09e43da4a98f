/*
 * Reply holder whose data gives charOrTel plus an IP and a port, the port kept as a String; with
 * no setters, fields stay null unless set reflectively.
 */
package com.zenbetec.battgw.bean;

public class TelBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String charOrTel;
        private String chartIP;
        private String chartPort;

        public String getCharOrTel() {
            return charOrTel;
        }

        public String getChartIP() {
            return chartIP;
        }

        public String getChartPort() {
            return chartPort;
        }
    }
}

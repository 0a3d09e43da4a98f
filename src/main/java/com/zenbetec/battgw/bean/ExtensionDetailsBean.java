/*
 * Data model whose dataList holds entries of a lockTime string and a userName, read-only after
 * loading. The time is never parsed here.
 */
package com.zenbetec.battgw.bean;

import java.util.List;

public class ExtensionDetailsBean {
    private List<DataListBean> dataList;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public static class DataListBean {
        private String lockTime;
        private String userName;

        public String getLockTime() {
            return lockTime;
        }

        public String getUserName() {
            return userName;
        }
    }
}

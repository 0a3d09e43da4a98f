/*
 * Lists entries at the top level, each with a user id, a user name and a count named extensioNum,
 * all as text. Nothing here sorts them, so their order is the order the list was filled in.
 */
package com.zenbetec.battgw.bean;

import java.util.List;

public class RankingBean {
    private List<DataListBean> dataList;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public static class DataListBean {
        private String userId;
        private String userName;
        private String extensioNum;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getExtensioNum() {
            return extensioNum;
        }
    }
}

/*
 * Lists messages under data.dataList, each with a title and an add time. The time is kept as text,
 * unlike the long times in GoodsCommentListBean, so it is returned exactly as received.
 */
package com.zenbetec.battgw.bean;

import java.util.List;

public class MessageListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public static class DataListBean {
            private String title;
            private String addTime;

            public String getTitle() {
                return title;
            }

            public String getAddTime() {
                return addTime;
            }
        }
    }
}

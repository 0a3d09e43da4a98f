/*
 * Data model of an article list nested one level down in data.dataList. Each entry has a title,
 * detail text, add time and image, all kept as strings exactly as received.
 */
package com.zenbetec.battgw.bean;

import java.util.List;

public class ArticleListBean {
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
            private String detail;
            /**
             * The time stays text here; nothing parses or formats it.
             */
            private String addTime;
            private String image;

            public String getTitle() {
                return title;
            }

            public String getDetail() {
                return detail;
            }

            public String getAddTime() {
                return addTime;
            }

            public String getImage() {
                return image;
            }
        }
    }
}

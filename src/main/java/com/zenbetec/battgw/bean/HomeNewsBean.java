/*
 * Gathers the data for one screen: several text figures and titles, plus a list of news entries.
 * Each news entry has a title, an int type and a detail string, all read through getters.
 */
package com.zenbetec.battgw.bean;

import java.util.List;

public class HomeNewsBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String keFuTel;
        private String title;
        /**
         * These counts and amounts are text and are returned unchanged, so any sum or comparison
         * needs parsing first.
         */
        private String userNum;
        private String goodsSaleAmount;
        private String saleAmount;
        private List<NewsBean> news;

        public String getKeFuTel() {
            return keFuTel;
        }

        public String getTitle() {
            return title;
        }

        public String getUserNum() {
            return userNum;
        }

        public String getGoodsSaleAmount() {
            return goodsSaleAmount;
        }

        public String getSaleAmount() {
            return saleAmount;
        }

        public List<NewsBean> getNews() {
            return news;
        }

        public static class NewsBean {
            private String title;
            /**
             * An int, so an omitted type reads as 0.
             */
            private int articleType;
            private String detail;

            public String getTitle() {
                return title;
            }

            public int getArticleType() {
                return articleType;
            }

            public String getDetail() {
                return detail;
            }
        }
    }
}

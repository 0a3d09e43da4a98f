/*
 * Data model of a list nested in data.dataList. Each entry has two amounts, sum and fullSum,
 * numeric useType, couponStatus and type codes, a start and end time, and a couponId. It also has
 * a use flag, the only field that can be changed after loading.
 */
package com.zenbetec.battgw.bean;

import java.util.List;

public class CardListBean {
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
            private int id;
            /**
             * Amounts are doubles, so values such as 0.1 are binary approximations and need
             * formatting before display.
             */
            private double sum;
            private double fullSum;
            private int useType;
            private int couponStatus;
            private int type;
            /**
             * Times are longs; nothing here fixes or converts their unit.
             */
            private long startTime;
            private long endTime;
            private String couponId;
            private boolean use;

            public int getId() {
                return id;
            }

            public double getSum() {
                return sum;
            }

            public double getFullSum() {
                return fullSum;
            }

            public int getUseType() {
                return useType;
            }

            public int getCouponStatus() {
                return couponStatus;
            }

            public int getType() {
                return type;
            }

            public long getStartTime() {
                return startTime;
            }

            public long getEndTime() {
                return endTime;
            }

            public String getCouponId() {
                return couponId;
            }

            public boolean isUse() {
                return use;
            }

            /**
             * Lets the flag be flipped locally without reloading the list.
             */
            public void setUse(boolean use) {
                this.use = use;
            }
        }
    }
}

/*
 * Lists entries with an id, a title and two boolean flags. Both flags start false unless filled,
 * and both have setters, so callers can toggle them on the objects in place.
 */
package com.zenbetec.battgw.bean;

import java.util.List;

public class OperationsListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String title;
        private boolean checked;
        private boolean status;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }
    }
}

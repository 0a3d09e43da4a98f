/*
 * Update-check reply: data holds a version string, its description, a download URL and isCompel,
 * an int flag rather than a boolean, whose values are not interpreted here.
 */
package com.zenbetec.battgw.bean;

public class VersionUpdate {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int isCompel;
        private String versionDescribe;
        private String versionUrl;
        private String version;

        public int getIsCompel() {
            return isCompel;
        }

        public String getVersionDescribe() {
            return versionDescribe;
        }

        public String getVersionUrl() {
            return versionUrl;
        }

        public String getVersion() {
            return version;
        }
    }
}

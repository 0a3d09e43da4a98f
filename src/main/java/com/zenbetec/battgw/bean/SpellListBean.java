/*
 * Read-only holder of a reply whose data gives a nickname, a zimage string and a spellNum count;
 * with no setters, fields stay null or 0 unless set reflectively.
 */
package com.zenbetec.battgw.bean;

public class SpellListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String nickname;
        private String zimage;
        private int spellNum;

        public String getNickname() {
            return nickname;
        }

        public String getZimage() {
            return zimage;
        }

        public int getSpellNum() {
            return spellNum;
        }
    }
}

/*
 * Describes one item: its status, name, city, images and paths, a list of price tiers, and a list
 * of specs that each carry their own tier lists. Every field is read only through getters. Fields
 * keep Java defaults (null for objects and lists, 0 for numbers) unless they are filled from
 * outside.
 */
package com.zenbetec.battgw.bean;

import java.util.List;

public class GoodsInfoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int goodsStatus;
        private String name;
        private String city;
        private int collect;
        private int isSpell;
        private long killDate;
        private List<String> images;
        private String detailPath;
        private String spellPath;
        /**
         * Resolves to DataBean.SpellLadderBean, whose entries carry only a price, unlike the
         * spec-level type of the same name.
         */
        private List<SpellLadderBean> spellLadder;
        private List<SpecBean> spec;

        public int getGoodsStatus() {
            return goodsStatus;
        }

        public String getName() {
            return name;
        }

        public String getCity() {
            return city;
        }

        public int getCollect() {
            return collect;
        }

        public int getIsSpell() {
            return isSpell;
        }

        public long getKillDate() {
            return killDate;
        }

        public List<String> getImages() {
            return images;
        }

        public String getDetailPath() {
            return detailPath;
        }

        public String getSpellPath() {
            return spellPath;
        }

        public List<SpellLadderBean> getSpellLadder() {
            return spellLadder;
        }

        public List<SpecBean> getSpec() {
            return spec;
        }

        public static class SpellLadderBean {
            private String price;

            public String getPrice() {
                return price;
            }
        }

        public static class SpecBean {
            private String specName;
            private String price;
            private String itemID;
            /**
             * Stock count, spec count and prices here are all text. A numeric check such as
             * storeCount being greater than zero needs parsing, which throws NumberFormatException
             * on text that is not a number.
             */
            private String storeCount;
            private String specNum;
            private List<LadderBean> ladder;
            /**
             * Inside SpecBean the simple name SpellLadderBean binds to SpecBean's own nested class
             * declared below. So these entries have an amount and a price, not the price-only
             * DataBean.SpellLadderBean.
             */
            private List<SpellLadderBean> spellLadder;

            public String getSpecName() {
                return specName;
            }

            public String getPrice() {
                return price;
            }

            public String getItemID() {
                return itemID;
            }

            public String getStoreCount() {
                return storeCount;
            }

            public String getSpecNum() {
                return specNum;
            }

            public List<LadderBean> getLadder() {
                return ladder;
            }

            public List<SpellLadderBean> getSpellLadder() {
                return spellLadder;
            }

            /**
             * LadderBean and SpecBean.SpellLadderBean have the same two fields but are separate
             * types, so a list of one cannot be assigned to a variable typed for the other.
             */
            public static class LadderBean {
                private String amount;
                private String price;

                public String getAmount() {
                    return amount;
                }

                public String getPrice() {
                    return price;
                }
            }

            public static class SpellLadderBean {
                private String amount;
                private String price;

                public String getAmount() {
                    return amount;
                }

                public String getPrice() {
                    return price;
                }
            }
        }
    }
}

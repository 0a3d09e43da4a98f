/*
 * Data model of a three-level category tree. data lists top-level DataBeans, each with an id,
 * title, image and ClassDTOBeanX groups, and each group holds ClassDTOBean entries with only an id
 * and title. Every level is Serializable, so a branch can be passed in an Intent or Bundle, and
 * ItemGVAdapter shows one group's entries.
 */
package com.zenbetec.battgw.bean;

import java.io.Serializable;
import java.util.List;

public class ClassListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String id;
        private String title;
        private String image;
        /**
         * Both nested lists are named classDTO at different depths; the X suffix only tells the
         * Java types apart.
         */
        private List<ClassDTOBeanX> classDTO;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public List<ClassDTOBeanX> getClassDTO() {
            return classDTO;
        }

        public static class ClassDTOBeanX implements Serializable {
            private String id;
            private String title;
            private List<ClassDTOBean> classDTO;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public List<ClassDTOBean> getClassDTO() {
                return classDTO;
            }

            /**
             * Deepest level, with only an id and a title.
             */
            public static class ClassDTOBean implements Serializable {
                private String id;
                private String title;

                public String getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }
            }
        }
    }
}

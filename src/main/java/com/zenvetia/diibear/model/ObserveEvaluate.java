/*
 * Describes a three-level evaluation tree nested inside two field-less wrapper classes. An
 * EvaluateInfoBean has a title and a list of SubBeanX sections, each section has a title and a
 * list of SubBean leaves, and each leaf carries an int id and a title.
 */
package com.zenvetia.diibear.model;

import java.util.List;

public class ObserveEvaluate {

    public static class DataBean {

        public static class EvaluateInfoBean {

            /**
             * Only getters exist at every level, so a sub list stays null unless filled by other
             * means, and callers walking the tree must check each level for null first.
             */
            private List<SubBeanX> sub;
            private String title;

            public List<SubBeanX> getSub() {
                return sub;
            }

            public String getTitle() {
                return title;
            }

            public static class SubBeanX {

                private List<SubBean> sub;
                private String title;

                public List<SubBean> getSub() {
                    return sub;
                }

                public String getTitle() {
                    return title;
                }

                public static class SubBean {

                    private int id;
                    private String title;

                    public int getId() {
                        return id;
                    }

                    public String getTitle() {
                        return title;
                    }
                }
            }
        }
    }
}

/*
 * Outer class holding only the nested TagsBean. In TagsBean, select is the only field that can
 * change, so it marks which tags are picked.
 */
package com.zenvetia.diibear.model;

public class AlbumTags {

    public static class TagsBean {

        private int id;
        private String name;
        private boolean select;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}

/*
 * Describes one center tag with an id, a name, a selected flag that can change, and a selectAll
 * flag fixed at construction.
 */
package com.zenvetia.diibear.model;

public class PortfolioTags {

    public static class CenterTagsBean {

        private int id;
        private String name;
        private boolean selectAll;
        private boolean selected;

        /**
         * This is the only constructor, so id and name stay 0 and null for objects built here,
         * such as new CenterTagsBean(true).
         */
        public CenterTagsBean(boolean selectAll) {
            this.selectAll = selectAll;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelectAll() {
            return selectAll;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}

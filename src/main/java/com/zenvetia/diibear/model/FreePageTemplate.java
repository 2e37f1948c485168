/*
 * Outer class with no members of its own; its nested bean pairs an image path with a JSON string
 * and carries a selection flag that callers can change.
 */
package com.zenvetia.diibear.model;

public class FreePageTemplate {

    public static class PagesBean {

        private String image_path;
        private String json_str;
        /**
         * selected is the only field with a setter, so it is the only state callers can change
         * after the bean is filled; it starts as false.
         */
        private boolean selected;

        public String getImage_path() {
            return image_path;
        }

        public String getJson_str() {
            return json_str;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}

/*
 * Holds one selectable background: an image_path string and a selected flag, both settable so the
 * selection can change after loading. The outer class only wraps BackgroundsBean.
 */
package com.zenvetia.diibear.model;

public class PortfolioBackground {

    public static class BackgroundsBean {

        private String image_path;
        private boolean selected;

        public String getImage_path() {
            return image_path;
        }

        public void setImage_path(String image_path) {
            this.image_path = image_path;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}

/*
 * Nests page descriptions under TypesBean, which holds a list of PagesBean. Each page has HTML and
 * image URLs, an int page_id and type, and a selected flag.
 */
package com.zenvetia.diibear.model;

import java.util.List;

public class TempleteStyle {

    public static class TypesBean {

        private List<PagesBean> pages;

        public List<PagesBean> getPages() {
            return pages;
        }

        public static class PagesBean {

            private String html_url;
            private String image_url;
            private int page_id;
            private boolean selected;
            private int type;

            public String getHtml_url() {
                return html_url;
            }

            public String getImage_url() {
                return image_url;
            }

            public int getPage_id() {
                return page_id;
            }

            public boolean isSelected() {
                return selected;
            }

            /**
             * The only mutable field, so one page can be selected or cleared without affecting the
             * other pages in the list.
             */
            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public int getType() {
                return type;
            }
        }
    }
}

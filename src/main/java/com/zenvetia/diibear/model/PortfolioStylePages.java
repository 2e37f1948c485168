/*
 * Holds an ActivityPagesBean with html and image urls, a name, tag_id, type and detail_type, all
 * read through getters only, plus a select flag that is the one value callers can change.
 */
package com.zenvetia.diibear.model;

public class PortfolioStylePages {

    public static class ActivityPagesBean {

        private int detail_type;
        private String html_url;
        private String image_url;
        private String name;
        /**
         * select starts false on every new object until setSelect is called.
         */
        private boolean select;
        private int tag_id;
        private int type;

        public int getDetail_type() {
            return detail_type;
        }

        public String getHtml_url() {
            return html_url;
        }

        public String getImage_url() {
            return image_url;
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

        public int getTag_id() {
            return tag_id;
        }

        public int getType() {
            return type;
        }
    }
}

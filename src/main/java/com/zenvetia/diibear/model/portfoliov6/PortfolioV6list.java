/*
 * Portfolio entries in data plus, in klass, the class they belong to. Each DataBean also has
 * klass_id and klass_name with setters, so code can copy the KlassBean values onto each entry.
 * Status and type are raw ints and pdf_url is a plain string; nothing here interprets them.
 */
package com.zenvetia.diibear.model.portfoliov6;

import java.util.List;

public class PortfolioV6list {

    private List<DataBean> data;
    private KlassBean klass;

    public List<DataBean> getData() {
        return data;
    }

    public KlassBean getKlass() {
        return klass;
    }

    public static class DataBean {

        private String created_time;
        private int id;
        private int klass_id;
        private String klass_name;
        private String name;
        private String pdf_url;
        private int status;
        private int type;

        public String getCreated_time() {
            return created_time;
        }

        public int getId() {
            return id;
        }

        public int getKlass_id() {
            return klass_id;
        }

        /**
         * One of only two setters on DataBean; together they let the owning class be set on an
         * entry after loading, while the other fields stay as loaded.
         */
        public void setKlass_id(int klass_id) {
            this.klass_id = klass_id;
        }

        public String getKlass_name() {
            return klass_name;
        }

        public void setKlass_name(String klass_name) {
            this.klass_name = klass_name;
        }

        public String getName() {
            return name;
        }

        public String getPdf_url() {
            return pdf_url;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }
    }

    public static class KlassBean {

        private int klass_id;
        private String klass_name;

        public int getKlass_id() {
            return klass_id;
        }

        public String getKlass_name() {
            return klass_name;
        }
    }
}

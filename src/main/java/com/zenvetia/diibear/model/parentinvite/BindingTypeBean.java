/*
 * Wraps a parent-invite binding response. A status int sits beside a nested DataBean that holds a
 * binding type, an invite URL, a student name, a relation and an account_filled flag, each read
 * and written through plain accessors.
 */
package com.zenvetia.diibear.model.parentinvite;

public class BindingTypeBean {

    /**
     * Null when the JSON has no data key, so callers must null-check getData before reading its
     * fields.
     */
    private DataBean data;
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Binding details. If their keys are missing, binding_type is left at 0, account_filled at
     * false, and the three String fields at null.
     */
    public static class DataBean {

        private int binding_type;
        private String invite_url;
        private String student_name;
        private String relation;
        private boolean account_filled;

        public String getRelation() {
            return relation;
        }

        public void setRelation(String relation) {
            this.relation = relation;
        }

        public String getInvite_url() {
            return invite_url;
        }

        public void setInvite_url(String invite_url) {
            this.invite_url = invite_url;
        }

        public String getStudent_name() {
            return student_name;
        }

        public void setStudent_name(String student_name) {
            this.student_name = student_name;
        }

        public int getBinding_type() {
            return binding_type;
        }

        public void setBinding_type(int binding_type) {
            this.binding_type = binding_type;
        }

        public boolean isAccount_filled() {
            return account_filled;
        }

        public void setAccount_filled(boolean account_filled) {
            this.account_filled = account_filled;
        }
    }
}

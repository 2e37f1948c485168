/*
 * Read-only upload response holding a callback URL and its data, several key and token strings, a
 * type, and a CredentialsBean. That bean pairs an action string with a list of name and value
 * FieldsBean entries.
 */
package com.zenvetia.diibear.model;

import java.util.List;

public class UploadPhotoRsp {

    private String callback_url;
    private String callback_url_data;
    private CredentialsBean credentials;
    private String key;
    private String qiniu_key;
    private String token;
    private String type;
    private String uptoken;

    public String getCallback_url() {
        return callback_url;
    }

    public String getCallback_url_data() {
        return callback_url_data;
    }

    public CredentialsBean getCredentials() {
        return credentials;
    }

    public String getKey() {
        return key;
    }

    public String getQiniu_key() {
        return qiniu_key;
    }

    public String getToken() {
        return token;
    }

    public String getType() {
        return type;
    }

    public String getUptoken() {
        return uptoken;
    }

    /**
     * getFields returns the held list unchanged, and nothing here checks for duplicate names.
     */
    public static class CredentialsBean {

        private String action;
        private List<FieldsBean> fields;

        public String getAction() {
            return action;
        }

        public List<FieldsBean> getFields() {
            return fields;
        }

        /**
         * A single name and value string pair.
         */
        public static class FieldsBean {

            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }
        }
    }
}

/*
 * Outer container for DataListBean, a read-only pair of ask and answer strings.
 */
package com.zenvetia.diibear.model;

public class SuggestionRsp {

    public static class DataListBean {

        private String answer;
        private String ask;

        public String getAnswer() {
            return answer;
        }

        public String getAsk() {
            return ask;
        }
    }
}

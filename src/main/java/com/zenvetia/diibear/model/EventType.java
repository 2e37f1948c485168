/*
 * Holds only a nested DataBean carrying one is_default flag, which reads false unless set
 * directly.
 */
package com.zenvetia.diibear.model;

public class EventType {

    public static class DataBean {

        private boolean is_default;

        public boolean isIs_default() {
            return is_default;
        }
    }
}

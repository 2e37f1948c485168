/*
 * Nested read-only bean for one reminder. It holds content in two string fields (content and
 * content_cn), a publisher, an avatar, a long id and an int timestamp.
 */
package com.zenvetia.diibear.model;

public class LeaveRemind {

    public static class DataBean {

        private String avatar;
        private String content;
        private String content_cn;
        private long id;
        private String publisher;
        /**
         * The timestamp is an int, so values above 2147483647 cannot be represented; a millisecond
         * count would overflow it.
         */
        private int timestamp;

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public String getContent_cn() {
            return content_cn;
        }

        public long getId() {
            return id;
        }

        public String getPublisher() {
            return publisher;
        }

        public int getTimestamp() {
            return timestamp;
        }
    }
}

/*
 * Read-only notice bean: an avatar, a publisher, a long id, a Chinese and an English description,
 * and an int timestamp. With no setters, fields stay at defaults unless filled reflectively.
 */
package com.zenvetia.diibear.model;

public class InstructionNotice {

    public static class DateBean {

        private String avatar;
        private String description_Chinese;
        private String description_English;
        private long id;
        private String publisher;
        /**
         * The timestamp is an int, so it cannot hold values above 2147483647; a count in
         * milliseconds would overflow it.
         */
        private int timestamp;

        public String getAvatar() {
            return avatar;
        }

        public String getDescription_Chinese() {
            return description_Chinese;
        }

        public String getDescription_English() {
            return description_English;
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

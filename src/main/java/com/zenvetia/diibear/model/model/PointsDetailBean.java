/*
 * One entry of a point history: action, time and point change, all kept as strings, so the point
 * value needs parsing before any arithmetic.
 */
package com.zenvetia.diibear.model.model;

public class PointsDetailBean {

    public static class DetailBean {

        private String action;
        private String create_time;
        private String point;

        public String getAction() {
            return action;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getPoint() {
            return point;
        }
    }
}

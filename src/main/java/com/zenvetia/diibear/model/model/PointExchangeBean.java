/*
 * Holds the user's current balance in my_points; the nested DataBean describes one exchangeable
 * item with its point cost, kind, name, cover and course and prize ids. The outer class holds no
 * DataBean list, so items are read separately from the balance.
 */
package com.zenvetia.diibear.model.model;

public class PointExchangeBean {

    private int my_points;

    public int getMy_points() {
        return my_points;
    }

    public static class DataBean {

        private int course_id;
        private String cover;
        private String create_time;
        private int kind;
        private String name;
        private int point;
        private int prize_id;

        public int getCourse_id() {
            return course_id;
        }

        public String getCover() {
            return cover;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getKind() {
            return kind;
        }

        public String getName() {
            return name;
        }

        public int getPoint() {
            return point;
        }

        public int getPrize_id() {
            return prize_id;
        }
    }
}

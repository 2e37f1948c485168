/*
 * Homework split into finished and unfinished groups, each group a course id and name with a list
 * of content items. Both groups use FinishBean.ContentBean for their items, so items from either
 * group share one type. Each item's work_status also serves as its view type through getItemType.
 * Because work_status has a setter, changing it also changes how a multi-type adapter classifies
 * the item.
 */
package com.zenvetia.diibear.model.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class MyHomeworkData {

    private List<FinishBean> finish;
    private List<NotFinishBean> not_finish;

    public List<FinishBean> getFinish() {
        return finish;
    }

    public List<NotFinishBean> getNot_finish() {
        return not_finish;
    }

    public static class NotFinishBean {

        /**
         * Reuses the finished group's item type; there is no separate item class for unfinished
         * work.
         */
        private ArrayList<FinishBean.ContentBean> content;
        private int course_id;
        private String course_name;

        public ArrayList<FinishBean.ContentBean> getContent() {
            return content;
        }

        public int getCourse_id() {
            return course_id;
        }

        public String getCourse_name() {
            return course_name;
        }
    }

    public static class FinishBean {

        private ArrayList<ContentBean> content;
        private int course_id;
        private String course_name;

        public ArrayList<ContentBean> getContent() {
            return content;
        }

        public int getCourse_id() {
            return course_id;
        }

        public String getCourse_name() {
            return course_name;
        }

        public static class ContentBean implements MultiItemEntity {

            private int content_id;
            private int course_id;
            private String course_name;
            private String finish_time;
            private String homework;
            private String title;
            private int work_status;

            public int getContent_id() {
                return content_id;
            }

            public int getCourse_id() {
                return course_id;
            }

            /**
             * course_id and course_name have setters, so the enclosing group's course can be
             * written onto each item after it is built.
             */
            public void setCourse_id(int course_id) {
                this.course_id = course_id;
            }

            public void setCourse_name(String course_name) {
                this.course_name = course_name;
            }

            public String getFinish_time() {
                return finish_time;
            }

            public String getHomework() {
                return homework;
            }

            public String getTitle() {
                return title;
            }

            public int getWork_status() {
                return work_status;
            }

            public void setWork_status(int work_status) {
                this.work_status = work_status;
            }

            /**
             * Returns work_status directly, so each distinct status value is a distinct view type.
             * For example, items with status 0 and status 1 map to types 0 and 1.
             */
            @Override
            public int getItemType() {
                return work_status;
            }
        }
    }
}

/*
 * Read-only course comment: the author's name and avatar, the comment text and time, the course it
 * belongs to by id, name and kind, and a list of OtherBean entries.
 */
package com.zenvetia.diibear.model.model;

import java.util.List;

public class CourseCommentBean {

    private String avatar;
    private String comment;
    private int comment_id;
    private int course_id;
    private String course_name;
    private String create_time;
    private int kind;
    /**
     * This class never creates the list, so other is null unless it was filled when the object was
     * built.
     */
    private List<OtherBean> other;
    private String user;

    public String getAvatar() {
        return avatar;
    }

    public String getComment() {
        return comment;
    }

    public int getComment_id() {
        return comment_id;
    }

    public int getCourse_id() {
        return course_id;
    }

    public String getCourse_name() {
        return course_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getKind() {
        return kind;
    }

    public List<OtherBean> getOther() {
        return other;
    }

    public String getUser() {
        return user;
    }

    /**
     * One entry of the other list, holding its text and two user strings, user and user_reply.
     */
    public static class OtherBean {

        private String comment;
        private String user;
        private String user_reply;

        public String getComment() {
            return comment;
        }

        public String getUser() {
            return user;
        }

        public String getUser_reply() {
            return user_reply;
        }
    }
}

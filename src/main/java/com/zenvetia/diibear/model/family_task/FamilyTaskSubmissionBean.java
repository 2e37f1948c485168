/*
 * One submission to a family task: title, creation time, long id, creator, student, media, likes
 * and comments, plus int can_delete and like_submission values. All fields are read-only, and the
 * lists are returned exactly as held.
 */
package com.zenvetia.diibear.model.family_task;

import java.util.List;

public class FamilyTaskSubmissionBean {

    /**
     * Held as an int, not a boolean; its values are passed through unchanged.
     */
    private int can_delete;
    private List<FamilyTaskCommentsBean> comments;
    private CreatedByBean created_by;
    private String created_time;
    /**
     * A long id, while the nested comment, like and media beans use int ids.
     */
    private long id;
    private int like_submission;
    private List<FamilyTaskLikesBean> likes;
    private List<FamilyTaskMediasBean> medias;
    private StudentBean student;
    private String title;

    public int getCan_delete() {
        return can_delete;
    }

    public List<FamilyTaskCommentsBean> getComments() {
        return comments;
    }

    public CreatedByBean getCreated_by() {
        return created_by;
    }

    public String getCreated_time() {
        return created_time;
    }

    public long getId() {
        return id;
    }

    public int getLike_submission() {
        return like_submission;
    }

    public List<FamilyTaskLikesBean> getLikes() {
        return likes;
    }

    public List<FamilyTaskMediasBean> getMedias() {
        return medias;
    }

    public StudentBean getStudent() {
        return student;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Creator given as an avatar and a name with no id, unlike the CreatedByBean types in the
     * comment and like beans.
     */
    public static class CreatedByBean {

        private String avatar;
        private String name;

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }
    }

    public static class StudentBean {

        private String avatar;
        private String fullname;

        public String getAvatar() {
            return avatar;
        }

        public String getFullname() {
            return fullname;
        }
    }
}

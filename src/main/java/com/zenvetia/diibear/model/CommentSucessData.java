/*
 * Wraps one comment record with a status code. The outer object holds the status and a single
 * CommentBean, and the bean holds the comment's text, author fields, display strings and numeric
 * references. All members are plain getters and setters with no checks, so an unset int reads 0
 * and an unset reference reads null.
 */
package com.zenvetia.diibear.model;

public class CommentSucessData {
    /**
     * Null until setComment runs; getComment returns it as is, so callers must check for null
     * before reading fields.
     */
    private CommentBean comment;
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public CommentBean getComment() {
        return comment;
    }

    public void setComment(CommentBean comment) {
        this.comment = comment;
    }

    public static class CommentBean {
        private String avatar;
        private String comment_date;
        private int center;
        /**
         * Kept apart from comment_by below; both are ints set independently, and neither setter
         * touches the other.
         */
        private int comment_by_id;
        /**
         * Typed as Object, so a stored value comes back untyped. Callers must test its class with
         * instanceof before casting, or a ClassCastException follows.
         */
        private Object related_student;
        private int comment_by_type;
        private int comment_by;
        /**
         * A String, while comment_from is an int; comparing them needs an explicit conversion.
         */
        private String reply_to;
        /**
         * Also typed as Object. Null or any other value passes through the getter unchanged.
         */
        private Object be_comment_from;
        private String comment_by_name;
        /**
         * A display string stored as given, paired with humanize_zh. Neither is derived from
         * comment_date here.
         */
        private String humanize_en;
        private int id;
        private int comment_from;
        private String comment_text;
        /**
         * An int here, while Collection.PhotosBean and Common store batch_number as a String.
         * Matching them needs a conversion: String.valueOf(12) gives "12".
         */
        private int batch_number;
        private String humanize_zh;

        public String getComment_text() {
            return comment_text;
        }

        public void setComment_text(String comment_text) {
            this.comment_text = comment_text;
        }

        public String getComment_by_name() {
            return comment_by_name;
        }

        public void setComment_by_name(String comment_by_name) {
            this.comment_by_name = comment_by_name;
        }

        public int getComment_by_id() {
            return comment_by_id;
        }

        public void setComment_by_id(int comment_by_id) {
            this.comment_by_id = comment_by_id;
        }

        public String getComment_date() {
            return comment_date;
        }

        public void setComment_date(String comment_date) {
            this.comment_date = comment_date;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getReply_to() {
            return reply_to;
        }

        public void setReply_to(String reply_to) {
            this.reply_to = reply_to;
        }

        public int getComment_from() {
            return comment_from;
        }

        public void setComment_from(int comment_from) {
            this.comment_from = comment_from;
        }

        public String getHumanize_en() {
            return humanize_en;
        }

        public void setHumanize_en(String humanize_en) {
            this.humanize_en = humanize_en;
        }

        public String getHumanize_zh() {
            return humanize_zh;
        }

        public void setHumanize_zh(String humanize_zh) {
            this.humanize_zh = humanize_zh;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getBatch_number() {
            return batch_number;
        }

        public void setBatch_number(int batch_number) {
            this.batch_number = batch_number;
        }

        public Object getBe_comment_from() {
            return be_comment_from;
        }

        public void setBe_comment_from(Object be_comment_from) {
            this.be_comment_from = be_comment_from;
        }

        public int getComment_by() {
            return comment_by;
        }

        public void setComment_by(int comment_by) {
            this.comment_by = comment_by;
        }

        public Object getRelated_student() {
            return related_student;
        }

        public void setRelated_student(Object related_student) {
            this.related_student = related_student;
        }

        public int getComment_by_type() {
            return comment_by_type;
        }

        public void setComment_by_type(int comment_by_type) {
            this.comment_by_type = comment_by_type;
        }

        public int getCenter() {
            return center;
        }

        public void setCenter(int center) {
            this.center = center;
        }
    }
}

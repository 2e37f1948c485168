/*
 * Holds one comment on a student, with its author, text, date in raw and two display forms, reply
 * target and two relationship records, and is Serializable so it can be written whole through Java
 * serialization. Every field, including the nested RelationShip, has to be serializable for that
 * to work, which is why RelationShip implements Serializable too.
 */
package com.zenvetia.diibear.model;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so Java derives one from the class shape and any field change
 * makes earlier serialized forms unreadable.
 */
public class ClassComments  implements Serializable {

    /**
     * id : 9190
     * comment_text : 啊，为什么
     * comment_by_name :
     * comment_by : 166
     * related_student : 564
     * comment_date : 2018-12-10 13:58
     * positions : positivity
     * avatar :
     * reply_to : null
     * comment_from : 373
     * batch_number : 1
     * comment_by_id : 9190
     * be_comment_from : null
     * comment_by_type : 2
     * center : null
     * <p>
     * humanize_en : 10 DEC 2018 AT 13:58
     * humanize_zh : 2018年12月10日 13:58
     * relationship: {
     * name: "",  //关系人姓名
     * relation: "",    //关系人对于孩子关系
     * },
     * <p>
     * reply_relation: {
     * name: "",  //关系人姓名
     * relation: "",    //关系人对于孩子关系 ，用以区别爸爸、妈妈、老师啊、宝宝本人啥的
     * },
     */

    private int id;
    /**
     * batch_number and the other int ids read as 0 when absent, which cannot be told apart from a
     * real 0.
     */
    private int batch_number;
    /**
     * be_comment_from and center are typed Object and null in the sample; whatever is stored in
     * them must also be Serializable, or serializing the comment throws NotSerializableException.
     */
    private Object be_comment_from;
    private int comment_by;
    private int related_student;
    private int comment_by_type;
    private Object center;
    private String comment_text;
    private String comment_by_name;
    private int comment_by_id;
    private String comment_date;
    private String avatar;
    /**
     * A String although the sample shows null, so a missing reply leaves it null rather than
     * empty.
     */
    private String reply_to;
    private int comment_from;

    /**
     * Preformatted English and Chinese display strings for the same moment as comment_date; this
     * class does not derive them from it, so the three can disagree if only one is set.
     */
    private String humanize_en;
    private String humanize_zh;
    /**
     * relationship and reply_relation use the same RelationShip holder and stay null when not set,
     * so callers must check before reading name or relation.
     */
    private RelationShip relationship;
    private RelationShip reply_relation;
    /**
     * Not among the sample keys above; it is set and read only through its accessors and starts at
     * 0.
     */
    private int peopleId;

    public RelationShip getRelationship() {
        return relationship;
    }

    public void setRelationship(RelationShip relationship) {
        this.relationship = relationship;
    }

    public RelationShip getReply_relation() {
        return reply_relation;
    }

    public void setReply_relation(RelationShip reply_relation) {
        this.reply_relation = reply_relation;
    }

    public int getPeopleId() {
        return peopleId;
    }

    public void setPeopleId(int peopleId) {
        this.peopleId = peopleId;
    }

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

    public int getRelated_student() {
        return related_student;
    }

    public void setRelated_student(int related_student) {
        this.related_student = related_student;
    }

    public int getComment_by_type() {
        return comment_by_type;
    }

    public void setComment_by_type(int comment_by_type) {
        this.comment_by_type = comment_by_type;
    }

    public Object getCenter() {
        return center;
    }

    public void setCenter(Object center) {
        this.center = center;
    }

    /**
     * Name and relation of one person linked to the child; must stay Serializable because
     * ClassComments holds two of them as fields.
     */
    public static class RelationShip  implements Serializable{
        private String name;
        private String relation;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRelation() {
            return relation;
        }

        public void setRelation(String relation) {
            this.relation = relation;
        }
    }
}

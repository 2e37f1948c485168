/*
 * Holds the fields of one banner item, with a course link, two URL strings and several integer
 * codes, and nothing but getters and setters.
 */
package com.zenvetia.diibear.model;

public class BannerBean {
    /**
     * act_id : 1
     * url :
     * jump_to : 0
     * id : 179
     * course_id : 6
     * course_name : 全家共享：读写狂魔
     * index : 0
     * qiniu_url :
     * showtype : 0
     * kind : 2
     */
    private int act_id;
    /**
     * Both url and qiniu_url are empty in the sample, so code reading either should expect an
     * empty string as well as null.
     */
    private String url;
    /**
     * The int codes jump_to, showtype and kind are stored as given; no check limits their values,
     * and an unset one reads as 0, the same as an explicit 0.
     */
    private int jump_to;
    private int id;
    private int course_id;
    private String course_name;
    /**
     * Stored value only; this class does not tie it to any position in a list.
     */
    private int index;
    private String qiniu_url;
    private int showtype;
    private int kind;

    public String getQiniu_url() {
        return qiniu_url;
    }

    public void setQiniu_url(String qiniu_url) {
        this.qiniu_url = qiniu_url;
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public int getShowtype() {
        return showtype;
    }

    public void setShowtype(int showtype) {
        this.showtype = showtype;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getCourse_id() {
        return course_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getJump_to() {
        return jump_to;
    }

    public void setJump_to(int jump_to) {
        this.jump_to = jump_to;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getAct_id() {
        return act_id;
    }

    public void setAct_id(int act_id) {
        this.act_id = act_id;
    }
}

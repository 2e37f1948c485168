/*
 * Each comment row belongs to a moment through the foreign moment column, which stores that
 * moment's generated id. setMoment must receive a moment that has already been created, or the
 * link holds its unset id.
 */
package com.zenvetia.diibear.db.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A cached comment on a moment; commentId is the server's id.
 */
@DatabaseTable(tableName = "Table_moment_comment")
public class MomentCommentBean {

    @DatabaseField(generatedId = true)
    private long id;
    @DatabaseField
    private int commentId;
    @DatabaseField
    private String avatar;
    /**
     * byId and byName both describe the commenter and are set separately, so nothing keeps them
     * consistent.
     */
    @DatabaseField
    private int byId;
    @DatabaseField
    private String byName;
    @DatabaseField
    private String date;
    @DatabaseField
    private int from;
    @DatabaseField
    private String text;
    @DatabaseField
    private String humanizeZh;
    @DatabaseField
    private String humanizeEn;
    @DatabaseField(foreign = true)
    private MomentBean moment;

    public void setCommentId(int commentId) { this.commentId = commentId; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public void setById(int byId) { this.byId = byId; }
    public void setByName(String byName) { this.byName = byName; }
    public void setDate(String date) { this.date = date; }
    public void setFrom(int from) { this.from = from; }
    /**
     * text is the only column with a getter. The others are written but not read through this
     * class.
     */
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public void setHumanizeZh(String humanizeZh) { this.humanizeZh = humanizeZh; }
    public void setHumanizeEn(String humanizeEn) { this.humanizeEn = humanizeEn; }
    public void setMoment(MomentBean moment) { this.moment = moment; }
}

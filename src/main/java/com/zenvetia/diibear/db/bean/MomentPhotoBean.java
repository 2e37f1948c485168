/*
 * Each row is one photo of a moment, linked by the foreign moment column. All of its data is text,
 * and photo is the only value read back through a getter.
 */
package com.zenvetia.diibear.db.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A cached photo of a moment.
 */
@DatabaseTable(tableName = "Table_moment_photo")
public class MomentPhotoBean {

    @DatabaseField(generatedId = true)
    private long id;
    @DatabaseField
    private String caption;
    /**
     * A text column on the photo itself. It is not the set of MomentCommentBean rows that belong
     * to the moment.
     */
    @DatabaseField
    private String comments;
    @DatabaseField
    private String location;
    @DatabaseField
    private String photo;
    @DatabaseField
    private String takendate;
    /**
     * Stored apart from photo, so a row can hold a small and a full image reference at the same
     * time.
     */
    @DatabaseField
    private String thumb;
    @DatabaseField(foreign = true)
    private MomentBean moment;

    public void setCaption(String caption) { this.caption = caption; }
    public void setComments(String comments) { this.comments = comments; }
    public void setLocation(String location) { this.location = location; }
    public String getPhoto() { return photo; }
    public void setPhoto(String photo) { this.photo = photo; }
    public void setTakendate(String takendate) { this.takendate = takendate; }
    public void setThumb(String thumb) { this.thumb = thumb; }
    public void setMoment(MomentBean moment) { this.moment = moment; }
}

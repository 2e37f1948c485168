/*
 * A moment row owns two child tables. MomentCommentBean and MomentPhotoBean rows point back to it
 * through their foreign moment field, and ORMLite fills the comments and photos collections from
 * those rows. Neither collection is eager, so each one queries the database when it is iterated.
 * To store a moment with its children, create the moment first so its generated id exists, then
 * pass it to each child's setMoment before creating that child.
 */
package com.zenvetia.diibear.db.bean;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A cached moment (one published batch of photos) of a child, with its comments and photos.
 */
@DatabaseTable(tableName = "Table_moment")
public class MomentBean {

    /**
     * Generated on create. A child linked to this bean before the moment is created would store
     * the unset id instead.
     */
    @DatabaseField(generatedId = true)
    private long id;
    @DatabaseField
    private long batchId;
    @DatabaseField
    private long childId;
    @DatabaseField
    private String avatar;
    @DatabaseField
    private String comAndObse;
    @DatabaseField
    private String ownerName;
    @DatabaseField
    private String publishAt;
    @DatabaseField
    private long timestamp;
    /**
     * A stored count, set apart from the comments collection, so it can differ from the number of
     * comment rows actually cached.
     */
    @DatabaseField
    private int commentsCount;
    /**
     * praised and praiseCount are set independently, and nothing here keeps them consistent.
     */
    @DatabaseField
    private boolean praised;
    @DatabaseField
    private int praiseCount;
    @DatabaseField
    private String humanizeZh;
    @DatabaseField
    private String humanizeEn;

    /**
     * Stays null on a bean made with new until ORMLite assigns it by loading the row or through
     * its DAO. Until then the getters below return null.
     */
    @ForeignCollectionField
    private ForeignCollection<MomentCommentBean> comments;
    @ForeignCollectionField
    private ForeignCollection<MomentPhotoBean> photos;

    public long getBatchId() { return batchId; }
    public void setBatchId(long batchId) { this.batchId = batchId; }
    public void setChildId(long childId) { this.childId = childId; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public void setComAndObse(String comAndObse) { this.comAndObse = comAndObse; }
    public void setOwnerName(String ownerName) { this.ownerName = ownerName; }
    public void setPublishAt(String publishAt) { this.publishAt = publishAt; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
    public void setCommentsCount(int commentsCount) { this.commentsCount = commentsCount; }
    public void setPraised(boolean praised) { this.praised = praised; }
    public void setPraiseCount(int praiseCount) { this.praiseCount = praiseCount; }
    public void setHumanizeZh(String humanizeZh) { this.humanizeZh = humanizeZh; }
    public void setHumanizeEn(String humanizeEn) { this.humanizeEn = humanizeEn; }
    public ForeignCollection<MomentCommentBean> getComments() { return comments; }
    public ForeignCollection<MomentPhotoBean> getPhotos() { return photos; }
}

/*
 * Maps one row of Table_photo_upload through ORMLite annotations, holding the photo's file name
 * and path, title, description, location, taken date, a batch id and a failure flag. The database
 * assigns id on insert and there is no id setter, so a new object reads id 0 until ORMLite stores
 * it. ORMLite builds rows through the implicit no-argument constructor, so adding another
 * constructor means keeping one without arguments.
 */
package com.zenvetia.diibear.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A photo queued for upload, kept until the upload succeeds; rows are matched by uuid.
 */
@DatabaseTable(tableName = "Table_photo_upload")
public class PhotoForUploadBean {

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String uuid;
    @DatabaseField
    private long batchId;
    @DatabaseField
    private String desc;
    @DatabaseField
    private String location;
    @DatabaseField
    private String photoName;
    @DatabaseField
    private String photoPath;
    @DatabaseField
    private String takenDate;
    @DatabaseField
    private String title;
    /**
     * The column name comes from the field name isFailed, while the accessors are isFailed and
     * setIsFailed, so renaming the field renames the column and breaks existing rows.
     */
    @DatabaseField
    private boolean isFailed;

    public int getId() {
        return id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public long getBatchId() {
        return batchId;
    }

    public void setBatchId(long batchId) {
        this.batchId = batchId;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getPhotoName() {
        return photoName;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getTakenDate() {
        return takenDate;
    }

    public void setTakenDate(String takenDate) {
        this.takenDate = takenDate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isFailed() {
        return isFailed;
    }

    public void setIsFailed(boolean isFailed) {
        this.isFailed = isFailed;
    }
}

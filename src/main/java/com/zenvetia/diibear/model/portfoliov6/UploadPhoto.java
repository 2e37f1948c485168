/*
 * Holds the state of one photo or video upload job as a plain bean: progress, pause, completion
 * and failure flags, ids, and descriptive text. It can be passed on through Java serialization or
 * as an Android Parcelable. For the Parcelable path, writeToParcel and the Parcel constructor must
 * handle the same fields in the same order, and CREATOR links the two when the system rebuilds an
 * object.
 */
package com.zenvetia.diibear.model.portfoliov6;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Both Serializable and Parcelable are implemented, so one instance can go into an Intent extra
 * either way; the two paths do not share code.
 */
public class UploadPhoto implements Serializable, Parcelable {

    /**
     * photo id
     */
    private int id;
    /**
     * photo path
     */
    private String photoUri;
    /**
     * photo name
     */
    private String photoName;
    /**
     * upload progress value
     */
    private int progress;
    /**
     * start timestamp
     */
    private long startAt;
    /**
     * job complete status
     */
    private boolean isComplete;
    /**
     * photo edited flag
     */
    private boolean isEdited;
    /**
     * completed date
     */
    private String uploadedDate;
    /**
     * upload job paused flag
     */
    private boolean isPaused;
    /**
     * uuid of this job
     */
    private String uuid;
    /**
     * list job flag
     */
    private boolean isLoadingList;
    /**
     * id of the uploaded photo
     */
    private Long photoId;
    /**
     * batch id of this job
     */
    private long batchId = -1;
    /**
     * description of current photo(video)
     */
    private String desc;
    /**
     * title of current photo(video)
     */
    private String title;
    /**
     * location of shooting
     */
    private String location;
    private String takenDate;

    private String firstFrameUri;
    private boolean isFailed;

    private long fileSize;
    private boolean isneedUpload;

    /**
     * A bean built this way keeps the field defaults: batchId -1, photoId null, numbers 0, flags
     * false, strings null.
     */
    public UploadPhoto() {
    }

    /**
     * Reads fields in exactly the sequence writeToParcel writes them, since a Parcel has no field
     * names. Adding, removing or reordering a field on one side without the other shifts every
     * later read onto the wrong bytes.
     */
    protected UploadPhoto(Parcel in) {
        id = in.readInt();
        photoUri = in.readString();
        photoName = in.readString();
        progress = in.readInt();
        startAt = in.readLong();
        // Each boolean travels as one byte; any non-zero byte reads back as true, matching the 1/0
        // that writeToParcel writes.
        isComplete = in.readByte() != 0;
        isEdited = in.readByte() != 0;
        uploadedDate = in.readString();
        isPaused = in.readByte() != 0;
        uuid = in.readString();
        isLoadingList = in.readByte() != 0;
        // readValue with the Long class loader restores either null or a boxed Long, which a plain
        // readLong could not do for a null photoId.
        photoId = (Long) in.readValue(Long.class.getClassLoader());
        // Replaces the -1 default with whatever value was written, so an unset batch id still
        // arrives as -1.
        batchId = in.readLong();
        desc = in.readString();
        title = in.readString();
        location = in.readString();
        takenDate = in.readString();
        firstFrameUri = in.readString();
        isFailed = in.readByte() != 0;
        fileSize = in.readLong();

    }

    public boolean isneedUpload() {
        return isneedUpload;
    }

    public void setIsneedUpload(boolean isneedUpload) {
        this.isneedUpload = isneedUpload;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPhotoUri() {
        return photoUri;
    }

    public void setPhotoUri(String photoUri) {
        this.photoUri = photoUri;
    }

    public String getPhotoName() {
        return photoName;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public long getStartAt() {
        return startAt;
    }

    public void setStartAt(long startAt) {
        this.startAt = startAt;
    }

    public boolean isComplete() {
        return isComplete;
    }

    public void setComplete(boolean complete) {
        isComplete = complete;
    }

    public boolean isEdited() {
        return isEdited;
    }

    public void setEdited(boolean edited) {
        isEdited = edited;
    }

    public String getUploadedDate() {
        return uploadedDate;
    }

    public void setUploadedDate(String uploadedDate) {
        this.uploadedDate = uploadedDate;
    }

    public boolean isPaused() {
        return isPaused;
    }

    public void setPaused(boolean paused) {
        isPaused = paused;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public boolean isLoadingList() {
        return isLoadingList;
    }

    public void setLoadingList(boolean loadingList) {
        isLoadingList = loadingList;
    }

    public Long getPhotoId() {
        return photoId;
    }

    public void setPhotoId(Long photoId) {
        this.photoId = photoId;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getTakenDate() {
        return takenDate;
    }

    public void setTakenDate(String takenDate) {
        this.takenDate = takenDate;
    }

    public String getFirstFrameUri() {
        return firstFrameUri;
    }

    public void setFirstFrameUri(String firstFrameUri) {
        this.firstFrameUri = firstFrameUri;
    }

    public boolean isFailed() {
        return isFailed;
    }

    public void setFailed(boolean failed) {
        isFailed = failed;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    /**
     * Returning 0 declares that the parcel carries no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the contract the Parcel constructor reads back; keep both lists
        // in step.
        dest.writeInt(this.id);
        dest.writeString(this.photoUri);
        dest.writeString(this.photoName);
        dest.writeInt(this.progress);
        dest.writeLong(this.startAt);
        // Booleans are packed as 1 for true and 0 for false.
        dest.writeByte(this.isComplete ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isEdited ? (byte) 1 : (byte) 0);
        dest.writeString(this.uploadedDate);
        dest.writeByte(this.isPaused ? (byte) 1 : (byte) 0);
        dest.writeString(this.uuid);
        dest.writeByte(this.isLoadingList ? (byte) 1 : (byte) 0);
        // writeValue stores a type tag before the value, which lets a null photoId survive the
        // round trip; readValue on the other side depends on that tag.
        dest.writeValue(this.photoId);
        dest.writeLong(this.batchId);
        dest.writeString(this.desc);
        dest.writeString(this.title);
        dest.writeString(this.location);
        dest.writeString(this.takenDate);
        dest.writeString(this.firstFrameUri);
        dest.writeByte(this.isFailed ? (byte) 1 : (byte) 0);
        dest.writeLong(this.fileSize);

    }

    /**
     * Android looks up this public static CREATOR by name when it unparcels an UploadPhoto;
     * createFromParcel delegates to the Parcel constructor, and newArray builds the typed array
     * used when a list or array of them is unparcelled.
     */
    public static final Creator<UploadPhoto> CREATOR = new Creator<UploadPhoto>() {
        @Override
        public UploadPhoto createFromParcel(Parcel in) {
            return new UploadPhoto(in);
        }

        @Override
        public UploadPhoto[] newArray(int size) {
            return new UploadPhoto[size];
        }
    };
}

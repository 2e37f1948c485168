/*
 * Tracks one photo's upload state: local URI and name, progress, start time, status flags and the
 * server-side ids for batch, album and photo. Objects start either empty from the no-arg
 * constructor, which sets batchId to -1, or rebuilt from a Parcel. Rebuilding reads fields in the
 * exact sequence writeToParcel writes them, even though the fields are declared in a different,
 * scattered order. Booleans travel as single bytes, and the nullable photoId is preceded by a
 * presence byte. No method changes more than one field, so keeping the flags consistent with each
 * other is up to callers.
 */
package com.zenvetia.diibear.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RecordUploadPhoto implements Parcelable {

    /**
     * A long, unlike the int ids beside it, and written with writeLong, so the parcel entry is 8
     * bytes.
     */
    private long students;
    private int center_tag_id;
    private int assessment_subject_id;
    private String batch_number;
    private String upload_type;

    /**
     * The sequence of reads here must match writeToParcel line for line, not the order in which
     * the fields are declared below.
     */
    protected RecordUploadPhoto(Parcel in) {
        students = in.readLong();
        center_tag_id = in.readInt();
        assessment_subject_id = in.readInt();
        batch_number = in.readString();
        upload_type = in.readString();
        id = in.readInt();
        photoUri = in.readString();
        photoName = in.readString();
        progress = in.readInt();
        startAt = in.readLong();
        // Each boolean comes back from a single byte, and any nonzero value reads as true.
        isComplete = in.readByte() != 0;
        isEdited = in.readByte() != 0;
        uploadedDate = in.readString();
        isPaused = in.readByte() != 0;
        uuid = in.readString();
        isLoadingList = in.readByte() != 0;
        // The presence byte tells a missing photoId from a real one. With photoId 42 the parcel
        // holds byte 1 and then long 42. With null it holds only byte 0, and the next read goes
        // straight to batchId.
        if (in.readByte() == 0) {
            photoId = null;
        } else {
            photoId = in.readLong();
        }
        // This overwrites the -1 field default, so an unparcelled object carries whatever batchId
        // was written, including -1.
        batchId = in.readLong();
        desc = in.readString();
        title = in.readString();
        location = in.readString();
        takenDate = in.readString();
        firstFrameUri = in.readString();
        isFailed = in.readByte() != 0;
        fileSize = in.readLong();
        isneedUpload = in.readByte() != 0;
        // albumId is the last value written and therefore the last one read.
        albumId=in.readInt();
    }

    private int albumId;
    private String takenDate;

    public int getAlbumId() {
        return albumId;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }
    /**
     * Gives batchId -1, photoId null, every other number 0, every boolean false and every String
     * null.
     */
    public RecordUploadPhoto() {
    }

    public static final Creator<RecordUploadPhoto> CREATOR = new Creator<RecordUploadPhoto>() {
        @Override
        public RecordUploadPhoto createFromParcel(Parcel in) {
            return new RecordUploadPhoto(in);
        }

        @Override
        public RecordUploadPhoto[] newArray(int size) {
            return new RecordUploadPhoto[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    private int id;

    private String photoUri;

    private String photoName;

    private int progress;

    private long startAt;

    private boolean isComplete;

    private boolean isEdited;

    private String uploadedDate;

    private boolean isPaused;

    private String uuid;

    private boolean isLoadingList;

    /**
     * Boxed Long so that "no id yet" (null) stays distinct from an id of 0. That is why it needs
     * the presence byte when parcelled.
     */
    private Long photoId;

    /**
     * The -1 initializer applies only to objects built with the no-arg constructor; the Parcel
     * constructor replaces it.
     */
    private long batchId = -1;

    private String desc;
    private String title;

    private String location;

    private String firstFrameUri;

    private boolean isFailed;

    private long fileSize;

    /**
     * The doubled "Is" comes from prefixing the field name isneedUpload; callers must use this
     * exact spelling.
     */
    public boolean isIsneedUpload() {
        return isneedUpload;
    }

    public void setIsneedUpload(boolean isneedUpload) {
        this.isneedUpload = isneedUpload;
    }

    private boolean isneedUpload ;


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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public long getBatchId() {
        return batchId;
    }

    public void setBatchId(long batchId) {
        this.batchId = batchId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getTakenDate() {
        return takenDate;
    }

    public void setTakenDate(String takenDate) {
        this.takenDate = takenDate;
    }

    @Override
    public int describeContents() {
        // 0 because the parcel contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order defines the layout the Parcel constructor reads back. Any new field
        // must be added at the same position in both methods.
        dest.writeLong(students);
        dest.writeInt(center_tag_id);
        dest.writeInt(assessment_subject_id);
        dest.writeString(batch_number);
        dest.writeString(upload_type);
        dest.writeInt(id);
        dest.writeString(photoUri);
        dest.writeString(photoName);
        dest.writeInt(progress);
        dest.writeLong(startAt);
        dest.writeByte((byte) (isComplete ? 1 : 0));
        dest.writeByte((byte) (isEdited ? 1 : 0));
        dest.writeString(uploadedDate);
        dest.writeByte((byte) (isPaused ? 1 : 0));
        dest.writeString(uuid);
        dest.writeByte((byte) (isLoadingList ? 1 : 0));
        // Writing a null Long with writeLong would unbox it and throw NullPointerException, so a
        // flag byte is written first and the long only when a value exists.
        if (photoId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(photoId);
        }
        dest.writeLong(batchId);
        dest.writeString(desc);
        dest.writeString(title);
        dest.writeString(location);
        dest.writeString(takenDate);
        dest.writeString(firstFrameUri);
        dest.writeByte((byte) (isFailed ? 1 : 0));
        dest.writeLong(fileSize);
        dest.writeByte((byte) (isneedUpload ? 1 : 0));
        // Written last, so it lines up with the final readInt in the Parcel constructor.
        dest.writeInt(albumId);

    }

    public int getCenter_tag_id() {
        return center_tag_id;
    }

    public void setCenter_tag_id(int center_tag_id) {
        this.center_tag_id = center_tag_id;
    }

    public int getAssessment_subject_id() {
        return assessment_subject_id;
    }

    public void setAssessment_subject_id(int assessment_subject_id) {
        this.assessment_subject_id = assessment_subject_id;
    }

    public long getStudents() {
        return students;
    }

    public void setStudents(long students) {
        this.students = students;
    }

    public String getBatch_number() {
        return batch_number;
    }

    public void setBatch_number(String batch_number) {
        this.batch_number = batch_number;
    }

    public String getUpload_type() {
        return upload_type;
    }

    public void setUpload_type(String upload_type) {
        this.upload_type = upload_type;
    }
}

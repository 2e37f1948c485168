/*
 * Represents a photo picked for upload: its local path, date, pixel size, a story text,
 * identifiers on the upload side, and flags for selection, failure and completion. It moves
 * between Android components as a Parcelable, so the write order and the read order must match
 * field for field. equals and hashCode use only id, path and date, so two copies of the same photo
 * compare equal even when their story or flags differ.
 */
package com.zenvetia.diibear.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class UploadPhoto implements Parcelable {
    private long id;
    private String path;
    private String date;
    /**
     * check, isFailed and hasUpload all default to false.
     */
    private boolean check;
    private int width;
    private String story;
    private String qiniuKey;
    private String photoUri;
    private String photoName;
    private String uuid;
    private boolean isFailed;
    private boolean hasUpload;

    private ArrayList<Long> childIds;

    public String getPhotoName() {
        return photoName;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getPhotoUri() {
        return photoUri;
    }

    public void setPhotoUri(String photoUri) {
        this.photoUri = photoUri;
    }

    /**
     * Reads fields in the order writeToParcel writes them: id, path, date, check, story, width,
     * height, qiniuKey, photoUri, photoName, uuid, isFailed. hasUpload and childIds are not read,
     * so an unparceled copy always has hasUpload false and childIds null.
     */
    protected UploadPhoto(Parcel in) {
        id = in.readLong();
        path = in.readString();
        date = in.readString();
        check = in.readByte() != 0;
        story = in.readString();
        width = in.readInt();
        height = in.readInt();
        qiniuKey = in.readString();
        photoUri = in.readString();
        photoName = in.readString();
        uuid = in.readString();
        isFailed = in.readByte() != 0;
    }


    public boolean isHasUpload() {
        return hasUpload;
    }

    public void setHasUpload(boolean hasUpload) {
        this.hasUpload = hasUpload;
    }

    public String getQiniuKey() {
        return qiniuKey;
    }

    public void setQiniuKey(String qiniuKey) {
        this.qiniuKey = qiniuKey;
    }

    /**
     * Although height is declared down here, it is parceled right after width.
     */
    private int height;

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getStory() {
        return story;
    }

    public void setStory(String story) {
        this.story = story;
    }


    public UploadPhoto() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public boolean isFailed() {
        return isFailed;
    }

    public void setFailed(boolean failed) {
        isFailed = failed;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because the check uses instanceof, an instance of a subclass can compare equal to an
        // UploadPhoto.
        if (!(o instanceof UploadPhoto)) return false;

        UploadPhoto that = (UploadPhoto) o;

        if (getId() != that.getId()) return false;
        // path and date must be non-null both here and in hashCode, or a NullPointerException is
        // thrown.
        if (!getPath().equals(that.getPath())) return false;
        return getDate().equals(that.getDate());

    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XOR-ing its high and low halves. For id 0x100000002
        // the halves are 1 and 2, so the result is 1 ^ 2 = 3.
        int result = (int) (getId() ^ (getId() >>> 32));
        result = 31 * result + getPath().hashCode();
        result = 31 * result + getDate().hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Prints only id, path, date and check; the other fields do not appear.
        return "UploadPhoto{" +
                "id=" + id +
                ", path='" + path + '\'' +
                ", date='" + date + '\'' +
                ", check=" + check +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(path);
        dest.writeString(date);
        // A boolean is written as the byte 1 or 0, and the reader treats any nonzero byte as true.
        dest.writeByte((byte) (check ? 1 : 0));
        dest.writeString(story);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(qiniuKey);
        dest.writeString(photoUri);
        dest.writeString(photoName);
        dest.writeString(uuid);
        dest.writeByte((byte) (isFailed ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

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

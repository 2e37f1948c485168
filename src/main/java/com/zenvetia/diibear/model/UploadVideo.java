/*
 * Selectable video item for an upload list, with check and hasUpload flags, a date, duration, id,
 * path and an optional thumbnail Bitmap, all mutable. It implements Parcelable by writing and
 * reading its seven fields in one fixed order, so an instance can be rebuilt from a Parcel.
 * duration can be set but has no getter.
 */
package com.zenvetia.diibear.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class UploadVideo implements Parcelable {

    private boolean check;
    private String date;
    private long duration;
    private boolean hasUpload;
    private long id;
    private String path;
    private Bitmap thumbnail;

    /**
     * Leaves flags false, numbers 0 and references null until setters run.
     */
    public UploadVideo() {
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public boolean isHasUpload() {
        return hasUpload;
    }

    public void setHasUpload(boolean hasUpload) {
        this.hasUpload = hasUpload;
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

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is check, date, duration, hasUpload, id, path, thumbnail, and it must match the
     * Parcel constructor exactly. Booleans go out as one byte: 1 for true and 0 for false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.check ? (byte) 1 : (byte) 0);
        dest.writeString(this.date);
        dest.writeLong(this.duration);
        dest.writeByte(this.hasUpload ? (byte) 1 : (byte) 0);
        dest.writeLong(this.id);
        dest.writeString(this.path);
        // Bitmap is itself Parcelable, so the image goes into the parcel. A null thumbnail is
        // written as a null marker and read back as null.
        dest.writeParcelable(this.thumbnail, flags);
    }

    protected UploadVideo(Parcel in) {
        // Any non-zero byte reads back as true, so the 1 or 0 written above restores true or
        // false.
        this.check = in.readByte() != 0;
        this.date = in.readString();
        this.duration = in.readLong();
        this.hasUpload = in.readByte() != 0;
        this.id = in.readLong();
        this.path = in.readString();
        this.thumbnail = in.readParcelable(Bitmap.class.getClassLoader());
    }

    public static final Creator<UploadVideo> CREATOR = new Creator<UploadVideo>() {
        @Override
        public UploadVideo createFromParcel(Parcel source) {
            return new UploadVideo(source);
        }

        @Override
        public UploadVideo[] newArray(int size) {
            return new UploadVideo[size];
        }
    };
}

/*
 * Mutable media item that can be passed through Android Parcels. It holds an id, a url, a
 * duration, an optional Bitmap thumbnail and check, uploaded and video flags. The constructors set
 * different subsets, so any flag a constructor does not take stays false. writeToParcel and the
 * Parcel constructor must keep one fixed field order.
 */
package com.zenvetia.diibear.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class Media implements Parcelable {

    private boolean check;
    private long duration;
    private long id;
    private Bitmap thumbnail;
    private boolean uploaded;
    private String url;
    private boolean video;

    public Media() {
    }

    /**
     * Sets only id, url, check and uploaded; the duration stays 0, the thumbnail null and video
     * false.
     */
    public Media(long id, String url, boolean check, boolean uploaded) {
        this.id = id;
        this.url = url;
        this.check = check;
        this.uploaded = uploaded;
    }

    /**
     * The only constructor that sets video; uploaded stays false.
     */
    public Media(long id, String url, long duration, Bitmap thumbnail, boolean check, boolean video) {
        this.id = id;
        this.url = url;
        this.duration = duration;
        this.thumbnail = thumbnail;
        this.check = check;
        this.video = video;
    }

    /**
     * Same as the six-argument form except that video is not taken, so it stays false along with
     * uploaded.
     */
    public Media(long id, String url, long duration, Bitmap thumbnail, boolean check) {
        this.id = id;
        this.url = url;
        this.duration = duration;
        this.thumbnail = thumbnail;
        this.check = check;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public long getDuration() {
        return duration;
    }

    public long getId() {
        return id;
    }

    public boolean isUploaded() {
        return uploaded;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    public String getUrl() {
        return url;
    }

    public boolean isVideo() {
        return video;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans are written as one byte, 1 or 0; the reader treats any nonzero byte as true.
        dest.writeByte(this.check ? (byte) 1 : (byte) 0);
        dest.writeLong(this.duration);
        dest.writeLong(this.id);
        // The thumbnail goes in as a nested Parcelable, so a large Bitmap makes the parcel
        // correspondingly large.
        dest.writeParcelable(this.thumbnail, flags);
        dest.writeByte(this.uploaded ? (byte) 1 : (byte) 0);
        dest.writeString(this.url);
        dest.writeByte(this.video ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; a mismatch on either side
     * misaligns every later read.
     */
    protected Media(Parcel in) {
        this.check = in.readByte() != 0;
        this.duration = in.readLong();
        this.id = in.readLong();
        // Bitmap's class loader is passed so the nested thumbnail can be rebuilt.
        this.thumbnail = in.readParcelable(Bitmap.class.getClassLoader());
        this.uploaded = in.readByte() != 0;
        this.url = in.readString();
        this.video = in.readByte() != 0;
    }

    public static final Creator<Media> CREATOR = new Creator<Media>() {
        @Override
        public Media createFromParcel(Parcel source) {
            return new Media(source);
        }

        @Override
        public Media[] newArray(int size) {
            return new Media[size];
        }
    };
}

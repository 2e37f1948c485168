/*
 * Mutable photo record with a caption, comments, id, location, two names, photo and thumb
 * references, a student name and avatar, and a taken date. It also carries three boolean flags:
 * selected, record_selected and showImg. It implements both Parcelable and Serializable, so it can
 * cross Android Parcels or Java serialization. The Parcel path writes and reads all fourteen
 * fields in one fixed order. location, student_avatar and student_name have setters but no
 * getters.
 */
package com.zenvetia.diibear.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape; adding
 * or changing members makes previously serialized instances unreadable.
 */
public class MomentPhotos implements Parcelable, Serializable {

    private String caption;
    private String comments;
    private int id;
    private String location;
    private String name_en;
    private String name_other;
    private String photo;
    private boolean record_selected;
    private boolean selected;
    private boolean showImg;
    private String student_avatar;
    private String student_name;
    private String takendate;
    private String thumb;

    /**
     * Leaves every field at its default (null, 0, false); callers fill the object through setters.
     */
    public MomentPhotos() {
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * location has no getter; it is stored and parceled but this class never exposes it, and the
     * same holds for student_avatar and student_name.
     */
    public void setLocation(String location) {
        this.location = location;
    }

    public String getName_en() {
        return name_en;
    }

    public void setName_en(String name_en) {
        this.name_en = name_en;
    }

    public String getName_other() {
        return name_other;
    }

    public void setName_other(String name_other) {
        this.name_other = name_other;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public boolean isRecord_selected() {
        return record_selected;
    }

    public void setRecord_selected(boolean record_selected) {
        this.record_selected = record_selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isShowImg() {
        return showImg;
    }

    public void setShowImg(boolean showImg) {
        this.showImg = showImg;
    }

    public void setStudent_avatar(String student_avatar) {
        this.student_avatar = student_avatar;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    public String getTakendate() {
        return takendate;
    }

    public void setTakendate(String takendate) {
        this.takendate = takendate;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match MomentPhotos(Parcel) field for field. Adding a field on one
        // side only misaligns every later read, so a new string written after comments would be
        // consumed where id is expected.
        dest.writeString(this.caption);
        dest.writeString(this.comments);
        dest.writeInt(this.id);
        dest.writeString(this.location);
        dest.writeString(this.name_en);
        dest.writeString(this.name_other);
        dest.writeString(this.photo);
        // The three flags are written as single bytes, 1 or 0; the reader treats any nonzero byte
        // as true.
        dest.writeByte(this.record_selected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showImg ? (byte) 1 : (byte) 0);
        dest.writeString(this.student_avatar);
        dest.writeString(this.student_name);
        dest.writeString(this.takendate);
        dest.writeString(this.thumb);
    }

    /**
     * Rebuilds an instance by reading in exactly the order writeToParcel used. It is protected, so
     * outside code reaches it through CREATOR.
     */
    protected MomentPhotos(Parcel in) {
        this.caption = in.readString();
        this.comments = in.readString();
        this.id = in.readInt();
        this.location = in.readString();
        this.name_en = in.readString();
        this.name_other = in.readString();
        this.photo = in.readString();
        this.record_selected = in.readByte() != 0;
        this.selected = in.readByte() != 0;
        this.showImg = in.readByte() != 0;
        this.student_avatar = in.readString();
        this.student_name = in.readString();
        this.takendate = in.readString();
        this.thumb = in.readString();
    }

    /**
     * The platform calls this to rebuild MomentPhotos from a Parcel, and newArray supplies typed
     * arrays when a whole array is unparceled.
     */
    public static final Creator<MomentPhotos> CREATOR = new Creator<MomentPhotos>() {
        @Override
        public MomentPhotos createFromParcel(Parcel source) {
            return new MomentPhotos(source);
        }

        @Override
        public MomentPhotos[] newArray(int size) {
            return new MomentPhotos[size];
        }
    };
}

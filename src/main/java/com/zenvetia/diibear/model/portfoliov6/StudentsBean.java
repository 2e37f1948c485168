/*
 * Holds one student's portfolio entry: name, avatar thumbnail URL, ids, and int flags for
 * rejection and payment. It also holds three view-state values, isShow, isSelect and statusCode,
 * each set through its own setter. All nine fields go into the Parcel, view state first, so a
 * student passed between Android components keeps its shown and selected state. writeToParcel and
 * the Parcel constructor must keep one field order.
 */
package com.zenvetia.diibear.model.portfoliov6;

import android.os.Parcel;
import android.os.Parcelable;

public class StudentsBean implements Parcelable {

    /**
     * Defaults to false and is written to the parcel as a single byte.
     */
    private boolean isShow;

    private boolean isSelect;

    /**
     * Defaults to 0; no value range is checked here.
     */
    private int statusCode;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    private String fullname;
    /**
     * An int rather than a boolean, so any value, not just 0 or 1, is stored and parcelled as
     * given.
     */
    private int is_reject;
    private String avatar_thumbnail_url;
    private int id;
    private int is_paid;
    private int portfoliov6_id;

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public int getIs_reject() {
        return is_reject;
    }

    public void setIs_reject(int is_reject) {
        this.is_reject = is_reject;
    }

    public String getAvatar_thumbnail_url() {
        return avatar_thumbnail_url;
    }

    public void setAvatar_thumbnail_url(String avatar_thumbnail_url) {
        this.avatar_thumbnail_url = avatar_thumbnail_url;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIs_paid() {
        return is_paid;
    }

    public void setIs_paid(int is_paid) {
        this.is_paid = is_paid;
    }

    public int getPortfoliov6_id() {
        return portfoliov6_id;
    }

    public void setPortfoliov6_id(int portfoliov6_id) {
        this.portfoliov6_id = portfoliov6_id;
    }

    public StudentsBean() {
    }


    /**
     * Reads the two boolean bytes, then statusCode, then the entry fields, in the order
     * writeToParcel writes them; any non-zero byte reads as true.
     */
    protected StudentsBean(Parcel in) {
        this.isShow =  in.readByte() != 0;
        this.isSelect = in.readByte() != 0;
        this.statusCode = in.readInt();
        this.fullname = in.readString();
        this.is_reject = in.readInt();
        this.avatar_thumbnail_url = in.readString();
        this.id = in.readInt();
        this.is_paid = in.readInt();
        this.portfoliov6_id = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Booleans are written as 1 or 0 bytes, matching the readByte() != 0 checks when reading
        // back.
        parcel.writeByte(this.isShow ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        parcel.writeInt(this.statusCode);
        parcel.writeString(this.fullname);
        parcel.writeInt(this.is_reject);
        parcel.writeString(this.avatar_thumbnail_url);
        parcel.writeInt(this.id);
        parcel.writeInt(this.is_paid);
        parcel.writeInt(this.portfoliov6_id);
    }

    public static final Creator<StudentsBean> CREATOR = new Creator<StudentsBean>() {
        @Override
        public StudentsBean createFromParcel(Parcel in) {
            return new StudentsBean(in);
        }

        @Override
        public StudentsBean[] newArray(int size) {
            return new StudentsBean[size];
        }
    };
}

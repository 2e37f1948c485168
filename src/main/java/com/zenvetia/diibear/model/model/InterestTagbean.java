/*
 * Parcelable interest tag with an id, a name, a like value and a select flag. Callers can change
 * like and select, and both are carried through the Parcel.
 */
package com.zenvetia.diibear.model.model;

import android.os.Parcel;
import android.os.Parcelable;

public class InterestTagbean implements Parcelable {

    private int id;
    private int like;
    private String name;
    private boolean select;

    public InterestTagbean() {
    }

    public int getId() {
        return id;
    }

    public int getLike() {
        return like;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order is id, like, name, select, mirrored by the Parcel constructor. select goes out as byte
     * 1 for true and 0 for false, and any non-zero byte reads back as true.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.like);
        dest.writeString(this.name);
        dest.writeByte(this.select ? (byte) 1 : (byte) 0);
    }

    protected InterestTagbean(Parcel in) {
        this.id = in.readInt();
        this.like = in.readInt();
        this.name = in.readString();
        this.select = in.readByte() != 0;
    }

    /**
     * CREATOR lets Parcel reads and typed-list reads rebuild tags through the protected
     * constructor.
     */
    public static final Creator<InterestTagbean> CREATOR = new Creator<InterestTagbean>() {
        @Override
        public InterestTagbean createFromParcel(Parcel source) {
            return new InterestTagbean(source);
        }

        @Override
        public InterestTagbean[] newArray(int size) {
            return new InterestTagbean[size];
        }
    };
}

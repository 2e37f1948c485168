/*
 * Carries an id, a name and a type, all as strings, and can travel through Android Parcels.
 * writeToParcel and the Parcel constructor must use the same field order, because values are read
 * back by position.
 */
package com.zenvetia.diibear.model;

import android.os.Parcel;
import android.os.Parcelable;

public class IdAndName implements Parcelable {

    private String id;
    private String name;
    private String type;

    public IdAndName() {
    }

    public IdAndName(String id, String name, String type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order id, name, type must match the reads in IdAndName(Parcel); swapping either side
        // silently moves values between fields.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.type);
    }

    protected IdAndName(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.type = in.readString();
    }

    /**
     * The platform uses this to rebuild instances; createFromParcel delegates to the protected
     * Parcel constructor.
     */
    public static final Creator<IdAndName> CREATOR = new Creator<IdAndName>() {
        @Override
        public IdAndName createFromParcel(Parcel source) {
            return new IdAndName(source);
        }

        @Override
        public IdAndName[] newArray(int size) {
            return new IdAndName[size];
        }
    };
}

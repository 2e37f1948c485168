/*
 * Album record that can travel between Android components as a Parcel. writeToParcel writes the
 * six fields in a fixed order, and the protected Parcel constructor reads them back in that same
 * order. CREATOR is the entry point the framework calls to rebuild it. Apart from parcelling, the
 * fields have no setters.
 */
package com.zenvetia.diibear.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AlbumModel implements Parcelable {

    private int id;
    private String img;
    private String name;
    private int photo_count;
    private String tag_name;
    private int year;

    public AlbumModel() {
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public int getPhoto_count() {
        return photo_count;
    }

    public String getTag_name() {
        return tag_name;
    }

    public int getYear() {
        return year;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor exactly. A Parcel stores no field names, so
        // adding or moving a field on one side only shifts every later read.
        dest.writeInt(this.id);
        dest.writeString(this.img);
        dest.writeString(this.name);
        dest.writeInt(this.photo_count);
        dest.writeString(this.tag_name);
        dest.writeInt(this.year);
    }

    protected AlbumModel(Parcel in) {
        this.id = in.readInt();
        this.img = in.readString();
        this.name = in.readString();
        this.photo_count = in.readInt();
        this.tag_name = in.readString();
        this.year = in.readInt();
    }

    /**
     * Must be public static final and named CREATOR, because Android looks it up by that name when
     * unparcelling.
     */
    public static final Creator<AlbumModel> CREATOR = new Creator<AlbumModel>() {
        @Override
        public AlbumModel createFromParcel(Parcel source) {
            return new AlbumModel(source);
        }

        @Override
        public AlbumModel[] newArray(int size) {
            return new AlbumModel[size];
        }
    };
}

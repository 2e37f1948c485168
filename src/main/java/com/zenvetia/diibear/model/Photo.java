/*
 * Represents one picture by its Uri, with an id and a selected flag, and can travel inside a
 * Parcel. Equality and hash code ignore id and selection, so two instances with the same uri but
 * different ids compare equal and collapse into one set entry. writeToParcel and the Parcel
 * constructor must keep the same order: id, then selected, then url.
 */
package com.zenvetia.diibear.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class Photo implements Parcelable {

    private long id;
    private boolean selected;
    private Uri url;

    public Photo() {
    }

    public Photo(Uri url) {
        this.url = url;
    }

    public long getId() {
        return id;
    }

    public Uri getUrl() {
        return url;
    }

    public Photo(String url) {
        this.url = Uri.parse(url);
    }

    public Photo(String url, boolean selected, long id) {
        this.url = Uri.parse(url);
        this.selected = selected;
        this.id = id;
    }

    /**
     * Photos are the same picture when their uris are equal; the selection list relies on it.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Photo)) {
            return false;
        }
        return url != null ? url.equals(((Photo) o).url) : ((Photo) o).url == null;
    }

    @Override
    public int hashCode() {
        return url != null ? url.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        // The flag travels as one byte, 1 for true and 0 for false; the read side treats any
        // nonzero byte as true.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.url, flags);
    }

    protected Photo(Parcel in) {
        this.id = in.readLong();
        this.selected = in.readByte() != 0;
        // The Uri class loader is passed so the stored Uri can be rebuilt on the reading side.
        this.url = in.readParcelable(Uri.class.getClassLoader());
    }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel source) {
            return new Photo(source);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };
}

/*
 * Parcelable product record with cover, description, id, name and price_after_gst, all strings, so
 * a product can be passed between components and restored intact.
 */
package com.zenvetia.diibear.model.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodModel implements Parcelable {

    private String cover;
    private String description;
    /**
     * id is a string here, not an int as in the other models. The price is also a string, so
     * nothing in this class does arithmetic on it.
     */
    private String id;
    private String name;
    private String price_after_gst;

    public GoodModel() {
    }

    public String getCover() {
        return cover;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice_after_gst() {
        return price_after_gst;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the five strings in declaration order, and the Parcel constructor reads them back in
     * the same order, so the two must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cover);
        dest.writeString(this.description);
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.price_after_gst);
    }

    protected GoodModel(Parcel in) {
        this.cover = in.readString();
        this.description = in.readString();
        this.id = in.readString();
        this.name = in.readString();
        this.price_after_gst = in.readString();
    }

    public static final Creator<GoodModel> CREATOR = new Creator<GoodModel>() {
        @Override
        public GoodModel createFromParcel(Parcel source) {
            return new GoodModel(source);
        }

        @Override
        public GoodModel[] newArray(int size) {
            return new GoodModel[size];
        }
    };
}

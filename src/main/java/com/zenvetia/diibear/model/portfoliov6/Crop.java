/*
 * Carries six int measures of a crop (screen size, crop size, and left and top offsets) and lets
 * Android pass them between components as a Parcelable. writeToParcel and the Parcel constructor
 * must handle the fields in one order, because the parcel stores bare ints with no names.
 */
package com.zenvetia.diibear.model.portfoliov6;

import android.os.Parcel;
import android.os.Parcelable;

public class Crop implements Parcelable {

    private int screenWidh;
    private int screenHeight;
    private int cropWidth;
    private int cropHeight;
    private int leftParam;
    private int topParam;

    public int getScreenWidh() {
        return screenWidh;
    }

    public void setScreenWidh(int screenWidh) {
        this.screenWidh = screenWidh;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public int getCropWidth() {
        return cropWidth;
    }

    public void setCropWidth(int cropWidth) {
        this.cropWidth = cropWidth;
    }

    public int getCropHeight() {
        return cropHeight;
    }

    public void setCropHeight(int cropHeight) {
        this.cropHeight = cropHeight;
    }

    public int getLeftParam() {
        return leftParam;
    }

    public void setLeftParam(int leftParam) {
        this.leftParam = leftParam;
    }

    public int getTopParam() {
        return topParam;
    }

    public void setTopParam(int topParam) {
        this.topParam = topParam;
    }

    public Crop() {
    }

    /**
     * Reads the six ints in the order writeToParcel writes them; since all are ints, a swapped
     * pair would not fail but would put values in the wrong fields.
     */
    protected Crop(Parcel in) {
        this.screenWidh = in.readInt();
        this.screenHeight =  in.readInt();
        this.cropWidth = in.readInt();
        this.cropHeight = in.readInt();
        this.leftParam = in.readInt();
        this.topParam = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.screenWidh);
        parcel.writeInt(this.screenHeight);
        parcel.writeInt(this.cropWidth);
        parcel.writeInt(this.cropHeight);
        parcel.writeInt(this.leftParam);
        parcel.writeInt(this.topParam);
    }

    /**
     * Android looks up this static field by name to rebuild a Crop from a parcel; newArray gives
     * typed arrays when Crop objects are parcelled as an array.
     */
    public static final Creator<Crop> CREATOR = new Creator<Crop>() {
        @Override
        public Crop createFromParcel(Parcel in) {
            return new Crop(in);
        }

        @Override
        public Crop[] newArray(int size) {
            return new Crop[size];
        }
    };
}

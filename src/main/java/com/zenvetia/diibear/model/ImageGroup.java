/*
 * Parcelable summary of one image folder: the path of its first image, the folder name and the
 * image count. writeToParcel writes the two strings and then the int, and the Parcel constructor
 * reads them in that same order. A new field must therefore go at the same position in both.
 */
package com.zenvetia.diibear.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Class discribe : 图片文件夹 顶部图片模型
 */
public class ImageGroup implements Parcelable {

    private String topImagePath;//文件夹第一张图片地址
    private String folderName;//文件夹名字
    /**
     * Stored as set; nothing here counts files, so it stays 0 until setImageCounts is called.
     */
    private int imageCounts;//图片的数量

    public String getTopImagePath() {
        return topImagePath;
    }

    public void setTopImagePath(String topImagePath) {
        this.topImagePath = topImagePath;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public int getImageCounts() {
        return imageCounts;
    }

    public void setImageCounts(int imageCounts) {
        this.imageCounts = imageCounts;
    }

    public ImageGroup() {
    }

    protected ImageGroup(Parcel in) {
        topImagePath = in.readString();
        folderName = in.readString();
        imageCounts = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(topImagePath);
        dest.writeString(folderName);
        dest.writeInt(imageCounts);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImageGroup> CREATOR = new Creator<ImageGroup>() {
        @Override
        public ImageGroup createFromParcel(Parcel in) {
            return new ImageGroup(in);
        }

        @Override
        public ImageGroup[] newArray(int size) {
            return new ImageGroup[size];
        }
    };
}

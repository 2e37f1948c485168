/*
 * Parcelable entry holding an int id, a name resource id, an icon resource id and a hasNews flag.
 * The three public constructors take these in different argument orders. The Parcel constructor
 * and writeToParcel move the ints across through CREATOR.
 */
package com.zenvetia.diibear.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeItem implements Parcelable {
    /**
     * Parameters come as id, iconId, nameId, icon before name, while the parcel stores nameId
     * before iconId. Mixing the two orders swaps name and icon.
     */
    public HomeItem(int id, int iconId, int nameId) {
        this.id = id;
        this.nameId = nameId;
        this.iconId = iconId;
    }

    /**
     * Reads id, nameId and iconId in the order writeToParcel writes them. Any added field must be
     * written and read at the same position.
     */
    protected HomeItem(Parcel in) {
        id = in.readInt();
        nameId = in.readInt();
        iconId = in.readInt();
    }

    public HomeItem(int id, int iconId, int nameId, boolean hasNews) {
        this.id = id;
        this.nameId = nameId;
        this.iconId = iconId;
        this.hasNews = hasNews;
    }

    /**
     * Takes nameId first and sets no id, so id stays 0 for items built this way.
     */
    public HomeItem(int nameId, int iconId, boolean hasNews) {
        this.nameId = nameId;
        this.iconId = iconId;
        this.hasNews = hasNews;
    }

    public boolean isHasNews() {
        return hasNews;
    }

    public void setHasNews(boolean hasNews) {
        this.hasNews = hasNews;
    }

    /**
     * 主键，识别不同的
     */
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getNameId() {
        return nameId;
    }

    public void setNameId(int nameId) {
        this.nameId = nameId;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    /**
     * name
     */
    private int nameId;
    /**
     * icon resoruce Id
     */
    private int iconId;

    /**
     * has news or not
     */
    private boolean hasNews;

    public static final Creator<HomeItem> CREATOR = new Creator<HomeItem>() {
        @Override
        public HomeItem createFromParcel(Parcel in) {
            return new HomeItem(in);
        }

        @Override
        public HomeItem[] newArray(int size) {
            return new HomeItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(nameId);
        dest.writeInt(iconId);
    }
}

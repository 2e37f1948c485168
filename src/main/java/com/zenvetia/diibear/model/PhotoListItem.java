/*
 * Represents one photo list entry: an int id, modify and select flags, and a Source holding the
 * media details. Both the item and its nested Source implement Parcelable, so an item is written
 * into a Parcel and rebuilt whole, with the Source written inside the item's data. Each class's
 * writeToParcel and its Parcel constructor must handle exactly the same fields, in the same order
 * and with matching types, or every later value is misread.
 */
package com.zenvetia.diibear.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PhotoListItem implements Parcelable {

    private int id;
    private boolean modify;
    private boolean select;
    /**
     * source is assigned only by the Parcel constructor in this class; the no-argument constructor
     * leaves it null.
     */
    private Source source;

    public PhotoListItem() {
    }

    public int getId() {
        return id;
    }

    public boolean isModify() {
        return modify;
    }

    public void setModify(boolean modify) {
        this.modify = modify;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public Source getSource() {
        return source;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        // Flags go out as single bytes, 1 for true and 0 for false, and reading treats any nonzero
        // byte as true, so modify true and select false write 1 then 0.
        dest.writeByte(this.modify ? (byte) 1 : (byte) 0);
        dest.writeByte(this.select ? (byte) 1 : (byte) 0);
        // writeParcelable records the Source's class name before its data, so the reader can find
        // the matching CREATOR.
        dest.writeParcelable(this.source, flags);
    }

    protected PhotoListItem(Parcel in) {
        this.id = in.readInt();
        this.modify = in.readByte() != 0;
        this.select = in.readByte() != 0;
        // Source's class loader is needed because readParcelable must load the nested class named
        // in the parcel.
        this.source = in.readParcelable(Source.class.getClassLoader());
    }

    public static final Creator<PhotoListItem> CREATOR = new Creator<PhotoListItem>() {
        @Override
        public PhotoListItem createFromParcel(Parcel source) {
            return new PhotoListItem(source);
        }

        @Override
        public PhotoListItem[] newArray(int size) {
            return new PhotoListItem[size];
        }
    };

    /**
     * Media details for one item: audio and voiceTime strings, a childrens array, createDate, int
     * height and width, mediaType, qiniuKey, story, a tags list and a yearMonth string.
     */
    public static class Source implements Parcelable {

        private String audio;
        private String[] childrens;
        private String createDate;
        private int height;
        private int mediaType;
        private String qiniuKey;
        private String story;
        private ArrayList<String> tags;
        private String voiceTime;
        private int width;
        private String yearMonth;

        public Source() {
        }

        public String getAudio() {
            return audio;
        }

        public void setAudio(String audio) {
            this.audio = audio;
        }

        public String[] getChildrens() {
            return childrens;
        }

        public void setChildrens(String[] childrens) {
            this.childrens = childrens;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getMediaType() {
            return mediaType;
        }

        public String getQiniuKey() {
            return qiniuKey;
        }

        public String getStory() {
            return story;
        }

        public void setStory(String story) {
            this.story = story;
        }

        public ArrayList<String> getTags() {
            return tags;
        }

        public void setTags(ArrayList<String> tags) {
            this.tags = tags;
        }

        public String getVoiceTime() {
            return voiceTime;
        }

        public void setVoiceTime(String voiceTime) {
            this.voiceTime = voiceTime;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public String getYearMonth() {
            return yearMonth;
        }

        public void setYearMonth(String yearMonth) {
            this.yearMonth = yearMonth;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.audio);
            // The array and list writers keep null apart from empty, so a null childrens or tags
            // comes back null rather than empty.
            dest.writeStringArray(this.childrens);
            dest.writeString(this.createDate);
            dest.writeInt(this.height);
            dest.writeInt(this.mediaType);
            dest.writeString(this.qiniuKey);
            dest.writeString(this.story);
            dest.writeStringList(this.tags);
            dest.writeString(this.voiceTime);
            dest.writeInt(this.width);
            dest.writeString(this.yearMonth);
        }

        protected Source(Parcel in) {
            this.audio = in.readString();
            // Reads mirror writeToParcel in order: audio, childrens, createDate, height,
            // mediaType, qiniuKey, story, tags, voiceTime, width, yearMonth; a new field needs the
            // same slot on both sides.
            this.childrens = in.createStringArray();
            this.createDate = in.readString();
            this.height = in.readInt();
            this.mediaType = in.readInt();
            this.qiniuKey = in.readString();
            this.story = in.readString();
            // createStringArrayList builds a new ArrayList, so the rebuilt tags list is never the
            // object that was written.
            this.tags = in.createStringArrayList();
            this.voiceTime = in.readString();
            this.width = in.readInt();
            this.yearMonth = in.readString();
        }

        /**
         * CREATOR must be a public static field named exactly this, because Android finds it by
         * name when reading a Source from a parcel.
         */
        public static final Creator<Source> CREATOR = new Creator<Source>() {
            @Override
            public Source createFromParcel(Parcel source) {
                return new Source(source);
            }

            @Override
            public Source[] newArray(int size) {
                return new Source[size];
            }
        };
    }
}

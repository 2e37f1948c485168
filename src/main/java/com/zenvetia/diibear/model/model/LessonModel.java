/*
 * Holds the summary of one lesson or course and makes it passable between Android components as a
 * Parcel. writeToParcel and the Parcel constructor, reached through CREATOR, must handle the same
 * fourteen values in the same order. That order is not declaration order: course_name is written
 * third, before starttime. Prices here are Strings rather than numbers, so any arithmetic on them
 * needs parsing by the caller.
 */
package com.zenvetia.diibear.model.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LessonModel implements Parcelable {

    /**
     * Looked up by its exact name when unparcelling; createFromParcel delegates to the protected
     * constructor.
     */
    public static final Parcelable.Creator<LessonModel> CREATOR = new Parcelable.Creator<LessonModel>() {
        @Override
        public LessonModel createFromParcel(Parcel source) {
            return new LessonModel(source);
        }

        @Override
        public LessonModel[] newArray(int size) {
            return new LessonModel[size];
        }
    };


    private int kind;
    private String course_cover;
    private String starttime;
    private int learning_num;
    /**
     * Kept as text, unlike the double price in LessonDetailModel, and passed through writeString
     * unchanged; null survives the round trip as null.
     */
    private String price;
    private String desc;
    private String course_name;

    private int id;
    private String vip_courseprice;
    private int lesson_num;
    /**
     * vip_free is written to the Parcel as a byte, after point.
     */
    private boolean vip_free;
    private int livecourse_status;
    private int view_num;
    private int point;

    public boolean isVip_free() {
        return vip_free;
    }

    public void setVip_free(boolean vip_free) {
        this.vip_free = vip_free;
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public String getCourse_cover() {
        return course_cover;
    }

    public void setCourse_cover(String course_cover) {
        this.course_cover = course_cover;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public int getLearning_num() {
        return learning_num;
    }

    public void setLearning_num(int learning_num) {
        this.learning_num = learning_num;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVip_courseprice() {
        return vip_courseprice;
    }

    public void setVip_courseprice(String vip_courseprice) {
        this.vip_courseprice = vip_courseprice;
    }

    public int getLesson_num() {
        return lesson_num;
    }

    public void setLesson_num(int lesson_num) {
        this.lesson_num = lesson_num;
    }

    public int getLivecourse_status() {
        return livecourse_status;
    }

    public void setLivecourse_status(int livecourse_status) {
        this.livecourse_status = livecourse_status;
    }

    public int getView_num() {
        return view_num;
    }

    public void setView_num(int view_num) {
        this.view_num = view_num;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any change to this sequence must be mirrored in the constructor below, or every value after
     * the change is misread.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.kind);
        dest.writeString(this.course_cover);
        dest.writeString(this.course_name);
        dest.writeString(this.starttime);
        dest.writeInt(this.learning_num);
        dest.writeString(this.price);
        dest.writeString(this.desc);
        dest.writeInt(this.id);
        dest.writeString(this.vip_courseprice);
        dest.writeInt(this.lesson_num);
        dest.writeInt(this.livecourse_status);
        dest.writeInt(this.view_num);
        dest.writeInt(this.point);
        dest.writeByte(this.vip_free ? (byte) 1 : (byte) 0);
    }

    /**
     * No-argument constructor; ints stay 0, vip_free false and Strings null until set.
     */
    public LessonModel() {
    }

    /**
     * Reads back in write order, so course_name is read third, matching the writer.
     */
    protected LessonModel(Parcel in) {
        this.kind = in.readInt();
        this.course_cover = in.readString();
        this.course_name = in.readString();
        this.starttime = in.readString();
        this.learning_num = in.readInt();
        this.price = in.readString();
        this.desc = in.readString();
        this.id = in.readInt();
        this.vip_courseprice = in.readString();
        this.lesson_num = in.readInt();
        this.livecourse_status = in.readInt();
        this.view_num = in.readInt();
        this.point = in.readInt();
        // Decoded by testing != 0, so any nonzero byte reads back as true; only 0 gives false.
        this.vip_free = in.readByte() != 0;
    }
}

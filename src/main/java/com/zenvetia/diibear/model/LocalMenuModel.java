package com.zenvetia.diibear.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LocalMenuModel implements Parcelable {

    private int status;
    private int activity_unread_num;
    private int course_unread_num;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getActivity_unread_num() {
        return activity_unread_num;
    }

    public void setActivity_unread_num(int activity_unread_num) {
        this.activity_unread_num = activity_unread_num;
    }

    public int getCourse_unread_num() {
        return course_unread_num;
    }

    public void setCourse_unread_num(int course_unread_num) {
        this.course_unread_num = course_unread_num;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeInt(this.activity_unread_num);
        dest.writeInt(this.course_unread_num);
    }

    public LocalMenuModel() {
    }

    protected LocalMenuModel(Parcel in) {
        this.status = in.readInt();
        this.activity_unread_num = in.readInt();
        this.course_unread_num = in.readInt();
    }

    public static final Creator<LocalMenuModel> CREATOR = new Creator<LocalMenuModel>() {
        @Override
        public LocalMenuModel createFromParcel(Parcel source) {
            return new LocalMenuModel(source);
        }

        @Override
        public LocalMenuModel[] newArray(int size) {
            return new LocalMenuModel[size];
        }
    };
}

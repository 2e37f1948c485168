/*
 * Carries a status string together with a list of SubjectInfo entries and lets Android hand the
 * pair between components as a Parcelable. writeToParcel writes the status and then the list, the
 * Parcel constructor reads them back in that same order, and CREATOR is what the platform calls to
 * rebuild an instance.
 */
package com.zenvetia.diibear.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AcademicStatus  implements Parcelable {
    private String status;
    private ArrayList<SubjectInfo> list = new ArrayList<>();

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public AcademicStatus() {
    }


    public ArrayList<SubjectInfo> getList() {
        return list;
    }

    public void setList(ArrayList<SubjectInfo> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.status);
        dest.writeTypedList(this.list);
    }

    /**
     * Reads must follow writeToParcel's order exactly; swapping the two reads would misread the
     * stream.
     */
    protected AcademicStatus(Parcel in) {
        this.status = in.readString();
        this.list = in.createTypedArrayList(SubjectInfo.CREATOR);
    }

    public static final Creator<AcademicStatus> CREATOR = new Creator<AcademicStatus>() {
        @Override
        public AcademicStatus createFromParcel(Parcel source) {
            return new AcademicStatus(source);
        }

        @Override
        public AcademicStatus[] newArray(int size) {
            return new AcademicStatus[size];
        }
    };
}

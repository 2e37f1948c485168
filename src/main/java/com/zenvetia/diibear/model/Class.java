/*
 * Parcelable type whose parcel round trip moves no data: writing adds nothing to the Parcel and
 * reading takes nothing out, so unparceling always yields a fresh empty instance.
 */
package com.zenvetia.diibear.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A class of the school, handed to ParentPicDetailActivity as the "class" extra. Its callers read no
 * field of it, so it carries none.
 */
public class Class implements Parcelable {

    public Class() {
    }

    /**
     * Reads nothing, matching writeToParcel; any field added later must be written and read in the
     * same order in both.
     */
    protected Class(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Class> CREATOR = new Creator<Class>() {
        @Override
        public Class createFromParcel(Parcel in) {
            return new Class(in);
        }

        @Override
        public Class[] newArray(int size) {
            return new Class[size];
        }
    };
}

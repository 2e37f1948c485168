/*
 * The outer class holds nothing and only wraps AssessmentSubjectsBean, an id and name pair that
 * can travel in an Android Parcel.
 */
package com.zenvetia.diibear.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RecordTheme {

    public static class AssessmentSubjectsBean implements Parcelable {

        private int id;
        private String name;

        /**
         * Reads id and then name, the same order writeToParcel writes them; changing one side
         * alone would misread the parcel.
         */
        protected AssessmentSubjectsBean(Parcel in) {
            id = in.readInt();
            name = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(name);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Rebuilds beans from a Parcel through the protected constructor; newArray only allocates
         * an array of nulls.
         */
        public static final Creator<AssessmentSubjectsBean> CREATOR = new Creator<AssessmentSubjectsBean>() {
            @Override
            public AssessmentSubjectsBean createFromParcel(Parcel in) {
                return new AssessmentSubjectsBean(in);
            }

            @Override
            public AssessmentSubjectsBean[] newArray(int size) {
                return new AssessmentSubjectsBean[size];
            }
        };

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}

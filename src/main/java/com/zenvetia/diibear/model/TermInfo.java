/*
 * Paged list of terms: a next string and a list of ResultsBean entries. Each entry holds an
 * academic year, id, name and term, and can be passed through an Android Parcel. The outer class
 * is not Parcelable, so only single results travel that way.
 */
package com.zenvetia.diibear.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TermInfo {

    private String next;
    private List<ResultsBean> results;

    public String getNext() {
        return next;
    }

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean implements Parcelable {

        private String academic_year;
        private int id;
        private String name;
        private String term;

        /**
         * Empty constructor beside the Parcel one; it leaves the strings null and id at 0.
         */
        public ResultsBean() {
        }

        public String getAcademic_year() {
            return academic_year;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTerm() {
            return term;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes academic_year, id, name and term in that order; the Parcel constructor must read
         * them in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.academic_year);
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeString(this.term);
        }

        protected ResultsBean(Parcel in) {
            this.academic_year = in.readString();
            this.id = in.readInt();
            this.name = in.readString();
            this.term = in.readString();
        }

        /**
         * Rebuilds entries through the protected Parcel constructor; newArray only allocates an
         * empty array.
         */
        public static final Creator<ResultsBean> CREATOR = new Creator<ResultsBean>() {
            @Override
            public ResultsBean createFromParcel(Parcel source) {
                return new ResultsBean(source);
            }

            @Override
            public ResultsBean[] newArray(int size) {
                return new ResultsBean[size];
            }
        };
    }
}

/*
 * Parcelable wrapper around a SyncStatusBean, itself a Parcelable holding one int code. FaceDetail
 * parcels its child by handing it to writeParcelable, which calls the child's own writeToParcel,
 * so both classes need their CREATOR fields for a round trip.
 */
package com.zenvetia.diibear.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FaceDetail implements Parcelable {

    private SyncStatusBean sync_status;

    public FaceDetail() {
    }

    public SyncStatusBean getSync_status() {
        return sync_status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the child's class name before its data; a null sync_status is
        // written as a null marker and comes back as null.
        dest.writeParcelable(this.sync_status, flags);
    }

    protected FaceDetail(Parcel in) {
        // The class loader of SyncStatusBean is passed so readParcelable can resolve the recorded
        // class name to the app's class.
        this.sync_status = in.readParcelable(SyncStatusBean.class.getClassLoader());
    }

    public static final Creator<FaceDetail> CREATOR = new Creator<FaceDetail>() {
        @Override
        public FaceDetail createFromParcel(Parcel source) {
            return new FaceDetail(source);
        }

        @Override
        public FaceDetail[] newArray(int size) {
            return new FaceDetail[size];
        }
    };

    public static class SyncStatusBean implements Parcelable {

        private int code;

        public SyncStatusBean() {
        }

        public int getCode() {
            return code;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.code);
        }

        protected SyncStatusBean(Parcel in) {
            this.code = in.readInt();
        }

        public static final Creator<SyncStatusBean> CREATOR = new Creator<SyncStatusBean>() {
            @Override
            public SyncStatusBean createFromParcel(Parcel source) {
                return new SyncStatusBean(source);
            }

            @Override
            public SyncStatusBean[] newArray(int size) {
                return new SyncStatusBean[size];
            }
        };
    }
}

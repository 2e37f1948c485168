/*
 * Outer shell for DeviceInformation, a Parcelable device record with a name, a room name and an
 * int room status. The no-argument constructor leaves fields at null and 0, while the Parcel
 * constructor restores them in the order writeToParcel wrote them, so the two must change
 * together.
 */
package com.zenvetia.diibear.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceInfoModel {

    public static class DeviceInformation implements Parcelable {

        private String name;
        private String room_name;
        private int room_status;

        public DeviceInformation() {
        }

        public String getName() {
            return name;
        }

        public String getRoom_name() {
            return room_name;
        }

        public int getRoom_status() {
            return room_status;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.room_name);
            dest.writeInt(this.room_status);
        }

        /**
         * Order must be name, room_name, room_status exactly as written; a null string is written
         * and read back as null by writeString and readString.
         */
        protected DeviceInformation(Parcel in) {
            this.name = in.readString();
            this.room_name = in.readString();
            this.room_status = in.readInt();
        }

        public static final Creator<DeviceInformation> CREATOR = new Creator<DeviceInformation>() {
            @Override
            public DeviceInformation createFromParcel(Parcel source) {
                return new DeviceInformation(source);
            }

            @Override
            public DeviceInformation[] newArray(int size) {
                return new DeviceInformation[size];
            }
        };
    }
}

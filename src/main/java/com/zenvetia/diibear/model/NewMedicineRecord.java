/*
 * Holds a medicine record response: a status code and a list of entries, each with its own status,
 * three text fields and a list of single medicine requests with dosage, counts, type codes and
 * time strings. All three levels implement Parcelable, so the whole tree can be flattened into a
 * Parcel and rebuilt from it. At each level, writeToParcel writes the fields in a fixed order and
 * the Parcel constructor reads them back in that same order. Nested lists are handed to the inner
 * class's CREATOR. Apart from the default time_json list, every object is a plain holder filled
 * through setters or by its Parcel constructor.
 */
package com.zenvetia.diibear.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class NewMedicineRecord implements Parcelable {

    private int status;
    /**
     * May be null; writeTypedList records a null list as such, and createTypedArrayList brings it
     * back as null, not as an empty list.
     */
    private List<DataListBean> data_list;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<DataListBean> getData_list() {
        return data_list;
    }

    public void setData_list(List<DataListBean> data_list) {
        this.data_list = data_list;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the parcel layout: status first, then data_list. The Parcel
        // constructor must read in exactly this order, so any new field needs a write and a read
        // at the same position.
        dest.writeInt(this.status);
        // Each element is flattened by its own DataListBean.writeToParcel, one after another.
        dest.writeTypedList(this.data_list);
    }

    public NewMedicineRecord() {
    }

    /**
     * Reached through CREATOR; it reads the fields in the order writeToParcel wrote them.
     */
    protected NewMedicineRecord(Parcel in) {
        this.status = in.readInt();
        // createTypedArrayList builds a new ArrayList, so the restored record does not share its
        // list object with the record that was written.
        this.data_list = in.createTypedArrayList(DataListBean.CREATOR);
    }

    /**
     * Android finds this static field by the name CREATOR when it rebuilds an instance from a
     * Parcel.
     */
    public static final Parcelable.Creator<NewMedicineRecord> CREATOR = new Parcelable.Creator<NewMedicineRecord>() {
        @Override
        public NewMedicineRecord createFromParcel(Parcel source) {
            return new NewMedicineRecord(source);
        }

        @Override
        public NewMedicineRecord[] newArray(int size) {
            return new NewMedicineRecord[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * One entry of data_list: a status, three strings and a list of RequestsBean. It is parcelled
     * with the same pattern as the outer class: write in a fixed order, then read in that order.
     */
    public static class DataListBean implements Parcelable {

        private int status;
        private String deny_reason;
        private String request_time;
        private String parent_note;
        /**
         * Declared as ArrayList because the Parcel constructor assigns the ArrayList that
         * createTypedArrayList returns.
         */
        private ArrayList<RequestsBean> requests;


        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getDeny_reason() {
            return deny_reason;
        }

        public void setDeny_reason(String deny_reason) {
            this.deny_reason = deny_reason;
        }

        public ArrayList<RequestsBean> getRequests() {
            return requests;
        }

        public void setRequests(ArrayList<RequestsBean> requests) {
            this.requests = requests;
        }

        public String getRequest_time() {
            return request_time;
        }

        public void setRequest_time(String request_time) {
            this.request_time = request_time;
        }

        public String getParent_note() {
            return parent_note;
        }

        public void setParent_note(String parent_note) {
            this.parent_note = parent_note;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The parcel order is status, deny_reason, request_time, parent_note, requests. This
            // matches the field declarations, not the order of the accessors, and the Parcel
            // constructor follows it exactly.
            dest.writeInt(this.status);
            dest.writeString(this.deny_reason);
            dest.writeString(this.request_time);
            dest.writeString(this.parent_note);
            // Each nested RequestsBean writes its eleven fields here in turn, so requests are the
            // last and largest part of each entry.
            dest.writeTypedList(this.requests);
        }

        public DataListBean() {
        }

        protected DataListBean(Parcel in) {
            this.status = in.readInt();
            this.deny_reason = in.readString();
            this.request_time = in.readString();
            this.parent_note = in.readString();
            // Elements are rebuilt with RequestsBean.CREATOR; a list that was written as null
            // comes back as null.
            this.requests = in.createTypedArrayList(RequestsBean.CREATOR);
        }

        public static final Parcelable.Creator<DataListBean> CREATOR = new Parcelable.Creator<DataListBean>() {
            @Override
            public DataListBean createFromParcel(Parcel source) {
                return new DataListBean(source);
            }

            @Override
            public DataListBean[] newArray(int size) {
                return new DataListBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * A single medicine request holding counts, a float dosage, type codes, an id and a list
         * of time strings. Its eleven fields are parcelled in one fixed order that writeToParcel
         * and the Parcel constructor share.
         */
        public static class RequestsBean implements Parcelable {

            private String request_time;
            private int total_times;
            private float dosage;
            private String medicine_name;
            private String medication_batch_date;
            private int medicine_type;
            private int measure_type;
            private int complete_times;
            private int id;
            private int remaining_medicine_disposal;
            /**
             * Starts empty for objects made with the default constructor. The Parcel constructor
             * replaces it with whatever was written, which is null if setTime_json(null) was
             * called before writing.
             */
            private ArrayList<String> time_json = new ArrayList<>();

            public RequestsBean() {
            }

            protected RequestsBean(Parcel in) {
                this.request_time = in.readString();
                this.total_times = in.readInt();
                this.dosage = in.readFloat();
                this.medicine_name = in.readString();
                // medication_batch_date is fifth in the parcel even though its accessors come
                // last; this read must stay in step with writeToParcel.
                this.medication_batch_date = in.readString();
                this.medicine_type = in.readInt();
                this.measure_type = in.readInt();
                this.complete_times = in.readInt();
                this.id = in.readInt();
                this.remaining_medicine_disposal = in.readInt();
                // Reads the string list that writeStringList wrote at the end of writeToParcel.
                this.time_json = in.createStringArrayList();
            }

            public String getRequest_time() {
                return request_time;
            }

            public void setRequest_time(String request_time) {
                this.request_time = request_time;
            }

            public int getTotal_times() {
                return total_times;
            }

            public void setTotal_times(int total_times) {
                this.total_times = total_times;
            }

            public float getDosage() {
                return dosage;
            }

            public void setDosage(float dosage) {
                this.dosage = dosage;
            }

            public String getMedicine_name() {
                return medicine_name;
            }

            public void setMedicine_name(String medicine_name) {
                this.medicine_name = medicine_name;
            }

            public int getMedicine_type() {
                return medicine_type;
            }

            public void setMedicine_type(int medicine_type) {
                this.medicine_type = medicine_type;
            }

            public int getMeasure_type() {
                return measure_type;
            }

            public void setMeasure_type(int measure_type) {
                this.measure_type = measure_type;
            }

            public int getComplete_times() {
                return complete_times;
            }

            public void setComplete_times(int complete_times) {
                this.complete_times = complete_times;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getRemaining_medicine_disposal() {
                return remaining_medicine_disposal;
            }

            public void setRemaining_medicine_disposal(int remaining_medicine_disposal) {
                this.remaining_medicine_disposal = remaining_medicine_disposal;
            }

            public ArrayList<String> getTime_json() {
                return time_json;
            }

            public void setTime_json(ArrayList<String> time_json) {
                this.time_json = time_json;
            }

            public String getMedication_batch_date() {
                return medication_batch_date;
            }

            public void setMedication_batch_date(String medication_batch_date) {
                this.medication_batch_date = medication_batch_date;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.request_time);
                dest.writeInt(this.total_times);
                dest.writeFloat(this.dosage);
                dest.writeString(this.medicine_name);
                // Fifth item, written right after medicine_name, to match the Parcel constructor.
                dest.writeString(this.medication_batch_date);
                dest.writeInt(this.medicine_type);
                dest.writeInt(this.measure_type);
                dest.writeInt(this.complete_times);
                dest.writeInt(this.id);
                dest.writeInt(this.remaining_medicine_disposal);
                // Last item in the parcel; the constructor reads it last with
                // createStringArrayList.
                dest.writeStringList(this.time_json);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Parcelable.Creator<RequestsBean> CREATOR = new Parcelable.Creator<RequestsBean>() {
                @Override
                public RequestsBean createFromParcel(Parcel source) {
                    return new RequestsBean(source);
                }

                @Override
                public RequestsBean[] newArray(int size) {
                    return new RequestsBean[size];
                }
            };
        }
    }
}

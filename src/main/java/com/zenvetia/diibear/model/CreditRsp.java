/*
 * Outer shell for ResultsBean, a credit entry that can pass between Android components as a
 * Parcelable. Its values are a credit number, creation and due dates, balance, offset, refund and
 * total amount as strings, a long id, and int status and type codes; only type has a setter. The
 * Parcel constructor and writeToParcel must stay in step, since a Parcel holds values by position
 * with no field names.
 */
package com.zenvetia.diibear.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CreditRsp {

    public static class ResultsBean implements Parcelable {

        private String balance;
        private String credit_no;
        private String date_created;
        private String date_due;
        private long id;
        private String offset;
        private String refund;
        private int status;
        private String total_amount;
        private int type;

        public String getBalance() {
            return balance;
        }

        public String getCredit_no() {
            return credit_no;
        }

        public String getDate_created() {
            return date_created;
        }

        public String getDate_due() {
            return date_due;
        }

        public long getId() {
            return id;
        }

        public String getOffset() {
            return offset;
        }

        public String getRefund() {
            return refund;
        }

        public int getStatus() {
            return status;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public ResultsBean() {
        }

        /**
         * Reads in exactly the order writeToParcel writes: balance, credit_no, date_created,
         * date_due, id as a long, offset, refund, status, total_amount, type; swapping two string
         * reads would silently swap their values, and reading id as an int would shift every later
         * value.
         */
        protected ResultsBean(Parcel in) {
            balance = in.readString();
            credit_no = in.readString();
            date_created = in.readString();
            date_due = in.readString();
            id = in.readLong();
            offset = in.readString();
            refund = in.readString();
            status = in.readInt();
            total_amount = in.readString();
            type = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(balance);
            dest.writeString(credit_no);
            dest.writeString(date_created);
            dest.writeString(date_due);
            dest.writeLong(id);
            dest.writeString(offset);
            dest.writeString(refund);
            dest.writeInt(status);
            dest.writeString(total_amount);
            dest.writeInt(type);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * CREATOR is the static field Android looks up by name to rebuild a ResultsBean from a
         * Parcel and to size typed arrays.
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

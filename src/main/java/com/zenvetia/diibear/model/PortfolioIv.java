/*
 * Holds a status code and a list of portfolio entries, each entry a PortfoliosBean carrying class
 * and subject text, a date range, a timestamp, a PDF link, page cover links and several flags.
 * Both levels can pass through an Android Parcel: writeToParcel writes fields in one fixed
 * sequence and the Parcel constructor, reached through CREATOR, reads them back in that same
 * sequence, so each pair must change together. The getters and setters read and replace fields
 * directly, with no checks or copies.
 */
package com.zenvetia.diibear.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PortfolioIv implements Parcelable {
    private int status;
    private List<PortfoliosBean> portfolios;

    /**
     * Reads just the status int, so a PortfolioIv rebuilt from a Parcel has portfolios null until
     * setPortfolios is called.
     */
    protected PortfolioIv(Parcel in) {
        status = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes one int, the only value the Parcel constructor reads back.
        dest.writeInt(status);
    }

    /**
     * Zero flags that the parceled data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild a PortfolioIv from a
     * Parcel; newArray only allocates, leaving every slot null.
     */
    public static final Creator<PortfolioIv> CREATOR = new Creator<PortfolioIv>() {
        @Override
        public PortfolioIv createFromParcel(Parcel in) {
            return new PortfolioIv(in);
        }

        @Override
        public PortfolioIv[] newArray(int size) {
            return new PortfolioIv[size];
        }
    };

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's edits change this object's
     * entries.
     */
    public List<PortfoliosBean> getPortfolios() {
        return portfolios;
    }

    public void setPortfolios(List<PortfoliosBean> portfolios) {
        this.portfolios = portfolios;
    }

    public static class PortfoliosBean implements Parcelable {

        private int status;
        private String date_from;
        private String klass;
        private String date_to;
        private int id;
        private String subject;
        private String name;
        private int klass_id;
        /**
         * A long, written with writeLong, so values past the int range survive a parcel round
         * trip.
         */
        private long timestamp;
        private String pdf;
        private List<String> page_covers;
        private boolean isOld;
        private boolean isV3;

        public boolean isOld() {
            return isOld;
        }

        public void setOld(boolean old) {
            isOld = old;
        }

        public boolean isV3() {
            return isV3;
        }

        public void setV3(boolean v3) {
            isV3 = v3;
        }

        public String getPdf() {
            return pdf;
        }

        public void setPdf(String pdf) {
            this.pdf = pdf;
        }

        public List<String> getPage_covers() {
            return page_covers;
        }

        public void setPage_covers(List<String> page_covers) {
            this.page_covers = page_covers;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public boolean isIs_guardian_complete() {
            return is_guardian_complete;
        }

        public void setIs_guardian_complete(boolean is_guardian_complete) {
            this.is_guardian_complete = is_guardian_complete;
        }

        /**
         * Declared after its accessors; parcel position comes from the order in writeToParcel, not
         * from where a field is declared.
         */
        private boolean is_guardian_complete;

        public int getStyle_id() {
            return style_id;
        }

        public void setStyle_id(int style_id) {
            this.style_id = style_id;
        }

        private int style_id;

        public int getKlass_id() {
            return klass_id;
        }

        public void setKlass_id(int klass_id) {
            this.klass_id = klass_id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getDate_from() {
            return date_from;
        }

        public void setDate_from(String date_from) {
            this.date_from = date_from;
        }

        public String getKlass() {
            return klass;
        }

        public void setKlass(String klass) {
            this.klass = klass;
        }

        public String getDate_to() {
            return date_to;
        }

        public void setDate_to(String date_to) {
            this.date_to = date_to;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public boolean isIs_guardian_read() {
            return is_guardian_read;
        }

        public void setIs_guardian_read(boolean is_guardian_read) {
            this.is_guardian_read = is_guardian_read;
        }

        private boolean is_guardian_read;

        /**
         * Leaves the ints and the long at 0, booleans false and every reference null until setters
         * run.
         */
        public PortfoliosBean() {
        }

        /**
         * Reads all sixteen fields in exactly the order writeToParcel writes them; one field out
         * of step makes every later read take the wrong bytes. Each boolean comes back from a
         * single byte where any nonzero value counts as true, so the 1 written for a true isOld
         * reads back as true.
         */
        protected PortfoliosBean(Parcel in) {
            status = in.readInt();
            date_from = in.readString();
            klass = in.readString();
            date_to = in.readString();
            id = in.readInt();
            subject = in.readString();
            name = in.readString();
            klass_id = in.readInt();
            timestamp = in.readLong();
            pdf = in.readString();
            // Pairs with writeStringList: a written list comes back as a new ArrayList, and a null
            // list comes back null.
            page_covers = in.createStringArrayList();
            isOld = in.readByte() != 0;
            isV3 = in.readByte() != 0;
            style_id = in.readInt();
            is_guardian_read = in.readByte() != 0;
            is_guardian_complete = in.readByte() != 0;
        }

        public static final Creator<PortfoliosBean> CREATOR = new Creator<PortfoliosBean>() {
            @Override
            public PortfoliosBean createFromParcel(Parcel in) {
                return new PortfoliosBean(in);
            }

            @Override
            public PortfoliosBean[] newArray(int size) {
                return new PortfoliosBean[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(status);
            dest.writeString(date_from);
            dest.writeString(klass);
            dest.writeString(date_to);
            dest.writeInt(id);
            dest.writeString(subject);
            dest.writeString(name);
            dest.writeInt(klass_id);
            dest.writeLong(timestamp);
            dest.writeString(pdf);
            dest.writeStringList(page_covers);
            // Each flag goes out as one byte, 1 for true and 0 for false, to match the readByte
            // calls in the constructor.
            dest.writeByte((byte) (isOld ? 1 : 0));
            dest.writeByte((byte) (isV3 ? 1 : 0));
            dest.writeInt(style_id);
            dest.writeByte((byte) (is_guardian_read ? 1 : 0));
            dest.writeByte((byte) (is_guardian_complete ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}

/*
 * Parcelable holder for a payment order item: class and student names, a price, a portfolio name,
 * an id, a cover page string and a count. writeToParcel and the protected Parcel constructor share
 * one field order, and CREATOR rebuilds instances from a Parcel through that constructor.
 */
package com.zenvetia.diibear.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PayOrderDetail implements Parcelable {

    private String class_name;
    private String student_name;
    /**
     * Written with writeDouble and read with readDouble, so the price comes back bit for bit.
     */
    private double price;
    private String portfolio_name;
    private int id;
    private String cover_page;
    /**
     * Defaults to 1 for objects made with the no-argument constructor. The Parcel constructor
     * overwrites it with the written value, so a count set to 0 stays 0 after a round trip.
     */
    private int count = 1;

    public PayOrderDetail() {
    }

    /**
     * Each read follows the order of writeToParcel; the seventh and last value is count.
     */
    protected PayOrderDetail(Parcel in) {
        class_name = in.readString();
        student_name = in.readString();
        price = in.readDouble();
        portfolio_name = in.readString();
        id = in.readInt();
        cover_page = in.readString();
        count = in.readInt();
    }

    public static final Creator<PayOrderDetail> CREATOR = new Creator<PayOrderDetail>() {
        @Override
        public PayOrderDetail createFromParcel(Parcel in) {
            return new PayOrderDetail(in);
        }

        @Override
        public PayOrderDetail[] newArray(int size) {
            return new PayOrderDetail[size];
        }
    };

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getStudent_name() {
        return student_name;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getPortfolio_name() {
        return portfolio_name;
    }

    public void setPortfolio_name(String portfolio_name) {
        this.portfolio_name = portfolio_name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCover_page() {
        return cover_page;
    }

    public void setCover_page(String cover_page) {
        this.cover_page = cover_page;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is class_name, student_name, price, portfolio_name, id, cover_page, count, and
        // the Parcel constructor reads in exactly this sequence.
        dest.writeString(class_name);
        dest.writeString(student_name);
        dest.writeDouble(price);
        dest.writeString(portfolio_name);
        dest.writeInt(id);
        dest.writeString(cover_page);
        dest.writeInt(count);
    }
}

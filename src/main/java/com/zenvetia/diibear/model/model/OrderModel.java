/*
 * Carries one order's id, status code, status text, two timestamps held as strings and a total
 * price, and lets it cross Android component boundaries as a Parcel. writeToParcel and the Parcel
 * constructor, reached through CREATOR, process the six fields in declaration order: two ints,
 * three strings, then a double.
 */
package com.zenvetia.diibear.model.model;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderModel implements Parcelable {

    /**
     * Android finds this field by its exact name when unparcelling; it delegates to the protected
     * constructor.
     */
    public static final Parcelable.Creator<OrderModel> CREATOR = new Parcelable.Creator<OrderModel>() {
        @Override
        public OrderModel createFromParcel(Parcel source) {
            return new OrderModel(source);
        }

        @Override
        public OrderModel[] newArray(int size) {
            return new OrderModel[size];
        }
    };


    private int id;
    private int order_status;
    /**
     * Carried alongside order_status; nothing here keeps the two consistent when only one of them
     * is set.
     */
    private String order_status_display;
    private String created_time;
    private String last_updated;
    /**
     * Stored and parcelled as a double, so decimal amounts may not be exact in binary.
     */
    private double total_price;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public String getOrder_status_display() {
        return order_status_display;
    }

    public void setOrder_status_display(String order_status_display) {
        this.order_status_display = order_status_display;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public String getLast_updated() {
        return last_updated;
    }

    public void setLast_updated(String last_updated) {
        this.last_updated = last_updated;
    }

    public double getTotal_price() {
        return total_price;
    }

    public void setTotal_price(double total_price) {
        this.total_price = total_price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Keep in step with the constructor below. A write added here without the matching read shifts
     * later values; for example, total_price would then be read from the wrong position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.order_status);
        dest.writeString(this.order_status_display);
        dest.writeString(this.created_time);
        dest.writeString(this.last_updated);
        dest.writeDouble(this.total_price);
    }

    public OrderModel() {
    }

    /**
     * Reads the fields in exactly the writer's order; strings written as null come back null.
     */
    protected OrderModel(Parcel in) {
        this.id = in.readInt();
        this.order_status = in.readInt();
        this.order_status_display = in.readString();
        this.created_time = in.readString();
        this.last_updated = in.readString();
        this.total_price = in.readDouble();
    }
}

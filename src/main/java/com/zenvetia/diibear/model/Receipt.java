/*
 * Holds one receipt's data as mutable fields. Gson fills it from JSON, where @SerializedName maps
 * the snake_case keys onto camelCase fields. It is also passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the same fields, in the same
 * order, with the same types. CREATOR is the entry point the platform calls to rebuild an
 * instance. Amounts and dates are kept as raw strings and are never parsed here.
 */
package com.zenvetia.diibear.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Receipt implements Parcelable {
    private int center;

    @SerializedName("date_created")
    private String dateCreated;

    @SerializedName("date_generated")
    private String dateGenerated;

    private int id;

    @SerializedName("other_issuer")
    private String otherIssuer;

    private String payment;

    @SerializedName("payment_method")
    private int paymentMethod;

    @SerializedName("payment_reference")
    private String paymentReference;

    @SerializedName("receipt_no")
    private String receiptNo;

    private String remarks;

    @SerializedName("sold_to")
    private String soldTo;

    @SerializedName("sold_to_email")
    private String soldToEmail;

    private int status;

    private int student;

    /**
     * Kept as text exactly as received, so callers must parse it before doing any arithmetic or
     * comparison on the amount.
     */
    @SerializedName("total_amount")
    private String totalAmount;

    private int type;

    @SerializedName("void_remarks")
    private String voidRemarks;

    public int getCenter() {
        return center;
    }

    public void setCenter(int center) {
        this.center = center;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public String getDateGenerated() {
        return dateGenerated;
    }

    public void setDateGenerated(String dateGenerated) {
        this.dateGenerated = dateGenerated;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOtherIssuer() {
        return otherIssuer;
    }

    public void setOtherIssuer(String otherIssuer) {
        this.otherIssuer = otherIssuer;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public int getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(int paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getPaymentReference() {
        return paymentReference;
    }

    public void setPaymentReference(String paymentReference) {
        this.paymentReference = paymentReference;
    }

    public String getReceiptNo() {
        return receiptNo;
    }

    public void setReceiptNo(String receiptNo) {
        this.receiptNo = receiptNo;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getSoldTo() {
        return soldTo;
    }

    public void setSoldTo(String soldTo) {
        this.soldTo = soldTo;
    }

    public String getSoldToEmail() {
        return soldToEmail;
    }

    public void setSoldToEmail(String soldToEmail) {
        this.soldToEmail = soldToEmail;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStudent() {
        return student;
    }

    public void setStudent(int student) {
        this.student = student;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVoidRemarks() {
        return voidRemarks;
    }

    public void setVoidRemarks(String voidRemarks) {
        this.voidRemarks = voidRemarks;
    }

    /**
     * Leaves every int at 0 and every String null. Gson also leaves those defaults in place for
     * keys the JSON omits.
     */
    public Receipt() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the parcel layout. Adding, removing or moving a field here
        // without the same change in the Parcel constructor shifts every later read onto the wrong
        // bytes.
        dest.writeInt(this.center);
        // writeString accepts null and the matching readString returns null, so absent dates
        // survive the round trip.
        dest.writeString(this.dateCreated);
        dest.writeString(this.dateGenerated);
        dest.writeInt(this.id);
        dest.writeString(this.otherIssuer);
        dest.writeString(this.payment);
        dest.writeInt(this.paymentMethod);
        dest.writeString(this.paymentReference);
        dest.writeString(this.receiptNo);
        dest.writeString(this.remarks);
        dest.writeString(this.soldTo);
        dest.writeString(this.soldToEmail);
        dest.writeInt(this.status);
        dest.writeInt(this.student);
        dest.writeString(this.totalAmount);
        dest.writeInt(this.type);
        dest.writeString(this.voidRemarks);
    }

    /**
     * Android looks up this public static field by the exact name CREATOR to unparcel the class,
     * so it cannot be renamed.
     */
    public static final Creator<Receipt> CREATOR = new Creator<Receipt>() {
        @Override
        public Receipt createFromParcel(Parcel in) {
            return new Receipt(in);
        }

        @Override
        public Receipt[] newArray(int size) {
            // The returned array holds only nulls; the platform fills it afterwards.
            return new Receipt[size];
        }
    };

    /**
     * Reads back in exactly the order writeToParcel wrote, int for int and string for string; a
     * type mismatch at any step corrupts all later fields.
     */
    protected Receipt(Parcel in) {
        this.center = in.readInt();
        this.dateCreated = in.readString();
        this.dateGenerated = in.readString();
        this.id = in.readInt();
        this.otherIssuer = in.readString();
        this.payment = in.readString();
        this.paymentMethod = in.readInt();
        this.paymentReference = in.readString();
        this.receiptNo = in.readString();
        this.remarks = in.readString();
        this.soldTo = in.readString();
        this.soldToEmail = in.readString();
        this.status = in.readInt();
        this.student = in.readInt();
        this.totalAmount = in.readString();
        this.type = in.readInt();
        this.voidRemarks = in.readString();
    }
}

/*
 * Holds an order detail record: two long ids, a description, an int invoice type and a date
 * string. It also holds several price, quantity, subsidy and discount values, all kept as Strings.
 * It supports both Java serialization and Android Parcelable. For Parcel, writeToParcel writes the
 * thirteen fields in a fixed order, and the private Parcel constructor, reached only through
 * CREATOR, reads them back in the same order. Nothing is parsed or computed here, so formatting
 * and arithmetic are left to callers.
 */
package com.zenvetia.diibear.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class OrderDetail implements Serializable, Parcelable {
    /**
     * An explicit serialVersionUID stops Java serialization from deriving an id from the class
     * shape. Compatible edits, such as new accessors, then do not break reading of earlier
     * streams.
     */
    private static final long serialVersionUID = 1L;
    private long id;
    private long invoiceId;
    private String description;
    private int invoiceType;
    private String dateFor;
    /**
     * unitPrice through discountAmount are Strings, so a value such as "12.50" keeps the exact
     * text it arrived with and may be null. Parse it before doing any arithmetic.
     */
    private String unitPrice;
    private String quantity;
    private String subsidy;
    private String additionalSubsidy;
    private String financialAssistance;
    private String discountName;
    private String discountAmount;
    /**
     * isDeposit is a String, not a boolean, so callers compare its text rather than test it.
     */
    private String isDeposit;

    public OrderDetail() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(long invoiceId) {
        this.invoiceId = invoiceId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getDateFor() {
        return dateFor;
    }

    public void setDateFor(String dateFor) {
        this.dateFor = dateFor;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getSubsidy() {
        return subsidy;
    }

    public void setSubsidy(String subsidy) {
        this.subsidy = subsidy;
    }

    public String getAdditionalSubsidy() {
        return additionalSubsidy;
    }

    public void setAdditionalSubsidy(String additionalSubsidy) {
        this.additionalSubsidy = additionalSubsidy;
    }

    public String getFinancialAssistance() {
        return financialAssistance;
    }

    public void setFinancialAssistance(String financialAssistance) {
        this.financialAssistance = financialAssistance;
    }

    public String getDiscountName() {
        return discountName;
    }

    public void setDiscountName(String discountName) {
        this.discountName = discountName;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getIsDeposit() {
        return isDeposit;
    }

    public void setIsDeposit(String isDeposit) {
        this.isDeposit = isDeposit;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The two longs go first, then description and the int invoiceType. The constructor below
        // must follow this exact sequence; one missing or swapped read would shift every later
        // field.
        dest.writeLong(id);
        dest.writeLong(invoiceId);
        dest.writeString(description);
        dest.writeInt(invoiceType);
        dest.writeString(dateFor);
        dest.writeString(unitPrice);
        dest.writeString(quantity);
        dest.writeString(subsidy);
        dest.writeString(additionalSubsidy);
        dest.writeString(financialAssistance);
        dest.writeString(discountName);
        dest.writeString(discountAmount);
        dest.writeString(isDeposit);
    }

    /**
     * Required by the Parcelable contract. It uses the private constructor, which is why that
     * constructor needs no wider access.
     */
    public static final Parcelable.Creator<OrderDetail> CREATOR = new Creator<OrderDetail>() {
        @Override
        public OrderDetail[] newArray(int size) {
            return new OrderDetail[size];
        }

        @Override
        public OrderDetail createFromParcel(Parcel source) {
            return new OrderDetail(source);
        }
    };

    /**
     * Reads the fields in writeToParcel order; a new field needs a matching read and write at the
     * same position.
     */
    private OrderDetail(Parcel in) {
        id = in.readLong();
        invoiceId = in.readLong();
        description = in.readString();
        invoiceType = in.readInt();
        dateFor=in.readString();
        unitPrice=in.readString();
        quantity=in.readString();
        subsidy=in.readString();
        additionalSubsidy=in.readString();
        financialAssistance=in.readString();
        discountName=in.readString();
        discountAmount=in.readString();
        isDeposit=in.readString();


    }
}

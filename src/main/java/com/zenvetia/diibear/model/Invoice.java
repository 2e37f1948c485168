package com.zenvetia.diibear.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Invoice implements Parcelable {

    private String balance;

    private int center;

    @SerializedName("date_created")
    private String dateCreated;

    @SerializedName("date_due")
    private String dateDue;

    @SerializedName("date_generated")
    private String dateGenerated;

    private String description;

    private int id;

    @SerializedName("invoice_no")
    private String invoiceNo;

    @SerializedName("origin_balance")
    private String originBalance;

    private boolean paid;

    @SerializedName("paid_amount")
    private double paidAmount;

    private String remarks;

    @SerializedName("sales_person")
    private String salesPerson;

    @SerializedName("sold_to")
    private String soldTto;

    @SerializedName("sold_to_email")
    private String soldToEmail;

    private int status;

    private int student;

    @SerializedName("student_name")
    private String studentName;

    @SerializedName("total_amount")
    private double totalAmount;

    private int type;

    @SerializedName("void_remarks")
    private String voidRemarks;

    @SerializedName("items")
    private List<PaymentItem> itemList;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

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

    public String getDateDue() {
        return dateDue;
    }

    public void setDateDue(String dateDue) {
        this.dateDue = dateDue;
    }

    public String getDateGenerated() {
        return dateGenerated;
    }

    public void setDateGenerated(String dateGenerated) {
        this.dateGenerated = dateGenerated;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public String getOriginBalance() {
        return originBalance;
    }

    public void setOriginBalance(String originBalance) {
        this.originBalance = originBalance;
    }

    public boolean isPaid() {
        return paid;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public double getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(double paidAmount) {
        this.paidAmount = paidAmount;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getSalesPerson() {
        return salesPerson;
    }

    public void setSalesPerson(String salesPerson) {
        this.salesPerson = salesPerson;
    }

    public String getSoldTto() {
        return soldTto;
    }

    public void setSoldTto(String soldTto) {
        this.soldTto = soldTto;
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

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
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

    public List<PaymentItem> getItemList() {
        return itemList;
    }

    public void setItemList(List<PaymentItem> paymentItemList) {
        this.itemList = paymentItemList;
    }

    public static class PaymentItem implements Parcelable {
        @SerializedName("additional_subsidy")
        private String additionalSubsidy;

        @SerializedName("date_for")
        private String dateFor;

        private String description;

        @SerializedName("discount_amount")
        private String discountAmount;

        @SerializedName("discount_name")
        private String discountName;

        @SerializedName("financial_assistance")
        private String financialAssistance;

        private String gst;

        private int id;

        private int invoice;

        @SerializedName("invoice_type")
        private int invoiceType;

        @SerializedName("is_deposit")
        private boolean deposit;

        @SerializedName("is_hq")
        private boolean hq;

        @SerializedName("item_code")
        private String itemCode;

        private String quantity;

        private String subsidy;

        @SerializedName("unit_price")
        private String unitPrice;

        public String getAdditionalSubsidy() {
            return additionalSubsidy;
        }

        public void setAdditionalSubsidy(String additionalSubsidy) {
            this.additionalSubsidy = additionalSubsidy;
        }

        public String getDateFor() {
            return dateFor;
        }

        public void setDateFor(String dateFor) {
            this.dateFor = dateFor;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getDiscountAmount() {
            return discountAmount;
        }

        public void setDiscountAmount(String discountAmount) {
            this.discountAmount = discountAmount;
        }

        public String getDiscountName() {
            return discountName;
        }

        public void setDiscountName(String discountName) {
            this.discountName = discountName;
        }

        public String getFinancialAssistance() {
            return financialAssistance;
        }

        public void setFinancialAssistance(String financialAssistance) {
            this.financialAssistance = financialAssistance;
        }

        public String getGst() {
            return gst;
        }

        public void setGst(String gst) {
            this.gst = gst;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getInvoice() {
            return invoice;
        }

        public void setInvoice(int invoice) {
            this.invoice = invoice;
        }

        public int getInvoiceType() {
            return invoiceType;
        }

        public void setInvoiceType(int invoiceType) {
            this.invoiceType = invoiceType;
        }

        public boolean isDeposit() {
            return deposit;
        }

        public void setDeposit(boolean deposit) {
            this.deposit = deposit;
        }

        public boolean isHq() {
            return hq;
        }

        public void setHq(boolean hq) {
            this.hq = hq;
        }

        public String getItemCode() {
            return itemCode;
        }

        public void setItemCode(String itemCode) {
            this.itemCode = itemCode;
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

        public String getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(String unitPrice) {
            this.unitPrice = unitPrice;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.additionalSubsidy);
            dest.writeString(this.dateFor);
            dest.writeString(this.description);
            dest.writeString(this.discountAmount);
            dest.writeString(this.discountName);
            dest.writeString(this.financialAssistance);
            dest.writeString(this.gst);
            dest.writeInt(this.id);
            dest.writeInt(this.invoice);
            dest.writeInt(this.invoiceType);
            dest.writeByte(this.deposit ? (byte) 1 : (byte) 0);
            dest.writeByte(this.hq ? (byte) 1 : (byte) 0);
            dest.writeString(this.itemCode);
            dest.writeString(this.quantity);
            dest.writeString(this.subsidy);
            dest.writeString(this.unitPrice);
        }

        public PaymentItem() {
        }

        protected PaymentItem(Parcel in) {
            this.additionalSubsidy = in.readString();
            this.dateFor = in.readString();
            this.description = in.readString();
            this.discountAmount = in.readString();
            this.discountName = in.readString();
            this.financialAssistance = in.readString();
            this.gst = in.readString();
            this.id = in.readInt();
            this.invoice = in.readInt();
            this.invoiceType = in.readInt();
            this.deposit = in.readByte() != 0;
            this.hq = in.readByte() != 0;
            this.itemCode = in.readString();
            this.quantity = in.readString();
            this.subsidy = in.readString();
            this.unitPrice = in.readString();
        }

        public static final Creator<PaymentItem> CREATOR = new Creator<PaymentItem>() {
            @Override
            public PaymentItem createFromParcel(Parcel source) {
                return new PaymentItem(source);
            }

            @Override
            public PaymentItem[] newArray(int size) {
                return new PaymentItem[size];
            }
        };
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.balance);
        dest.writeInt(this.center);
        dest.writeString(this.dateCreated);
        dest.writeString(this.dateDue);
        dest.writeString(this.dateGenerated);
        dest.writeString(this.description);
        dest.writeInt(this.id);
        dest.writeString(this.invoiceNo);
        dest.writeString(this.originBalance);
        dest.writeByte(this.paid ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.paidAmount);
        dest.writeString(this.remarks);
        dest.writeString(this.salesPerson);
        dest.writeString(this.soldTto);
        dest.writeString(this.soldToEmail);
        dest.writeInt(this.status);
        dest.writeInt(this.student);
        dest.writeString(this.studentName);
        dest.writeDouble(this.totalAmount);
        dest.writeInt(this.type);
        dest.writeString(this.voidRemarks);
        dest.writeList(this.itemList);
    }

    public Invoice() {
    }

    protected Invoice(Parcel in) {
        this.balance = in.readString();
        this.center = in.readInt();
        this.dateCreated = in.readString();
        this.dateDue = in.readString();
        this.dateGenerated = in.readString();
        this.description = in.readString();
        this.id = in.readInt();
        this.invoiceNo = in.readString();
        this.originBalance = in.readString();
        this.paid = in.readByte() != 0;
        this.paidAmount = in.readDouble();
        this.remarks = in.readString();
        this.salesPerson = in.readString();
        this.soldTto = in.readString();
        this.soldToEmail = in.readString();
        this.status = in.readInt();
        this.student = in.readInt();
        this.studentName = in.readString();
        this.totalAmount = in.readDouble();
        this.type = in.readInt();
        this.voidRemarks = in.readString();
        this.itemList = new ArrayList<PaymentItem>();
        in.readList(this.itemList, PaymentItem.class.getClassLoader());
    }

    public static final Parcelable.Creator<Invoice> CREATOR = new Parcelable.Creator<Invoice>() {
        @Override
        public Invoice createFromParcel(Parcel source) {
            return new Invoice(source);
        }

        @Override
        public Invoice[] newArray(int size) {
            return new Invoice[size];
        }
    };
}

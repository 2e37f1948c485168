package com.zenvetia.diibear.model;

import java.util.List;

public class InvoiceInfo {

    private int id;
    private int center;
    private String invoice_no;
    private int student;
    private String total_amount;
    private String paid_amount;
    private String date_created;
    private String date_due;
    private String date_generated;
    private int status;
    private String remarks;
    private String sales_person;
    private int auto_generated;
    private boolean paid;
    private String student_name;
    private String balance;
    private String origin_balance;
    private int type;
    private String sold_to;
    private String sold_to_email;
    private int preset_payment_method;
    private String void_remarks;
    private Object date_from;
    private Object date_to;
    private List<String> epayments;

    public boolean isPaid() {
        return paid;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public String getStudent_name() {
        return student_name;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }


    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getPaid_amount() {
        return paid_amount;
    }

    public void setPaid_amount(String paid_amount) {
        this.paid_amount = paid_amount;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getInvoice_no() {
        return invoice_no;
    }

    public void setInvoice_no(String invoice_no) {
        this.invoice_no = invoice_no;
    }

    public int getStudent() {
        return student;
    }

    public void setStudent(int student) {
        this.student = student;
    }

    public int getCenter() {
        return center;
    }

    public void setCenter(int center) {
        this.center = center;
    }

    public String getDate_created() {
        return date_created;
    }

    public void setDate_created(String date_created) {
        this.date_created = date_created;
    }

    public String getDate_due() {
        return date_due;
    }

    public void setDate_due(String date_due) {
        this.date_due = date_due;
    }

    public String getDate_generated() {
        return date_generated;
    }

    public void setDate_generated(String date_generated) {
        this.date_generated = date_generated;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    public String getVoid_remarks() {
        return void_remarks;
    }

    public void setVoid_remarks(String void_remarks) {
        this.void_remarks = void_remarks;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getSales_person() {
        return sales_person;
    }

    public void setSales_person(String sales_person) {
        this.sales_person = sales_person;
    }

    public int getAuto_generated() {
        return auto_generated;
    }

    public void setAuto_generated(int auto_generated) {
        this.auto_generated = auto_generated;
    }


    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getOrigin_balance() {
        return origin_balance;
    }

    public void setOrigin_balance(String origin_balance) {
        this.origin_balance = origin_balance;
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSold_to() {
        return sold_to;
    }

    public void setSold_to(String sold_to) {
        this.sold_to = sold_to;
    }

    public String getSold_to_email() {
        return sold_to_email;
    }

    public void setSold_to_email(String sold_to_email) {
        this.sold_to_email = sold_to_email;
    }

    public int getPreset_payment_method() {
        return preset_payment_method;
    }

    public void setPreset_payment_method(int preset_payment_method) {
        this.preset_payment_method = preset_payment_method;
    }


    public Object getDate_from() {
        return date_from;
    }

    public void setDate_from(Object date_from) {
        this.date_from = date_from;
    }

    public Object getDate_to() {
        return date_to;
    }

    public void setDate_to(Object date_to) {
        this.date_to = date_to;
    }

    public List<String> getEpayments() {
        return epayments;
    }

    public void setEpayments(List<String> epayments) {
        this.epayments = epayments;
    }

}

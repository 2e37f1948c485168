/*
 * Describes one portfolio page (ids, name, type, an html string and URLs, image URL, tags and
 * several flags) and can be sorted and passed through an Android Parcel. compareTo orders pages by
 * page_num alone, so sorting a list of looks puts them in page order. writeToParcel and the Parcel
 * constructor walk the same sixteen fields in the same order. isFreePage and
 * student_portfoliov4_id are not among them, so a copy rebuilt from a parcel holds false and 0 for
 * those two.
 */
package com.zenvetia.diibear.model.portfoliov6;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PortfolioLook implements Comparable<PortfolioLook> , Parcelable {

    /**
     * A double, so pages can sit between whole numbers; compareTo orders by its full value.
     */
    private double page_num;
    private boolean is_send_parents;
    private String local_html_url;
    private int id;
    private String name;
    private String photo_batch;
    private int type;
    private String html;

    public boolean isFreePage() {
        return isFreePage;
    }

    public void setFreePage(boolean freePage) {
        isFreePage = freePage;
    }

    /**
     * Set only through setFreePage and left out of the parcel.
     */
    private boolean isFreePage;

    public int getStudent_portfoliov4_id() {
        return student_portfoliov4_id;
    }

    public void setStudent_portfoliov4_id(int student_portfoliov4_id) {
        this.student_portfoliov4_id = student_portfoliov4_id;
    }

    /**
     * Like isFreePage, this is kept in memory only; the parcel does not carry it.
     */
    private int student_portfoliov4_id;

    public double getPage_num() {
        return page_num;
    }

    public void setPage_num(double page_num) {
        this.page_num = page_num;
    }

    public boolean isIs_send_parents() {
        return is_send_parents;
    }

    public void setIs_send_parents(boolean is_send_parents) {
        this.is_send_parents = is_send_parents;
    }

    public String getLocal_html_url() {
        return local_html_url;
    }

    public void setLocal_html_url(String local_html_url) {
        this.local_html_url = local_html_url;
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

    public String getPhoto_batch() {
        return photo_batch;
    }

    public void setPhoto_batch(String photo_batch) {
        this.photo_batch = photo_batch;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    private String image_url;
    private String html_url;

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    private int page_id;

    public int getPage_id() {
        return page_id;
    }

    public void setPage_id(int page_id) {
        this.page_id = page_id;
    }

    /**
     * The setter keeps the caller's list itself, so later changes to that list show through the
     * getter.
     */
    private List<Integer> center_tags;

    public List<Integer> getCenter_tags() {
        return center_tags;
    }

    public void setCenter_tags(List<Integer> center_tags) {
        this.center_tags = center_tags;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Starts false, so a new look is unselected until setSelect(true) is called.
     */
    private boolean isSelect = false;

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    private boolean isEdit = false;

    public String getHtml_url() {
        return html_url;
    }

    public void setHtml_url(String html_url) {
        this.html_url = html_url;
    }

    private String json_str;

    public String getJson_str() {
        return json_str;
    }

    public void setJson_str(String json_str) {
        this.json_str = json_str;
    }

    private boolean is_valid;

    public boolean isIs_valid() {
        return is_valid;
    }

    public void setIs_valid(boolean is_valid) {
        this.is_valid = is_valid;
    }


    public  PortfolioLook(){

    }

    /**
     * Reads in the exact order writeToParcel writes; each boolean comes back from one byte, with
     * any non-zero byte read as true.
     */
    protected PortfolioLook(Parcel in) {
        this.page_num = in.readDouble();
        this.is_send_parents =  in.readByte() != 0;
        this.local_html_url = in.readString();
        this.id = in.readInt();
        this.name = in.readString();
        this.photo_batch = in.readString();
        this.type = in.readInt();
        this.html = in.readString();
        this.html_url = in.readString();
        this.image_url = in.readString();
        this.page_id = in.readInt();
        // Created here before readList fills it, so center_tags is never null after unparceling.
        this.center_tags = new ArrayList<>();
        in.readList(this.center_tags, Integer.class.getClassLoader());
        this.isSelect =  in.readByte() != 0;
        this.isEdit =  in.readByte() != 0;
        this.json_str = in.readString();
        this.is_valid =  in.readByte() != 0;
    }

    /**
     * Double.compare gives the sign by page_num: 1.5 against 2.0 is negative, so page 1.5 sorts
     * first. Looks with equal page_num compare as 0, so a TreeSet ordered this way keeps only the
     * first of them, while Collections.sort keeps both in their prior order.
     */
    @Override
    public int compareTo(PortfolioLook bean) {
        return Double.compare(page_num, bean.getPage_num());
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeDouble(this.page_num);
        // Booleans go out as one byte each, 1 or 0, matching the readByte checks in the Parcel
        // constructor.
        parcel.writeByte(this.is_send_parents ? (byte) 1 : (byte) 0);
        parcel.writeString(this.local_html_url);
        parcel.writeInt(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.photo_batch);
        parcel.writeInt(this.type);
        parcel.writeString(this.html);
        parcel.writeString(this.html_url);
        parcel.writeString(this.image_url);
        parcel.writeInt(this.page_id);
        // writeList tags each element with its type, which readList in the Parcel constructor
        // decodes.
        parcel.writeList(this.center_tags);
        parcel.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.isEdit ? (byte) 1 : (byte) 0);
        parcel.writeString(this.json_str);
        parcel.writeByte(this.is_valid ? (byte) 1 : (byte) 0);
    }

    public static final Creator<PortfolioLook> CREATOR = new Creator<PortfolioLook>() {
        @Override
        public PortfolioLook createFromParcel(Parcel in) {
            return new PortfolioLook(in);
        }

        @Override
        public PortfolioLook[] newArray(int size) {
            return new PortfolioLook[size];
        }
    };
}

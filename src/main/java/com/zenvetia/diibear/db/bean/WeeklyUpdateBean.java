/*
 * WeeklyUpdateBean is a row in Table_weeklyupdate for one weekly update of a child. It holds a
 * title, week label, submitter, share date, image and PDF references and a timestamp. Each field
 * is a plain value with a getter and setter, and no method checks or converts data. Because equals
 * is not overridden, two instances compare by reference even when they hold the same data.
 */
package com.zenvetia.diibear.db.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "Table_weeklyupdate")
public class WeeklyUpdateBean {

    /**
     * ORMLite needs this no-argument constructor to build objects from query results.
     */
    public WeeklyUpdateBean() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * This local key is generated on insert and is separate from weeklyUpdateId, so the same
     * weeklyUpdateId can appear in more than one row.
     */
    @DatabaseField(generatedId = true)
    private long id;

    public long getWeeklyUpdateId() {
        return weeklyUpdateId;
    }

    public void setWeeklyUpdateId(long weeklyUpdateId) {
        this.weeklyUpdateId = weeklyUpdateId;
    }

    @DatabaseField
    private long weeklyUpdateId;

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    @DatabaseField
    private String week;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @DatabaseField
    private String title;

    public String getSubmit_by_url() {
        return submit_by_url;
    }

    public void setSubmit_by_url(String submit_by_url) {
        this.submit_by_url = submit_by_url;
    }

    @DatabaseField
    private String submit_by_url;

    public String getImage_urls() {
        return image_urls;
    }

    public void setImage_urls(String image_urls) {
        this.image_urls = image_urls;
    }

    /**
     * All image references are stored in one string column, and this class neither splits nor
     * joins them.
     */
    @DatabaseField
    private String image_urls;

    public String getShare_date() {
        return share_date;
    }

    public void setShare_date(String share_date) {
        this.share_date = share_date;
    }

    @DatabaseField
    private String share_date;

    public String getFirst_url() {
        return first_url;
    }

    public void setFirst_url(String first_url) {
        this.first_url = first_url;
    }

    @DatabaseField
    private String first_url;

    public long getChildId() {
        return childId;
    }

    public void setChildId(long childId) {
        this.childId = childId;
    }

    /**
     * The child is linked by a raw id, not a foreign field, so deleting a ChildBean leaves these
     * rows in place.
     */
    @DatabaseField
    private long childId;

    public String getSubmit_by() {
        return submit_by;
    }

    public void setSubmit_by(String submit_by) {
        this.submit_by = submit_by;
    }

    @DatabaseField
    private String submit_by;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * The timestamp is a plain long, stored and returned without any unit conversion.
     */
    @DatabaseField
    private long timestamp;

    public String getPdf() {
        return pdf;
    }

    public void setPdf(String pdf) {
        this.pdf = pdf;
    }

    @DatabaseField
    private String pdf;
}

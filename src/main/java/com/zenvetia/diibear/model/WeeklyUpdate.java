/*
 * Serializable weekly-update record: title, week, share date, submitter name and URL, a pdf
 * string, a first URL, an array of image URLs, a long id and a timestamp. Every field has a
 * setter, but week has no getter.
 */
package com.zenvetia.diibear.model;

import java.io.Serializable;

public class WeeklyUpdate implements Serializable {

    private String first_url;
    private long id;
    /**
     * The setter stores the caller's array itself, and getImage_urls returns that same array, so
     * edits through either side are shared.
     */
    private String[] image_urls;
    private String pdf;
    private String share_date;
    private String submit_by;
    private String submit_by_url;
    /**
     * Kept as a raw long; no unit conversion is applied here.
     */
    private long timestamp;
    private String title;
    private String week;

    public String getFirst_url() {
        return first_url;
    }

    public void setFirst_url(String first_url) {
        this.first_url = first_url;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String[] getImage_urls() {
        return image_urls;
    }

    public void setImage_urls(String[] image_urls) {
        this.image_urls = image_urls;
    }

    public String getPdf() {
        return pdf;
    }

    public void setPdf(String pdf) {
        this.pdf = pdf;
    }

    public String getShare_date() {
        return share_date;
    }

    public void setShare_date(String share_date) {
        this.share_date = share_date;
    }

    public String getSubmit_by() {
        return submit_by;
    }

    public void setSubmit_by(String submit_by) {
        this.submit_by = submit_by;
    }

    public String getSubmit_by_url() {
        return submit_by_url;
    }

    public void setSubmit_by_url(String submit_by_url) {
        this.submit_by_url = submit_by_url;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The only access to week is this setter; the value still travels with the object when it is
     * serialized.
     */
    public void setWeek(String week) {
        this.week = week;
    }
}

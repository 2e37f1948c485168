/*
 * Holds one portfolio's display data: avatar url, content, first image url, id, an images array, a
 * pdf string, publish time, publisher, school name, term and year. It implements Serializable, and
 * every field type, a String, long, int or String array, is itself serializable, so all fields are
 * written when the object is serialized.
 */
package com.zenvetia.diibear.model;

import java.io.Serializable;

public class Portfolio implements Serializable {

    private String avatarUrl;
    private String content;
    private String firstImgUrl;
    private long id;
    /**
     * The images array is stored and returned by reference, so changing its elements through
     * either side alters this object's data too.
     */
    private String[] images;
    private String pdf;
    private String publishTime;
    private String publishedBy;
    private String schoolName;
    private String term;
    /**
     * year is an int and term a free string; neither is range-checked.
     */
    private int year;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFirstImgUrl() {
        return firstImgUrl;
    }

    public void setFirstImgUrl(String firstImgUrl) {
        this.firstImgUrl = firstImgUrl;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String[] getImages() {
        return images;
    }

    public void setImages(String[] images) {
        this.images = images;
    }

    public void setPdf(String pdf) {
        this.pdf = pdf;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getPublishedBy() {
        return publishedBy;
    }

    public void setPublishedBy(String publishedBy) {
        this.publishedBy = publishedBy;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public void setYear(int year) {
        this.year = year;
    }
}

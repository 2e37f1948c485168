/*
 * Rows are filled only through setters and there are no getters here. Each row holds a happening's
 * title, dates, pictures and publisher for one child.
 */
package com.zenvetia.diibear.db.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A cached school happening for one child; images are joined with a trailing comma.
 */
@DatabaseTable(tableName = "Table_happening")
public class HappeningBean {

    @DatabaseField(generatedId = true)
    private long id;
    @DatabaseField
    private int happeningId;
    @DatabaseField
    private long childId;
    @DatabaseField
    private String title;
    @DatabaseField
    private String send_date;
    /**
     * Kept apart from images, so a reader can show one picture without splitting the joined
     * string.
     */
    @DatabaseField
    private String firstImageUrl;
    /**
     * Joined with a trailing comma, for example "a.jpg,b.jpg,". String.split(",") drops the
     * trailing empty entry and gives two items, but a splitter that keeps empty entries gives
     * three.
     */
    @DatabaseField
    private String images;
    @DatabaseField
    private String schoolName;
    /**
     * Numeric time stored alongside the send_date text. Ordering should use this column rather
     * than the text.
     */
    @DatabaseField
    private long timestamp;
    @DatabaseField
    private String published_by;
    @DatabaseField
    private String published_by_url;

    public void setHappeningId(int happeningId) { this.happeningId = happeningId; }
    public void setChildId(long childId) { this.childId = childId; }
    public void setTitle(String title) { this.title = title; }
    public void setSend_date(String send_date) { this.send_date = send_date; }
    public void setFirstImageUrl(String firstImageUrl) { this.firstImageUrl = firstImageUrl; }
    public void setImages(String images) { this.images = images; }
    public void setSchoolName(String schoolName) { this.schoolName = schoolName; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
    public void setPublished_by(String published_by) { this.published_by = published_by; }
    public void setPublished_by_url(String published_by_url) { this.published_by_url = published_by_url; }
}

/*
 * Rows are written through setters. Only announcementId and childId have getters, so the other
 * columns are stored but not read back through this class.
 */
package com.zenvetia.diibear.db.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A cached school announcement for one child; announcementId is the server's id, id is local.
 */
@DatabaseTable(tableName = "Table_announcement")
public class AnnouncementBean {

    /**
     * Generated on insert. Nothing here makes announcementId unique, so saving the same
     * announcement twice gives two rows with different local ids.
     */
    @DatabaseField(generatedId = true)
    private long id;
    @DatabaseField
    private long announcementId;
    @DatabaseField
    private long childId;
    @DatabaseField
    private String title;
    @DatabaseField
    private String content;
    @DatabaseField
    private String tag;
    /**
     * send_date is kept as text, while timestamp holds a number. Ordering by time should use
     * timestamp, because the string order of send_date depends on how the date was formatted.
     */
    @DatabaseField
    private String send_date;
    @DatabaseField
    private long timestamp;
    @DatabaseField
    private String published_by;
    @DatabaseField
    private String published_by_url;

    public long getAnnouncementId() { return announcementId; }
    public void setAnnouncementId(long announcementId) { this.announcementId = announcementId; }
    public long getChildId() { return childId; }
    public void setChildId(long childId) { this.childId = childId; }
    public void setTitle(String title) { this.title = title; }
    public void setContent(String content) { this.content = content; }
    public void setTag(String tag) { this.tag = tag; }
    public void setSend_date(String send_date) { this.send_date = send_date; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
    public void setPublished_by(String published_by) { this.published_by = published_by; }
    public void setPublished_by_url(String published_by_url) { this.published_by_url = published_by_url; }
}

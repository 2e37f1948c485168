/*
 * ORMLite maps each instance to one row. The foreign field stores only the parent announcement's
 * id column, so on a row that is read back, the announcement object has only that id filled in
 * until it is refreshed.
 */
package com.zenvetia.diibear.db.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A file attached to a cached announcement.
 */
@DatabaseTable(tableName = "Table_announcement_attachment")
public class AnnouncementAttachmentBean {

    /**
     * Assigned by ORMLite on create. There is no getter, so callers cannot read it through this
     * class.
     */
    @DatabaseField(generatedId = true)
    private long id;
    @DatabaseField
    private String name;
    @DatabaseField
    private String url;
    @DatabaseField(foreign = true)
    private AnnouncementBean announcement;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public AnnouncementBean getAnnouncement() { return announcement; }
    public void setAnnouncement(AnnouncementBean announcement) { this.announcement = announcement; }
}

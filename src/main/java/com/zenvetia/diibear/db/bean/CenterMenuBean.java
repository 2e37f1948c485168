/*
 * Each row ties one centre id to a single string of menu names. getMenus returns that string
 * unsplit, so splitting it on commas is left to the caller.
 */
package com.zenvetia.diibear.db.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The menu entries of one centre, joined as one comma-separated string.
 */
@DatabaseTable(tableName = "Table_center_menu")
public class CenterMenuBean {

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private long centerId;
    @DatabaseField
    private String menus;

    public void setCenterId(long centerId) { this.centerId = centerId; }
    public String getMenus() { return menus; }
    public void setMenus(String menus) { this.menus = menus; }
}

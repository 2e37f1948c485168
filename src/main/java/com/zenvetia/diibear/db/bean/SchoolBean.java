/*
 * The key is supplied by the caller rather than generated, so each school is stored under its own
 * id. Saving the same id again targets the same row.
 */
package com.zenvetia.diibear.db.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A school (centre) a child attends; the id is the server's centre id.
 */
@DatabaseTable(tableName = "Table_school")
public class SchoolBean {

    @DatabaseField(id = true)
    private int id;
    @DatabaseField
    private String name;
    @DatabaseField
    private String logo;

    /**
     * ORMLite builds instances through this no-argument constructor when reading rows. The
     * three-argument constructor fills every column at once.
     */
    public SchoolBean() {
    }

    public SchoolBean(int id, String name, String logo) {
        this.id = id;
        this.name = name;
        this.logo = logo;
    }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getLogo() { return logo; }
    public void setLogo(String logo) { this.logo = logo; }
}

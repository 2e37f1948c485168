/*
 * Maps a table whose rows hold only a generated long key, with no other column or accessor.
 */
package com.zenvetia.diibear.db.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Cached child health record table; created and dropped with the schema, no screen reads it yet.
 */
@DatabaseTable(tableName = "Table_child_health")
public class ChildHealthBean {

    @DatabaseField(generatedId = true)
    private long id;
}

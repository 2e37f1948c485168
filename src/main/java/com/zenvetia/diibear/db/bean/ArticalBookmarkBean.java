/*
 * Maps a table whose only column is a generated long key, so a row carries no other data.
 */
package com.zenvetia.diibear.db.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Cached article bookmark table; created and dropped with the schema and has no DAO getter.
 */
@DatabaseTable(tableName = "Table_artical_bookmark")
public class ArticalBookmarkBean {

    @DatabaseField(generatedId = true)
    private long id;
}

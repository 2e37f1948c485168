/*
 * Maps a table whose rows hold only a generated long key, with no other column or accessor.
 */
package com.zenvetia.diibear.db.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Cached receipt table; created and dropped with the schema, no screen reads it yet.
 */
@DatabaseTable(tableName = "Table_receipt")
public class ReceiptBean {

    @DatabaseField(generatedId = true)
    private long id;
}

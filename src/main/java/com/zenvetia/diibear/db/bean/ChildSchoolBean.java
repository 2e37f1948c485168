/*
 * ChildSchoolBean is a join row in Table_child_school that links one child to one school. The
 * CHILD_ID_FIELD_NAME and SCHOOL_ID_FIELD_NAME constants name the stored columns, so queries can
 * refer to them by the same strings.
 */
package com.zenvetia.diibear.db.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "Table_child_school")
public class ChildSchoolBean {

    public static final String CHILD_ID_FIELD_NAME = "child_id";
    public static final String SCHOOL_ID_FIELD_NAME = "school_id";

    /**
     * ORMLite generates this key on insert, unlike ChildBean, whose id the caller supplies.
     */
    @DatabaseField(generatedId = true)
    private int id;

    /**
     * Only the id of the child is stored. Because there is no auto-refresh, a loaded link holds a
     * ChildBean with just its id filled in.
     */
    @DatabaseField(columnName = CHILD_ID_FIELD_NAME, foreign = true)
    private ChildBean child;

    @DatabaseField(columnName = SCHOOL_ID_FIELD_NAME, foreign = true)
    private SchoolBean school;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ChildBean getChild() {
        return child;
    }

    public void setChild(ChildBean child) {
        this.child = child;
    }

    public SchoolBean getSchool() {
        return school;
    }

    public void setSchool(SchoolBean school) {
        this.school = school;
    }

}

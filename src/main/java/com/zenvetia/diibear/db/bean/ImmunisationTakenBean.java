/*
 * ImmunisationTakenBean is a row in table_immunisation_taken that records, for one child and one
 * immunisation, whether it was given and a reschedule date. It refers to the child by a plain
 * numeric childId rather than an ORMLite foreign object, so nothing is loaded or checked against
 * ChildBean.
 */
package com.zenvetia.diibear.db.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "table_immunisation_taken")
public class ImmunisationTakenBean {

    /**
     * The key is supplied by the caller through the full constructor or setId, not generated, so
     * two records with the same id share one row.
     */
    @DatabaseField(id = true)
    private long id;

    @DatabaseField
    private long childId;

    @DatabaseField
    private int immunisation_id;

    @DatabaseField
    private boolean is_injected;

    /**
     * The date is kept as a string, and nothing here parses or validates it.
     */
    @DatabaseField
    private String reschedule_date;

    /**
     * ORMLite uses this empty constructor when it reads rows back from the table.
     */
    public ImmunisationTakenBean() {
    }

    public ImmunisationTakenBean(long id, long childId, int immunisation_id, boolean is_injected, String reschedule_date) {
        this.id = id;
        this.childId = childId;
        this.immunisation_id = immunisation_id;
        this.is_injected = is_injected;
        this.reschedule_date = reschedule_date;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getChildId() {
        return childId;
    }

    public void setChildId(long childId) {
        this.childId = childId;
    }

    public int getImmunisation_id() {
        return immunisation_id;
    }

    public void setImmunisation_id(int immunisation_id) {
        this.immunisation_id = immunisation_id;
    }

    public boolean isIs_injected() {
        return is_injected;
    }

    public void setIs_injected(boolean is_injected) {
        this.is_injected = is_injected;
    }

    public String getReschedule_date() {
        return reschedule_date;
    }

    public void setReschedule_date(String reschedule_date) {
        this.reschedule_date = reschedule_date;
    }
}

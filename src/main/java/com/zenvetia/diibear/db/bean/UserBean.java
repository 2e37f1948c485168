/*
 * One row per account holds the guardian's profile and centre. An eager foreign collection brings
 * that account's children along whenever the row is read. The key is generated locally, while
 * userId and guardianId are plain columns. centerId has a getter but no setter, so it is filled
 * only when ORMLite loads the row.
 */
package com.zenvetia.diibear.db.bean;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The signed-in guardian, one row per account that has signed in on this device; name and email
 * are stored lower-cased so queryUserByNameOrEmail can match either.
 */
@DatabaseTable(tableName = "Table_user")
public class UserBean {

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private long userId;
    /**
     * The setters do not change case. Callers must lower-case values before setName and setEmail,
     * for example passing "ann" rather than "Ann", or the name-or-email lookup will not match.
     */
    @DatabaseField
    private String name;
    @DatabaseField
    private String email;
    @DatabaseField
    private String fullName;
    @DatabaseField
    private String avatar;
    @DatabaseField
    private long guardianId;
    @DatabaseField
    private long centerId;
    /**
     * There is a setter but no getter, so the value is written to the row but not read back
     * through this class.
     */
    @DatabaseField
    private String password;
    @DatabaseField
    private String address;
    @DatabaseField
    private String contact_no;

    /** The children whose ChildBean.user points at this row, loaded with the user. */
    @ForeignCollectionField(eager = true)
    private ForeignCollection<ChildBean> children;

    /**
     * ORMLite needs this constructor to create the object before it fills the fields from a row.
     */
    public UserBean() {
    }

    public int getId() { return id; }
    public long getUserId() { return userId; }
    public void setUserId(long userId) { this.userId = userId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getFullName() { return fullName; }
    public void setFullName(String fullName) { this.fullName = fullName; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public long getGuardianId() { return guardianId; }
    public void setGuardianId(long guardianId) { this.guardianId = guardianId; }
    public long getCenterId() { return centerId; }
    public void setPassword(String password) { this.password = password; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getContact_no() { return contact_no; }
    public void setContact_no(String contact_no) { this.contact_no = contact_no; }
    /**
     * Because the collection is eager, it is filled when the row is queried. On a UserBean made
     * with new it is null until ORMLite assigns it.
     */
    public ForeignCollection<ChildBean> getChildren() { return children; }
}

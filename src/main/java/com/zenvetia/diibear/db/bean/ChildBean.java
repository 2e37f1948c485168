/*
 * ChildBean is the ORMLite row for a child in table_child and can also travel between Android
 * components as a Parcelable. The same fields feed the database, the Parcel writer and the Parcel
 * constructor, but the three do not cover the same set. For example, localIndex is stored but not
 * parceled, and selectForUploadPhoto is parceled but not stored. Identity for equals and hashCode
 * rests on id alone.
 */
package com.zenvetia.diibear.db.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "table_child")
public class ChildBean implements Parcelable {

    /**
     * The key is assigned by the caller, not generated, so it must be set before the row is
     * created.
     */
    @DatabaseField(id = true)
    private long id;

    @DatabaseField
    private String fullname;

    @DatabaseField
    private String thumb;

    @DatabaseField
    private int gender;

    @DatabaseField
    private String registration_no;

    @DatabaseField
    private String enter_date;

    @DatabaseField
    private String date_of_birth;

    @DatabaseField
    private String avatar;

    @DatabaseField
    private String leave_date;


    @DatabaseField
    private int birth_region;

    @DatabaseField
    private String nickName;

    /**
     * The getters and setters only read or write the field; none checks or converts the value.
     */
    public String getCentertype() {
        return centertype;
    }

    public void setCentertype(String centertype) {
        this.centertype = centertype;
    }

    @DatabaseField
    private String centertype;

    @DatabaseField
    private int localIndex;

    public int getLocalIndex() {
        return localIndex;
    }

    public void setLocalIndex(int localIndex) {
        this.localIndex = localIndex;
    }

    public int getSchoolCount() {
        return schoolCount;
    }

    public void setSchoolCount(int schoolCount) {
        this.schoolCount = schoolCount;
    }

    public boolean isSelectForUploadPhoto() {
        return selectForUploadPhoto;
    }

    public void setSelectForUploadPhoto(boolean selectForUploadPhoto) {
        this.selectForUploadPhoto = selectForUploadPhoto;
    }

    @DatabaseField
    private int schoolCount;

    /**
     * This flag has no DatabaseField annotation, so it is never stored and comes back false on any
     * query. It does survive a Parcel round trip.
     */
    private boolean selectForUploadPhoto = false;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * With foreignAutoRefresh, ORMLite loads the matching UserBean row whenever a child is read.
     * The user is not written to the Parcel, so a parceled copy has user set to null and
     * localIndex set to 0.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private UserBean user;

    /**
     * ORMLite needs this no-argument constructor to build rows read from the table.
     */
    public ChildBean() {
    }

    /**
     * The reads must follow the exact order and types used in writeToParcel. A single shifted or
     * mismatched read corrupts every field after it.
     */
    protected ChildBean(Parcel in) {
        id = in.readLong();
        fullname = in.readString();
        thumb = in.readString();
        gender = in.readInt();
        registration_no = in.readString();
        enter_date = in.readString();
        date_of_birth = in.readString();
        avatar = in.readString();
        leave_date = in.readString();
        birth_region = in.readInt();
        nickName = in.readString();
        schoolCount = in.readInt();
        centertype =  in.readString();
        selectForUploadPhoto = in.readByte() != 0;
    }

    /**
     * Android finds this static CREATOR by name to rebuild parceled ChildBean objects and arrays.
     */
    public static final Creator<ChildBean> CREATOR = new Creator<ChildBean>() {
        @Override
        public ChildBean createFromParcel(Parcel in) {
            return new ChildBean(in);
        }

        @Override
        public ChildBean[] newArray(int size) {
            return new ChildBean[size];
        }
    };

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getRegistration_no() {
        return registration_no;
    }

    public void setRegistration_no(String registration_no) {
        this.registration_no = registration_no;
    }

    public String getEnter_date() {
        return enter_date;
    }

    public void setEnter_date(String enter_date) {
        this.enter_date = enter_date;
    }

    public String getDate_of_birth() {
        return date_of_birth;
    }

    public void setDate_of_birth(String date_of_birth) {
        this.date_of_birth = date_of_birth;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getLeave_date() {
        return leave_date;
    }

    public void setLeave_date(String leave_date) {
        this.leave_date = leave_date;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public int getBirth_region() {
        return birth_region;
    }

    public void setBirth_region(int birth_region) {
        this.birth_region = birth_region;
    }

    /**
     * Two beans with the same id are equal even when every other field differs. Because of
     * instanceof, a subclass instance with the same id also counts as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ChildBean)) {
            return false;
        }
        ChildBean child = (ChildBean) o;
        return getId() == child.getId();

    }

    @Override
    public int hashCode() {
        // The 64-bit id is folded into an int by XORing its high and low halves, which matches
        // equals by using only id. For example, id 5 gives 5, and id 4294967296 (2^32) gives 1.
        return (int) (getId() ^ (getId() >>> 32));
    }

    @Override
    public int describeContents() {
        // Zero means the parceled data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(fullname);
        dest.writeString(thumb);
        dest.writeInt(gender);
        dest.writeString(registration_no);
        dest.writeString(enter_date);
        dest.writeString(date_of_birth);
        dest.writeString(avatar);
        dest.writeString(leave_date);
        dest.writeInt(birth_region);
        dest.writeString(nickName);
        dest.writeInt(schoolCount);
        dest.writeString(centertype);
        // The boolean is sent as a byte, 1 or 0, and the constructor turns any non-zero byte back
        // into true.
        dest.writeByte((byte) (selectForUploadPhoto ? 1 : 0));
    }
}

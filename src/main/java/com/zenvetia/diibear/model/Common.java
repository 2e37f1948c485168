/*
 * Represents one feed item whose kind is named by the TYPE_ constants, and holds the fields of all
 * those kinds side by side. Identity rests on id alone: equals and hashCode both read only getId,
 * so a HashSet or HashMap treats two objects with the same id as one item. getTypeId turns the
 * type string into a string resource id for a heading. AnnAttachment, the only nested type, can
 * travel both through Java serialization and through an Android Parcel.
 */
package com.zenvetia.diibear.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenvetia.diibear.china.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Common implements Serializable {

    /**
     * These are the values type may hold. getTypeId matches five of them and sends every other
     * value, including attendance, leave and payment, to the happenings heading.
     */
    public static final String TYPE_ANNOUNCEMENT = "announcement";

    public static final String TYPE_ATTENDANCE = "attendance";

    public static final String TYPE_WEEKLYUPDATE = "weeklyupdate";

    public static final String TYPE_MOMENT = "moment";

    /**
     * 活动
     */
    public static final String TYPE_HAPPENINGS = "happenings";

    //作品
    public static final String TYPE_PORTFOLIO = "portfolio";

    //请假
    public static final String TYPE_LEAVE = "leave";

    public static final String TYPE_INSTRUCTION = "instruction";

    public static final String TYPE_RECIPES = "recipes";

    //上课
    public static final String TYPE_COURSE_LEFT = "course_left";

    public static final String TYPE_PAYMENT = "payment";

    public static final String TYPE_ATTENDANCE_COURSE = "attend_course";

    /**
     * Fixes the version for Java serialization. Changing it makes previously serialized Common
     * objects fail to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private int parents_type;

    private int validated_by_parent;

    public int getAnnouncement_type() {
        return announcement_type;
    }

    public void setAnnouncement_type(int announcement_type) {
        this.announcement_type = announcement_type;
    }

    /**
     * Declared after its accessors above. It is an int with no range check, and it reads 0 until
     * set.
     */
    private int announcement_type;

    private int kind;


    /**
     * An int, while timestamp below is a long; the two are separate and neither setter updates the
     * other.
     */
    private int datestamp;

    //学生id
    private List<Integer> students;


    public List<Integer> getStudents() {
        return students;
    }

    public void setStudents(List<Integer> students) {
        this.students = students;
    }

    /**
     * The only input to equals and hashCode. Changing it while the object is in a HashSet or is a
     * HashMap key leaves the object in the wrong bucket, so lookups miss it.
     */
    private long id;

    private String week;

    private String content;

    /**
     * Declared as ArrayList, whose element type implements Serializable, so the list can be
     * written along with this object by Java serialization.
     */
    private ArrayList<AnnAttachment> attachments;

    private String title;

    //Submit人的Iamge
    private String submitByUrl;

    private String firstUrl;

    /**
     * getImageUrls returns this array itself, so writing into the returned array changes this
     * object.
     */
    private String[] imageUrls;

    //时间
    private String dateTime;

    private String submitBy;

    //年
    private int year;

    private String term;

    private long timestamp;

    //Type
    private String type;


    private String batch_number;

    private int batch_id;


    public String getBatch_number() {
        return batch_number;
    }

    public void setBatch_number(String batch_number) {
        this.batch_number = batch_number;
    }

    public int getBatch_id() {
        return batch_id;
    }

    public void setBatch_id(int batch_id) {
        this.batch_id = batch_id;

    }

    public String getHumanizeEn() {
        return humanizeEn;
    }

    public void setHumanizeEn(String humanizeEn) {
        this.humanizeEn = humanizeEn;
    }

    public String getHumanizeZh() {
        return humanizeZh;
    }

    public void setHumanizeZh(String humanizeZh) {
        this.humanizeZh = humanizeZh;
    }

    private String humanizeEn;

    private String humanizeZh;

    private String pdf;

    private String comAndObse;

    private String desc;

    private int commentsCount;

    private int praisesCount;

    private boolean isPraised;

    private boolean isRead;

    private List<MomentComment> cList;

    private List<MomentPhotos> pList;

    private String h5_url;

    private String center_logo;

    private String text;

    /**
     * An int stored separately from the isRead boolean; neither setter updates the other, so the
     * two can disagree.
     */
    private int read_ornot;

    public String getPdf() {
        return pdf;
    }

    public void setPdf(String pdf) {
        this.pdf = pdf;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ArrayList<AnnAttachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(ArrayList<AnnAttachment> attachments) {
        this.attachments = attachments;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubmitByUrl() {
        return submitByUrl;
    }

    public void setSubmitByUrl(String submitByUrl) {
        this.submitByUrl = submitByUrl;
    }

    public String getFirstUrl() {
        return firstUrl;
    }

    public void setFirstUrl(String firstUrl) {
        this.firstUrl = firstUrl;
    }

    public String[] getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(String[] imageUrls) {
        this.imageUrls = imageUrls;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getSubmitBy() {
        return submitBy;
    }

    public void setSubmitBy(String submitBy) {
        this.submitBy = submitBy;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<MomentPhotos> getpList() {
        return pList;
    }

    public void setpList(List<MomentPhotos> pList) {
        this.pList = pList;
    }

    public List<MomentComment> getcList() {
        return cList;
    }

    public void setcList(List<MomentComment> cList) {
        this.cList = cList;
    }

    public String getComAndObse() {
        return comAndObse;
    }

    public void setComAndObse(String comAndObse) {
        this.comAndObse = comAndObse;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getCommentsCount() {
        return commentsCount;
    }

    public void setCommentsCount(int commentsCount) {
        this.commentsCount = commentsCount;
    }

    public int getPraisesCount() {
        return praisesCount;
    }

    public void setPraisesCount(int praisesCount) {
        this.praisesCount = praisesCount;
    }

    public boolean isPraised() {
        return isPraised;
    }

    public void setPraised(boolean isPraised) {
        this.isPraised = isPraised;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean isRead) {
        this.isRead = isRead;
    }

    public String getH5_url() {
        return h5_url;
    }

    public void setH5_url(String h5_url) {
        this.h5_url = h5_url;
    }

    public String getCenter_logo() {
        return center_logo;
    }

    public void setCenter_logo(String center_logo) {
        this.center_logo = center_logo;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public int getRead_ornot() {
        return read_ornot;
    }

    public void setRead_ornot(int read_ornot) {
        this.read_ornot = read_ornot;
    }

    /**
     * Compares only id, so two items with equal ids but different type or content are equal. A
     * null or non-Common argument fails the instanceof check and returns false, and a subclass
     * instance can compare equal to a Common.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Common)) return false;

        Common common = (Common) o;

        return getId() == common.getId();
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XORing its high and low halves, the same formula as
        // Long.hashCode. For id 5 the high half is 0, so the result is 5. For id 4294967297 the
        // XOR with 1 leaves 4294967296, which casts to the int 0.
        return (int) (getId() ^ (getId() >>> 32));
    }

    /**
     * Maps type to a string resource for the heading. type must be non-null, because a switch on a
     * null String throws NullPointerException. Unmatched values such as "leave" fall to the same
     * happenings resource that the TYPE_HAPPENINGS case returns.
     */
    public int getTypeId() {
        switch (type) {
            case TYPE_MOMENT:
                return R.string.menu_school_moments_activity;
            case TYPE_PORTFOLIO:
                return R.string.menu_school_portfolio;
            case TYPE_ANNOUNCEMENT:
                return R.string.menu_school_announcement;
            case TYPE_HAPPENINGS:
                return R.string.menu_school_happenings;
            case TYPE_WEEKLYUPDATE:
                return R.string.menu_school_weekly_update;
            default:
                return R.string.menu_school_happenings;
        }
    }

    public int getParents_type() {
        return parents_type;
    }

    public void setParents_type(int parents_type) {
        this.parents_type = parents_type;
    }

    public int getDatestamp() {
        return datestamp;
    }

    public void setDatestamp(int datestamp) {
        this.datestamp = datestamp;
    }

    public int getValidated_by_parent() {
        return validated_by_parent;
    }

    public void setValidated_by_parent(int validated_by_parent) {
        this.validated_by_parent = validated_by_parent;
    }

    /**
     * A name and url pair that can be written with Java serialization along with Common, or passed
     * through an Android Parcel.
     */
    public static class AnnAttachment implements Serializable, Parcelable {
        private static final long serialVersionUID = 1L;
        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public int describeContents() {
            // Returning 0 declares that the parcel carries no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes name first and url second. The Parcel constructor must read them in this same
            // order; swapping either side swaps the two values.
            dest.writeString(this.name);
            dest.writeString(this.url);
        }

        /**
         * A no-argument constructor for building an empty attachment and then filling it through
         * the setters.
         */
        public AnnAttachment() {
        }

        protected AnnAttachment(Parcel in) {
            this.name = in.readString();
            this.url = in.readString();
        }

        /**
         * Parcelable requires this public static CREATOR field. Android uses it to rebuild
         * instances through the Parcel constructor, and newArray supplies typed arrays of the
         * requested size.
         */
        public static final Creator<AnnAttachment> CREATOR = new Creator<AnnAttachment>() {
            @Override
            public AnnAttachment createFromParcel(Parcel source) {
                return new AnnAttachment(source);
            }

            @Override
            public AnnAttachment[] newArray(int size) {
                return new AnnAttachment[size];
            }
        };
    }
}

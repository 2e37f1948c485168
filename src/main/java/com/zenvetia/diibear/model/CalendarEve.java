/*
 * Models one calendar event with its type, start and end dates, reminder settings and target class
 * and teacher id lists, and makes it Parcelable so it can travel between Android components.
 * writeToParcel writes a fixed sequence of fields and the Parcel constructor reads the same
 * sequence back, with the nested TypeBean written as its own Parcelable through its CREATOR. Two
 * fields, celery_uuid and currentTime, are not part of that sequence, so an instance rebuilt from
 * a parcel has celery_uuid null and currentTime 0. LeaveBean sits beside these as a plain holder
 * of leave dates that no field here refers to.
 */
package com.zenvetia.diibear.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CalendarEve implements  Parcelable{
    /**
     * Written with writeParcelable and read with TypeBean's class loader; a null type goes out and
     * comes back as null.
     */
    private TypeBean type;
    private String date_start;
    private String date_end;
    private String remind_datetime;
    /**
     * Last field in the parcel sequence even though it is declared here; a new field must be added
     * to both ends at the same position.
     */
    private String half_day;
    /**
     * Read by two getters, is_remind() and isIs_remind(), which return the same value;
     * setIs_remind is the only setter.
     */
    private boolean is_remind;
    private String remind_time;
    private int id;
    private String title;
    private String describe;
    private int center;
    private int owner;
    private boolean delete_flag;
    private int remind_before;
    /**
     * Typed as Object, so it can hold whatever is set; it is left out of the parcel and comes back
     * null after a round trip.
     */
    private Object celery_uuid;
    /**
     * Integer id lists sent with writeList; the constructor always allocates fresh ArrayLists
     * before filling them.
     */
    private List<Integer> remind_klass;
    private List<Integer> remind_teachers;
    /**
     * Defaults to 0 and is parcelled, unlike currentTime below, which is set only in memory and
     * resets to 0 when rebuilt from a parcel.
     */
    private int timeType = 0;
    private int currentTime = 0 ;


    public CalendarEve() {
    }

    public int getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(int currentTime) {
        this.currentTime = currentTime;
    }

    public TypeBean getType() {
        return type;
    }

    public void setType(TypeBean type) {
        this.type = type;
    }

    public String getDate_start() {
        return date_start;
    }

    public void setDate_start(String date_start) {
        this.date_start = date_start;
    }

    public String getDate_end() {
        return date_end;
    }

    public void setDate_end(String date_end) {
        this.date_end = date_end;
    }

    public String getRemind_datetime() {
        return remind_datetime;
    }

    public void setRemind_datetime(String remind_datetime) {
        this.remind_datetime = remind_datetime;
    }

    public String getHalf_day() {
        return half_day;
    }

    public void setHalf_day(String half_day) {
        this.half_day = half_day;
    }

    public boolean is_remind() {
        return is_remind;
    }

    public String getRemind_time() {
        return remind_time;
    }

    public void setRemind_time(String remind_time) {
        this.remind_time = remind_time;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public int getCenter() {
        return center;
    }

    public void setCenter(int center) {
        this.center = center;
    }

    public int getOwner() {
        return owner;
    }

    public void setOwner(int owner) {
        this.owner = owner;
    }

    public boolean isDelete_flag() {
        return delete_flag;
    }

    public void setDelete_flag(boolean delete_flag) {
        this.delete_flag = delete_flag;
    }

    public boolean isIs_remind() {
        return is_remind;
    }

    public void setIs_remind(boolean is_remind) {
        this.is_remind = is_remind;
    }

    public int getRemind_before() {
        return remind_before;
    }

    public void setRemind_before(int remind_before) {
        this.remind_before = remind_before;
    }

    public Object getCelery_uuid() {
        return celery_uuid;
    }

    public void setCelery_uuid(Object celery_uuid) {
        this.celery_uuid = celery_uuid;
    }

    public List<Integer> getRemind_klass() {
        return remind_klass;
    }

    public void setRemind_klass(List<Integer> remind_klass) {
        this.remind_klass = remind_klass;
    }

    public List<Integer> getRemind_teachers() {
        return remind_teachers;
    }

    public void setRemind_teachers(List<Integer> remind_teachers) {
        this.remind_teachers = remind_teachers;
    }

    public int getTimeType() {
        return timeType;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here is the wire format: type, the two dates, remind_datetime, remind_time, id,
        // title, describe, center, owner, the two flags, remind_before, both lists, timeType, then
        // half_day.
        dest.writeParcelable(this.type, flags);
        dest.writeString(this.date_start);
        dest.writeString(this.date_end);
        dest.writeString(this.remind_datetime);
        dest.writeString(this.remind_time);
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.describe);
        dest.writeInt(this.center);
        dest.writeInt(this.owner);
        // Booleans go out as one byte, 1 or 0, and the reader treats any non-zero byte as true.
        dest.writeByte(this.delete_flag ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_remind ? (byte) 1 : (byte) 0);
        dest.writeInt(this.remind_before);
        dest.writeList(this.remind_klass);
        dest.writeList(this.remind_teachers);
        dest.writeInt(this.timeType);
        dest.writeString(this.half_day);
    }

    /**
     * Must read fields in the same order and with the same Parcel calls as writeToParcel; one
     * mismatch shifts every later read and yields wrong values or an exception.
     */
    protected CalendarEve(Parcel in) {
        this.type = in.readParcelable(TypeBean.class.getClassLoader());
        this.date_start = in.readString();
        this.date_end = in.readString();
        this.remind_datetime = in.readString();
        this.remind_time = in.readString();
        this.id = in.readInt();
        this.title = in.readString();
        this.describe = in.readString();
        this.center = in.readInt();
        this.owner = in.readInt();
        this.delete_flag = in.readByte() != 0;
        this.is_remind = in.readByte() != 0;
        this.remind_before = in.readInt();
        // readList appends into an existing list, so an empty ArrayList is created first for each
        // of the two id lists.
        this.remind_klass = new ArrayList<Integer>();
        in.readList(this.remind_klass, Integer.class.getClassLoader());
        this.remind_teachers = new ArrayList<Integer>();
        in.readList(this.remind_teachers, Integer.class.getClassLoader());
        // timeType and half_day close the sequence, matching the last two writes.
        this.timeType = in.readInt();
        this.half_day = in.readString();
    }

    public static final Creator<CalendarEve> CREATOR = new Creator<CalendarEve>() {
        @Override
        public CalendarEve createFromParcel(Parcel source) {
            return new CalendarEve(source);
        }

        @Override
        public CalendarEve[] newArray(int size) {
            return new CalendarEve[size];
        }
    };

    /**
     * Plain holder of one leave entry with its type, teacher name, day type and from and to dates
     * kept as strings; it is neither Parcelable nor referenced by CalendarEve's fields.
     */
    public static class LeaveBean {
        /**
         * leave_type : 调休
         * from_date : 2018-05-22
         * teacher_name : 无
         * day_type : full
         * to_date : 2018-05-25
         */

        private String leave_type;
        private String from_date;
        private String teacher_name;
        private String day_type;
        private String to_date;

        public String getLeave_type() {
            return leave_type;
        }

        public void setLeave_type(String leave_type) {
            this.leave_type = leave_type;
        }

        public String getFrom_date() {
            return from_date;
        }

        public void setFrom_date(String from_date) {
            this.from_date = from_date;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public void setTeacher_name(String teacher_name) {
            this.teacher_name = teacher_name;
        }

        public String getDay_type() {
            return day_type;
        }

        public void setDay_type(String day_type) {
            this.day_type = day_type;
        }

        public String getTo_date() {
            return to_date;
        }

        public void setTo_date(String to_date) {
            this.to_date = to_date;
        }
    }

    /**
     * Describes the event's category with a title, a color string, creator and center ids, a
     * creation time and two flags; Parcelable so that CalendarEve can write it as a nested object.
     */
    public static class TypeBean implements Parcelable {
        /**
         * title : 调休
         * id : 15
         * color : #c6c6c6
         * created_by : 1
         * center : 1
         * createtime : 2018-05-16 19:48:29
         * is_default : true
         * delete_flag : false
         */

        private String title;
        private int id;
        /**
         * Kept as the raw string from the data, such as a hex form in the sample; nothing here
         * parses or checks it.
         */
        private String color;
        private int created_by;
        private int center;
        private String createtime;
        private boolean is_default;
        private boolean delete_flag;

        /**
         * No-arg constructor for building an instance field by field, separate from the Parcel
         * constructor.
         */
        public TypeBean() {
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public int getCreated_by() {
            return created_by;
        }

        public void setCreated_by(int created_by) {
            this.created_by = created_by;
        }

        public int getCenter() {
            return center;
        }

        public void setCenter(int center) {
            this.center = center;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public boolean isIs_default() {
            return is_default;
        }

        public void setIs_default(boolean is_default) {
            this.is_default = is_default;
        }

        public boolean isDelete_flag() {
            return delete_flag;
        }

        public void setDelete_flag(boolean delete_flag) {
            this.delete_flag = delete_flag;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes title, id, color, created_by, center, createtime, then the two flags as bytes;
         * the Parcel constructor below reads the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeInt(this.id);
            dest.writeString(this.color);
            dest.writeInt(this.created_by);
            dest.writeInt(this.center);
            dest.writeString(this.createtime);
            dest.writeByte(this.is_default ? (byte) 1 : (byte) 0);
            dest.writeByte(this.delete_flag ? (byte) 1 : (byte) 0);
        }

        /**
         * Mirrors writeToParcel field for field; any change on one side needs the same change on
         * the other.
         */
        protected TypeBean(Parcel in) {
            this.title = in.readString();
            this.id = in.readInt();
            this.color = in.readString();
            this.created_by = in.readInt();
            this.center = in.readInt();
            this.createtime = in.readString();
            this.is_default = in.readByte() != 0;
            this.delete_flag = in.readByte() != 0;
        }

        /**
         * CalendarEve reads TypeBean through its class loader, and the platform then finds this
         * CREATOR to rebuild it.
         */
        public static final Creator<TypeBean> CREATOR = new Creator<TypeBean>() {
            @Override
            public TypeBean createFromParcel(Parcel source) {
                return new TypeBean(source);
            }

            @Override
            public TypeBean[] newArray(int size) {
                return new TypeBean[size];
            }
        };
    }
}

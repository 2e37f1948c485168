/*
 * Holds the full detail of one lesson and lets Android pass it between components as a Parcel.
 * writeToParcel flattens the scalar fields, the desc_images string list and the two nested beans
 * in a fixed order. The Parcel constructor, reached through CREATOR, reads them back in exactly
 * that order, so the two sequences together form the wire format. ApplyInfoBean and ZoomInfoBean
 * are Parcelables of their own, each with its own matching write/read pair, and they are embedded
 * with writeParcelable. Getters and setters do no checks, so every reference field is null until
 * it is set.
 */
package com.zenvetia.diibear.model.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class LessonDetailModel implements Parcelable {
    /**
     * Android looks this field up by its exact name, CREATOR, when unparcelling, for example
     * inside readParcelable; createFromParcel only delegates to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<LessonDetailModel> CREATOR = new Parcelable.Creator<LessonDetailModel>() {
        @Override
        public LessonDetailModel createFromParcel(Parcel source) {
            return new LessonDetailModel(source);
        }

        @Override
        public LessonDetailModel[] newArray(int size) {
            // Only allocates an array of nulls of the requested size; the Parcel machinery fills
            // it when it reads typed arrays.
            return new LessonDetailModel[size];
        }
    };
    /**
     * Declaration order does not define the Parcel layout: url and is_fav travel at other
     * positions than where they are declared, so edit the field list and the write/read sequences
     * independently.
     */
    private int id;
    private String name;
    private String img;
    private int learning_num;
    private int kind;
    private String desc;
    private int applicant_num;
    private String start_time;
    private String end_time;
    private String addr;
    /**
     * May be null; writeParcelable then writes a null marker, and readParcelable returns null on
     * the other side.
     */
    private ApplyInfoBean apply_info;
    /**
     * Held as a double and parcelled with writeDouble, unlike LessonModel, where price is a
     * String.
     */
    private double price;
    private int buy_ornot;
    /**
     * Declared as ArrayList because the reader rebuilds it with createStringArrayList, which
     * returns an ArrayList. A null list is written as length -1 and comes back null; an empty list
     * comes back empty.
     */
    private ArrayList<String> desc_images;
    private int livecourse_usernum;
    private int lesson_num;
    private int limit_num;
    private String agreement;
    private int is_fav;
    private ZoomInfoBean zoom_info;
    /**
     * vip_ornot and pay_type are parcelled after point, at the end of the write order.
     */
    private int vip_ornot;
    private int point;
    private int pay_type;
    /**
     * Parcelled right after desc, not near the end where it is declared.
     */
    private String url;

    public int getVip_ornot() {
        return vip_ornot;
    }

    public void setVip_ornot(int vip_ornot) {
        this.vip_ornot = vip_ornot;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getIs_fav() {
        return is_fav;
    }

    public void setIs_fav(int is_fav) {
        this.is_fav = is_fav;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getLearning_num() {
        return learning_num;
    }

    public void setLearning_num(int learning_num) {
        this.learning_num = learning_num;
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getApplicant_num() {
        return applicant_num;
    }

    public void setApplicant_num(int applicant_num) {
        this.applicant_num = applicant_num;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public ApplyInfoBean getApply_info() {
        return apply_info;
    }

    public void setApply_info(ApplyInfoBean apply_info) {
        this.apply_info = apply_info;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getBuy_ornot() {
        return buy_ornot;
    }

    public void setBuy_ornot(int buy_ornot) {
        this.buy_ornot = buy_ornot;
    }

    public ArrayList<String> getDesc_images() {
        return desc_images;
    }

    public void setDesc_images(ArrayList<String> desc_images) {
        this.desc_images = desc_images;
    }

    public int getLivecourse_usernum() {
        return livecourse_usernum;
    }

    public void setLivecourse_usernum(int livecourse_usernum) {
        this.livecourse_usernum = livecourse_usernum;
    }

    public int getLesson_num() {
        return lesson_num;
    }

    public void setLesson_num(int lesson_num) {
        this.lesson_num = lesson_num;
    }

    public int getLimit_num() {
        return limit_num;
    }

    public void setLimit_num(int limit_num) {
        this.limit_num = limit_num;
    }

    public String getAgreement() {
        return agreement;
    }

    public void setAgreement(String agreement) {
        this.agreement = agreement;
    }

    public ZoomInfoBean getZoom_info() {
        return zoom_info;
    }

    public void setZoom_info(ZoomInfoBean zoom_info) {
        this.zoom_info = zoom_info;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    /**
     * Returns 0 because no field holds a file descriptor, the only special content this bitmask
     * can flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 24 values in a sequence that the Parcel constructor mirrors one for one. Adding,
     * removing or reordering a write without the same change to the reader shifts every later
     * read, so later fields come back wrong or the read fails. flags is passed on unchanged to the
     * two nested beans.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.img);
        dest.writeInt(this.learning_num);
        dest.writeInt(this.kind);
        dest.writeString(this.desc);
        dest.writeString(this.url);
        dest.writeInt(this.applicant_num);
        dest.writeString(this.start_time);
        dest.writeString(this.end_time);
        dest.writeString(this.addr);
        // writeParcelable also records the bean's class name, which is why the reader supplies
        // ApplyInfoBean's class loader.
        dest.writeParcelable(this.apply_info, flags);
        dest.writeDouble(this.price);
        dest.writeInt(this.buy_ornot);
        dest.writeStringList(this.desc_images);
        dest.writeInt(this.livecourse_usernum);
        dest.writeInt(this.lesson_num);
        dest.writeInt(this.limit_num);
        dest.writeString(this.agreement);
        // Written between agreement and is_fav; the reader takes zoom_info at the same point.
        dest.writeParcelable(this.zoom_info, flags);
        dest.writeInt(this.is_fav);
        dest.writeInt(this.point);
        dest.writeInt(this.vip_ornot);
        dest.writeInt(this.pay_type);
    }

    /**
     * No-argument constructor; ints keep 0, price 0.0 and references null until setters run.
     */
    public LessonDetailModel() {
    }

    /**
     * Called by CREATOR. Reads in the same order writeToParcel wrote, so the two methods must
     * always be edited together.
     */
    protected LessonDetailModel(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.img = in.readString();
        this.learning_num = in.readInt();
        this.kind = in.readInt();
        this.desc = in.readString();
        this.url = in.readString();
        this.applicant_num = in.readInt();
        this.start_time = in.readString();
        this.end_time = in.readString();
        this.addr = in.readString();
        // The class loader lets readParcelable resolve the nested class from the recorded name; if
        // a null was written, apply_info comes back null.
        this.apply_info = in.readParcelable(ApplyInfoBean.class.getClassLoader());
        this.price = in.readDouble();
        this.buy_ornot = in.readInt();
        this.desc_images = in.createStringArrayList();
        this.livecourse_usernum = in.readInt();
        this.lesson_num = in.readInt();
        this.limit_num = in.readInt();
        this.agreement = in.readString();
        // Same pattern as apply_info, using ZoomInfoBean's class loader; a null written for
        // zoom_info reads back as null.
        this.zoom_info = in.readParcelable(ZoomInfoBean.class.getClassLoader());
        this.is_fav = in.readInt();
        this.point = in.readInt();
        this.vip_ornot = in.readInt();
        this.pay_type = in.readInt();
    }

    /**
     * Nested block parcelled as its own unit inside the outer Parcel. Its write order puts
     * has_applied second although it is declared last, and the constructor reads it second as
     * well.
     */
    public static class ApplyInfoBean implements Parcelable {
        public static final Parcelable.Creator<ApplyInfoBean> CREATOR = new Parcelable.Creator<ApplyInfoBean>() {
            @Override
            public ApplyInfoBean createFromParcel(Parcel source) {
                return new ApplyInfoBean(source);
            }

            @Override
            public ApplyInfoBean[] newArray(int size) {
                return new ApplyInfoBean[size];
            }
        };
        private int status;
        private int limit_volunteer_num;
        private int type;
        private int limit_learner_num;
        private int is_expired;

        private int has_applied;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getHas_applied() {
            return has_applied;
        }

        public void setHas_applied(int has_applied) {
            this.has_applied = has_applied;
        }

        public int getLimit_volunteer_num() {
            return limit_volunteer_num;
        }

        public void setLimit_volunteer_num(int limit_volunteer_num) {
            this.limit_volunteer_num = limit_volunteer_num;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getLimit_learner_num() {
            return limit_learner_num;
        }

        public void setLimit_learner_num(int limit_learner_num) {
            this.limit_learner_num = limit_learner_num;
        }

        public int getIs_expired() {
            return is_expired;
        }

        public void setIs_expired(int is_expired) {
            this.is_expired = is_expired;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Six ints, in the same order that the Parcel constructor below reads them; none can be
         * null, so this block always has a fixed size.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.status);
            dest.writeInt(this.has_applied);
            dest.writeInt(this.limit_volunteer_num);
            dest.writeInt(this.type);
            dest.writeInt(this.limit_learner_num);
            dest.writeInt(this.is_expired);
        }

        public ApplyInfoBean() {
        }

        /**
         * Mirrors writeToParcel exactly; reordering either side swaps values between fields
         * without any error, because every entry is an int.
         */
        protected ApplyInfoBean(Parcel in) {
            this.status = in.readInt();
            this.has_applied = in.readInt();
            this.limit_volunteer_num = in.readInt();
            this.type = in.readInt();
            this.limit_learner_num = in.readInt();
            this.is_expired = in.readInt();
        }
    }

    /**
     * Nested block parcelled between agreement and is_fav of the outer class. Its start_time and
     * end_time are separate from the outer fields of the same names. It is written as one int
     * followed by six strings, in declaration order.
     */
    public static class ZoomInfoBean implements Parcelable {
        public static final Parcelable.Creator<ZoomInfoBean> CREATOR = new Parcelable.Creator<ZoomInfoBean>() {
            @Override
            public ZoomInfoBean createFromParcel(Parcel source) {
                return new ZoomInfoBean(source);
            }

            @Override
            public ZoomInfoBean[] newArray(int size) {
                return new ZoomInfoBean[size];
            }
        };

        private int zoom_status;
        private String zoom_meeting_id;
        private String zoom_meeting_password;
        private String zoom_join_url;
        private String start_date;
        private String start_time;
        private String end_time;

        public int getZoom_status() {
            return zoom_status;
        }

        public void setZoom_status(int zoom_status) {
            this.zoom_status = zoom_status;
        }

        public String getZoom_meeting_id() {
            return zoom_meeting_id;
        }

        public void setZoom_meeting_id(String zoom_meeting_id) {
            this.zoom_meeting_id = zoom_meeting_id;
        }

        public String getZoom_meeting_password() {
            return zoom_meeting_password;
        }

        public void setZoom_meeting_password(String zoom_meeting_password) {
            this.zoom_meeting_password = zoom_meeting_password;
        }

        public String getZoom_join_url() {
            return zoom_join_url;
        }

        public void setZoom_join_url(String zoom_join_url) {
            this.zoom_join_url = zoom_join_url;
        }

        public String getStart_date() {
            return start_date;
        }

        public void setStart_date(String start_date) {
            this.start_date = start_date;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Any string written as null is read back as null by the constructor, so callers of the
         * getters must handle null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.zoom_status);
            dest.writeString(this.zoom_meeting_id);
            dest.writeString(this.zoom_meeting_password);
            dest.writeString(this.zoom_join_url);
            dest.writeString(this.start_date);
            dest.writeString(this.start_time);
            dest.writeString(this.end_time);
        }

        public ZoomInfoBean() {
        }

        /**
         * Mirrors writeToParcel: one int, then six strings, read in the same order they were
         * written.
         */
        protected ZoomInfoBean(Parcel in) {
            this.zoom_status = in.readInt();
            this.zoom_meeting_id = in.readString();
            this.zoom_meeting_password = in.readString();
            this.zoom_join_url = in.readString();
            this.start_date = in.readString();
            this.start_time = in.readString();
            this.end_time = in.readString();
        }
    }
}

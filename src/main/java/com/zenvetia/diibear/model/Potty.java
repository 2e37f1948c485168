/*
 * Holds one record with its active, add and update times, creator id, name and avatar, notes, and
 * numeric id, type, center and update codes, plus a nested ActivityBean of type codes and display
 * text, a photo batch and a student list. Potty and ActivityBean are Parcelable: each
 * writeToParcel writes scalar fields in a fixed sequence and the matching Parcel constructor reads
 * them in that same sequence, so the two must be edited together. PhotobatchBean, its nested
 * UploadedPhotosBean and StudentsBean are plain getter and setter holders with no parcel support.
 * No accessor in the file validates or copies its argument.
 */
package com.zenvetia.diibear.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Potty implements Parcelable {

    /**
     * Times are kept as Strings, so any formatting or parsing happens outside this class; the
     * parcel carries them with writeString.
     */
    private String active_time;
    private String add_time;
    private String create_by_avatar;
    private String create_by_name;
    private int id;
    /**
     * An int flag rather than a boolean; the class passes it through unchanged, so any value the
     * setter receives is kept and parceled.
     */
    private int can_update;
    private int activity_type;
    private String update_time;
    private int created_by;
    private int center;
    private String notes;
    /**
     * The activity, photobatch and students references are never written to or read from a Parcel;
     * the only place they are assigned is their setters.
     */
    private ActivityBean activity;
    private ActivityItem.PhotoBatch photobatch;
    private List<ActivityItem.Student> students;

    /**
     * The only declared constructor reads eleven scalar fields in the order writeToParcel writes
     * them, which is not declaration order: can_update is declared right after id but is read
     * last, and notes is read before created_by and center.
     */
    protected Potty(Parcel in) {
        active_time = in.readString();
        add_time = in.readString();
        create_by_avatar = in.readString();
        create_by_name = in.readString();
        // id and activity_type are read as ints straight after the four creator strings, mirroring
        // the write sequence.
        id = in.readInt();
        activity_type = in.readInt();
        update_time = in.readString();
        notes = in.readString();
        created_by = in.readInt();
        center = in.readInt();
        // can_update is the final value read; anything read after it has to be the value written
        // after it in writeToParcel.
        can_update = in.readInt();
    }

    /**
     * Public static CREATOR is the hook Android uses to rebuild a Potty from a Parcel; newArray
     * only allocates an array whose slots start null.
     */
    public static final Creator<Potty> CREATOR = new Creator<Potty>() {
        @Override
        public Potty createFromParcel(Parcel in) {
            return new Potty(in);
        }

        @Override
        public Potty[] newArray(int size) {
            return new Potty[size];
        }
    };

    /**
     * Null on any Potty built by the Parcel constructor until setActivity is called, because the
     * nested bean does not travel with the parent.
     */
    public ActivityBean getActivity() {
        return activity;
    }

    public void setActivity(ActivityBean activity) {
        this.activity = activity;
    }

    public String getActive_time() {
        return active_time;
    }

    public void setActive_time(String active_time) {
        this.active_time = active_time;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }


    /**
     * Same rule as activity: null after unparceling until setPhotobatch is called.
     */
    public ActivityItem.PhotoBatch getPhotobatch() {
        return photobatch;
    }

    public void setPhotobatch(ActivityItem.PhotoBatch photobatch) {
        this.photobatch = photobatch;
    }

    public String getCreate_by_avatar() {
        return create_by_avatar;
    }

    public void setCreate_by_avatar(String create_by_avatar) {
        this.create_by_avatar = create_by_avatar;
    }

    public String getCreate_by_name() {
        return create_by_name;
    }

    public void setCreate_by_name(String create_by_name) {
        this.create_by_name = create_by_name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(int activity_type) {
        this.activity_type = activity_type;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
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

    public int getCan_update() {
        return can_update;
    }

    public void setCan_update(int can_update) {
        this.can_update = can_update;
    }

    /**
     * Returns the list object that was set, not a copy, and null after unparceling until
     * setStudents is called.
     */
    public List<ActivityItem.Student> getStudents() {
        return students;
    }

    public void setStudents(List<ActivityItem.Student> students) {
        this.students = students;
    }

    /**
     * Eleven writes matching the constructor's eleven reads position by position; for example
     * notes sits between update_time and created_by, so moving a write without moving its read
     * shifts every field after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(active_time);
        dest.writeString(add_time);
        dest.writeString(create_by_avatar);
        dest.writeString(create_by_name);
        dest.writeInt(id);
        dest.writeInt(activity_type);
        dest.writeString(update_time);
        dest.writeString(notes);
        dest.writeInt(created_by);
        dest.writeInt(center);
        dest.writeInt(can_update);
    }

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nested Parcelable with its own CREATOR; it is parceled only when a caller writes it
     * directly, because Potty.writeToParcel never writes it.
     */
    public static class ActivityBean implements Parcelable {

        private int potty_type;
        private String potty_type_display;
        private String potty_type_sub_display;
        /**
         * Starts as an empty ArrayList, so getPotty_type_sub returns an empty list rather than
         * null unless setPotty_type_sub is passed null.
         */
        private List<Integer> potty_type_sub = new ArrayList<>();

        /**
         * Its only declared constructor reads potty_type, the display string and the sub display
         * string in the same order writeToParcel writes them.
         */
        protected ActivityBean(Parcel in) {
            potty_type = in.readInt();
            potty_type_display = in.readString();
            // the sub types are not parceled, so start from an empty list
            potty_type_sub = new ArrayList<>();
            // Read after the list is reset, matching its position as the third written value.
            potty_type_sub_display = in.readString();
        }

        /**
         * CREATOR for the nested bean; newArray returns an array of nulls.
         */
        public static final Creator<ActivityBean> CREATOR = new Creator<ActivityBean>() {
            @Override
            public ActivityBean createFromParcel(Parcel in) {
                return new ActivityBean(in);
            }

            @Override
            public ActivityBean[] newArray(int size) {
                return new ActivityBean[size];
            }
        };

        public int getPotty_type() {
            return potty_type;
        }

        public void setPotty_type(int potty_type) {
            this.potty_type = potty_type;
        }

        public String getPotty_type_display() {
            return potty_type_display;
        }

        public void setPotty_type_display(String potty_type_display) {
            this.potty_type_display = potty_type_display;
        }

        public String getPotty_type_sub_display() {
            return potty_type_sub_display;
        }

        public void setPotty_type_sub_display(String potty_type_sub_display) {
            this.potty_type_sub_display = potty_type_sub_display;
        }

        /**
         * Hands back the stored list itself, so adding or removing codes through it changes this
         * bean directly.
         */
        public List<Integer> getPotty_type_sub() {
            return potty_type_sub;
        }

        /**
         * Replaces the list reference outright; passing null removes the empty-list default that
         * the field and the Parcel constructor set.
         */
        public void setPotty_type_sub(List<Integer> potty_type_sub) {
            this.potty_type_sub = potty_type_sub;
        }

        /**
         * Returns 0: no file descriptors are part of this bean's parcel data.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Three values go out, one int then two strings, the exact sequence the constructor
         * consumes.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(potty_type);
            dest.writeString(potty_type_display);
            dest.writeString(potty_type_sub_display);
        }
    }

    /**
     * A plain holder with no Parcelable support, so unlike Potty it cannot be written through
     * writeToParcel; every field is set and read only through its accessors.
     */
    public static class PhotobatchBean {

        private String avatar;
        private String owned_by;
        private String created_time;
        private int id;
        private String batch_number;
        private int created_by;
        private List<ActivityItem.UploadedPhoto> uploaded_photos;
        /**
         * Wildcard element type: callers can read elements as Object, but through this reference
         * they cannot add anything other than null.
         */
        private List<?> comments;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getOwned_by() {
            return owned_by;
        }

        public void setOwned_by(String owned_by) {
            this.owned_by = owned_by;
        }

        public String getCreated_time() {
            return created_time;
        }

        public void setCreated_time(String created_time) {
            this.created_time = created_time;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getBatch_number() {
            return batch_number;
        }

        public void setBatch_number(String batch_number) {
            this.batch_number = batch_number;
        }

        public int getCreated_by() {
            return created_by;
        }

        public void setCreated_by(int created_by) {
            this.created_by = created_by;
        }

        /**
         * Returns the list as set, without copying; null until setUploaded_photos runs, since
         * nothing in the class creates a default.
         */
        public List<ActivityItem.UploadedPhoto> getUploaded_photos() {
            return uploaded_photos;
        }

        public void setUploaded_photos(List<ActivityItem.UploadedPhoto> uploaded_photos) {
            this.uploaded_photos = uploaded_photos;
        }

        /**
         * Returns the wildcard list as stored, null until set.
         */
        public List<?> getComments() {
            return comments;
        }

        public void setComments(List<?> comments) {
            this.comments = comments;
        }

        /**
         * Static nested class, so an instance needs no enclosing PhotobatchBean; it has no
         * declared constructor and starts with ints at 0 and references null.
         */
        public static class UploadedPhotosBean {

            private int id;

            private String photo;
            private String photo_url;

            private String thumb;

            /**
             * Here comments is a single String, unlike the List<?> of the same name in the
             * enclosing PhotobatchBean.
             */
            private String comments;
            private String caption;

            private String location;
            private String takendate;
            /**
             * Kept as a raw int; no method in the class interprets its value.
             */
            private int upload_flag;

            private String upload_date;
            private int owned_by;

            private String back_date;

            private int center;
            private String qiniu_key;
            /**
             * Integer list stored and returned as the same object, so a caller's changes show up
             * in this bean.
             */
            private List<Integer> students;
            /**
             * Another wildcard list; only null can be added through it, and elements come out as
             * Object.
             */
            private List<?> albums;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public String getPhoto_url() {
                return photo_url;
            }

            public void setPhoto_url(String photo_url) {
                this.photo_url = photo_url;
            }

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public String getComments() {
                return comments;
            }

            public void setComments(String comments) {
                this.comments = comments;
            }

            public String getCaption() {
                return caption;
            }

            public void setCaption(String caption) {
                this.caption = caption;
            }

            public String getLocation() {
                return location;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            public String getTakendate() {
                return takendate;
            }

            public void setTakendate(String takendate) {
                this.takendate = takendate;
            }

            public int getUpload_flag() {
                return upload_flag;
            }

            public void setUpload_flag(int upload_flag) {
                this.upload_flag = upload_flag;
            }

            public String getUpload_date() {
                return upload_date;
            }

            public void setUpload_date(String upload_date) {
                this.upload_date = upload_date;
            }

            public int getOwned_by() {
                return owned_by;
            }

            public void setOwned_by(int owned_by) {
                this.owned_by = owned_by;
            }

            public String getBack_date() {
                return back_date;
            }

            public void setBack_date(String back_date) {
                this.back_date = back_date;
            }

            public int getCenter() {
                return center;
            }

            public void setCenter(int center) {
                this.center = center;
            }

            /**
             * A plain string key kept as given; nothing in the class builds or checks it.
             */
            public String getQiniu_key() {
                return qiniu_key;
            }

            public void setQiniu_key(String qiniu_key) {
                this.qiniu_key = qiniu_key;
            }

            public List<Integer> getStudents() {
                return students;
            }

            public void setStudents(List<Integer> students) {
                this.students = students;
            }

            public List<?> getAlbums() {
                return albums;
            }

            public void setAlbums(List<?> albums) {
                this.albums = albums;
            }
        }
    }

    /**
     * Plain holder of a student's personal, contact, care and enrolment fields with no Parcelable
     * support; with no declared constructor, Java's default one leaves ints at 0 and every
     * reference null.
     */
    public static class StudentsBean {

        private String avatar;
        private String mother_tongue;
        private String special_needs;
        private int student_care_type;
        private String nationality;
        private int country;
        private int gender;
        private String unit_no;
        private String enter_date;
        private String race;
        private int program_type;
        private String registration_no;
        private String nickname;
        private String postal_code;
        private String rfid;
        private String emergency_contact;
        private String avatar_url;
        private String home_address;
        private String ic;
        private String date_created;
        private String emergency_contact_no;
        private String language_spoken;
        private String alternative_care_relationship;
        private String alternative_care_contact_no;
        private int id;
        private String alternative_care_name;
        /**
         * Typed Object, so it holds whatever the setter receives; a caller must check the runtime
         * type before casting.
         */
        private Object leave_date;
        private int touch_able;
        /**
         * Stored and returned exactly as given; no method in this class transforms it.
         */
        private String touch_password;
        private String fullname;
        private String medical_record;
        private String alternative_care_adress;
        private String religion;
        /**
         * Also typed Object, with the same need to check the runtime type before any cast.
         */
        private Object enrichment_center;
        private String date_of_birth;
        private int birth_range;

        /**
         * The getters and setters below follow a different order from the field list; they are
         * independent pairs, and order has no effect since this class is never parceled.
         */
        public String getAvatar_url() {
            return avatar_url;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        /**
         * The int id is 0 until setId is called, since no constructor assigns it.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getEnrichment_center() {
            return enrichment_center;
        }

        public void setEnrichment_center(Object enrichment_center) {
            this.enrichment_center = enrichment_center;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getFullname() {
            return fullname;
        }

        public void setFullname(String fullname) {
            this.fullname = fullname;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getIc() {
            return ic;
        }

        public void setIc(String ic) {
            this.ic = ic;
        }

        public String getRfid() {
            return rfid;
        }

        public void setRfid(String rfid) {
            this.rfid = rfid;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        /**
         * Held as a String alongside the int birth_range; nothing here derives one from the other,
         * so they can disagree if set separately.
         */
        public String getDate_of_birth() {
            return date_of_birth;
        }

        public void setDate_of_birth(String date_of_birth) {
            this.date_of_birth = date_of_birth;
        }

        public int getBirth_range() {
            return birth_range;
        }

        public void setBirth_range(int birth_range) {
            this.birth_range = birth_range;
        }

        public String getNationality() {
            return nationality;
        }

        public void setNationality(String nationality) {
            this.nationality = nationality;
        }

        public String getRace() {
            return race;
        }

        public void setRace(String race) {
            this.race = race;
        }

        public String getReligion() {
            return religion;
        }

        public void setReligion(String religion) {
            this.religion = religion;
        }

        public String getMother_tongue() {
            return mother_tongue;
        }

        public void setMother_tongue(String mother_tongue) {
            this.mother_tongue = mother_tongue;
        }

        public String getLanguage_spoken() {
            return language_spoken;
        }

        public void setLanguage_spoken(String language_spoken) {
            this.language_spoken = language_spoken;
        }

        public String getMedical_record() {
            return medical_record;
        }

        public void setMedical_record(String medical_record) {
            this.medical_record = medical_record;
        }

        public String getSpecial_needs() {
            return special_needs;
        }

        public void setSpecial_needs(String special_needs) {
            this.special_needs = special_needs;
        }

        /**
         * Held as a String while leave_date is an Object; the two are set independently with no
         * ordering check.
         */
        public String getEnter_date() {
            return enter_date;
        }

        public void setEnter_date(String enter_date) {
            this.enter_date = enter_date;
        }

        /**
         * Returns whatever object was stored, including null, which is also the starting value.
         */
        public Object getLeave_date() {
            return leave_date;
        }

        public void setLeave_date(Object leave_date) {
            this.leave_date = leave_date;
        }

        public String getHome_address() {
            return home_address;
        }

        public void setHome_address(String home_address) {
            this.home_address = home_address;
        }

        public String getPostal_code() {
            return postal_code;
        }

        public void setPostal_code(String postal_code) {
            this.postal_code = postal_code;
        }

        public String getEmergency_contact_no() {
            return emergency_contact_no;
        }

        public void setEmergency_contact_no(String emergency_contact_no) {
            this.emergency_contact_no = emergency_contact_no;
        }

        public String getEmergency_contact() {
            return emergency_contact;
        }

        public void setEmergency_contact(String emergency_contact) {
            this.emergency_contact = emergency_contact;
        }

        public String getUnit_no() {
            return unit_no;
        }

        public void setUnit_no(String unit_no) {
            this.unit_no = unit_no;
        }

        public int getStudent_care_type() {
            return student_care_type;
        }

        public void setStudent_care_type(int student_care_type) {
            this.student_care_type = student_care_type;
        }

        public int getProgram_type() {
            return program_type;
        }

        public void setProgram_type(int program_type) {
            this.program_type = program_type;
        }

        public String getRegistration_no() {
            return registration_no;
        }

        public void setRegistration_no(String registration_no) {
            this.registration_no = registration_no;
        }

        /**
         * country is an int code while nationality is a String; each is held as given.
         */
        public int getCountry() {
            return country;
        }

        public void setCountry(int country) {
            this.country = country;
        }

        public String getAlternative_care_name() {
            return alternative_care_name;
        }

        public void setAlternative_care_name(String alternative_care_name) {
            this.alternative_care_name = alternative_care_name;
        }

        public String getAlternative_care_contact_no() {
            return alternative_care_contact_no;
        }

        public void setAlternative_care_contact_no(String alternative_care_contact_no) {
            this.alternative_care_contact_no = alternative_care_contact_no;
        }

        public String getAlternative_care_adress() {
            return alternative_care_adress;
        }

        public void setAlternative_care_adress(String alternative_care_adress) {
            this.alternative_care_adress = alternative_care_adress;
        }

        public String getAlternative_care_relationship() {
            return alternative_care_relationship;
        }

        public void setAlternative_care_relationship(String alternative_care_relationship) {
            this.alternative_care_relationship = alternative_care_relationship;
        }

        /**
         * An int rather than a boolean; any value passed to the setter is kept as is, with no
         * range check.
         */
        public int getTouch_able() {
            return touch_able;
        }

        public void setTouch_able(int touch_able) {
            this.touch_able = touch_able;
        }

        public String getTouch_password() {
            return touch_password;
        }

        public void setTouch_password(String touch_password) {
            this.touch_password = touch_password;
        }

        /**
         * Last accessor pair; date_created is a String stored as given.
         */
        public String getDate_created() {
            return date_created;
        }

        public void setDate_created(String date_created) {
            this.date_created = date_created;
        }
    }
}

/*
 * Holds one activity record as Gson reads it from JSON, and lets it be written to an Android
 * Parcel or Java-serialized. Gson fills ActivityItem and its nested types through their
 * @SerializedName keys, or through the exact field name where no annotation is given. The record
 * nests an ActivityDetail, which holds MealItem entries, plus a list of Student entries and a
 * PhotoBatch, which holds UploadedPhoto entries. Every type implements both Parcelable and
 * Serializable. Each writeToParcel and its matching Parcel constructor must handle the same fields
 * in the same order, because nested writeParcelable, writeTypedList and writeList calls place
 * every child's bytes inside the same Parcel.
 */
package com.zenvetia.diibear.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the shape of this
 * class. Adding, removing or retyping a field here changes that value, and bytes serialized before
 * the change then fail to load with InvalidClassException.
 */
public class ActivityItem implements Parcelable, Serializable {
    /**
     * Plain int codes. Nothing in this class ties them to activityType, which Gson fills with
     * whatever int the JSON holds. ALL is 4 and sits between MEDICATION (3) and PIC (5), and
     * NEW_MEDICATION (101) lies outside the 0 to 8 run, so the codes do not follow declaration
     * order.
     */
    public static final int ACTIVITY_TYPE_ALL = 4;
    public static final int ACTIVITY_TYPE_FOOD = 0;
    public static final int ACTIVITY_TYPE_NAP = 1;
    public static final int ACTIVITY_TYPE_POTTY = 2;
    public static final int ACTIVITY_TYPE_MEDICATION = 3;
    public static final int ACTIVITY_TYPE_PIC = 5;
    public static final int ACTIVITY_TYPE_HEALTH = 6;
    public static final int ACTIVITY_TYPE_INSTRUCTION = 7;
    public static final int ACTIVITY_TYPE_PARENT_UPLOAD = 8;

    /**
     * New Medication
     */
    public static final int ACTIVITY_TYPE_NEW_MEDICATION = 101;

    /**
     * activeTime, addTime and updateTime keep the raw JSON strings. Nothing here parses them, so
     * their format is whatever the JSON supplies.
     */
    @SerializedName("active_time")
    private String activeTime;
    private ActivityDetail activity;
    @SerializedName("activity_type")
    private int activityType;
    @SerializedName("add_time")
    private String addTime;
    /**
     * The JSON key created_by lands in this int. The String field named created_by further down is
     * bound to a different key, create_by_avatar.
     */
    @SerializedName("created_by")
    private int createdBy;
    private int id;
    @SerializedName("notes")
    private String note;
    @SerializedName("update_time")
    private String updateTime;
    /**
     * Here students becomes full Student objects, whereas UploadedPhoto maps its own students key
     * to Integer values. Gson decodes each by the declared type.
     */
    @SerializedName("students")
    private List<Student> studentList;
    /**
     * Decoded from photobatch. When it is null, writeParcelable writes a null marker and
     * readParcelable returns null.
     */
    @SerializedName("photobatch")
    private PhotoBatch photoBatch;


    /**
     * This is a String, so any check of it compares text. Gson stores a JSON boolean or number in
     * a String field as its text form.
     */
    @SerializedName("can_update")
    private String can_update;
    private long choosedstudentId;
    /**
     * The getter and setter keep the field's name. getCreated_by returns the create_by_avatar
     * text, while getCreatedBy returns the int read from created_by.
     */
    @SerializedName("create_by_avatar")
    private String created_by;
    @SerializedName("create_by_name")
    private String create_by_name;

    public String getCreated_by() {
        return created_by;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public String getCreate_by_name() {
        return create_by_name;
    }

    public void setCreate_by_name(String create_by_name) {
        this.create_by_name = create_by_name;
    }

    public String getCan_update() {
        return can_update;
    }

    public void setCan_update(String can_update) {
        this.can_update = can_update;
    }

    public String getActiveTime() {
        return activeTime;
    }

    public long getChoosedstudentId() {
        return choosedstudentId;
    }

    public void setChoosedstudentId(long choosedstudentId) {
        this.choosedstudentId = choosedstudentId;
    }

    public void setActiveTime(String activeTime) {
        this.activeTime = activeTime;
    }

    public ActivityDetail getActivity() {
        return activity;
    }

    public void setActivity(ActivityDetail activity) {
        this.activity = activity;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public int getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public List<Student> getStudentList() {
        return studentList;
    }

    public void setStudentList(List<Student> studentList) {
        this.studentList = studentList;
    }

    public PhotoBatch getPhotoBatch() {
        return photoBatch;
    }

    public void setPhotoBatch(PhotoBatch photoBatch) {
        this.photoBatch = photoBatch;
    }

    /**
     * Declared among the methods, but it is still a normal instance field. Gson maps it from the
     * key status, and it is the last value written to and read from the Parcel.
     */
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @SerializedName("create_by_nickname")
    private String create_by_nickname;

    public String getCreate_by_nickname() {
        return create_by_nickname;
    }

    public void setCreate_by_nickname(String create_by_nickname) {
        this.create_by_nickname = create_by_nickname;
    }

    /**
     * Gson can build instances through this constructor. Defaults apply before any JSON value is
     * set: zero for ints and longs, null for references.
     */
    public ActivityItem() {
    }

    @Override
    public int describeContents() {
        // Returns zero because none of the written values is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes sixteen values in a fixed order that the Parcel constructor reads back one for
        // one. A value added, removed or moved here must change there too, or every later read
        // gets the wrong bytes. For example, choosedstudentId takes eight bytes through writeLong.
        // Reading it with readInt would leave four bytes behind, and readString would then take
        // them as the start of created_by.
        dest.writeString(this.activeTime);
        // For a null activity, writeParcelable writes a null marker. Otherwise it writes the class
        // name and then ActivityDetail's own writeToParcel output, passing the flags on unchanged.
        dest.writeParcelable(this.activity, flags);
        dest.writeInt(this.activityType);
        dest.writeString(this.addTime);
        dest.writeInt(this.createdBy);
        dest.writeInt(this.id);
        dest.writeString(this.note);
        dest.writeString(this.updateTime);
        // For a null list, writeTypedList writes -1. Otherwise it writes the count and each
        // Student, with no class names, so the reading side must name Student.CREATOR itself.
        dest.writeTypedList(this.studentList);
        dest.writeParcelable(this.photoBatch, flags);
        dest.writeString(this.can_update);
        dest.writeLong(this.choosedstudentId);
        dest.writeString(this.created_by);
        dest.writeString(this.create_by_name);
        dest.writeString(this.create_by_nickname);
        dest.writeInt(this.status);
    }

    /**
     * CREATOR.createFromParcel calls this constructor. It must read the same types in the same
     * order that writeToParcel wrote them.
     */
    protected ActivityItem(Parcel in) {
        this.activeTime = in.readString();
        // readParcelable uses ActivityDetail's class loader to resolve the class name stored in
        // the stream. A null marker gives back null.
        this.activity = in.readParcelable(ActivityDetail.class.getClassLoader());
        this.activityType = in.readInt();
        this.addTime = in.readString();
        this.createdBy = in.readInt();
        this.id = in.readInt();
        this.note = in.readString();
        this.updateTime = in.readString();
        // createTypedArrayList returns null when -1 was written, so a null studentList stays null
        // across the Parcel. An empty list comes back as an empty ArrayList.
        this.studentList = in.createTypedArrayList(Student.CREATOR);
        this.photoBatch = in.readParcelable(PhotoBatch.class.getClassLoader());
        this.can_update = in.readString();
        this.choosedstudentId = in.readLong();
        this.created_by = in.readString();
        this.create_by_name = in.readString();
        this.create_by_nickname = in.readString();
        this.status = in.readInt();
    }

    /**
     * Android finds this public static field by name to rebuild ActivityItem objects. newArray
     * only allocates an array of the given size, filled with nulls.
     */
    public static final Parcelable.Creator<ActivityItem> CREATOR = new Parcelable.Creator<ActivityItem>() {
        @Override
        public ActivityItem createFromParcel(Parcel source) {
            return new ActivityItem(source);
        }

        @Override
        public ActivityItem[] newArray(int size) {
            return new ActivityItem[size];
        }
    };

    /**
     * Student profile nested in the students array. It carries 35 fields, 7 ints and 28 Strings,
     * and all of them are parcelled.
     */
    public static class Student implements Parcelable, Serializable {
        /**
         * Gson matches the key exactly as spelled here, alternative_care_adress. If the JSON uses
         * any other spelling, this field stays null.
         */
        @SerializedName("alternative_care_adress")
        private String alternativeCareAddress;
        @SerializedName("alternative_care_contact_no")
        private String alternativeCareContactNo;
        @SerializedName("alternative_care_name")
        private String alternativeCareName;
        @SerializedName("alternative_care_relationship")
        private String alternativeCareRelationship;
        private String avatar_url;
        /**
         * birthRange, country, gender, programType, studentCareType and touchable are plain ints.
         * When the JSON lacks the key they stay 0, which cannot be told apart from a real 0.
         */
        @SerializedName("birth_range")
        private int birthRange;
        private int country;
        @SerializedName("date_created")
        private String dateCreated;
        @SerializedName("date_of_birth")
        private String dateOfBirth;
        @SerializedName("emergency_contact")
        private String emergencyContact;
        @SerializedName("emergency_contact_no")
        private String emergencyContactNo;
        @SerializedName("enter_date")
        private String enterDate;
        @SerializedName("fullname")
        private String fullName;
        private int gender;
        @SerializedName("home_address")
        private String homeAddress;
        private String ic;
        private int id;
        @SerializedName("language_spoken")
        private String languageSpoken;
        private String level;
        @SerializedName("medical_record")
        private String medicalRecord;
        @SerializedName("mother_tongue")
        private String motherTongue;
        private String nationality;
        @SerializedName("nickname")
        private String nickName;
        @SerializedName("postal_code")
        private String postalCode;
        @SerializedName("program_type")
        private int programType;
        private String race;
        @SerializedName("registration_no")
        private String registrationNo;
        private String religion;
        @SerializedName("rfid")
        private String rfId;
        private String school;
        @SerializedName("special_needs")
        private String specialNeeds;
        @SerializedName("student_care_type")
        private int studentCareType;
        @SerializedName("touch_able")
        private int touchable;
        @SerializedName("touch_password")
        private String touchPassword;
        @SerializedName("unit_no")
        private String unitNo;


        public String getAlternativeCareAddress() {
            return alternativeCareAddress;
        }

        public void setAlternativeCareAddress(String alternativeCareAddress) {
            this.alternativeCareAddress = alternativeCareAddress;
        }

        public String getAlternativeCareContactNo() {
            return alternativeCareContactNo;
        }

        public void setAlternativeCareContactNo(String alternativeCareContactNo) {
            this.alternativeCareContactNo = alternativeCareContactNo;
        }

        public String getAlternativeCareName() {
            return alternativeCareName;
        }

        public void setAlternativeCareName(String alternativeCareName) {
            this.alternativeCareName = alternativeCareName;
        }

        public String getAlternativeCareRelationship() {
            return alternativeCareRelationship;
        }

        public void setAlternativeCareRelationship(String alternativeCareRelationship) {
            this.alternativeCareRelationship = alternativeCareRelationship;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        public int getBirthRange() {
            return birthRange;
        }

        public void setBirthRange(int birthRange) {
            this.birthRange = birthRange;
        }

        public int getCountry() {
            return country;
        }

        public void setCountry(int country) {
            this.country = country;
        }

        public String getDateCreated() {
            return dateCreated;
        }

        public void setDateCreated(String dateCreated) {
            this.dateCreated = dateCreated;
        }

        public String getDateOfBirth() {
            return dateOfBirth;
        }

        public void setDateOfBirth(String dateOfBirth) {
            this.dateOfBirth = dateOfBirth;
        }

        public String getEmergencyContact() {
            return emergencyContact;
        }

        public void setEmergencyContact(String emergencyContact) {
            this.emergencyContact = emergencyContact;
        }

        public String getEmergencyContactNo() {
            return emergencyContactNo;
        }

        public void setEmergencyContactNo(String emergencyContactNo) {
            this.emergencyContactNo = emergencyContactNo;
        }

        public String getEnterDate() {
            return enterDate;
        }

        public void setEnterDate(String enterDate) {
            this.enterDate = enterDate;
        }

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getHomeAddress() {
            return homeAddress;
        }

        public void setHomeAddress(String homeAddress) {
            this.homeAddress = homeAddress;
        }

        public String getIc() {
            return ic;
        }

        public void setIc(String ic) {
            this.ic = ic;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLanguageSpoken() {
            return languageSpoken;
        }

        public void setLanguageSpoken(String languageSpoken) {
            this.languageSpoken = languageSpoken;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getMedicalRecord() {
            return medicalRecord;
        }

        public void setMedicalRecord(String medicalRecord) {
            this.medicalRecord = medicalRecord;
        }

        public String getMotherTongue() {
            return motherTongue;
        }

        public void setMotherTongue(String motherTongue) {
            this.motherTongue = motherTongue;
        }

        public String getNationality() {
            return nationality;
        }

        public void setNationality(String nationality) {
            this.nationality = nationality;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getPostalCode() {
            return postalCode;
        }

        public void setPostalCode(String postalCode) {
            this.postalCode = postalCode;
        }

        public int getProgramType() {
            return programType;
        }

        public void setProgramType(int programType) {
            this.programType = programType;
        }

        public String getRace() {
            return race;
        }

        public void setRace(String race) {
            this.race = race;
        }

        public String getRegistrationNo() {
            return registrationNo;
        }

        public void setRegistrationNo(String registrationNo) {
            this.registrationNo = registrationNo;
        }

        public String getReligion() {
            return religion;
        }

        public void setReligion(String religion) {
            this.religion = religion;
        }

        public String getRfId() {
            return rfId;
        }

        public void setRfId(String rfId) {
            this.rfId = rfId;
        }

        public String getSchool() {
            return school;
        }

        public void setSchool(String school) {
            this.school = school;
        }

        public String getSpecialNeeds() {
            return specialNeeds;
        }

        public void setSpecialNeeds(String specialNeeds) {
            this.specialNeeds = specialNeeds;
        }

        public int getStudentCareType() {
            return studentCareType;
        }

        public void setStudentCareType(int studentCareType) {
            this.studentCareType = studentCareType;
        }

        public int getTouchable() {
            return touchable;
        }

        public void setTouchable(int touchable) {
            this.touchable = touchable;
        }

        public String getTouchPassword() {
            return touchPassword;
        }

        public void setTouchPassword(String touchPassword) {
            this.touchPassword = touchPassword;
        }

        public String getUnitNo() {
            return unitNo;
        }

        public void setUnitNo(String unitNo) {
            this.unitNo = unitNo;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes all 35 fields in declaration order. Each String goes through writeString,
            // which accepts null, and each int through writeInt.
            dest.writeString(this.alternativeCareAddress);
            dest.writeString(this.alternativeCareContactNo);
            dest.writeString(this.alternativeCareName);
            dest.writeString(this.alternativeCareRelationship);
            dest.writeString(this.avatar_url);
            dest.writeInt(this.birthRange);
            dest.writeInt(this.country);
            dest.writeString(this.dateCreated);
            dest.writeString(this.dateOfBirth);
            dest.writeString(this.emergencyContact);
            dest.writeString(this.emergencyContactNo);
            dest.writeString(this.enterDate);
            dest.writeString(this.fullName);
            dest.writeInt(this.gender);
            dest.writeString(this.homeAddress);
            dest.writeString(this.ic);
            dest.writeInt(this.id);
            dest.writeString(this.languageSpoken);
            dest.writeString(this.level);
            dest.writeString(this.medicalRecord);
            dest.writeString(this.motherTongue);
            dest.writeString(this.nationality);
            dest.writeString(this.nickName);
            dest.writeString(this.postalCode);
            dest.writeInt(this.programType);
            dest.writeString(this.race);
            dest.writeString(this.registrationNo);
            dest.writeString(this.religion);
            dest.writeString(this.rfId);
            dest.writeString(this.school);
            dest.writeString(this.specialNeeds);
            dest.writeInt(this.studentCareType);
            dest.writeInt(this.touchable);
            dest.writeString(this.touchPassword);
            dest.writeString(this.unitNo);
        }

        /**
         * Gson can use this no-arg constructor when it builds each element of the students array.
         */
        public Student() {
        }

        /**
         * Reads the 35 values in the order writeToParcel wrote them. One type mismatch, such as
         * readInt where a String was written, shifts every field after it.
         */
        protected Student(Parcel in) {
            this.alternativeCareAddress = in.readString();
            this.alternativeCareContactNo = in.readString();
            this.alternativeCareName = in.readString();
            this.alternativeCareRelationship = in.readString();
            this.avatar_url = in.readString();
            this.birthRange = in.readInt();
            this.country = in.readInt();
            this.dateCreated = in.readString();
            this.dateOfBirth = in.readString();
            this.emergencyContact = in.readString();
            this.emergencyContactNo = in.readString();
            this.enterDate = in.readString();
            this.fullName = in.readString();
            this.gender = in.readInt();
            this.homeAddress = in.readString();
            this.ic = in.readString();
            this.id = in.readInt();
            this.languageSpoken = in.readString();
            this.level = in.readString();
            this.medicalRecord = in.readString();
            this.motherTongue = in.readString();
            this.nationality = in.readString();
            this.nickName = in.readString();
            this.postalCode = in.readString();
            this.programType = in.readInt();
            this.race = in.readString();
            this.registrationNo = in.readString();
            this.religion = in.readString();
            this.rfId = in.readString();
            this.school = in.readString();
            this.specialNeeds = in.readString();
            this.studentCareType = in.readInt();
            this.touchable = in.readInt();
            this.touchPassword = in.readString();
            this.unitNo = in.readString();
        }

        /**
         * ActivityItem's createTypedArrayList uses this CREATOR and calls createFromParcel once
         * for each Student that was written.
         */
        public static final Creator<Student> CREATOR = new Creator<Student>() {
            @Override
            public Student createFromParcel(Parcel source) {
                return new Student(source);
            }

            @Override
            public Student[] newArray(int size) {
                return new Student[size];
            }
        };
    }

    /**
     * A single meal entry with an id, a name, an add time and an int user. ActivityDetail keeps a
     * list of these.
     */
    public static class MealItem implements Parcelable, Serializable {
        @SerializedName("add_time")
        private String addTime;
        private int id;
        private String name;
        private int user;

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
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

        public int getUser() {
            return user;
        }

        public void setUser(int user) {
            this.user = user;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Four values in the order String, int, String, int, matching the reads in the Parcel
            // constructor below.
            dest.writeString(this.addTime);
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeInt(this.user);
        }

        public MealItem() {
        }

        /**
         * ActivityDetail's readList reaches this constructor. Each element carries its class name
         * from writeValue, which leads to MealItem's CREATOR.
         */
        protected MealItem(Parcel in) {
            this.addTime = in.readString();
            this.id = in.readInt();
            this.name = in.readString();
            this.user = in.readInt();
        }

        public static final Creator<MealItem> CREATOR = new Creator<MealItem>() {
            @Override
            public MealItem createFromParcel(Parcel source) {
                return new MealItem(source);
            }

            @Override
            public MealItem[] newArray(int size) {
                return new MealItem[size];
            }
        };
    }

    /**
     * One photo entry inside a PhotoBatch. PhotoBatch's writeTypedList runs this writeToParcel
     * once for each element.
     */
    public static class UploadedPhoto implements Parcelable, Serializable {
        /**
         * The element type is left open, so Gson builds whatever the JSON holds, such as maps,
         * strings or numbers. When parcelling, writeList hands each element to Parcel.writeValue,
         * which throws for a type it cannot write.
         */
        @SerializedName("albums")
        private List<?> albumList;
        @SerializedName("back_date")
        private String backDate;
        private String caption;
        private int center;
        /**
         * Despite its name, this holds one String from comments. A JSON array under that key
         * cannot be stored in a String field, and Gson's decode fails.
         */
        @SerializedName("comments")
        private String commentList;
        @SerializedName("id")
        private int id;
        private String location;
        @SerializedName("owned_by")
        private int ownedBy;
        private String photo;
        @SerializedName("photo_url")
        private String photoUrl;
        @SerializedName("qiniu_key")
        private String qiniuKey;
        @SerializedName("takendate")
        private String takeDate;
        private String thumb;
        @SerializedName("upload_date")
        private String uploadDate;
        @SerializedName("upload_flag")
        private int uploadFlag;

        public String getBackDate() {
            return backDate;
        }

        public void setBackDate(String backDate) {
            this.backDate = backDate;
        }

        public String getCaption() {
            return caption;
        }

        public void setCaption(String caption) {
            this.caption = caption;
        }

        public int getCenter() {
            return center;
        }

        public void setCenter(int center) {
            this.center = center;
        }

        public String getCommentList() {
            return commentList;
        }

        public void setCommentList(String commentList) {
            this.commentList = commentList;
        }

        /**
         * The accessors for id carry an X suffix, and this class has no getId or setId.
         */
        public int getIdX() {
            return id;
        }

        public void setIdX(int id) {
            this.id = id;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public int getOwnedBy() {
            return ownedBy;
        }

        public void setOwnedBy(int ownedBy) {
            this.ownedBy = ownedBy;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public String getQiniuKey() {
            return qiniuKey;
        }

        public void setQiniuKey(String qiniuKey) {
            this.qiniuKey = qiniuKey;
        }

        public String getTakeDate() {
            return takeDate;
        }

        public void setTakeDate(String takeDate) {
            this.takeDate = takeDate;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getUploadDate() {
            return uploadDate;
        }

        public void setUploadDate(String uploadDate) {
            this.uploadDate = uploadDate;
        }

        public int getUploadFlag() {
            return uploadFlag;
        }

        public void setUploadFlag(int uploadFlag) {
            this.uploadFlag = uploadFlag;
        }

        public List<?> getAlbumList() {
            return albumList;
        }

        public void setAlbumList(List<?> albumList) {
            this.albumList = albumList;
        }

        public List<Integer> getStudentList() {
            return studentList;
        }

        public void setStudentList(List<Integer> studentList) {
            this.studentList = studentList;
        }
        /**
         * Declared after the accessors, but it is still an instance field. In this class students
         * holds plain Integer values rather than Student objects.
         */
        @SerializedName("students")
        private List<Integer> studentList;
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the 14 scalar fields in declaration order and then the two lists. For a null
            // list, writeList records -1; otherwise it records the size and each element through
            // writeValue with a type tag.
            dest.writeString(this.backDate);
            dest.writeString(this.caption);
            dest.writeInt(this.center);
            dest.writeString(this.commentList);
            dest.writeInt(this.id);
            dest.writeString(this.location);
            dest.writeInt(this.ownedBy);
            dest.writeString(this.photo);
            dest.writeString(this.photoUrl);
            dest.writeString(this.qiniuKey);
            dest.writeString(this.takeDate);
            dest.writeString(this.thumb);
            dest.writeString(this.uploadDate);
            dest.writeInt(this.uploadFlag);
            dest.writeList(this.albumList);
            dest.writeList(this.studentList);
        }

        public UploadedPhoto() {
        }

        protected UploadedPhoto(Parcel in) {
            this.backDate = in.readString();
            this.caption = in.readString();
            this.center = in.readInt();
            this.commentList = in.readString();
            this.id = in.readInt();
            this.location = in.readString();
            this.ownedBy = in.readInt();
            this.photo = in.readString();
            this.photoUrl = in.readString();
            this.qiniuKey = in.readString();
            this.takeDate = in.readString();
            this.thumb = in.readString();
            this.uploadDate = in.readString();
            this.uploadFlag = in.readInt();
            // readArrayList returns null when -1 was written, so a null albumList stays null. The
            // class loader resolves any Parcelable elements.
            this.albumList = in.readArrayList(UploadedPhoto.class.getClassLoader());
            // readList adds into the list it is given and adds nothing for a written -1. A null
            // studentList therefore comes back as an empty ArrayList rather than null. Otherwise
            // each Integer is rebuilt from its type tag.
            this.studentList = new ArrayList<Integer>();
            in.readList(this.studentList, Integer.class.getClassLoader());
        }

        /**
         * PhotoBatch's createTypedArrayList calls this once for each UploadedPhoto, in list order.
         */
        public static final Parcelable.Creator<UploadedPhoto> CREATOR = new Parcelable.Creator<UploadedPhoto>() {
            @Override
            public UploadedPhoto createFromParcel(Parcel source) {
                return new UploadedPhoto(source);
            }

            @Override
            public UploadedPhoto[] newArray(int size) {
                return new UploadedPhoto[size];
            }
        };
    }

    /**
     * Like the other nested classes, this class implements Serializable, so an ActivityItem that
     * holds a PhotoBatch can also be Java-serialized.
     */
    public static class PhotoBatch implements Parcelable, Serializable {
        private String avatar;
        @SerializedName("batch_number")
        private String batchNumber;
        @SerializedName("created_by")
        private int createdBy;
        @SerializedName("created_time")
        private String createdTime;
        @SerializedName("id")
        private int id;
        /**
         * ownedBy is a String here but an int in UploadedPhoto. Gson converts each by its declared
         * type, so the same JSON value can decode differently in the two places.
         */
        @SerializedName("owned_by")
        private String ownedBy;
        /**
         * Starts as an empty list. A PhotoBatch built by the no-arg constructor, or by Gson from
         * JSON with no uploaded_photos key, therefore returns an empty list rather than null.
         * setUploadedPhotos can still put null here.
         */
        @SerializedName("uploaded_photos")
        private List<UploadedPhoto> uploadedPhotos = new ArrayList<>();

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getBatchNumber() {
            return batchNumber;
        }

        public void setBatchNumber(String batchNumber) {
            this.batchNumber = batchNumber;
        }

        /**
         * X-suffixed accessors, as in UploadedPhoto. The int comes from the JSON key created_by.
         */
        public int getCreatedByX() {
            return createdBy;
        }

        public void setCreatedByX(int createdBy) {
            this.createdBy = createdBy;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public int getIdX() {
            return id;
        }

        public void setIdX(int id) {
            this.id = id;
        }

        public String getOwnedBy() {
            return ownedBy;
        }

        public void setOwnedBy(String ownedBy) {
            this.ownedBy = ownedBy;
        }

        public List<UploadedPhoto> getUploadedPhotos() {
            return uploadedPhotos;
        }

        public void setUploadedPhotos(List<UploadedPhoto> uploadedPhotos) {
            this.uploadedPhotos = uploadedPhotos;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes six scalar fields, then the photos through writeTypedList. That call writes
            // each UploadedPhoto's own fields without a class name, so the read side must use
            // UploadedPhoto.CREATOR.
            dest.writeString(this.avatar);
            dest.writeString(this.batchNumber);
            dest.writeInt(this.createdBy);
            dest.writeString(this.createdTime);
            dest.writeInt(this.id);
            dest.writeString(this.ownedBy);
            dest.writeTypedList(this.uploadedPhotos);
        }

        public PhotoBatch() {
        }

        protected PhotoBatch(Parcel in) {
            this.avatar = in.readString();
            this.batchNumber = in.readString();
            this.createdBy = in.readInt();
            this.createdTime = in.readString();
            this.id = in.readInt();
            this.ownedBy = in.readString();
            this.uploadedPhotos = new ArrayList<UploadedPhoto>();
            // createTypedArrayList returns null when -1 was written, so after
            // setUploadedPhotos(null) this field comes back null. Otherwise it is a new ArrayList
            // with one UploadedPhoto per written element.
            this.uploadedPhotos = in.createTypedArrayList(UploadedPhoto.CREATOR);
        }

        public static final Parcelable.Creator<PhotoBatch> CREATOR = new Parcelable.Creator<PhotoBatch>() {
            @Override
            public PhotoBatch createFromParcel(Parcel source) {
                return new PhotoBatch(source);
            }

            @Override
            public PhotoBatch[] newArray(int size) {
                return new PhotoBatch[size];
            }
        };
    }

    /**
     * Per-activity details decoded from the activity object: amounts, a meal type with its
     * MealItem list, a potty type with a list of int sub-codes, and start and end times.
     */
    public static class ActivityDetail implements Parcelable, Serializable {
        /**
         * Several values come in pairs: an int code such as amountType, mealType or pottyType, and
         * a matching display String. The two are stored separately, and nothing here keeps them
         * consistent.
         */
        @SerializedName("amount_type")
        private int amountType;
        @SerializedName("amount_type_display")
        private String amountTypeDisplay;
        /**
         * bottleAmount is a String and foodAmount is an int. Only bottleAmount can hold a value
         * like 1.5; Gson fails on a fractional number for foodAmount.
         */
        @SerializedName("bottle_amount")
        private String bottleAmount;
        @SerializedName("food_amount")
        private int foodAmount;
        @SerializedName("meal_type")
        private int mealType;
        @SerializedName("meal_type_display")
        private String mealTypeDisplay;
        @SerializedName("meal_items")
        private List<MealItem> mealItemList;
        @SerializedName("potty_type")
        private int pottyType;

        public int getTag() {
            return tag;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

        /**
         * Declared after its accessors. Gson maps it from tag, and it is the last value parcelled.
         */
        @SerializedName("tag")
        private int tag;


        @SerializedName("potty_type_display")
        private String pottyTypeDisplay;
        /**
         * Holds the Integer codes from potty_type_sub. pottyDisplay holds the text from
         * potty_type_sub_display.
         */
        @SerializedName("potty_type_sub")
        private List<Integer> pottyStubList;
        @SerializedName("potty_type_sub_display")
        private String pottyDisplay;
        /**
         * Raw strings from start_time and end_time. Their accessors keep the underscores:
         * getStart_time and getEnd_time.
         */
        @SerializedName("start_time")
        private String start_time;
        @SerializedName("end_time")
        private String end_time;


        public int getAmountType() {
            return amountType;
        }

        public void setAmountType(int amountType) {
            this.amountType = amountType;
        }

        public String getAmountTypeDisplay() {
            return amountTypeDisplay;
        }

        public void setAmountTypeDisplay(String amountTypeDisplay) {
            this.amountTypeDisplay = amountTypeDisplay;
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

        public String getBottleAmount() {
            return bottleAmount;
        }

        public void setBottleAmount(String bottleAmount) {
            this.bottleAmount = bottleAmount;
        }

        public int getFoodAmount() {
            return foodAmount;
        }

        public void setFoodAmount(int foodAmount) {
            this.foodAmount = foodAmount;
        }

        public int getMealType() {
            return mealType;
        }

        public void setMealType(int mealType) {
            this.mealType = mealType;
        }

        public String getMealTypeDisplay() {
            return mealTypeDisplay;
        }

        public void setMealTypeDisplay(String mealTypeDisplay) {
            this.mealTypeDisplay = mealTypeDisplay;
        }

        public List<MealItem> getMealItemList() {
            return mealItemList;
        }

        public void setMealItemList(List<MealItem> mealItemList) {
            this.mealItemList = mealItemList;
        }

        public int getPottyType() {
            return pottyType;
        }

        public void setPottyType(int pottyType) {
            this.pottyType = pottyType;
        }

        public String getPottyTypeDisplay() {
            return pottyTypeDisplay;
        }

        public void setPottyTypeDisplay(String pottyTypeDisplay) {
            this.pottyTypeDisplay = pottyTypeDisplay;
        }

        public List<Integer> getPottyStubList() {
            return pottyStubList;
        }

        public void setPottyStubList(List<Integer> pottyStubList) {
            this.pottyStubList = pottyStubList;
        }

        public String getPottyDisplay() {
            return pottyDisplay;
        }

        public void setPottyDisplay(String pottyDisplay) {
            this.pottyDisplay = pottyDisplay;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes fourteen values. mealItemList and pottyStubList go through writeList, so each
            // MealItem is written by writeValue along with its class name. Student and
            // UploadedPhoto use writeTypedList instead, which writes no class names.
            dest.writeInt(this.amountType);
            dest.writeString(this.amountTypeDisplay);
            dest.writeString(this.bottleAmount);
            dest.writeInt(this.foodAmount);
            dest.writeInt(this.mealType);
            dest.writeString(this.mealTypeDisplay);
            dest.writeList(this.mealItemList);
            dest.writeInt(this.pottyType);
            dest.writeString(this.pottyTypeDisplay);
            dest.writeList(this.pottyStubList);
            dest.writeString(this.pottyDisplay);
            dest.writeString(this.start_time);
            dest.writeString(this.end_time);
            dest.writeInt(this.tag);
        }

        public ActivityDetail() {
        }

        protected ActivityDetail(Parcel in) {
            this.amountType = in.readInt();
            this.amountTypeDisplay = in.readString();
            this.bottleAmount = in.readString();
            this.foodAmount = in.readInt();
            this.mealType = in.readInt();
            this.mealTypeDisplay = in.readString();
            // readList fills this new list and uses MealItem's class loader to find the class
            // named for each element. If a null list was written, it comes back as an empty list.
            this.mealItemList = new ArrayList<>();
            in.readList(this.mealItemList, MealItem.class.getClassLoader());
            this.pottyType = in.readInt();
            this.pottyTypeDisplay = in.readString();
            // The same pattern for the Integer list: empty if null was written, otherwise each
            // Integer rebuilt from its type tag.
            this.pottyStubList = new ArrayList<>();
            in.readList(this.pottyStubList, Integer.class.getClassLoader());
            this.pottyDisplay = in.readString();
            this.start_time = in.readString();
            this.end_time = in.readString();
            this.tag = in.readInt();
        }

        /**
         * ActivityItem's readParcelable reaches this CREATOR through the class name that
         * writeParcelable stored. It then builds the ActivityDetail from the bytes that follow.
         */
        public static final Parcelable.Creator<ActivityDetail> CREATOR = new Parcelable.Creator<ActivityDetail>() {
            @Override
            public ActivityDetail createFromParcel(Parcel source) {
                return new ActivityDetail(source);
            }

            @Override
            public ActivityDetail[] newArray(int size) {
                return new ActivityDetail[size];
            }
        };
    }
}

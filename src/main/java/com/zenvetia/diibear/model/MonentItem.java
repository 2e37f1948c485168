/*
 * Stores one record as a serializable value object whose fields cover every record kind listed
 * beside the type field: milk and meal amounts, potty and sleep data, heart-rate and step
 * readings, medication given, album details and instruction-activity content. Every method in the
 * class and its nested types only reads or writes one field, so nothing is checked, derived or
 * kept in step with another field. Each numeric code sits beside its own display string and each
 * counter beside its own list, so whoever fills an item must set both. Four lists start as empty
 * ArrayLists and all other lists start null.
 */
package com.zenvetia.diibear.model;

import com.zenvetia.diibear.http.NetworkBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization writes every non-transient field, so every object held in the list, bean and
 * nested-type fields must itself be serializable or writing an item throws
 * NotSerializableException. With no serialVersionUID declared, the runtime derives one from the
 * class's members, so adding, removing or retyping a field makes instances serialized before the
 * change fail to deserialize with InvalidClassException.
 */
public class MonentItem implements Serializable {
    private int id;
    private int activityid;//中间课表id。
    private String student_name;
    private String student_avatar;
    private String teachername;
    private String avator;
    /**
     * The only id held as a long; copying it into any of the int ids here needs an explicit cast
     * that keeps only the low 32 bits, so for example 4294967297 becomes 1.
     */
    private long banchid;//班级id
    /**
     * Starts as an empty ArrayList, so getStudentInfo returns a non-null list on a fresh item and
     * stays non-null unless setStudentInfo is given null.
     */
    private List<StudentInfo> studentInfo = new ArrayList<>();
    /**
     * This and the other time fields are kept as raw strings with no format check, so sorting or
     * comparing them needs the caller to parse them first.
     */
    private String endTime;
    private String record_time;
    /**
     * An unset item holds the int default 0, which matches neither listed code, so a missing
     * amount type is neither ml nor bottle.
     */
    private int amountType;     //type 1,ml 2,bottle
    private String amountTypeDisplay;   // 量 ml/Bottle
    /**
     * Kept as text with no parsing here, so a value such as 120 arrives and leaves as the string
     * "120" and any arithmetic must parse it first.
     */
    private String bottleAmount;    // amount
    /**
     * The int default 0 is also the lowest listed value, so an item whose foodAmount was never set
     * cannot be told apart from one explicitly set to 0.
     */
    private int foodAmount; //0,1,2,3
    /**
     * Defaults to 0, outside the listed 1 to 4, so an unset meal type matches none of the four
     * meals.
     */
    private int mealType;   //1：早餐 2: 加餐 3： 午餐 4： 晚餐
    private String mealTypeDisplay;
    private int pottyType;
    private String pottyTypeDisplay;    // 大，小
    /**
     * Unlike studentInfo, mealItemList, commentList and monentPhotos, this list has no initializer
     * and stays null until setPottyStubList is called.
     */
    private List<Integer> pottyStubList;
    private String pottyDisplay;
    private String sleep_time;
    private String max_heart_rate_time;
    private int step_number;
    /**
     * Each heart-rate reading is an int paired with its own time string; setting a reading leaves
     * its time unchanged, so both must be written together to stay consistent.
     */
    private int current_heart_rate;
    private String current_heart_rate_time;
    private int min_heart_rate;
    private String min_heart_rate_time;
    private int max_heart_rate;
    private String created_time;
    /**
     * The int default 0 means a fresh item reads as not deletable until a source sets 1;
     * can_update behaves the same way.
     */
    private int can_delete;    // 0 no 1yes
    private int medication_request_id;    // 投药单id
    private String food;
    private String nots;
    private int can_update;// 0 no 1yes
    private String accident;
    private int owner_id;
    private String owner_name;
    private String comments_and_observations;
    private String comments;
    private String caption;
    private int type;   // 1 milk 2 sleep 3 potty 4 SignIn/SignOut 6 meal 7 bowel 8 wipe 9 mood 10 medication 11 HealthCheck 12 Accident 13 directedObservation
    private String date;
    private String date_section;
    /**
     * The field is named isPraised, but its accessors isPraised() and setPraised follow the bean
     * pattern for a property called praised, so binding by field name and binding by accessor see
     * different names.
     */
    private boolean isPraised;
    /**
     * Stored on its own and never computed from commentList, cList or praiseLists, as is
     * praisesCount, so a caller that adds or removes an entry in a list must update the matching
     * count itself.
     */
    private int commentsCount;
    private int praisesCount;
    /**
     * A separate field from commentList although both hold MomentComment; cList starts null while
     * commentList starts empty, and setting one leaves the other unchanged.
     */
    private List<MomentComment> cList;
    private int parents_type;
    private int tag;
    /**
     * The only capitalized field; setRecordName assigns it without this because its parameter,
     * recordName, is a different identifier.
     */
    private String RecordName;
    private String batch_number;
    private int version;
    private String name_other;
    private String name_en;
    /**
     * humanizeEn and humanizeZh, like name_en and name_other, are stored side by side and nothing
     * here picks one by the language field, so the caller chooses which to show.
     */
    private String humanizeEn;
    private String humanizeZh;
    private String theme_name; // 主题活动名称
    /**
     * An unset item holds 0, so it counts as a draft under the code beside this field until a
     * source sets 1.
     */
    private int additional_status; // 0 草稿/ 1 发送
    private List<NetworkBean.TagsArray> tagsArrays;
    private List<String> illustrationsPhotos;
    private String indirect_purpose;
    private String direct_purpose;
    private int instruct_id;
    private String instruct_name;
    private String vice_name;
    private String cover;
    private int language;  // 语言类型
    private String point_of_consciousness;
    private List<String> demonstrations;
    private List<String> pre_works;
    private List<String> practices;
    private List<String> games;
    private List<InstructionAct.DateBean.IllustrationsBean> illustrations;
    private List<String> teaching_aids;
    private String error_control;
    private String create_time;
    /**
     * Null until setAlbum_info is called, so callers reading its count, cover or name must check
     * for null first.
     */
    private AlbumInfo album_info;

    /**
     * Holds ActivityItem.MealItem, not the MealItem nested below; inside this class the simple
     * name MealItem resolves to the nested type, which is why the element type is written out in
     * full.
     */
    private List<ActivityItem.MealItem> mealItemList = new ArrayList<>();
    private CameryPhoto.PhotosBean.AnswersBean answers;
    /**
     * This field, administered_teacher_id, administered_teacher_avatar,
     * verified_medication_record, teacher_note, record_time, photobatch and medication_request_id
     * share names and types with NewMedicineAct.DataBean, so values can be moved across one to one
     * by matching names.
     */
    private String administered_teacher;
    private int administered_teacher_id;
    private String verified_medication_record;
    private String teacher_note;
    private int photobatch ;

    /**
     * Starts null, unlike commentList, so code that treats praises and comments alike needs a null
     * check here.
     */
    private List<PraiseListData> praiseLists;
    private List<MomentComment> commentList = new ArrayList<>();
    private List<MomentPhotos> monentPhotos = new ArrayList<>();

    public String getAdministered_teacher_avatar() {
        return administered_teacher_avatar;
    }

    public void setAdministered_teacher_avatar(String administered_teacher_avatar) {
        this.administered_teacher_avatar = administered_teacher_avatar;
    }

    /**
     * Declared after its accessors, as classCommentsList is; Java resolves fields by class rather
     * than by position, so moving the declaration changes nothing.
     */
    private String administered_teacher_avatar;

    public String getRecord_time() {
        return record_time;
    }

    public void setRecord_time(String record_time) {
        this.record_time = record_time;
    }

    public int getPhotobatch() {
        return photobatch;
    }

    public void setPhotobatch(int photobatch) {
        this.photobatch = photobatch;
    }

    public String getTeacher_note() {
        return teacher_note;
    }

    public void setTeacher_note(String teacher_note) {
        this.teacher_note = teacher_note;
    }

    public String getVerified_medication_record() {
        return verified_medication_record;
    }

    public void setVerified_medication_record(String verified_medication_record) {
        this.verified_medication_record = verified_medication_record;
    }

    public int getAdministered_teacher_id() {
        return administered_teacher_id;
    }

    public void setAdministered_teacher_id(int administered_teacher_id) {
        this.administered_teacher_id = administered_teacher_id;
    }

    public String getAdministered_teacher() {
        return administered_teacher;
    }

    public void setAdministered_teacher(String administered_teacher) {
        this.administered_teacher = administered_teacher;
    }


    public CameryPhoto.PhotosBean.AnswersBean getAnswers() {
        return answers;
    }

    public void setAnswers(CameryPhoto.PhotosBean.AnswersBean answers) {
        this.answers = answers;
    }


    public String getStudent_avatar() {
        return student_avatar;
    }

    public void setStudent_avatar(String student_avatar) {
        this.student_avatar = student_avatar;
    }

    public String getStudent_name() {
        return student_name;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }


    public int getOwner_id() {
        return owner_id;
    }

    public void setOwner_id(int owner_id) {
        this.owner_id = owner_id;
    }

    public String getOwner_name() {
        return owner_name;
    }

    public void setOwner_name(String owner_name) {
        this.owner_name = owner_name;
    }


    public AlbumInfo getAlbum_info() {
        return album_info;
    }

    public void setAlbum_info(AlbumInfo album_info) {
        this.album_info = album_info;
    }

    public String getComments_and_observations() {
        return comments_and_observations;
    }

    public void setComments_and_observations(String comments_and_observations) {
        this.comments_and_observations = comments_and_observations;
    }

    /**
     * Returns null until setClassCommentsList is called, because the field has no initializer.
     */
    public List<ClassComments> getClassCommentsList() {
        return classCommentsList;
    }

    public void setClassCommentsList(List<ClassComments> classCommentsList) {
        this.classCommentsList = classCommentsList;
    }

    private List<ClassComments> classCommentsList;


    public List<PraiseListData> getPraiseLists() {
        return praiseLists;
    }

    public void setPraiseLists(List<PraiseListData> praiseLists) {
        this.praiseLists = praiseLists;
    }

    public int getAdditional_status() {
        return additional_status;
    }

    public void setAdditional_status(int additional_status) {
        this.additional_status = additional_status;
    }

    public String getTheme_name() {
        return theme_name;
    }

    public void setTheme_name(String theme_name) {
        this.theme_name = theme_name;
    }

    public List<NetworkBean.TagsArray> getTagsArrays() {
        return tagsArrays;
    }

    public void setTagsArrays(List<NetworkBean.TagsArray> tagsArrays) {
        this.tagsArrays = tagsArrays;
    }

    public List<String> getIllustrationsPhotos() {
        return illustrationsPhotos;
    }

    public void setIllustrationsPhotos(List<String> illustrationsPhotos) {
        this.illustrationsPhotos = illustrationsPhotos;
    }

    public String getInstruct_name() {
        return instruct_name;
    }

    public void setInstruct_name(String instruct_name) {
        this.instruct_name = instruct_name;
    }

    public int getInstruct_id() {
        return instruct_id;
    }

    public void setInstruct_id(int instruct_id) {
        this.instruct_id = instruct_id;
    }


    public String getDirect_purpose() {
        return direct_purpose;
    }

    public void setDirect_purpose(String direct_purpose) {
        this.direct_purpose = direct_purpose;
    }

    public String getError_control() {
        return error_control;
    }

    public void setError_control(String error_control) {
        this.error_control = error_control;
    }


    public String getVice_name() {
        return vice_name;
    }

    public void setVice_name(String vice_name) {
        this.vice_name = vice_name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getLanguage() {
        return language;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public String getPoint_of_consciousness() {
        return point_of_consciousness;
    }

    public void setPoint_of_consciousness(String point_of_consciousness) {
        this.point_of_consciousness = point_of_consciousness;
    }

    public String getCreated_time() {
        return created_time;
    }


    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }


    public String getIndirect_purpose() {
        return indirect_purpose;
    }

    public void setIndirect_purpose(String indirect_purpose) {
        this.indirect_purpose = indirect_purpose;
    }


    public List<String> getDemonstrations() {
        return demonstrations;
    }

    public void setDemonstrations(List<String> demonstrations) {
        this.demonstrations = demonstrations;
    }

    public List<String> getPre_works() {
        return pre_works;
    }

    public void setPre_works(List<String> pre_works) {
        this.pre_works = pre_works;
    }

    public List<String> getPractices() {
        return practices;
    }

    public void setPractices(List<String> practices) {
        this.practices = practices;
    }

    public List<String> getGames() {
        return games;
    }

    public void setGames(List<String> games) {
        this.games = games;
    }

    public List<InstructionAct.DateBean.IllustrationsBean> getIllustrations() {
        return illustrations;
    }

    public void setIllustrations(List<InstructionAct.DateBean.IllustrationsBean> illustrations) {
        this.illustrations = illustrations;
    }

    public List<String> getTeaching_aids() {
        return teaching_aids;
    }

    public void setTeaching_aids(List<String> teaching_aids) {
        this.teaching_aids = teaching_aids;
    }



    public String getMin_heart_rate_time() {
        return min_heart_rate_time;
    }

    public void setMin_heart_rate_time(String min_heart_rate_time) {
        this.min_heart_rate_time = min_heart_rate_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }


    public int getCurrent_heart_rate() {
        return current_heart_rate;
    }

    public void setCurrent_heart_rate(int current_heart_rate) {
        this.current_heart_rate = current_heart_rate;
    }

    public int getMax_heart_rate() {
        return max_heart_rate;
    }

    public void setMax_heart_rate(int max_heart_rate) {
        this.max_heart_rate = max_heart_rate;
    }

    public int getMin_heart_rate() {
        return min_heart_rate;
    }

    public void setMin_heart_rate(int min_heart_rate) {
        this.min_heart_rate = min_heart_rate;
    }

    public int getStep_number() {
        return step_number;
    }

    public void setStep_number(int step_number) {
        this.step_number = step_number;
    }

    public String getCurrent_heart_rate_time() {
        return current_heart_rate_time;
    }

    public void setCurrent_heart_rate_time(String current_heart_rate_time) {
        this.current_heart_rate_time = current_heart_rate_time;
    }

    public String getSleep_time() {
        return sleep_time;
    }

    public void setSleep_time(String sleep_time) {
        this.sleep_time = sleep_time;
    }

    public String getMax_heart_rate_time() {
        return max_heart_rate_time;
    }

    public void setMax_heart_rate_time(String max_heart_rate_time) {
        this.max_heart_rate_time = max_heart_rate_time;
    }

    public int getParents_type() {
        return parents_type;
    }

    public void setParents_type(int parents_type) {
        this.parents_type = parents_type;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getRecordName() {
        return RecordName;
    }

    public void setRecordName(String recordName) {
        RecordName = recordName;
    }

    public String getBatch_number() {
        return batch_number;
    }

    public void setBatch_number(String batch_number) {
        this.batch_number = batch_number;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getName_other() {
        return name_other;
    }

    public void setName_other(String name_other) {
        this.name_other = name_other;
    }

    public String getName_en() {
        return name_en;
    }

    public void setName_en(String name_en) {
        this.name_en = name_en;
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


    public boolean isPraised() {
        return isPraised;
    }

    public void setPraised(boolean praised) {
        isPraised = praised;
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

    public List<MomentComment> getcList() {
        return cList;
    }

    public void setcList(List<MomentComment> cList) {
        this.cList = cList;
    }

    public String getTeachername() {
        return teachername;
    }

    public void setTeachername(String teachername) {
        this.teachername = teachername;
    }

    /**
     * getTeacherAvator and setTeacherAvator read and write the same avator field as getAvator and
     * setAvator, so a value set through either pair is seen through both.
     */
    public String getTeacherAvator() {
        return avator;
    }

    /**
     * The parameter is named teachername but the value goes into avator, leaving the teachername
     * field untouched.
     */
    public void setTeacherAvator(String teachername) {
        this.avator = teachername;
    }

    /**
     * Returns the stored list itself, so adding to the result changes this item's students
     * directly.
     */
    public List<StudentInfo> getStudentInfo() {
        return studentInfo;
    }

    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }


    public List<MomentComment> getCommentList() {
        return commentList;
    }

    /**
     * Stores the given reference without copying, so later changes to the caller's list show up
     * here, and passing null replaces the empty default with null.
     */
    public void setCommentList(List<MomentComment> commentList) {
        this.commentList = commentList;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStudentInfo(List<StudentInfo> studentInfo) {
        this.studentInfo = studentInfo;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public List<ActivityItem.MealItem> getMealItemList() {
        return mealItemList;
    }

    public void setMealItemList(List<ActivityItem.MealItem> mealItemList) {
        this.mealItemList = mealItemList;
    }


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

    /**
     * Set independently of mealType; changing the code to 3 leaves whatever text was stored
     * before, so both must be updated together.
     */
    public String getMealTypeDisplay() {
        return mealTypeDisplay;
    }

    public void setMealTypeDisplay(String mealTypeDisplay) {
        this.mealTypeDisplay = mealTypeDisplay;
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

    public long getBanchid() {
        return banchid;
    }

    public int getActivityid() {
        return activityid;
    }

    public void setActivityid(int activityid) {
        this.activityid = activityid;
    }

    public void setBanchid(long banchid) {
        this.banchid = banchid;
    }

    /**
     * Holds one student's avatar link and id; as a nested Serializable type it is written along
     * with the item.
     */
    public static class StudentInfo implements Serializable {
       private String avatar_url;
       private int id;
        public String getAvatar_url() {
            return avatar_url;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    /**
     * count is stored as given and not derived from any list, so it stays whatever the source
     * sent.
     */
    public static class AlbumInfo implements Serializable {
      private int count;
      private String cover;
      private int id;
      private String name;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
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
    }
    /**
     * Its id is the entry's own, while user carries the student id, so the two must not be swapped
     * when matching an entry to a child.
     */
    public static class MealItem implements Serializable {
        private int id;
        private int user;   // 学生id
        private String name;// 宝宝的名字
        private String addTime; //  增加时间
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
        public String getAddTime() {
            return addTime;
        }
        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }


    }


    public String getNots() {
        return nots;
    }

    public void setNots(String nots) {
        this.nots = nots;
    }

    public String getAccident() {
        return accident;
    }

    public void setAccident(String accident) {
        this.accident = accident;
    }

    public String getFood() {
        return food;
    }

    public void setFood(String food) {
        this.food = food;
    }

    /**
     * Returns the raw code with no check against the listed values, so callers branching on it
     * need their own handling for 0 or unlisted codes.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDate() {
        return date;
    }

    public String getDate_section() {
        return date_section;
    }

    public void setDate_section(String date_section) {
        this.date_section = date_section;
    }


    /**
     * date and date_section are stored independently; setting one never fills the other.
     */
    public void setDate(String date) {
        this.date = date;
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



    public int getCan_update() {
        return can_update;
    }

    public void setCan_update(int can_update) {
        this.can_update = can_update;
    }



    public int getCan_delete() {
        return can_delete;
    }

    public void setCan_delete(int can_delete) {
        this.can_delete = can_delete;
    }

    /**
     * Reads 0 on any item where no source set it, so 0 stands for no linked request on
     * non-medication records.
     */
    public int getMedication_request_id() {
        return medication_request_id;
    }

    public void setMedication_request_id(int medication_request_id) {
        this.medication_request_id = medication_request_id;
    }

    /**
     * Starts empty so a fresh item never returns null here; setMonentPhotos replaces the whole
     * list reference rather than adding to it.
     */
    public List<MomentPhotos> getMonentPhotos() {
        return monentPhotos;
    }

    public void setMonentPhotos(List<MomentPhotos> monentPhotos) {
        this.monentPhotos = monentPhotos;
    }



}

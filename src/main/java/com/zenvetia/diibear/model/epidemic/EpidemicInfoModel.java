/*
 * Carries the epidemic-prevention form one person fills in: identity and class, travel to affected
 * areas, contact with people returning from them, recent medical visits, an emergency contact and
 * vaccination status, plus ids linking the card to a guardian, a student or a stored record. Every
 * string starts as "" and every coded answer starts at -1, so a fresh card has no null text and
 * each choice reads as unanswered until set. Two booleans describe the card itself, not the
 * person. The accessors only store and return values, with no validation.
 */
package com.zenvetia.diibear.model.epidemic;

/*
 * 防疫信息的资料类  (填写的信息)
 *
 * */

public class EpidemicInfoModel {

    /**
     * The empty-string defaults let callers concatenate or compare these fields without a null
     * check, as long as no setter is handed null.
     */
    private String name = "";
    private String klass="";
    private String address = "";//详细的包含城市的地址
    /**
     * -1 is outside the 0/1 answers, so it marks a question not yet answered. For example, a new
     * instance returns getHasPass() == -1, which is neither 0 nor 1.
     */
    private int hasPass = -1;//是否去过疫区(0 没去过 1 去过)
    private String passCity = "";//去过的城市
    /**
     * Start and end times are plain strings with no format or ordering check, so an end earlier
     * than the start is stored as given.
     */
    private String passStartTime = "";
    private String passEndTime = "";
    private String transportation = "";//什么交通工具往返疫区
    private String transportationNumber = "";//交通工具编号
    /**
     * Starts at -1 like hasPass, so it reads as unanswered until set; the setter accepts any int.
     */
    private int hasTouch = -1;//是否接触过疫区返回的人
    private String touchName = "";//接触人姓名
    private String touchAddress = "";//接触人家庭住址
    private String touchPhone = "";//接触人联系电话
    private String recentDoctor = "";//最近的看病经历
    /**
     * Three answers plus the -1 default give four states. The setter does no range check, so a
     * value such as 3 is kept unchanged.
     */
    private int recentDoctorStatus = -1;//最近看病的状态(0 病愈 1 医院继续观察 2 住院隔离)
    private String relationName = "";//紧急联系人姓名
    private String relationShip = "";//关系
    private String relationNumber = "";//紧急联系人电话
    /**
     * Through the bean-style accessors isAddBySelf and setAddBySelf, the property name is
     * addBySelf, not the field name isAddBySelf; the same applies to isNewAdd and newAdd.
     */
    private boolean isAddBySelf = false;//是否是自己点击添加的人
    private boolean isNewAdd = false;//是否显示是新增的卡片 默认是false 在没有读取到住校信息的时候 有数据显示就是新增的

    /**
     * These three ids have no initialiser and default to 0, so a card that was never linked
     * reports 0 for each.
     */
    private int guardian_id;
    private int student_id;
    private int id;

    //登记疫苗接种情况
    private int hasVaccinated = -1;
    //未接种疫苗的原因
    private String  not_vaccinated_reason = "";


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKlass() {
        return klass;
    }

    public void setKlass(String klass) {
        this.klass = klass;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getHasPass() {
        return hasPass;
    }

    public void setHasPass(int hasPass) {
        this.hasPass = hasPass;
    }

    public String getPassCity() {
        return passCity;
    }

    public void setPassCity(String passCity) {
        this.passCity = passCity;
    }

    public String getPassStartTime() {
        return passStartTime;
    }

    public void setPassStartTime(String passStartTime) {
        this.passStartTime = passStartTime;
    }

    public String getPassEndTime() {
        return passEndTime;
    }

    public void setPassEndTime(String passEndTime) {
        this.passEndTime = passEndTime;
    }

    public String getTransportation() {
        return transportation;
    }

    public void setTransportation(String transportation) {
        this.transportation = transportation;
    }

    public String getTransportationNumber() {
        return transportationNumber;
    }

    public void setTransportationNumber(String transportationNumber) {
        this.transportationNumber = transportationNumber;
    }

    public int getHasTouch() {
        return hasTouch;
    }

    public void setHasTouch(int hasTouch) {
        this.hasTouch = hasTouch;
    }

    public String getTouchName() {
        return touchName;
    }

    public void setTouchName(String touchName) {
        this.touchName = touchName;
    }

    public String getTouchAddress() {
        return touchAddress;
    }

    public void setTouchAddress(String touchAddress) {
        this.touchAddress = touchAddress;
    }

    public String getTouchPhone() {
        return touchPhone;
    }

    public void setTouchPhone(String touchPhone) {
        this.touchPhone = touchPhone;
    }

    public String getRecentDoctor() {
        return recentDoctor;
    }

    public void setRecentDoctor(String recentDoctor) {
        this.recentDoctor = recentDoctor;
    }

    public int getRecentDoctorStatus() {
        return recentDoctorStatus;
    }

    public void setRecentDoctorStatus(int recentDoctorStatus) {
        this.recentDoctorStatus = recentDoctorStatus;
    }

    public String getRelationName() {
        return relationName;
    }

    public void setRelationName(String relationName) {
        this.relationName = relationName;
    }

    public String getRelationShip() {
        return relationShip;
    }

    public void setRelationShip(String relationShip) {
        this.relationShip = relationShip;
    }

    public String getRelationNumber() {
        return relationNumber;
    }

    public void setRelationNumber(String relationNumber) {
        this.relationNumber = relationNumber;
    }

    public boolean isAddBySelf() {
        return isAddBySelf;
    }

    public void setAddBySelf(boolean addBySelf) {
        isAddBySelf = addBySelf;
    }

    public boolean isNewAdd() {
        return isNewAdd;
    }

    public void setNewAdd(boolean newAdd) {
        isNewAdd = newAdd;
    }

    public int getGuardian_id() {
        return guardian_id;
    }

    public void setGuardian_id(int guardian_id) {
        this.guardian_id = guardian_id;
    }

    public int getStudent_id() {
        return student_id;
    }

    public void setStudent_id(int student_id) {
        this.student_id = student_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns -1 until set, the same unanswered marker the other coded answers use; the matching
     * reason string starts as "".
     */
    public int getHasVaccinated() {
        return hasVaccinated;
    }

    public void setHasVaccinated(int hasVaccinated) {
        this.hasVaccinated = hasVaccinated;
    }

    public String getNot_vaccinated_reason() {
        return not_vaccinated_reason;
    }

    /**
     * Stored as given; nothing here ties it to hasVaccinated, so a reason can be kept even when
     * the vaccinated answer says otherwise.
     */
    public void setNot_vaccinated_reason(String not_vaccinated_reason) {
        this.not_vaccinated_reason = not_vaccinated_reason;
    }
}

/*
 * Plain data holder for one course entry with display text, timing, price and counter fields, and
 * no behaviour beyond getters and setters. It is neither Parcelable nor Serializable like the
 * other models, so it cannot be put into a Bundle or Intent extra as it is. MyCourseBean wraps it
 * as one of its three payload kinds. No setter validates or converts, so every String field stays
 * null and every int 0 until set.
 */
package com.zenvetia.diibear.model.model;

public class MostSawBean {


    private int id;
    private String name;
    private String desc;
    private String img;
    private String time_desc;
    private String center;
    /**
     * start_time and offline_start_time are independent fields; setting one leaves the other
     * unchanged.
     */
    private String start_time;
    private int learning_num;
    private int kind;
    private String offline_start_time;
    /**
     * price and vip_courseprice are Strings, so formatting and numeric comparison are left to
     * callers.
     */
    private String price;
    private String vip_courseprice;
    private int lesson_num;
    /**
     * A String, unlike the int is_fav in LessonDetailModel, so checks on it compare text.
     */
    private String is_favourite;
    private String teacher;
    private int showtype;
    /**
     * An int; no code here turns it into displayed text.
     */
    private int currency_symbol;
    private String create_time;

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getVip_courseprice() {
        return vip_courseprice;
    }

    public void setVip_courseprice(String vip_courseprice) {
        this.vip_courseprice = vip_courseprice;
    }

    public int getLesson_num() {
        return lesson_num;
    }

    public void setLesson_num(int lesson_num) {
        this.lesson_num = lesson_num;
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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTime_desc() {
        return time_desc;
    }

    public void setTime_desc(String time_desc) {
        this.time_desc = time_desc;
    }

    public String getCenter() {
        return center;
    }

    public void setCenter(String center) {
        this.center = center;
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

    public String getOffline_start_time() {
        return offline_start_time;
    }

    public void setOffline_start_time(String offline_start_time) {
        this.offline_start_time = offline_start_time;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public int getShowtype() {
        return showtype;
    }

    public void setShowtype(int showtype) {
        this.showtype = showtype;
    }

    public int getCurrency_symbol() {
        return currency_symbol;
    }

    public void setCurrency_symbol(int currency_symbol) {
        this.currency_symbol = currency_symbol;
    }

    public String getIs_favourite() {
        return is_favourite;
    }

    public void setIs_favourite(String is_favourite) {
        this.is_favourite = is_favourite;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}

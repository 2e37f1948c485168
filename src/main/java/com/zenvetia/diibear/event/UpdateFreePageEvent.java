/*
 * Immutable message whose eleven values are all fixed by its single constructor, in the order of
 * that constructor's parameters. The field names keep snake_case as they stand. Only name, id,
 * page_num and student_portfoliov4_id can be read back, so a receiver has only those four to work
 * with.
 */
package com.zenvetia.diibear.event;

/**
 * Asks the free-page editor to save the current free page of a student's portfolio, with the
 * page's fields and the id of the student portfolio it belongs to.
 */
public class UpdateFreePageEvent {
    private String name;
    private String html_url;
    private int tag_id;
    private String image_url;
    private int type;
    private int id;
    /**
     * Held as a double rather than an int; receivers read it through getPage_num.
     */
    private double page_num;
    private int page_id;
    private String json_str;
    private boolean is_valid;
    private int student_portfoliov4_id;

    /**
     * Eleven positional parameters, five of them int. Swapping tag_id, type, id, page_id or
     * student_portfoliov4_id still compiles, so keep the argument order exactly.
     */
    public UpdateFreePageEvent(String name, String html_url, int tag_id, String image_url, int type, int id,
                               double page_num, int page_id, String json_str, boolean is_valid,
                               int student_portfoliov4_id) {
        this.name = name;
        this.html_url = html_url;
        this.tag_id = tag_id;
        this.image_url = image_url;
        this.type = type;
        this.id = id;
        this.page_num = page_num;
        this.page_id = page_id;
        this.json_str = json_str;
        this.is_valid = is_valid;
        this.student_portfoliov4_id = student_portfoliov4_id;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public double getPage_num() {
        return page_num;
    }

    public int getStudent_portfoliov4_id() {
        return student_portfoliov4_id;
    }
}

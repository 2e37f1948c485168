/*
 * Its fields are the union of those in PorifolioIvHtml.PagesBean and FreePagesBean, plus a
 * freePage flag, and every one has a setter, so values from either bean can be copied into one
 * object. Fields never set keep null, 0 or false.
 */
package com.zenvetia.diibear.model;

public class Portfolio4Detail {

    private int detail_type;
    /**
     * freePage defaults to false, so an object built without setFreePage(true) counts as not free
     * wherever this flag is checked.
     */
    private boolean freePage;
    private String html_url;
    private int id;
    private String image_url;
    private boolean is_valid;
    private String json_str;
    private String name;
    private int page_id;
    /**
     * page_num is a double, matching both source beans, so a value like 3.5 passes through without
     * loss.
     */
    private double page_num;
    private int tag_id;
    private int type;

    public int getDetail_type() {
        return detail_type;
    }

    public void setDetail_type(int detail_type) {
        this.detail_type = detail_type;
    }

    public boolean isFreePage() {
        return freePage;
    }

    public void setFreePage(boolean freePage) {
        this.freePage = freePage;
    }

    public String getHtml_url() {
        return html_url;
    }

    public void setHtml_url(String html_url) {
        this.html_url = html_url;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public boolean isIs_valid() {
        return is_valid;
    }

    public void setIs_valid(boolean is_valid) {
        this.is_valid = is_valid;
    }

    public String getJson_str() {
        return json_str;
    }

    public void setJson_str(String json_str) {
        this.json_str = json_str;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPage_id() {
        return page_id;
    }

    public void setPage_id(int page_id) {
        this.page_id = page_id;
    }

    public double getPage_num() {
        return page_num;
    }

    public void setPage_num(double page_num) {
        this.page_num = page_num;
    }

    public int getTag_id() {
        return tag_id;
    }

    public void setTag_id(int tag_id) {
        this.tag_id = tag_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

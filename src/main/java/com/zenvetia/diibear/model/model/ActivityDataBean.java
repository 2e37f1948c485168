/*
 * Read-only activity summary with a title, description, and creation and registration start times
 * as strings. It also holds int activity_type, msg, status and id values, a list of klasses
 * strings, a user string and a long year.
 */
package com.zenvetia.diibear.model.model;

import java.util.List;

public class ActivityDataBean {

    private int activity_type;
    private String create_time;
    private String desc;
    private int id;
    /**
     * getKlasses returns the held list itself, which may be null.
     */
    private List<String> klasses;
    private int msg;
    private String register_start_time;
    private int status;
    private String title;
    private String user;
    private long year;

    public int getActivity_type() {
        return activity_type;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDesc() {
        return desc;
    }

    public int getId() {
        return id;
    }

    public List<String> getKlasses() {
        return klasses;
    }

    public int getMsg() {
        return msg;
    }

    public String getRegister_start_time() {
        return register_start_time;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getUser() {
        return user;
    }

    public long getYear() {
        return year;
    }
}

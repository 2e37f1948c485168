/*
 * Read-only holder for an activity draft's address, description, title and registration start and
 * stop times, all kept as strings. Only getters exist, so nothing here parses or checks these
 * values.
 */
package com.zenvetia.diibear.model.model;

public class ActivityDraftBean {

    private String addr;
    private String desc;
    private String register_start_time;
    private String register_stop_time;
    private String title;

    public String getAddr() {
        return addr;
    }

    public String getDesc() {
        return desc;
    }

    public String getRegister_start_time() {
        return register_start_time;
    }

    public String getRegister_stop_time() {
        return register_stop_time;
    }

    public String getTitle() {
        return title;
    }
}

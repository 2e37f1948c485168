package com.zenvetia.diibear.db.bean;

/**
 * RedPointBean is a plain holder for a reload flag; it has no ORMLite annotations, so it is never
 * stored.
 */
public class RedPointBean {

    public boolean isIs_need_reload() {
        return is_need_reload;
    }

    public void setIs_need_reload(boolean is_need_reload) {
        this.is_need_reload = is_need_reload;
    }

    private boolean is_need_reload;
}

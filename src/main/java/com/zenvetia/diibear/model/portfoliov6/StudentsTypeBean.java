/*
 * Groups students into four lists (draft, pending, approve and publish) plus a has_permission
 * flag, with @SerializedName tying each field to its Gson key.
 */
package com.zenvetia.diibear.model.portfoliov6;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class StudentsTypeBean {

    /**
     * Each list starts empty. Gson builds the object through its no-argument constructor, so a
     * JSON object missing a key leaves that list empty rather than null.
     */
    @SerializedName("draft")
    private List<StudentsBean> draft = new ArrayList<>();
    @SerializedName("pending")
    private List<StudentsBean> pending = new ArrayList<>();
    @SerializedName("approve")
    private List<StudentsBean> approve = new ArrayList<>();
    @SerializedName("publish")
    private List<StudentsBean> publish = new ArrayList<>();


    @SerializedName("has_permission")
    private boolean has_permission;

    public boolean isHas_permission() {
        return has_permission;
    }

    public void setHas_permission(boolean has_permission) {
        this.has_permission = has_permission;
    }

    public List<StudentsBean> getDraft() {
        return draft;
    }

    /**
     * Accepts null, which replaces the empty default, so readers cannot rely on a non-null list
     * after a setter runs.
     */
    public void setDraft(List<StudentsBean> draft) {
        this.draft = draft;
    }

    public List<StudentsBean> getPending() {
        return pending;
    }

    public void setPending(List<StudentsBean> pending) {
        this.pending = pending;
    }

    public List<StudentsBean> getApprove() {
        return approve;
    }

    public void setApprove(List<StudentsBean> approve) {
        this.approve = approve;
    }

    public List<StudentsBean> getPublish() {
        return publish;
    }

    public void setPublish(List<StudentsBean> publish) {
        this.publish = publish;
    }
}

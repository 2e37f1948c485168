/*
 * Mutable holder for one assessment row: a subject id, a theme name and time, a type code, a
 * guardian-submission value kept as an int, and an unread flag, each settable so a row can be
 * built field by field.
 */
package com.zenvetia.diibear.model;

public class AssessmentList {

    private int allow_guardian_submission;
    private int id;
    private int subject_id;
    private String themeName;
    private String themeTime;
    private int type;
    /**
     * unreadNum is a boolean despite its name, so it marks read or unread rather than holding a
     * count.
     */
    private boolean unreadNum;

    public int getAllow_guardian_submission() {
        return allow_guardian_submission;
    }

    public void setAllow_guardian_submission(int allow_guardian_submission) {
        this.allow_guardian_submission = allow_guardian_submission;
    }

    /**
     * id can be set but has no getter here, so this class gives no way to read it back.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public String getThemeName() {
        return themeName;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    public String getThemeTime() {
        return themeTime;
    }

    public void setThemeTime(String themeTime) {
        this.themeTime = themeTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isUnreadNum() {
        return unreadNum;
    }

    public void setUnreadNum(boolean unreadNum) {
        this.unreadNum = unreadNum;
    }
}

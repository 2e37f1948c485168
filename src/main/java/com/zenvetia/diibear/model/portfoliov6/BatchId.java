/*
 * Holds the values of one photo batch as plain fields, each read and written through its own
 * getter and setter with no checks or derived values. Numbers default to 0, shared to false and
 * references to null until a setter runs. The setters keep the very object they are given, so a
 * list passed in and later changed by the caller is seen through the getter.
 */
package com.zenvetia.diibear.model.portfoliov6;

import java.util.List;

public class BatchId {
    /**
     * Typed as Object, so any value can be stored; a reader must test its runtime type before
     * casting.
     */
    private Object avatar;

    public Object getAvatar() {
        return avatar;
    }

    public void setAvatar(Object avatar) {
        this.avatar = avatar;
    }

    private String owned_by;

    public String getOwned_by() {
        return owned_by;
    }

    public void setOwned_by(String owned_by) {
        this.owned_by = owned_by;
    }

    private String created_time;

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    private Object center_tag;

    public Object getCenter_tag() {
        return center_tag;
    }

    public void setCenter_tag(Object center_tag) {
        this.center_tag = center_tag;
    }

    private Object assessment_subject;

    public Object getAssessment_subject() {
        return assessment_subject;
    }

    public void setAssessment_subject(Object assessment_subject) {
        this.assessment_subject = assessment_subject;
    }

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    private String batch_number;

    public String getBatch_number() {
        return batch_number;
    }

    public void setBatch_number(String batch_number) {
        this.batch_number = batch_number;
    }

    /**
     * Primitive int, so an unset creator reads as 0 rather than null.
     */
    private int created_by;

    public int getCreated_by() {
        return created_by;
    }

    public void setCreated_by(int created_by) {
        this.created_by = created_by;
    }

    private int version;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    private int center;

    public int getCenter() {
        return center;
    }

    public void setCenter(int center) {
        this.center = center;
    }

    private boolean shared;

    public boolean isShared() {
        return shared;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }

    /**
     * Nothing ties this count to the size of uploaded_photos; each is set on its own.
     */
    private int expected_no_of_photo;

    public int getExpected_no_of_photo() {
        return expected_no_of_photo;
    }

    public void setExpected_no_of_photo(int expected_no_of_photo) {
        this.expected_no_of_photo = expected_no_of_photo;
    }

    /**
     * A wildcard list: elements come out as Object, and through this type only null can be added.
     */
    private List<?> uploaded_photos;

    public List<?> getUploaded_photos() {
        return uploaded_photos;
    }

    public void setUploaded_photos(List<?> uploaded_photos) {
        this.uploaded_photos = uploaded_photos;
    }

    private List<?> comments;

    public List<?> getComments() {
        return comments;
    }

    public void setComments(List<?> comments) {
        this.comments = comments;
    }

    private List<?> validated_students;

    public List<?> getValidated_students() {
        return validated_students;
    }

    public void setValidated_students(List<?> validated_students) {
        this.validated_students = validated_students;
    }
}

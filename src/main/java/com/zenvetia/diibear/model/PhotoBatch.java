/*
 * Plain holder for a photo batch record: ids and counters, a batch number, creation data, a shared
 * flag, an expected photo count, two nested objects and three untyped lists. It implements neither
 * Serializable nor Parcelable, so it cannot be put into a Parcel or written with Java
 * serialization as it is. The nested CenterTagBean and AssessmentSubjectBean declare no fields, so
 * an instance of either carries no data.
 */
package com.zenvetia.diibear.model;

import java.util.List;

public class PhotoBatch {

    /**
     * avatar is typed Object, so a value keeps whatever runtime type it was set with, and callers
     * must check that type before casting.
     */
    private Object avatar;
    private String owned_by;
    private String created_time;
    private CenterTagBean center_tag;
    private AssessmentSubjectBean assessment_subject;
    private int id;
    private String batch_number;
    private int created_by;
    private int version;
    private int center;
    private boolean shared;
    /**
     * expected_no_of_photo is a separate counter; this class never compares it with the size of
     * uploaded_photos.
     */
    private int expected_no_of_photo;
    /**
     * The three List<?> fields accept lists of any element type. Through these references,
     * elements can be read only as Object, and nothing except null can be added.
     */
    private List<?> uploaded_photos;
    private List<?> comments;
    private List<?> validated_students;

    public Object getAvatar() {
        return avatar;
    }

    public void setAvatar(Object avatar) {
        this.avatar = avatar;
    }

    public String getOwned_by() {
        return owned_by;
    }

    public void setOwned_by(String owned_by) {
        this.owned_by = owned_by;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public CenterTagBean getCenter_tag() {
        return center_tag;
    }

    public void setCenter_tag(CenterTagBean center_tag) {
        this.center_tag = center_tag;
    }

    public AssessmentSubjectBean getAssessment_subject() {
        return assessment_subject;
    }

    public void setAssessment_subject(AssessmentSubjectBean assessment_subject) {
        this.assessment_subject = assessment_subject;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBatch_number() {
        return batch_number;
    }

    public void setBatch_number(String batch_number) {
        this.batch_number = batch_number;
    }

    public int getCreated_by() {
        return created_by;
    }

    public void setCreated_by(int created_by) {
        this.created_by = created_by;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getCenter() {
        return center;
    }

    public void setCenter(int center) {
        this.center = center;
    }

    public boolean isShared() {
        return shared;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }

    public int getExpected_no_of_photo() {
        return expected_no_of_photo;
    }

    public void setExpected_no_of_photo(int expected_no_of_photo) {
        this.expected_no_of_photo = expected_no_of_photo;
    }

    public List<?> getUploaded_photos() {
        return uploaded_photos;
    }

    public void setUploaded_photos(List<?> uploaded_photos) {
        this.uploaded_photos = uploaded_photos;
    }

    public List<?> getComments() {
        return comments;
    }

    public void setComments(List<?> comments) {
        this.comments = comments;
    }

    public List<?> getValidated_students() {
        return validated_students;
    }

    public void setValidated_students(List<?> validated_students) {
        this.validated_students = validated_students;
    }

    /**
     * An empty type: center_tag holds either an instance with no data or null.
     */
    public static class CenterTagBean {
    }

    /**
     * Empty as well, so assessment_subject carries no subject details, only a reference or null.
     */
    public static class AssessmentSubjectBean {
    }
}

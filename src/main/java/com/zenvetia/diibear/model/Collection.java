/*
 * Holds a nested photo result with three levels. The top level has a status code and a list of
 * photo batches. Each batch carries its own metadata and a list of uploaded photos, and each
 * uploaded photo points to an assessment subject and a center tag. Every class is a mutable bean
 * with a default constructor and a getter and setter per field; none of them validates, copies or
 * derives anything. The nested types are static, so each one can be built on its own without an
 * enclosing instance.
 */
package com.zenvetia.diibear.model;

import java.util.List;

public class Collection {
    /**
     * The status arrives as a plain int and nothing here maps its values, so a 0 also means it was
     * never set.
     */
    private int status;

    /**
     * Null until setPhotos runs, so check it before iterating. getPhotos returns this same list,
     * so edits made through the getter change this object.
     */
    private List<PhotosBean> photos;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<PhotosBean> getPhotos() {
        return photos;
    }

    /**
     * Stores the caller's list by reference without copying it, so later changes to that list show
     * up here too.
     */
    public void setPhotos(List<PhotosBean> photos) {
        this.photos = photos;
    }

    /**
     * One photo batch. Date-like values such as publish_at, back_date and approved_date are kept
     * as raw Strings, so any parsing or formatting falls to the caller.
     */
    public static class PhotosBean {
        private String publish_at;
        private int validated_by_parent;
        private int batch_id;
        /**
         * Never compared with the size of uploaded_photos here; both are stored exactly as given,
         * so they can disagree.
         */
        private int expected_no_of_photo;
        private String back_date;
        /**
         * A String here, while batch_id beside it is an int; the two are set independently and
         * nothing links one to the other.
         */
        private String batch_number;
        private int version;
        private int praise_count;
        /**
         * Stored as an int rather than a boolean, with no range enforced, so any int value is
         * accepted alongside shared and validated_by_parent.
         */
        private int is_praised;
        /**
         * A 32-bit int, unlike the long timestamp in Common, so a value above 2147483647 cannot be
         * held here.
         */
        private int timestamp;
        private String approved_date;
        /**
         * Kept as a String although praise_count is an int. Callers who want arithmetic must parse
         * it: Integer.parseInt("3") gives 3, while a null or non-numeric value throws.
         */
        private String comments_count;
        private String owner_name;
        private int shared;
        private String publish_at_tz;
        private String avatar;
        /**
         * Pairs with publish_at_humanize_zh. Both are plain strings set from outside and never
         * computed from publish_at here.
         */
        private String publish_at_humanize_en;
        private String comments_and_observations;
        private String publish_at_humanize_zh;
        /**
         * The wildcard element type means callers can read elements only as Object and cannot add
         * to the list without an unchecked cast.
         */
        private List<?> selected_photos;
        /**
         * Null when unset. Each element is an UploadedPhotosBean, whose own nested objects may
         * also be null.
         */
        private List<UploadedPhotosBean> uploaded_photos;

        public String getPublish_at_humanize_en() {
            return publish_at_humanize_en;
        }

        public void setPublish_at_humanize_en(String publish_at_humanize_en) {
            this.publish_at_humanize_en = publish_at_humanize_en;
        }

        public int getValidated_by_parent() {
            return validated_by_parent;
        }

        public void setValidated_by_parent(int validated_by_parent) {
            this.validated_by_parent = validated_by_parent;
        }

        public String getOwner_name() {
            return owner_name;
        }

        public void setOwner_name(String owner_name) {
            this.owner_name = owner_name;
        }

        public String getPublish_at_tz() {
            return publish_at_tz;
        }

        public void setPublish_at_tz(String publish_at_tz) {
            this.publish_at_tz = publish_at_tz;
        }

        public String getApproved_date() {
            return approved_date;
        }

        public void setApproved_date(String approved_date) {
            this.approved_date = approved_date;
        }

        public int getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(int timestamp) {
            this.timestamp = timestamp;
        }

        public int getIs_praised() {
            return is_praised;
        }

        public void setIs_praised(int is_praised) {
            this.is_praised = is_praised;
        }

        public String getBatch_number() {
            return batch_number;
        }

        public void setBatch_number(String batch_number) {
            this.batch_number = batch_number;
        }

        public int getPraise_count() {
            return praise_count;
        }

        public void setPraise_count(int praise_count) {
            this.praise_count = praise_count;
        }

        public String getBack_date() {
            return back_date;
        }

        public void setBack_date(String back_date) {
            this.back_date = back_date;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public String getComments_count() {
            return comments_count;
        }

        public void setComments_count(String comments_count) {
            this.comments_count = comments_count;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getPublish_at() {
            return publish_at;
        }

        public void setPublish_at(String publish_at) {
            this.publish_at = publish_at;
        }

        public int getExpected_no_of_photo() {
            return expected_no_of_photo;
        }

        public void setExpected_no_of_photo(int expected_no_of_photo) {
            this.expected_no_of_photo = expected_no_of_photo;
        }

        public int getBatch_id() {
            return batch_id;
        }

        public void setBatch_id(int batch_id) {
            this.batch_id = batch_id;
        }

        public int getShared() {
            return shared;
        }

        public void setShared(int shared) {
            this.shared = shared;
        }

        public String getComments_and_observations() {
            return comments_and_observations;
        }

        public void setComments_and_observations(String comments_and_observations) {
            this.comments_and_observations = comments_and_observations;
        }

        public String getPublish_at_humanize_zh() {
            return publish_at_humanize_zh;
        }

        public void setPublish_at_humanize_zh(String publish_at_humanize_zh) {
            this.publish_at_humanize_zh = publish_at_humanize_zh;
        }

        public List<?> getSelected_photos() {
            return selected_photos;
        }

        public void setSelected_photos(List<?> selected_photos) {
            this.selected_photos = selected_photos;
        }

        public List<UploadedPhotosBean> getUploaded_photos() {
            return uploaded_photos;
        }

        public void setUploaded_photos(List<UploadedPhotosBean> uploaded_photos) {
            this.uploaded_photos = uploaded_photos;
        }

        /**
         * One photo in a batch. thumb and photo are separate String values, and assessment_subject
         * and center_tag are nested objects that may each be null independently.
         */
        public static class UploadedPhotosBean {
            private int id;
            private AssessmentSubjectBean assessment_subject;
            private String thumb;
            private String caption;
            private String photo;
            /**
             * The taken date is kept as an unparsed String, so no format is checked when it is
             * set.
             */
            private String takendate;
            private CenterTagBean center_tag;
            /**
             * Separate from location below. Each has its own getter and setter, and neither one
             * falls back to the other when empty.
             */
            private String localion;
            private String comments;
            private String location;

            public CenterTagBean getCenter_tag() {
                return center_tag;
            }

            public void setCenter_tag(CenterTagBean center_tag) {
                this.center_tag = center_tag;
            }

            public String getComments() {
                return comments;
            }

            public void setComments(String comments) {
                this.comments = comments;
            }

            public String getCaption() {
                return caption;
            }

            public void setCaption(String caption) {
                this.caption = caption;
            }

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public String getTakendate() {
                return takendate;
            }

            public void setTakendate(String takendate) {
                this.takendate = takendate;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public AssessmentSubjectBean getAssessment_subject() {
                return assessment_subject;
            }

            public void setAssessment_subject(AssessmentSubjectBean assessment_subject) {
                this.assessment_subject = assessment_subject;
            }

            public String getLocalion() {
                return localion;
            }

            public void setLocalion(String localion) {
                this.localion = localion;
            }

            public String getLocation() {
                return location;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            /**
             * An id and name pair. The id reads 0 and the name reads null until their setters run.
             */
            public static class AssessmentSubjectBean {
                private String name;
                private int id;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }
            }

            /**
             * One id with two name strings, name_en and name_other. Nothing here chooses between
             * them, so display code must pick one and handle a null.
             */
            public static class CenterTagBean {
                private String name_other;
                private String name_en;
                private int id;

                public String getName_other() {
                    return name_other;
                }

                public void setName_other(String name_other) {
                    this.name_other = name_other;
                }

                public String getName_en() {
                    return name_en;
                }

                public void setName_en(String name_en) {
                    this.name_en = name_en;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }
            }
        }
    }
}

/*
 * Models a response made of an integer status and one photo batch. The batch carries publish times
 * in several forms, counters, owner details and a list of uploaded photos, and each photo nests a
 * center tag and an assessment subject. Fields are snake_case with no annotations, so any
 * name-based mapping from JSON depends on these exact spellings; renaming a field changes the key
 * it binds to. Every class is a plain holder whose getters and setters copy references without
 * checks. Nested objects and the photo list stay null unless something sets them.
 */
package com.zenvetia.diibear.model;

import java.util.List;

/**
 * Unlike the other models, this class is not Parcelable, so it cannot be put into an Intent or
 * Bundle as is.
 */
public class SelectPhotoRsp {
    private int status;
    /**
     * Null until set, so callers must check it before reading batch details.
     */
    private PhotoBatchBean photo_batch;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public PhotoBatchBean getPhoto_batch() {
        return photo_batch;
    }

    public void setPhoto_batch(PhotoBatchBean photo_batch) {
        this.photo_batch = photo_batch;
    }

    /**
     * Declared static so it can be created without an enclosing SelectPhotoRsp, which reflective
     * construction requires.
     */
    public static class PhotoBatchBean {

        private String publish_at_humanize_en;
        private String owner_name;
        /**
         * Stored as a 32-bit int, so any value above 2147483647 cannot be held.
         */
        private int timestamp;

        public String getPublish_at_humanize_en() {
            return publish_at_humanize_en;
        }

        public void setPublish_at_humanize_en(String publish_at_humanize_en) {
            this.publish_at_humanize_en = publish_at_humanize_en;
        }

        public String getOwner_name() {
            return owner_name;
        }

        public void setOwner_name(String owner_name) {
            this.owner_name = owner_name;
        }

        public int getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(int timestamp) {
            this.timestamp = timestamp;
        }

        /**
         * Held as a String while praise_count is an int, so the two counts need different
         * handling: this one has to be parsed before any arithmetic.
         */
        private String comments_count;
        private String batch_number;
        private int version;
        private int batch_id;
        private int validated_by_parent;
        private String publish_at_humanize_zh;
        private String publish_at;
        private String back_date;
        private int shared;
        private String comments_and_observations;
        private String approved_date;
        private String publish_at_tz;
        private int praise_count;
        private String avatar;
        private int expected_no_of_photo;
        /**
         * Stored as an int rather than a boolean, so callers compare it against a number instead
         * of testing truth.
         */
        private int is_praised;
        /**
         * Null when never set. There is no empty-list default, so callers must check before
         * iterating.
         */
        private List<UploadedPhotosBean> uploaded_photos;

        public String getComments_count() {
            return comments_count;
        }

        public void setComments_count(String comments_count) {
            this.comments_count = comments_count;
        }

        public int getBatch_id() {
            return batch_id;
        }

        public void setBatch_id(int batch_id) {
            this.batch_id = batch_id;
        }

        public int getIs_praised() {
            return is_praised;
        }

        public void setIs_praised(int is_praised) {
            this.is_praised = is_praised;
        }

        public String getPublish_at() {
            return publish_at;
        }

        public void setPublish_at(String publish_at) {
            this.publish_at = publish_at;
        }

        public int getValidated_by_parent() {
            return validated_by_parent;
        }

        public void setValidated_by_parent(int validated_by_parent) {
            this.validated_by_parent = validated_by_parent;
        }

        public String getPublish_at_humanize_zh() {
            return publish_at_humanize_zh;
        }

        public void setPublish_at_humanize_zh(String publish_at_humanize_zh) {
            this.publish_at_humanize_zh = publish_at_humanize_zh;
        }

        public String getPublish_at_tz() {
            return publish_at_tz;
        }

        public void setPublish_at_tz(String publish_at_tz) {
            this.publish_at_tz = publish_at_tz;
        }

        public String getBack_date() {
            return back_date;
        }

        public void setBack_date(String back_date) {
            this.back_date = back_date;
        }

        public String getBatch_number() {
            return batch_number;
        }

        public void setBatch_number(String batch_number) {
            this.batch_number = batch_number;
        }

        public String getApproved_date() {
            return approved_date;
        }

        public void setApproved_date(String approved_date) {
            this.approved_date = approved_date;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }


        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getExpected_no_of_photo() {
            return expected_no_of_photo;
        }

        public void setExpected_no_of_photo(int expected_no_of_photo) {
            this.expected_no_of_photo = expected_no_of_photo;
        }

        public int getPraise_count() {
            return praise_count;
        }

        public void setPraise_count(int praise_count) {
            this.praise_count = praise_count;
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

        /**
         * Returns the stored list itself, so adding or removing items through it changes this
         * bean.
         */
        public List<UploadedPhotosBean> getUploaded_photos() {
            return uploaded_photos;
        }

        public void setUploaded_photos(List<UploadedPhotosBean> uploaded_photos) {
            this.uploaded_photos = uploaded_photos;
        }

        /**
         * Static nested class, so each photo entry can be built on its own, without a batch
         * instance.
         */
        public static class UploadedPhotosBean {

            /**
             * A nested object that stays null unless set; read it as null-checked before using its
             * names or id.
             */
            private CenterTagBean center_tag;
            private String thumb;
            private String takendate;
            private String photo;
            private int id;
            private String comments;
            /**
             * A separate field from location further down. Each has its own getter and setter, and
             * nothing copies a value from one to the other.
             */
            private String localion;
            private String caption;
            /**
             * Like center_tag, this stays null unless set and holds only a name and an id.
             */
            private AssessmentSubjectBean assessment_subject;
            private String location;

            public String getCaption() {
                return caption;
            }

            public void setCaption(String caption) {
                this.caption = caption;
            }

            public CenterTagBean getCenter_tag() {
                return center_tag;
            }

            public void setCenter_tag(CenterTagBean center_tag) {
                this.center_tag = center_tag;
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

            public String getComments() {
                return comments;
            }

            public void setComments(String comments) {
                this.comments = comments;
            }

            public String getLocation() {
                return location;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            /**
             * Holds two name strings and an int id, with no fallback logic between name_en and
             * name_other.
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

            /**
             * Holds a name and an int id, with no validation or conversion.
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
        }
    }
}

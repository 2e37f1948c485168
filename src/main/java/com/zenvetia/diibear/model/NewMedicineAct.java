/*
 * Wraps an integer status and a list of medication records, each naming the teacher who gave it,
 * with notes, a record time, a photo batch number and attached images. Members only read or write
 * fields, and unlike MonentItem none of these types implements Serializable, so they cannot be
 * written with Java serialization as they stand.
 */
package com.zenvetia.diibear.model;

import java.util.List;

public class NewMedicineAct {

    /**
     * Defaults to 0 when unset; nothing here gives meaning to particular values.
     */
    private int status;
    /**
     * Null until setData is called, so an absent list and an empty one look different to callers.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Eight of its fields share names and types with MonentItem's medication fields;
     * administered_teacher_nickname, verified_medication_record_id and record_image_list have no
     * counterpart there.
     */
    public static class DataBean {

        private String verified_medication_record;
        private String teacher_note;
        private String record_time;
        private int administered_teacher_id;
        private String administered_teacher;
        private String administered_teacher_avatar;
        private int medication_request_id;
        private int photobatch;
        private String administered_teacher_nickname;
        /**
         * An int id kept apart from the record text in verified_medication_record; setting one
         * never changes the other.
         */
        private int verified_medication_record_id;
        /**
         * Null until set; each entry describes one attached image.
         */
        private List<RecordImageListBean> record_image_list;

        public String getAdministered_teacher_nickname() {
            return administered_teacher_nickname;
        }

        public void setAdministered_teacher_nickname(String administered_teacher_nickname) {
            this.administered_teacher_nickname = administered_teacher_nickname;
        }

        public int getVerified_medication_record_id() {
            return verified_medication_record_id;
        }

        public void setVerified_medication_record_id(int verified_medication_record_id) {
            this.verified_medication_record_id = verified_medication_record_id;
        }

        public int getMedication_request_id() {
            return medication_request_id;
        }

        public void setMedication_request_id(int medication_request_id) {
            this.medication_request_id = medication_request_id;
        }

        public String getAdministered_teacher_avatar() {
            return administered_teacher_avatar;
        }

        public void setAdministered_teacher_avatar(String administered_teacher_avatar) {
            this.administered_teacher_avatar = administered_teacher_avatar;
        }


        public String getRecord_time() {
            return record_time;
        }

        public void setRecord_time(String record_time) {
            this.record_time = record_time;
        }


        public int getPhotobatch() {
            return photobatch;
        }

        public void setPhotobatch(int photobatch) {
            this.photobatch = photobatch;
        }

        public String getTeacher_note() {
            return teacher_note;
        }

        public void setTeacher_note(String teacher_note) {
            this.teacher_note = teacher_note;
        }

        public String getVerified_medication_record() {
            return verified_medication_record;
        }

        public void setVerified_medication_record(String verified_medication_record) {
            this.verified_medication_record = verified_medication_record;
        }


        public int getAdministered_teacher_id() {
            return administered_teacher_id;
        }

        public void setAdministered_teacher_id(int administered_teacher_id) {
            this.administered_teacher_id = administered_teacher_id;
        }

        public String getAdministered_teacher() {
            return administered_teacher;
        }

        public void setAdministered_teacher(String administered_teacher) {
            this.administered_teacher = administered_teacher;
        }

        public List<RecordImageListBean> getRecord_image_list() {
            return record_image_list;
        }

        public void setRecord_image_list(List<RecordImageListBean> record_image_list) {
            this.record_image_list = record_image_list;
        }

        /**
         * image_url and web_image_url are separate strings, neither derived from the other, so a
         * source may fill one and leave the other null.
         */
        public static class RecordImageListBean {

            private int image_id;
            private String image_url;
            private String web_image_url;

            public int getImage_id() {
                return image_id;
            }

            public void setImage_id(int image_id) {
                this.image_id = image_id;
            }

            public String getImage_url() {
                return image_url;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
            }

            public String getWeb_image_url() {
                return web_image_url;
            }

            public void setWeb_image_url(String web_image_url) {
                this.web_image_url = web_image_url;
            }
        }
    }
}

/*
 * Holds one medication request and its administration history as a tree of plain mutable beans.
 * The outer object carries a status code, an edit-permission flag and a DataDictBean. The
 * DataDictBean carries the request's own fields, its schedule strings, the request images and a
 * list of RecordListBean entries, each with its own RecordImageListBean images. No method computes
 * or validates anything: every getter returns the stored field and every setter overwrites it, so
 * any agreement between fields is left to whoever fills the object. Reference fields start null,
 * and list getters hand out the stored list itself, so changes made through them alter this
 * object.
 */
package com.zenvetia.diibear.model;

import java.util.List;

public class MedicationDetail {

    /**
     * Plain int with no range check; an object that was never filled reads 0 here, as
     * has_edit_permission below does too.
     */
    private int status;
    /**
     * Kept as an int rather than a boolean, so callers compare it against numbers; nothing here
     * limits it to 0 or 1.
     */
    private int has_edit_permission;
    /**
     * Null until setData_dict runs; every request detail is reached through this reference, so
     * readers must check it before going deeper.
     */
    private DataDictBean data_dict;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataDictBean getData_dict() {
        return data_dict;
    }

    public void setData_dict(DataDictBean data_dict) {
        this.data_dict = data_dict;
    }

    public int getHas_edit_permission() {
        return has_edit_permission;
    }

    public void setHas_edit_permission(int has_edit_permission) {
        this.has_edit_permission = has_edit_permission;
    }

    /**
     * Request payload with per-request fields plus three lists. Several values come in pairs of a
     * typed field and a String prefixed web_ (request_time and web_request_time, medicine_type and
     * web_medicine_type, dosage and web_dosage). Each member of a pair has its own setter and
     * nothing here derives one from the other, so updating one leaves its partner stale.
     */
    public static class DataDictBean {

        private int medication_request_id;
        private String child_name;
        private String child_avatar;
        private String klass_name;
        private String parent_note;
        /**
         * This is an int here and in RecordListBean, while MedicineModel stores photobatch as a
         * long; moving a value from there into this field needs a narrowing cast that drops the
         * high bits of anything above Integer.MAX_VALUE.
         */
        private int photobatch;
        private int measure_type;
        /**
         * Stored independently of total_times; nothing enforces complete_times <= total_times, so
         * a progress display such as 2 of 3 must also cope with values like 4 of 3.
         */
        private int complete_times;
        private int total_times;
        /**
         * This is a double here but a float in MedicineModel and MedicineSendModel, so copying
         * across loses precision: 0.1 narrowed to float and widened back reads about 0.1000000015.
         */
        private double dosage;
        private String medicine_name;
        private String medication_batch_date;
        private String parent_name;
        private String signature;


        private int medicine_type;
        private int remaining_medicine_disposal;
        private String request_time;
        private String web_request_time;
        /**
         * Null by default, unlike MedicineModel.time_json, which starts as an empty list, so
         * readers must handle both null and empty.
         */
        private List<String> time_json;
        private List<RequestImageListBean> request_image_list;
        /**
         * Null until set; each entry carries its own id, timestamps and image list, and the order
         * is whatever list the setter received.
         */
        private List<RecordListBean> record_list;
        private String web_medicine_type;
        private String web_dosage;

        private  int    is_overdue;  //  is_overdue 是否逾期 0没有逾期 1已逾期
        public String getMedication_batch_date() {
            return medication_batch_date;
        }

        public void setMedication_batch_date(String medication_batch_date) {
            this.medication_batch_date = medication_batch_date;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getParent_name() {
            return parent_name;
        }

        public void setParent_name(String parent_name) {
            this.parent_name = parent_name;
        }


        public int getIs_overdue() {
            return is_overdue;
        }

        public void setIs_overdue(int is_overdue) {
            this.is_overdue = is_overdue;
        }

        public int getMedicine_type() {
            return medicine_type;
        }

        public void setMedicine_type(int medicine_type) {
            this.medicine_type = medicine_type;
        }



        public String getRequest_time() {
            return request_time;
        }

        public void setRequest_time(String request_time) {
            this.request_time = request_time;
        }

        public int getTotal_times() {
            return total_times;
        }

        public void setTotal_times(int total_times) {
            this.total_times = total_times;
        }

        public String getWeb_request_time() {
            return web_request_time;
        }

        public void setWeb_request_time(String web_request_time) {
            this.web_request_time = web_request_time;
        }






        public String getChild_name() {
            return child_name;
        }

        public void setChild_name(String child_name) {
            this.child_name = child_name;
        }

        public String getParent_note() {
            return parent_note;
        }

        public void setParent_note(String parent_note) {
            this.parent_note = parent_note;
        }

        public String getWeb_medicine_type() {
            return web_medicine_type;
        }

        public void setWeb_medicine_type(String web_medicine_type) {
            this.web_medicine_type = web_medicine_type;
        }

        public int getPhotobatch() {
            return photobatch;
        }

        public void setPhotobatch(int photobatch) {
            this.photobatch = photobatch;
        }

        public String getKlass_name() {
            return klass_name;
        }

        public void setKlass_name(String klass_name) {
            this.klass_name = klass_name;
        }

        public int getMedication_request_id() {
            return medication_request_id;
        }

        public void setMedication_request_id(int medication_request_id) {
            this.medication_request_id = medication_request_id;
        }

        public String getMedicine_name() {
            return medicine_name;
        }

        public void setMedicine_name(String medicine_name) {
            this.medicine_name = medicine_name;
        }

        public String getWeb_dosage() {
            return web_dosage;
        }

        public void setWeb_dosage(String web_dosage) {
            this.web_dosage = web_dosage;
        }




        public String getChild_avatar() {
            return child_avatar;
        }

        public void setChild_avatar(String child_avatar) {
            this.child_avatar = child_avatar;
        }
        public int getMeasure_type() {
            return measure_type;
        }

        public void setMeasure_type(int measure_type) {
            this.measure_type = measure_type;
        }
        public int getComplete_times() {
            return complete_times;
        }

        public void setComplete_times(int complete_times) {
            this.complete_times = complete_times;
        }










        public double getDosage() {
            return dosage;
        }

        public void setDosage(double dosage) {
            this.dosage = dosage;
        }














        /**
         * Returns the stored list itself, so adding or removing entries through it changes this
         * bean; it may also be null.
         */
        public List<RequestImageListBean> getRequest_image_list() {
            return request_image_list;
        }

        public void setRequest_image_list(List<RequestImageListBean> request_image_list) {
            this.request_image_list = request_image_list;
        }

        public List<RecordListBean> getRecord_list() {
            return record_list;
        }

        /**
         * Stores the caller's list reference, so later changes the caller makes to that list show
         * through getRecord_list.
         */
        public void setRecord_list(List<RecordListBean> record_list) {
            this.record_list = record_list;
        }

        public int getRemaining_medicine_disposal() {
            return remaining_medicine_disposal;
        }

        public void setRemaining_medicine_disposal(int remaining_medicine_disposal) {
            this.remaining_medicine_disposal = remaining_medicine_disposal;
        }

        public List<String> getTime_json() {
            return time_json;
        }

        public void setTime_json(List<String> time_json) {
            this.time_json = time_json;
        }

        /**
         * Image entry for the request. It has the same three fields as RecordImageListBean but is
         * a separate type, so a list of one cannot be assigned to a list of the other without
         * copying each entry.
         */
        public static class RequestImageListBean {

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

        /**
         * One administration record. The teacher is described by three independent fields (name,
         * id, avatar), and the verifier by a String plus an int id. Nothing ties each group
         * together, so setting one field leaves the others as they were.
         */
        public static class RecordListBean {

            private int medication_record_id;
            private String administered_teacher;
            private int administered_teacher_id;
            private String administered_teacher_avatar;
            private String teacher_note;
            private String record_time;
            private String web_record_time;
            /**
             * Kept separately from record_time and web_record_time; no method here extracts a date
             * from either time string.
             */
            private String web_record_date;
            private int photobatch;
            private String verified_medication_record;
            private int verified_medication_record_id;
            /**
             * Null until set, like every list in this file; it holds RecordImageListBean entries,
             * not RequestImageListBean.
             */
            private List<RecordImageListBean> record_image_list;
            public String getWeb_record_date() {
                return web_record_date;
            }

            public void setWeb_record_date(String web_record_date) {
                this.web_record_date = web_record_date;
            }
            public String getRecord_time() {
                return record_time;
            }

            public void setRecord_time(String record_time) {
                this.record_time = record_time;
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

            public int getPhotobatch() {
                return photobatch;
            }

            public void setPhotobatch(int photobatch) {
                this.photobatch = photobatch;
            }
            public int getVerified_medication_record_id() {
                return verified_medication_record_id;
            }

            public void setVerified_medication_record_id(int verified_medication_record_id) {
                this.verified_medication_record_id = verified_medication_record_id;
            }

            public int getMedication_record_id() {
                return medication_record_id;
            }

            public void setMedication_record_id(int medication_record_id) {
                this.medication_record_id = medication_record_id;
            }

            public String getAdministered_teacher_avatar() {
                return administered_teacher_avatar;
            }

            public void setAdministered_teacher_avatar(String administered_teacher_avatar) {
                this.administered_teacher_avatar = administered_teacher_avatar;
            }




            public String getTeacher_note() {
                return teacher_note;
            }

            public void setTeacher_note(String teacher_note) {
                this.teacher_note = teacher_note;
            }



            public String getAdministered_teacher() {
                return administered_teacher;
            }

            public void setAdministered_teacher(String administered_teacher) {
                this.administered_teacher = administered_teacher;
            }
            public String getWeb_record_time() {
                return web_record_time;
            }

            public void setWeb_record_time(String web_record_time) {
                this.web_record_time = web_record_time;
            }



            public List<RecordImageListBean> getRecord_image_list() {
                return record_image_list;
            }

            public void setRecord_image_list(List<RecordImageListBean> record_image_list) {
                this.record_image_list = record_image_list;
            }


            /**
             * Same field layout as RequestImageListBean; when not set, image_id reads 0 and both
             * URL fields read null.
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
}

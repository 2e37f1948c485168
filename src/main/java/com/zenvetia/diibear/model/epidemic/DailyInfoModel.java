/*
 * Holds one daily health report: an integer status, an update time kept as a raw string, and three
 * lists of people. All three lists use the same nested GuardiansBean record, so students,
 * guardians and other guardians all carry the same symptom, location and temperature fields. The
 * class only stores and returns values; it does no checks, copying or conversion. No field has an
 * initialiser, so every list, string and wrapper field starts null until a setter fills it.
 */
package com.zenvetia.diibear.model.epidemic;

import java.util.List;

public class DailyInfoModel {

    /**
     * Defaults to 0 when never set; this class attaches no meaning to particular values.
     */
    private int status;
    private String update_time;
    private List<GuardiansBean> other_guardians;
    /**
     * Typed as GuardiansBean like the two guardian lists, so a student entry has exactly the same
     * fields as a guardian entry, relationship included.
     */
    private List<GuardiansBean> students;
    private List<GuardiansBean> guardians;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding to or removing from the result
     * changes this model; the same holds for the other two list getters.
     */
    public List<GuardiansBean> getOther_guardians() {
        return other_guardians;
    }

    public void setOther_guardians(List<GuardiansBean> other_guardians) {
        this.other_guardians = other_guardians;
    }

    public List<GuardiansBean> getStudents() {
        return students;
    }

    public void setStudents(List<GuardiansBean> students) {
        this.students = students;
    }

    public List<GuardiansBean> getGuardians() {
        return guardians;
    }

    public void setGuardians(List<GuardiansBean> guardians) {
        this.guardians = guardians;
    }

    public static class GuardiansBean {

        private String other_symptom_desc;
        /**
         * The symptom flags use Boolean rather than boolean, so each can be null. Code that writes
         * if (getHas_cough()) unboxes the value and throws a NullPointerException when the flag
         * was never set.
         */
        private Boolean has_cough;
        private Boolean has_symptom;
        private String name;
        private Boolean has_dyspnea;
        private String location;
        private Boolean is_fever;
        private Boolean has_other_symptom;
        /**
         * Primitive, so a missing id reads as 0 rather than null.
         */
        private int person_id;
        /**
         * Null when no reading was set; unboxing it into a double without a null check throws.
         */
        private Double temperature;
        private String relationship;

        public String getOther_symptom_desc() {
            return other_symptom_desc;
        }

        public void setOther_symptom_desc(String other_symptom_desc) {
            this.other_symptom_desc = other_symptom_desc;
        }

        public Boolean getHas_cough() {
            return has_cough;
        }

        public void setHas_cough(Boolean has_cough) {
            this.has_cough = has_cough;
        }

        public Boolean getHas_symptom() {
            return has_symptom;
        }

        public void setHas_symptom(Boolean has_symptom) {
            this.has_symptom = has_symptom;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Boolean getHas_dyspnea() {
            return has_dyspnea;
        }

        public void setHas_dyspnea(Boolean has_dyspnea) {
            this.has_dyspnea = has_dyspnea;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public Boolean getIs_fever() {
            return is_fever;
        }

        public void setIs_fever(Boolean is_fever) {
            this.is_fever = is_fever;
        }

        public Boolean getHas_other_symptom() {
            return has_other_symptom;
        }

        public void setHas_other_symptom(Boolean has_other_symptom) {
            this.has_other_symptom = has_other_symptom;
        }

        public int getPerson_id() {
            return person_id;
        }

        public void setPerson_id(int person_id) {
            this.person_id = person_id;
        }

        public Double getTemperature() {
            return temperature;
        }

        public void setTemperature(Double temperature) {
            this.temperature = temperature;
        }

        public String getRelationship() {
            return relationship;
        }

        public void setRelationship(String relationship) {
            this.relationship = relationship;
        }
    }
}

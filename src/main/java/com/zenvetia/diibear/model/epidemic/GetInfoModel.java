/*
 * Describes a server reply listing the people whose epidemic information is on record: an integer
 * status and three lists of students, guardians and other guardians, each with its own nested
 * record type. The three record types repeat the same travel, contact, hospital and vaccination
 * fields and differ in how they identify the person. Students carry student_id, address and klass;
 * guardians carry guardian_id, phone and relationship; other guardians carry phone and
 * relationship with no second id. Nothing is initialised, so lists and strings are null until set,
 * while each yes/no answer is a primitive boolean that reads false by default.
 */
package com.zenvetia.diibear.model.epidemic;

import java.util.List;

/*
 * 服务器返回参数
 *
 * */


public class GetInfoModel {

    /**
     * Defaults to 0; this class attaches no meaning to particular values.
     */
    private int status;
    /**
     * Null, not empty, when never set, so code that iterates any of these lists needs a null check
     * first.
     */
    private List<StudentsBean> students;
    /**
     * Holds GuardiansBean from this class, which is a different type from the GuardiansBean nested
     * in DailyInfoModel even though the names match, so entries cannot be passed between the two.
     */
    private List<GuardiansBean> guardians;
    /**
     * Uses its own OtherGuardiansBean type, unlike the guardians list, so code handling both lists
     * cannot treat their entries as one type.
     */
    private List<OtherGuardiansBean> other_guardians;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the stored list reference, not a copy, so changes made through it alter this object;
     * the other list getters behave the same way.
     */
    public List<StudentsBean> getStudents() {
        return students;
    }

    public void setStudents(List<StudentsBean> students) {
        this.students = students;
    }

    public List<GuardiansBean> getGuardians() {
        return guardians;
    }

    public void setGuardians(List<GuardiansBean> guardians) {
        this.guardians = guardians;
    }

    public List<OtherGuardiansBean> getOther_guardians() {
        return other_guardians;
    }

    public void setOther_guardians(List<OtherGuardiansBean> other_guardians) {
        this.other_guardians = other_guardians;
    }

    /**
     * One student's record. A field added to this type is not present in GuardiansBean or
     * OtherGuardiansBean unless it is added there too.
     */
    public static class StudentsBean {

        /**
         * id and student_id are separate ints that both default to 0, so an unset value in either
         * cannot be told apart from a real 0.
         */
        private int id;
        private int student_id;
        private String address;
        private String name;
        private String city;
        private String klass;
        /**
         * in_time and return_time are plain strings with no parsing, so their format is whatever
         * was set.
         */
        private String in_time;
        private String return_time;
        private String transportation;
        private String transportation_number;
        /**
         * Primitive boolean, so a missing answer reads as false and cannot be told apart from a
         * real no. EpidemicInfoModel keeps its contact answer as an int with -1 for unanswered, so
         * the two models do not share one representation.
         */
        private boolean has_touch;
        private String touch_name;
        private String touch_address;
        private String touch_phone;
        /**
         * Kept as an int rather than a boolean, so it can hold more than two states; this class
         * places no range on it.
         */
        private int has_been_hospital;
        /**
         * Its accessor follows the isX pattern for booleans, giving isHas_been_highrisk; renaming
         * the field or the accessor changes the property name that any bean-based mapping derives.
         */
        private boolean has_been_highrisk;
        /**
         * Defaults to false, so a record with no vaccination data looks the same as one reporting
         * not vaccinated; not_vaccinated_reason then stays null.
         */
        private boolean vaccinated;
        private String not_vaccinated_reason;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getStudent_id() {
            return student_id;
        }

        public void setStudent_id(int student_id) {
            this.student_id = student_id;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getKlass() {
            return klass;
        }

        public void setKlass(String klass) {
            this.klass = klass;
        }

        public boolean isHas_been_highrisk() {
            return has_been_highrisk;
        }

        public void setHas_been_highrisk(boolean has_been_highrisk) {
            this.has_been_highrisk = has_been_highrisk;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getIn_time() {
            return in_time;
        }

        public void setIn_time(String in_time) {
            this.in_time = in_time;
        }

        public String getReturn_time() {
            return return_time;
        }

        public void setReturn_time(String return_time) {
            this.return_time = return_time;
        }

        public String getTransportation() {
            return transportation;
        }

        public void setTransportation(String transportation) {
            this.transportation = transportation;
        }

        public String getTransportation_number() {
            return transportation_number;
        }

        public void setTransportation_number(String transportation_number) {
            this.transportation_number = transportation_number;
        }

        public boolean isHas_touch() {
            return has_touch;
        }

        public void setHas_touch(boolean has_touch) {
            this.has_touch = has_touch;
        }

        public String getTouch_name() {
            return touch_name;
        }

        public void setTouch_name(String touch_name) {
            this.touch_name = touch_name;
        }

        public String getTouch_address() {
            return touch_address;
        }

        public void setTouch_address(String touch_address) {
            this.touch_address = touch_address;
        }

        public String getTouch_phone() {
            return touch_phone;
        }

        public void setTouch_phone(String touch_phone) {
            this.touch_phone = touch_phone;
        }

        public int getHas_been_hospital() {
            return has_been_hospital;
        }

        public void setHas_been_hospital(int has_been_hospital) {
            this.has_been_hospital = has_been_hospital;
        }

        public boolean isVaccinated() {
            return vaccinated;
        }

        public void setVaccinated(boolean vaccinated) {
            this.vaccinated = vaccinated;
        }

        public String getNot_vaccinated_reason() {
            return not_vaccinated_reason;
        }

        public void setNot_vaccinated_reason(String not_vaccinated_reason) {
            this.not_vaccinated_reason = not_vaccinated_reason;
        }
    }

    /**
     * One guardian's record. It holds guardian_id beside its own id, and phone and relationship
     * where the student record has address and klass.
     */
    public static class GuardiansBean {

        private int id;
        private int guardian_id;
        private String phone;
        private String name;
        private String relationship;
        private String city;
        private String in_time;
        private String return_time;
        private String transportation;
        private String transportation_number;
        /**
         * Same primitive rule as in StudentsBean: false covers both a no and a missing answer.
         */
        private boolean has_touch;
        private String touch_name;
        private String touch_address;
        private String touch_phone;
        /**
         * An int like the student field, with no range check.
         */
        private int has_been_hospital;
        private boolean has_been_highrisk;
        private boolean vaccinated;
        private String not_vaccinated_reason;

        public boolean isVaccinated() {
            return vaccinated;
        }

        public void setVaccinated(boolean vaccinated) {
            this.vaccinated = vaccinated;
        }

        /**
         * Null when never set, whatever vaccinated holds; nothing in this class links the two
         * fields.
         */
        public String getNot_vaccinated_reason() {
            return not_vaccinated_reason;
        }

        public void setNot_vaccinated_reason(String not_vaccinated_reason) {
            this.not_vaccinated_reason = not_vaccinated_reason;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRelationship() {
            return relationship;
        }

        public void setRelationship(String relationship) {
            this.relationship = relationship;
        }

        /**
         * Stays false when the value was never set, the same default as the other boolean answers.
         */
        public boolean isHas_been_highrisk() {
            return has_been_highrisk;
        }

        public void setHas_been_highrisk(boolean has_been_highrisk) {
            this.has_been_highrisk = has_been_highrisk;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getIn_time() {
            return in_time;
        }

        public void setIn_time(String in_time) {
            this.in_time = in_time;
        }

        public String getReturn_time() {
            return return_time;
        }

        public void setReturn_time(String return_time) {
            this.return_time = return_time;
        }

        public String getTransportation() {
            return transportation;
        }

        public void setTransportation(String transportation) {
            this.transportation = transportation;
        }

        public String getTransportation_number() {
            return transportation_number;
        }

        public void setTransportation_number(String transportation_number) {
            this.transportation_number = transportation_number;
        }

        public boolean isHas_touch() {
            return has_touch;
        }

        public void setHas_touch(boolean has_touch) {
            this.has_touch = has_touch;
        }

        public String getTouch_name() {
            return touch_name;
        }

        public void setTouch_name(String touch_name) {
            this.touch_name = touch_name;
        }

        public String getTouch_address() {
            return touch_address;
        }

        public void setTouch_address(String touch_address) {
            this.touch_address = touch_address;
        }

        public String getTouch_phone() {
            return touch_phone;
        }

        public void setTouch_phone(String touch_phone) {
            this.touch_phone = touch_phone;
        }

        public int getHas_been_hospital() {
            return has_been_hospital;
        }

        public void setHas_been_hospital(int has_been_hospital) {
            this.has_been_hospital = has_been_hospital;
        }

        /**
         * Returns guardian_id, which is separate from getId; both default to 0 when unset, so 0 in
         * either cannot be told apart from a missing value.
         */
        public int getGuardian_id() {
            return guardian_id;
        }

        public void setGuardian_id(int guardian_id) {
            this.guardian_id = guardian_id;
        }
    }

    /**
     * Record for a person in the other-guardians list. It has the same answer fields as
     * GuardiansBean but only one int id and no guardian_id, so code that needs guardian_id must
     * treat this type separately.
     */
    public static class OtherGuardiansBean {

        private int id;
        private String phone;
        private String name;
        private String relationship;
        /**
         * Primitive, so false covers both a reported no and a missing answer, as in the other two
         * record types.
         */
        private boolean has_been_highrisk;
        private String city;
        private String in_time;
        private String return_time;
        private String transportation;
        private String transportation_number;
        private boolean has_touch;
        private String touch_name;
        private String touch_address;
        private String touch_phone;
        private int has_been_hospital;
        /**
         * Defaults to false; together with a null not_vaccinated_reason, that is what a record
         * with no vaccination data shows.
         */
        private boolean vaccinated;
        private String not_vaccinated_reason;

        public boolean isVaccinated() {
            return vaccinated;
        }

        public void setVaccinated(boolean vaccinated) {
            this.vaccinated = vaccinated;
        }

        public String getNot_vaccinated_reason() {
            return not_vaccinated_reason;
        }

        public void setNot_vaccinated_reason(String not_vaccinated_reason) {
            this.not_vaccinated_reason = not_vaccinated_reason;
        }

        /**
         * The only id on this record; it defaults to 0 when never set.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRelationship() {
            return relationship;
        }

        public void setRelationship(String relationship) {
            this.relationship = relationship;
        }

        public boolean isHas_been_highrisk() {
            return has_been_highrisk;
        }

        public void setHas_been_highrisk(boolean has_been_highrisk) {
            this.has_been_highrisk = has_been_highrisk;
        }

        /**
         * Null until set; like the other strings here it is stored and returned without trimming
         * or checks.
         */
        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getIn_time() {
            return in_time;
        }

        public void setIn_time(String in_time) {
            this.in_time = in_time;
        }

        public String getReturn_time() {
            return return_time;
        }

        public void setReturn_time(String return_time) {
            this.return_time = return_time;
        }

        public String getTransportation() {
            return transportation;
        }

        public void setTransportation(String transportation) {
            this.transportation = transportation;
        }

        public String getTransportation_number() {
            return transportation_number;
        }

        public void setTransportation_number(String transportation_number) {
            this.transportation_number = transportation_number;
        }

        public boolean isHas_touch() {
            return has_touch;
        }

        public void setHas_touch(boolean has_touch) {
            this.has_touch = has_touch;
        }

        public String getTouch_name() {
            return touch_name;
        }

        public void setTouch_name(String touch_name) {
            this.touch_name = touch_name;
        }

        public String getTouch_address() {
            return touch_address;
        }

        public void setTouch_address(String touch_address) {
            this.touch_address = touch_address;
        }

        public String getTouch_phone() {
            return touch_phone;
        }

        public void setTouch_phone(String touch_phone) {
            this.touch_phone = touch_phone;
        }

        /**
         * The class places no range on this value, so any int set here is returned unchanged.
         */
        public int getHas_been_hospital() {
            return has_been_hospital;
        }

        public void setHas_been_hospital(int has_been_hospital) {
            this.has_been_hospital = has_been_hospital;
        }
    }
}

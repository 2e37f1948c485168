/*
 * Holds an assessment's detail as JSON-mapped beans: a root with guardian and teacher text, a
 * status and a list of domains. Each domain exposes one item list through accessors that choose
 * between two backing fields. DomainsBean sends both reads and writes to structures whenever it is
 * non-null and to student_structures otherwise, so one item type serves payloads that use either
 * key.
 */
package com.zenvetia.diibear.model.newassessment;

import java.util.List;

/**
 * Root bean with the same shape as AssessmentDataBean but without is_guardian_read or
 * tell_to_guardian. Missing keys leave the ints at 0 and the String and List fields at null.
 */
public class AssessmentDetail {

    private int allow_guardian_submission;
    private int status;
    private String teacher_words;
    private String guardian_words ;
    private List<DomainsBean> domains;

    public int getAllow_guardian_submission() {
        return allow_guardian_submission;
    }

    public void setAllow_guardian_submission(int allow_guardian_submission) {
        this.allow_guardian_submission = allow_guardian_submission;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTeacher_words() {
        return teacher_words;
    }

    public void setTeacher_words(String teacher_words) {
        this.teacher_words = teacher_words;
    }

    public String getGuardian_words() {
        return guardian_words;
    }

    public void setGuardian_words(String guardian_words) {
        this.guardian_words = guardian_words;
    }

    public List<DomainsBean> getDomains() {
        return domains;
    }

    public void setDomains(List<DomainsBean> domains) {
        this.domains = domains;
    }

    /**
     * Domain bean whose two backing lists use the same item type. There is no accessor for
     * structures alone, so every caller sees whichever list the rule below picks.
     */
    public static class DomainsBean {

        private List<StudentStructuresBean> student_structures;
        /**
         * Nothing in this class moves this field from null to a list, because the setter only
         * replaces it once it already holds one. It becomes non-null only when filled from outside
         * the accessors, for example by deserializing a structures key.
         */
        private List<StudentStructuresBean> structures;

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Prefers structures. For a payload with structures [a, b] and student_structures [c],
         * this returns [a, b]. With structures absent it returns [c], or null if that key is
         * absent too.
         */
        public List<StudentStructuresBean> getStudent_structures() {
            if (structures != null){
                return structures;
            }else {
                return student_structures;
            }

        }

        /**
         * Writes to whichever list the getter currently reads, so a get right after a set returns
         * the value just set, unless null is passed while structures is non-null. In that case
         * structures is cleared, and the next get falls back to the old student_structures list,
         * [c] in the example above.
         */
        public void setStudent_structures(List<StudentStructuresBean> student_structures) {
            if (structures != null){
                this.structures = student_structures;
            }else {
                this.student_structures = student_structures;
            }
        }



        /**
         * One item type used for both backing lists. It holds every field of AssessmentDataBean's
         * two domain item classes, and adds domain_percentage, a double that is 0.0 when absent.
         */
        public static class StudentStructuresBean {
            private int id;
            private int structure_id;
            private int student_structure_id;
            private String title;
            private int result;
            private boolean type;
            private int point;
            private String word;
            private double domain_percentage; //总结问题进度
            private boolean isTeacherWord;
            private String childSay;
            private String lastSay;
            private int has_sub_domain;
            private int starNum;
            private int result2;

            public double getDomain_percentage() {
                return domain_percentage;
            }

            public void setDomain_percentage(double domain_percentage) {
                this.domain_percentage = domain_percentage;
            }


            public int getHas_sub_domain() {
                return has_sub_domain;
            }

            public void setHas_sub_domain(int has_sub_domain) {
                this.has_sub_domain = has_sub_domain;
            }

            public String getChildSay() {
                return childSay;
            }

            public void setChildSay(String childSay) {
                this.childSay = childSay;
            }

            public String getLastSay() {
                return lastSay;
            }

            public void setLastSay(String lastSay) {
                this.lastSay = lastSay;
            }

            public int getStarNum() {
                return starNum;
            }

            public void setStarNum(int starNum) {
                this.starNum = starNum;
            }

            public int getStudent_structure_id() {
                return student_structure_id;
            }

            public void setStudent_structure_id(int student_structure_id) {
                this.student_structure_id = student_structure_id;
            }


            public int getStructure_id() {
                return structure_id;
            }

            public void setStructure_id(int structure_id) {
                this.structure_id = structure_id;
            }

            public int getResult2() {
                return result2;
            }

            public void setResult2(int result2) {
                this.result2 = result2;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public boolean isType() {
                return type;
            }

            public void setType(boolean type) {
                this.type = type;
            }

            public int getPoint() {
                return point;
            }

            public void setPoint(int point) {
                this.point = point;
            }

            public String getWord() {
                return word;
            }

            public void setWord(String word) {
                this.word = word;
            }

            public boolean isTeacherWord() {
                return isTeacherWord;
            }

            public void setTeacherWord(boolean teacherWord) {
                isTeacherWord = teacherWord;
            }

            public int getResult() {
                return result;
            }

            public void setResult(int result) {
                this.result = result;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

        }
    }
}

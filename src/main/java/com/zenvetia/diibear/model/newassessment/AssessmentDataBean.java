/*
 * Holds one assessment record as plain Java beans shaped like a JSON payload, and the Gson
 * SerializedName annotations show it is meant to be filled by Gson. The root carries guardian and
 * teacher text, status flags and a list of DomainsBean. Each domain holds two parallel item lists,
 * student_structures and structures, plus optional sub_domains that carry their own smaller item
 * type. No method does more than read or write one field, so the meaning lives in the field names
 * that match JSON keys and in the nested class each list is typed with.
 */
package com.zenvetia.diibear.model.newassessment;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Root bean. Every accessor passes a field through unchanged, with no validation, copying or null
 * checks. A missing JSON key leaves an int at 0 and a String or List at null.
 */
public class AssessmentDataBean {

    /**
     * Declared as int rather than boolean, so the JSON value must be a number; under Gson a true
     * or false literal here fails to parse instead of mapping to 1 or 0.
     */
    private int is_guardian_read;
    private int allow_guardian_submission;
    private String tell_to_guardian;
    private int status;
    private String teacher_words;
    /**
     * Null when the key is absent, so callers that iterate it must guard. getDomains returns this
     * same list instance, so changes a caller makes to it are visible here.
     */
    private List<DomainsBean> domains;


    public int getIs_guardian_read() {
        return is_guardian_read;
    }

    public void setIs_guardian_read(int is_guardian_read) {
        this.is_guardian_read = is_guardian_read;
    }

    public int getAllow_guardian_submission() {
        return allow_guardian_submission;
    }

    public void setAllow_guardian_submission(int allow_guardian_submission) {
        this.allow_guardian_submission = allow_guardian_submission;
    }

    public String getTell_to_guardian() {
        return tell_to_guardian;
    }

    public void setTell_to_guardian(String tell_to_guardian) {
        this.tell_to_guardian = tell_to_guardian;
    }

    /**
     * Declared apart from the other fields. Declaration order has no effect on how Gson maps it or
     * on its accessors.
     */
    private String guardian_words;

    public String getGuardian_words() {
        return guardian_words;
    }

    public void setGuardian_words(String guardian_words) {
        this.guardian_words = guardian_words;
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

    /**
     * Returns the stored reference directly, not a copy.
     */
    public List<DomainsBean> getDomains() {
        return domains;
    }

    public void setDomains(List<DomainsBean> domains) {
        this.domains = domains;
    }

    /**
     * One domain of the assessment. student_structures and structures share most field names but
     * use two different item classes, so an item cannot move between the lists without copying its
     * fields. sub_domains, when present, use a third item type that has only five fields.
     */
    public static class DomainsBean {

        private List<StudentStructuresBean> student_structures;

        private List<StructuresBean> structures;

        private String name;

        private List<SubDomainsBean> sub_domains;
        /**
         * The same int flag also sits on each item class. Nothing here keeps the domain's value
         * and the items' values in step, so each holds whatever its own JSON held.
         */
        private int has_sub_domain;

        public int getHas_sub_domain() {
            return has_sub_domain;
        }

        public void setHas_sub_domain(int has_sub_domain) {
            this.has_sub_domain = has_sub_domain;
        }

        public List<SubDomainsBean> getSub_domains() {
            return sub_domains;
        }

        public void setSub_domains(List<SubDomainsBean> sub_domains) {
            this.sub_domains = sub_domains;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<StudentStructuresBean> getStudent_structures() {
            return student_structures;
        }

        public void setStudent_structures(List<StudentStructuresBean> student_structures) {
            this.student_structures = student_structures;
        }

        public List<StructuresBean> getStructures() {
            return structures;
        }

        public void setStructures(List<StructuresBean> structures) {
            this.structures = structures;
        }

        /**
         * Item type for student_structures. It matches StructuresBean field for field, except that
         * it has no result2.
         */
        public static class StudentStructuresBean {
            private int id;
            private int structure_id;
            private int student_structure_id;
            private String title;
            private int result;
            /**
             * Gson reads fields, not getters, so this value must arrive as a JSON true or false.
             */
            private boolean type;
            private int point;
            private String word;
            /**
             * Under default Gson naming the JSON key is the field name isTeacherWord. Bean-style
             * tools that go through the accessors instead see a property named teacherWord,
             * because the getter is isTeacherWord() and the setter is setTeacherWord.
             */
            private boolean isTeacherWord;
            private String childSay;
            private String lastSay;
            private int has_sub_domain;
            /**
             * This field is camelCase, unlike the snake_case fields around it. With default Gson
             * naming the key must be spelled starNum exactly; a key spelled star_num would leave
             * it at 0.
             */
            private int starNum;

            public int getStarNum() {
                return starNum;
            }

            public void setStarNum(int starNum) {
                this.starNum = starNum;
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

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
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


        }

        /**
         * Item type for structures. It has the same fields as StudentStructuresBean plus result2,
         * which stays 0 when the key is absent.
         */
        public static class StructuresBean {

            private int id;
            private int structure_id;
            private int student_structure_id;
            private String title;
            private int result;
            private int result2;
            private boolean type;
            private int point;
            private int has_sub_domain;
            private String word;
            private String lastSay;
            private boolean isTeacherWord;
            private String childSay;
            private int starNum;




            public int getStarNum() {
                return starNum;
            }

            public void setStarNum(int starNum) {
                this.starNum = starNum;
            }

            public String getLastSay() {
                return lastSay;
            }

            public void setLastSay(String lastSay) {
                this.lastSay = lastSay;
            }



            public String getChildSay() {
                return childSay;
            }

            public void setChildSay(String childSay) {
                this.childSay = childSay;
            }


            public int getResult2() {
                return result2;
            }

            public void setResult2(int result2) {
                this.result2 = result2;
            }



            public int getHas_sub_domain() {
                return has_sub_domain;
            }

            public void setHas_sub_domain(int has_sub_domain) {
                this.has_sub_domain = has_sub_domain;
            }
            public int getResult() {
                return result;
            }

            public void setResult(int result) {
                this.result = result;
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


            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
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


        }

        /**
         * Sub-domain under a domain. The annotations let the Java fields be named nameX and
         * structuresX while still reading and writing the JSON keys name and structures.
         */
        public static class SubDomainsBean {
            @SerializedName("name")
            private String nameX;
            /**
             * Inside SubDomainsBean the simple name StructuresBean resolves to the nested class
             * declared below, not to DomainsBean.StructuresBean. These items therefore carry only
             * structure_id, student_structure_id, title, result and result2, and Gson drops any
             * other keys in each item.
             */
            @SerializedName("structures")
            private List<StructuresBean> structuresX;

            public String getNameX() {
                return nameX;
            }

            public void setNameX(String nameX) {
                this.nameX = nameX;
            }

            public List<StructuresBean> getStructuresX() {
                return structuresX;
            }

            public void setStructuresX(List<StructuresBean> structuresX) {
                this.structuresX = structuresX;
            }

            /**
             * Shares its simple name with DomainsBean.StructuresBean, so code in other classes
             * must use the qualified name to pick the right one. Its fields are a subset of that
             * class's fields, and its result2 is 0 when absent.
             */
            public static class StructuresBean {
                private int structure_id;
                private int student_structure_id;
                private String title;
                private int result;
                private int result2;

                public int getResult2() {
                    return result2;
                }

                public void setResult2(int result2) {
                    this.result2 = result2;
                }

                public int getResult() {
                    return result;
                }

                public void setResult(int result) {
                    this.result = result;
                }

                public int getStructure_id() {
                    return structure_id;
                }

                public void setStructure_id(int structure_id) {
                    this.structure_id = structure_id;
                }

                public int getStudent_structure_id() {
                    return student_structure_id;
                }

                public void setStudent_structure_id(int student_structure_id) {
                    this.student_structure_id = student_structure_id;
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
}

/*
 * Holds one assessment result: a status code, three free-text strings and a list of domains, each
 * domain holding named items with two integer scores. It has no logic of its own; every field is
 * set and read through plain accessors, and its field names match the keys in the sample values
 * shown in its comments.
 */
package com.zenvetia.diibear.model;

import java.util.List;

public class AssessmentContentRsp {


    /**
     * status : 200
     * teacher_words :
     * guardian_words :
     */
    private int status;
    private String teacher_words;
    private String guardian_words;
    /**
     * No initializer, so this stays null until setDomains is called; callers must check before
     * iterating.
     */
    private List<DomainsBean> domains;
    /**
     * Has no sample value above; like the other strings it is null when never set.
     */
    private String tell_to_guardian;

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

    public String getTell_to_guardian() {
        return tell_to_guardian;
    }

    public void setTell_to_guardian(String tell_to_guardian) {
        this.tell_to_guardian = tell_to_guardian;
    }

    public List<DomainsBean> getDomains() {
        return domains;
    }

    public void setDomains(List<DomainsBean> domains) {
        this.domains = domains;
    }

    /**
     * Ties a domain name to the items scored under it; the list is null until set.
     */
    public static class DomainsBean {
        /**
         * name : 身心发展
         * student_structures : [{"id":6748,"title":"会自然匹配地回答和表达","result":3,"result2":0},{"id":6745,"title":"思考用一种新奇有趣的方式反应提示或问题","result":1,"result2":0},{"id":6743,"title":"能锻炼力量和耐力","result":3,"result2":0},{"id":6741,"title":"能锻炼活动技能（平衡和肌肉运动）","result":2,"result2":1},{"id":6738,"title":"能够在不被强求情况下请别人帮忙或是寻求帮助","result":1,"result2":1},{"id":6736,"title":"能表现出对身体舒适或不舒适的感受","result":1,"result2":1},{"id":6730,"title":"能提到\u2028好玩的地方","result":1,"result2":0},{"id":6728,"title":"能够使用工具","result":3,"result2":0},{"id":6725,"title":"能积极尝试新事物","result":1,"result2":0}]
         */

        private String name;
        private List<StudentStructuresBean> student_structures;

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

        /**
         * One scored item: an id, its text and two int results. In the sample, result runs from 1
         * to 3 and result2 is 0 or 1, but nothing here checks either range.
         */
        public static class StudentStructuresBean {
            /**
             * id : 6748
             * title : 会自然匹配地回答和表达
             * result : 3
             * result2 : 0
             */

            private int id;
            private String title;
            private int result;
            /**
             * Being a primitive int, an absent value reads as 0 and cannot be told apart from an
             * explicit 0.
             */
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
        }
    }
}

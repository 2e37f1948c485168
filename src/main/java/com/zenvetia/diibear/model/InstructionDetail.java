/*
 * Read-only bean with the same sections as InstructionAct.DateBean, minus the id and created_time.
 * Its illustration list reuses InstructionAct's nested IllustrationsBean rather than a copy, so
 * that type's photo structure applies here too. There are no setters or constructors, so every
 * field keeps its Java default unless filled reflectively, and list getters may return null.
 */
package com.zenvetia.diibear.model;

import java.util.List;

public class InstructionDetail {

    public static class DateBean {

        private String cover;
        private List<String> demonstrations;
        private String direct_purpose;
        private String error_control;
        private List<String> games;
        /**
         * Typed with InstructionAct.DateBean.IllustrationsBean, so renaming, moving or reshaping
         * that nested class changes this field as well.
         */
        private List<InstructionAct.DateBean.IllustrationsBean> illustrations;
        private String indirect_purpose;
        /**
         * language is kept as a raw int, and no mapping to a language is done here.
         */
        private int language;
        private String name;
        private String point_of_consciousness;
        private List<String> practices;
        private List<String> pre_works;
        private List<String> teaching_aids;
        /**
         * vice_name is a plain string with no fallback; it is null when it was never filled.
         */
        private String vice_name;

        public String getCover() {
            return cover;
        }

        public List<String> getDemonstrations() {
            return demonstrations;
        }

        public String getDirect_purpose() {
            return direct_purpose;
        }

        public String getError_control() {
            return error_control;
        }

        public List<String> getGames() {
            return games;
        }

        public List<InstructionAct.DateBean.IllustrationsBean> getIllustrations() {
            return illustrations;
        }

        public String getIndirect_purpose() {
            return indirect_purpose;
        }

        public int getLanguage() {
            return language;
        }

        public String getName() {
            return name;
        }

        public String getPoint_of_consciousness() {
            return point_of_consciousness;
        }

        public List<String> getPractices() {
            return practices;
        }

        public List<String> getPre_works() {
            return pre_works;
        }

        public List<String> getTeaching_aids() {
            return teaching_aids;
        }

        public String getVice_name() {
            return vice_name;
        }
    }
}

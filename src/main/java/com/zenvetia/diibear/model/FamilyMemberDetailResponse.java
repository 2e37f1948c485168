/*
 * Response wrapper whose DataBean holds a family member's name, avatar, desc and a list of
 * MemberDetailStudentInfoBean entries. Getters only, so getData, and the student list inside it,
 * return null when not filled.
 */
package com.zenvetia.diibear.model;

import java.util.List;

public class FamilyMemberDetailResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String avatar;
        private String desc;
        private String name;
        private List<MemberDetailStudentInfoBean> student_info;

        public String getAvatar() {
            return avatar;
        }

        public String getDesc() {
            return desc;
        }

        public String getName() {
            return name;
        }

        public List<MemberDetailStudentInfoBean> getStudent_info() {
            return student_info;
        }
    }
}

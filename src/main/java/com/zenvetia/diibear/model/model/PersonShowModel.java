/*
 * Read-only profile view: avatar and name, a list of EstoreShowModel items, and the guardian's
 * relation to each student. With no setters or constructor, every field keeps its Java default
 * (null) unless filled reflectively, so each getter here may return null.
 */
package com.zenvetia.diibear.model.model;

import com.zenvetia.diibear.model.EstoreShowModel;

import java.util.List;

public class PersonShowModel {

    private String avatar;
    private List<EstoreShowModel> data;
    private List<GuardianRelationNameBean> guardian_relation_name;
    private String name;

    public String getAvatar() {
        return avatar;
    }

    public List<EstoreShowModel> getData() {
        return data;
    }

    public List<GuardianRelationNameBean> getGuardian_relation_name() {
        return guardian_relation_name;
    }

    public String getName() {
        return name;
    }

    public static class GuardianRelationNameBean {

        private String relation;
        private String student__fullname;

        public String getRelation() {
            return relation;
        }

        public String getStudent__fullname() {
            return student__fullname;
        }
    }
}

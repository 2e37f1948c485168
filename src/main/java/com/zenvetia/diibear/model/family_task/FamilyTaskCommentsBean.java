/*
 * Read-only comment with content text, an int id and a nested CreatedByBean of id and name. That
 * CreatedByBean is its own type, separate from the one in FamilyTaskLikesBean, even though the
 * fields match.
 */
package com.zenvetia.diibear.model.family_task;

public class FamilyTaskCommentsBean {

    private String content;
    private CreatedByBean created_by;
    private int id;

    public String getContent() {
        return content;
    }

    public CreatedByBean getCreated_by() {
        return created_by;
    }

    public int getId() {
        return id;
    }

    public static class CreatedByBean {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}

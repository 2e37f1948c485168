/*
 * Read-only like entry: an int id and a nested CreatedByBean giving the creator's int id and name.
 */
package com.zenvetia.diibear.model.family_task;

public class FamilyTaskLikesBean {

    private CreatedByBean created_by;
    private int id;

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

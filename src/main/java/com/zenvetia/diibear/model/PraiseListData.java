/*
 * Holds one entry with public id, name and peopleId fields plus a RelationshipBean of name and
 * relation strings. The two-argument constructor leaves peopleId at 0, and relationship has no
 * setter, so it stays null unless filled by other means.
 */
package com.zenvetia.diibear.model;

public class PraiseListData {

    public long id;
    public String name;
    public long peopleId;
    private RelationshipBean relationship;

    public PraiseListData(long id, String name, long peopleId) {
        this.id = id;
        this.name = name;
        this.peopleId = peopleId;
    }

    public PraiseListData(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public RelationshipBean getRelationship() {
        return relationship;
    }

    public static class RelationshipBean {

        private String name;
        private String relation;

        public String getName() {
            return name;
        }

        public String getRelation() {
            return relation;
        }
    }
}

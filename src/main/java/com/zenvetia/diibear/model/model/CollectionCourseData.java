/*
 * Read-only record of one collected course: id, name, image, description, kind, status and the
 * time it was added. The time is kept as a string, and kind and status are raw ints.
 */
package com.zenvetia.diibear.model.model;

public class CollectionCourseData {

    private String add_time;
    private String desc;
    private int id;
    private String img;
    private int kind;
    private String name;
    private int status;

    public String getAdd_time() {
        return add_time;
    }

    public String getDesc() {
        return desc;
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public int getKind() {
        return kind;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }
}

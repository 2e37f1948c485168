/*
 * A subject's numeric id and name, exposed through getters only.
 */
package com.zenvetia.diibear.model.portfoliov6;

public class Subject {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

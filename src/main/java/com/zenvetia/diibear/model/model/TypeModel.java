/*
 * A category with an id and a name plus a select flag that a chooser can toggle on each entry; the
 * flag starts false.
 */
package com.zenvetia.diibear.model.model;

public class TypeModel {

    private int id;
    private String name;
    private boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

/*
 * A selectable category with an id, a name and a select flag, plus its child categories in son.
 */
package com.zenvetia.diibear.model.model;

import java.util.ArrayList;
import java.util.List;

public class ParentTypeModel {

    private int id;
    private String name;
    private boolean select;
    /**
     * Starts empty rather than null; getSon returns this same list, so callers add children to it
     * in place.
     */
    private List<ChildTypeModel> son = new ArrayList<>();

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

    public List<ChildTypeModel> getSon() {
        return son;
    }
}

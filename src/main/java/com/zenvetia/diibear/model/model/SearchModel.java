/*
 * A named list of strings, read only through getters.
 */
package com.zenvetia.diibear.model.model;

import java.util.List;

public class SearchModel {

    private List<String> data;
    private String name;

    public List<String> getData() {
        return data;
    }

    public String getName() {
        return name;
    }
}

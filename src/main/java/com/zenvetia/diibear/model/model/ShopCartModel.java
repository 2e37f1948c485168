/*
 * Carries just the id of a shop cart entry.
 */
package com.zenvetia.diibear.model.model;

public class ShopCartModel {

    private int id;

    public int getId() {
        return id;
    }
}

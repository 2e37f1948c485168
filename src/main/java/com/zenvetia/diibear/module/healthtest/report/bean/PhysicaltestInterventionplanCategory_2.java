/*
 * One selectable option inside a category's property_list, an id with its display name; toString
 * defers to Utils.logObject.
 */
package com.zenvetia.diibear.module.healthtest.report.bean;

import com.zenvetia.diibear.util.Utils;

public class PhysicaltestInterventionplanCategory_2 {
    public int id;
    public String choices_name;

    @Override
    public String toString() {
        return Utils.logObject(this);
    }
}

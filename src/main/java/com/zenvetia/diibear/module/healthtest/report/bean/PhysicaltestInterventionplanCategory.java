/*
 * Names a category of plan options held in property_list; toString returns only the name, which
 * may be null.
 */
package com.zenvetia.diibear.module.healthtest.report.bean;

import java.util.List;

public class PhysicaltestInterventionplanCategory {

    public String name;
    public int type_id;

    public List<PhysicaltestInterventionplanCategory_2> property_list;

    @Override
    public String toString() {
        return name;
    }
}

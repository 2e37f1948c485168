/*
 * Plain data holder for one intervention plan entry, with no logic of its own; toString defers to
 * Utils.logObject.
 */
package com.zenvetia.diibear.module.healthtest.report.bean;

import com.zenvetia.diibear.util.Utils;

public class PhysicaltestInterventionplan {
    public int id;
    public String name;
    public String image_url;
    public String target;

    @Override
    public String toString() {
        return Utils.logObject(this);
    }
}

/*
 * Body shape result for a student, with a type code, description, assessment text and image link;
 * toString defers to Utils.logObject.
 */
package com.zenvetia.diibear.module.healthtest.report.bean;

import com.zenvetia.diibear.util.Utils;

public class PhysicaltestV2StudentBodyShape {
    public int type;
    public String description;
    public String assess;
    public String assess_content;
    public String image_url;

    @Override
    public String toString() {
        return Utils.logObject(this);
    }
}

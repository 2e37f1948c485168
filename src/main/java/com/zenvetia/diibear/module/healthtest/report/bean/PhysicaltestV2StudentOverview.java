/*
 * Summary block of a student report, an integer overview level with title and overview text;
 * toString defers to Utils.logObject.
 */
package com.zenvetia.diibear.module.healthtest.report.bean;

import com.zenvetia.diibear.util.Utils;

public class PhysicaltestV2StudentOverview {
    public int overview_level;
    public String title;
    public String overview;

    @Override
    public String toString() {
        return Utils.logObject(this);
    }
}

/*
 * Physical test record of a student, holding overview text and a list of per-item results in
 * sport_content; toString defers to Utils.logObject.
 */
package com.zenvetia.diibear.module.healthtest.report.bean;

import com.zenvetia.diibear.util.Utils;

import java.util.List;

public class PhysicaltestV2StudentPhysicalTestRecord {
    public String sport_overview;
    public String physical_test;
    public List<PhysicaltestV2StudentPhysicalTestRecord_2> sport_content;

    @Override
    public String toString() {
        return Utils.logObject(this);
    }
}

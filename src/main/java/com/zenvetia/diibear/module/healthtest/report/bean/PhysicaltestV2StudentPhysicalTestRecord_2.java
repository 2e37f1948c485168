/*
 * One test item inside sport_content: an integer category plus its name, method, score, value and
 * scoring standard, all kept as strings; toString defers to Utils.logObject.
 */
package com.zenvetia.diibear.module.healthtest.report.bean;

import com.zenvetia.diibear.util.Utils;

public class PhysicaltestV2StudentPhysicalTestRecord_2 {


    public int category;
    public String category__name;
    public String description;
    public String score_type;
    public String test_method;
    public String score;
    public String value;
    public String physical_test;
    public String score_standard;

    @Override
    public String toString() {
        return Utils.logObject(this);
    }
}

/*
 * Per-category average for a student set beside province and city averages, all as strings;
 * category is a boxed Integer and may be null.
 */
package com.zenvetia.diibear.module.healthtest.report.bean;

import com.zenvetia.diibear.util.Utils;

public class PhysicaltestV2StudentSportAvg {
    public Integer category;
    public String avg_value;
    public String province_avg;
    public String city_avg;

    @Override
    public String toString() {
        return Utils.logObject(this);
    }
}

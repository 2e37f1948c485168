/*
 * Two string lists from a physical test report, one under better and one under alter; toString
 * defers to Utils.logObject.
 */
package com.zenvetia.diibear.module.healthtest.report.bean;

import com.zenvetia.diibear.util.Utils;

import java.util.List;

public class PhysicaltestV2BetterAlert {
    public List<String> better;
    public List<String> alter;

    @Override
    public String toString() {
        return Utils.logObject(this);
    }
}

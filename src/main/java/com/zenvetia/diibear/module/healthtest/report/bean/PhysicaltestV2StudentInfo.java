/*
 * Identity of the tested student, with a long id, center, class and an age held as a float;
 * toString defers to Utils.logObject.
 */
package com.zenvetia.diibear.module.healthtest.report.bean;

import com.zenvetia.diibear.util.Utils;

public class PhysicaltestV2StudentInfo {
    public long id;
    public String name;
    public String center;
    public String klass;
    public float age;
    public String avatar;

    @Override
    public String toString() {
        return Utils.logObject(this);
    }
}

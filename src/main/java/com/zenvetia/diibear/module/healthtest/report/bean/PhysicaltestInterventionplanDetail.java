/*
 * Full detail of one intervention plan, from its test category and target to tools, content,
 * requirements and a video link; toString defers to Utils.logObject.
 */
package com.zenvetia.diibear.module.healthtest.report.bean;

import com.zenvetia.diibear.util.Utils;

public class PhysicaltestInterventionplanDetail {
    public int id;
    public String name;

    public String test_category;
    public String test_target;
    public String target;
    public String tools;
    public String content;
    public String requirement;
    public String video_url;
    public int property;

    @Override
    public String toString() {
        return Utils.logObject(this);
    }
}

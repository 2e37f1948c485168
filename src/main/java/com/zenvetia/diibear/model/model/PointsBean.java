/*
 * Lists point rules: each SettingsBean holds a behavior, a description and an icon, all plain
 * strings passed through without parsing.
 */
package com.zenvetia.diibear.model.model;

import java.util.List;

public class PointsBean {

    private List<SettingsBean> pointrule_list;

    public List<SettingsBean> getPointrule_list() {
        return pointrule_list;
    }

    public static class SettingsBean {

        private String behavior;
        private String desc;
        private String icon;

        public String getBehavior() {
            return behavior;
        }

        public String getDesc() {
            return desc;
        }

        public String getIcon() {
            return icon;
        }
    }
}

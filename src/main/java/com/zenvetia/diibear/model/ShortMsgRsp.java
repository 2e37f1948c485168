/*
 * Outer container for AreacodeListBean, a read-only pair of an area_code string and a country_cn
 * string.
 */
package com.zenvetia.diibear.model;

public class ShortMsgRsp {

    public static class AreacodeListBean {

        private String area_code;
        private String country_cn;

        public String getArea_code() {
            return area_code;
        }

        public String getCountry_cn() {
            return country_cn;
        }
    }
}

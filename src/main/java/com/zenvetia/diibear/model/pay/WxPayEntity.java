/*
 * Payment parameters, all kept as strings including the timestamp, so they pass through without
 * conversion or range checks.
 */
package com.zenvetia.diibear.model.pay;

import com.google.gson.annotations.SerializedName;

public class WxPayEntity {

    private String appid;
    private String noncestr;
    /**
     * "package" is a Java keyword, so Gson maps that JSON key onto packageValue instead.
     */
    @SerializedName("package")
    private String packageValue;
    private String partnerid;
    private String prepayid;
    private String sign;
    private String timestamp;

    public String getAppid() {
        return appid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }
}

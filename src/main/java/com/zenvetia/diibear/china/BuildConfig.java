package com.zenvetia.diibear.china;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.zenvetia.diibear.china.shiwai";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "shiwai";
    public static final int VERSION_CODE = 11340;
    public static final String VERSION_NAME = "1.3.4";
}

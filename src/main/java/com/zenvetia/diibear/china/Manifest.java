/*
 * Holds custom permission name strings as constants so code can refer to them without repeating
 * literals. Each value is the application id in BuildConfig followed by a suffix, so a change to
 * that id must be made here too.
 */
package com.zenvetia.diibear.china;

public final class Manifest {
    public static final class permission {
        public static final String DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION="com.zenvetia.diibear.china.shiwai.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
        public static final String JPUSH_MESSAGE="com.zenvetia.diibear.china.shiwai.permission.JPUSH_MESSAGE";
        public static final String MIPUSH_RECEIVE="com.zenvetia.diibear.china.shiwai.permission.MIPUSH_RECEIVE";
        public static final String PROCESS_PUSH_MSG="com.zenvetia.diibear.china.shiwai.permission.PROCESS_PUSH_MSG";
        public static final String PUSH_PROVIDER="com.zenvetia.diibear.china.shiwai.permission.PUSH_PROVIDER";
        public static final String PUSH_WRITE_PROVIDER="com.zenvetia.diibear.china.shiwai.permission.PUSH_WRITE_PROVIDER";
    }
}

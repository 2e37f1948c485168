/*
 * Every field is static and mutable, with no locking and no setters, so any class reads or writes
 * it directly. Values last only as long as the process. After a restart the object fields read
 * null, the flags false and the numbers zero until something assigns them again.
 */
package com.zenvetia.diibear;

import android.graphics.Typeface;

import androidx.collection.ArrayMap;

import com.zenvetia.diibear.db.bean.ChildBean;
import com.zenvetia.diibear.db.bean.UserBean;
import com.zenvetia.diibear.model.ShortMsgRsp;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide state shared by the screens: the signed-in user and selected child, the session
 * token and credentials, permissions from the profile, and preloaded typefaces.
 */
public class GlobalParams {
    /**
     * currentChild and currentUser are null until something assigns them, so a reader that runs
     * before that point gets null.
     */
    public static ChildBean currentChild;
    public static UserBean currentUser;
    public static String token;
    public static String username;
    public static String password;
    public static boolean canShare;
    public static boolean canReply;
    public static boolean canDownload;
    public static boolean isProfileChanged;
    public static boolean isCreatedOrder;
    public static boolean isPaySuccess;
    /**
     * The three collections start empty rather than null, so a reader can iterate them before
     * anything has been loaded.
     */
    public static List<ShortMsgRsp.AreacodeListBean> areaCodeList = new ArrayList<>();
    public static List<String> schoolMenuTags = new ArrayList<>();
    public static ArrayMap<Long, Integer> UnreadCounts = new ArrayMap<>();
    public static float deviceDensity;
    public static int devicePixelsHeight;

    public static Typeface FONT_BLOB;
    public static Typeface FONT_REGULAR;
    public static Typeface FONT_LIGHT;
    public static Typeface FONT_HEITI;
    public static Typeface FONT_HKSN;
    public static Typeface FONT_FZCXH;
    public static Typeface FONT_LIGHT_C;
    public static Typeface FONT_REGULAR_C;
}

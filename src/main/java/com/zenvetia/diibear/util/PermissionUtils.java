/*
 * Thin wrappers over ContextCompat and ActivityCompat: the check is all-or-nothing, and a request
 * always passes the whole array.
 */
package com.zenvetia.diibear.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zenvetia.diibear.ConstantValues;

/**
 * Checks and requests runtime permissions; the results arrive in the activity's
 * onRequestPermissionsResult.
 */
public class PermissionUtils {

    /**
     * Returns false at the first permission not granted. An empty array gives true.
     */
    public static boolean hasPermission(String[] perms, Context context) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Requests every permission still missing, with ConstantValues.PERMISSION_REQUEST_CODE. */
    public static void requestRxPermissions(String[] perms, Activity activity) {
        // The whole array is passed, granted permissions included. Android asks the user only
        // about those not yet granted and reports the rest as granted.
        requestEachRxPermission(perms, activity, ConstantValues.PERMISSION_REQUEST_CODE);
    }

    public static void requestEachRxPermission(String[] perms, Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity, perms, requestCode);
    }
}

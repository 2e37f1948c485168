/*
 * Adds each activity to one static list, first dropping the entries that are finishing or
 * destroyed, so the list holds only live screens plus the new one.
 */
package com.zenvetia.diibear.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the screens of the payment flow, which add themselves when they open.
 */
public class AppManager2 {
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        // The iterator's remove allows entries to be dropped during the walk without a
        // ConcurrentModificationException.
        Iterator<Activity> it = activities.iterator();
        while (it.hasNext()) {
            Activity a = it.next();
            if (a.isFinishing() || a.isDestroyed()) {
                it.remove();
            }
        }
        activities.add(activity);
    }
}

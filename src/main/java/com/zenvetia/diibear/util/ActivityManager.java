/*
 * Keeps one shared list of activities. Each activity adds and removes itself, and exit() finishes
 * whatever is left and empties the list.
 */
package com.zenvetia.diibear.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open activities, so the app can close them all on sign-out or a crash.
 */
public class ActivityManager {
    private static final ActivityManager manager = new ActivityManager();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityManager getManager() {
        return manager;
    }

    public void add(Activity activity) {
        activities.add(activity);
    }

    public void remove(Activity activity) {
        // Removes a single matching entry, so an activity added twice stays in the list once.
        activities.remove(activity);
    }

    /** Finishes every open activity. */
    public void exit() {
        // Iterates over a copy, so an activity that calls remove while being finished cannot
        // disturb the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}

/*
 * Each start handles at most one exception and ends with stopSelf, so the service lives only while
 * a report is being sent.
 */
package com.zenvetia.diibear.module.base;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * Started by App's crash handler with the uncaught exception under App.EXTRA_UNCAUGHT_EXCEPTION:
 * logs it, reports it to Bugly, then stops.
 */
public class CrashReportService extends Service {
    private static final String TAG = "CrashReportService";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent can be null on a system restart; a null intent or a missing extra both skip
        // reporting.
        Throwable e = intent == null ? null : (Throwable) intent.getSerializableExtra(App.EXTRA_UNCAUGHT_EXCEPTION);
        if (e != null) {
            Log.e(TAG, "uncaught exception", e);
            CrashReport.postCatchedException(e);
        }
        // stopSelf(startId) stops only if no newer start has arrived, so a second queued crash
        // still gets handled; START_NOT_STICKY stops the system from recreating the service after
        // a kill.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

/*
 * Checks what App.onCreate sets up under Robolectric: the singleton instance, three fonts, a
 * custom push notification builder and ImageLoader. A second test checks that the default
 * uncaught-exception handler passes a crash to CrashReportService, which then posts it to
 * CrashReport.
 */
package com.zenvetia.diibear.module.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.bugly.crashreport.CrashReport;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;

import cn.jpush.android.api.CustomPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void onCreateLoadsFontsAndSetsPushBuilder() {
        assertSame(RuntimeEnvironment.getApplication(), App.getInstance());
        assertNotNull(GlobalParams.FONT_BLOB);
        assertNotNull(GlobalParams.FONT_REGULAR);
        assertNotNull(GlobalParams.FONT_LIGHT);
        // The builder registered under id 1 must carry the notification layout, its title view and
        // the launcher icon.
        CustomPushNotificationBuilder builder = JPushInterface.BUILDERS.get(1);
        assertEquals(R.layout.notification_layout, builder.layout);
        assertEquals(R.id.notificationTitle, builder.titleViewId);
        assertEquals(R.drawable.ic_launcher, builder.statusBarDrawable);
        assertTrue(ImageLoader.getInstance().isInited());
    }

    @Test
    public void crashHandlerStartsCrashReportServiceWithTheException() {
        App app = App.getInstance();
        IllegalStateException crash = new IllegalStateException("boom");
        // The handler is called directly instead of throwing, so the test thread survives.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

        // The handler is expected to start CrashReportService with the exception as a serializable
        // extra under EXTRA_UNCAUGHT_EXCEPTION.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(CrashReportService.class.getName(), started.getComponent().getClassName());
        Throwable sent = (Throwable) started.getSerializableExtra(App.EXTRA_UNCAUGHT_EXCEPTION);
        assertEquals("boom", sent.getMessage());

        // Runs the service with that same intent; reading the last entry of CrashReport.POSTED
        // ignores anything posted before.
        Robolectric.buildService(CrashReportService.class, started).create().startCommand(0, 1);
        assertEquals("boom", CrashReport.POSTED.get(CrashReport.POSTED.size() - 1).getMessage());
    }
}

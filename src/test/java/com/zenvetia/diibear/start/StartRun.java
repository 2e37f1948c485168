package com.zenvetia.diibear.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.util.SharePrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start, not a test: {@code mvn -q test -Dtest=StartRun -Dstart.data=<folder>}.
 * Robolectric hosts App; the backend stand-in serves the answers of the data folder (format: see
 * BackendStandIn) at the address the debugUrlKey setting gives; SplashActivity is launched and
 * each activity it leads to is started in turn. Every screen reached is printed with the text it
 * shows, then the requests the app sent.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRun {
    private static final String SPLASH = "com.zenvetia.diibear.module.login.SplashActivity";

    @Test
    public void start() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        String data = System.getProperty("start.data");
        if (data != null && !data.isEmpty()) {
            backend.load(new File(data));
        }
        SharePrefUtils.saveString("debugUrlKey", backend.url());
        System.out.println("App started; backend stand-in at " + backend.url() + " serving " + data);

        Intent next = new Intent(Intent.ACTION_MAIN).setClassName(RuntimeEnvironment.getApplication(), SPLASH);
        Activity screen = null;
        for (int quiet = 0; quiet < 30; quiet++) {
            if (next != null) {
                String name = next.getComponent() == null ? null : next.getComponent().getClassName();
                Class<? extends Activity> type = activityClass(name);
                if (type == null) {
                    System.out.println("Not in the build yet: " + name + " (stopping there)");
                    break;
                }
                if (screen != null) {
                    print(screen);
                }
                System.out.println("Starting " + name);
                screen = Robolectric.buildActivity(type, next).setup().get();
                quiet = 0;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (screen != null) {
            print(screen);
        }
        System.out.println("Requests the app sent:");
        for (BackendStandIn.Recorded r : backend.requests()) {
            System.out.println("  " + r.method + " " + r.path + (r.query == null ? "" : "?" + r.query)
                    + (r.body.length == 0 ? "" : " " + r.bodyText()));
        }
        backend.stop();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(String name) {
        try {
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException | NullPointerException e) {
            return null;
        }
    }

    private static void print(Activity screen) {
        List<String> texts = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            collect(popup.getContentView(), texts);
        }
        System.out.println("Screen " + screen.getClass().getName() + (screen.isFinishing() ? " (finished)" : "")
                + ": " + texts);
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}

/*
 * Drives the app under Robolectric from its launch screen onward for a chosen data folder, and
 * logs what happened. run first resets the shared backend and loads the folder's answers. It saves
 * any account into settings, points the app at the backend, and clears the database and user
 * globals an earlier run in the same process may have left. It then loops: each pass starts the
 * activity the last pass asked for, advances the main looper, prints new toasts, answers the terms
 * popup and a pre-filled sign-in screen once each, and takes the next started activity. print and
 * collect walk visible view trees to list the text on screen, and toastText does the same for a
 * toast.
 */
package com.zenvetia.diibear.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.db.DAOManager;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.module.login.LoginActivity;
import com.zenvetia.diibear.util.SharePrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start, not a test: {@code mvn -q test -Dtest=StartRun -Dstart.data=<folder>}.
 * Robolectric hosts App; the backend stand-in serves the answers of the data folder (format: see
 * BackendStandIn) at the address the debugUrlKey setting gives. A file "account" in the folder
 * ("username password") is the account the device saved at its last sign-in; without one nothing
 * is saved. SplashActivity is launched and each activity it leads to is started in turn; the user's
 * part is played as a first run does it: the terms are agreed to, and where the sign-in screen
 * shows a saved account it is signed in with once. Every screen reached is printed with the text
 * it shows, each message (toast) shown, then the requests the app sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class StartRun {
    /**
     * Looked up by name through activityClass, as every later screen is, so if the class is absent
     * the run stops with a message instead of failing.
     */
    private static final String SPLASH = "com.zenvetia.diibear.module.login.SplashActivity";

    @Test
    public void start() throws Exception {
        // An unset or empty property runs with no data folder, so nothing is loaded and no account
        // is saved.
        String data = System.getProperty("start.data");
        run(data == null || data.isEmpty() ? null : new File(data));
    }

    /** Runs the start on the data folder (or none); gives the screens reached, in order. */
    public static List<String> run(File data) throws Exception {
        // The backend is one shared instance, so reset clears what an earlier run loaded and
        // recorded. Callers such as StartRunTest read its recorded requests after run returns.
        BackendStandIn backend = BackendStandIn.shared();
        backend.reset();
        if (data != null) {
            backend.load(data);
            File account = new File(data, "account");
            if (account.isFile()) {
                // The text is trimmed and split on any run of whitespace. "u p" gives a username
                // and a password, a lone word gives that username with an empty password, and
                // extra words are ignored. An empty file still yields one empty string, saved as
                // the username, which leaves the sign-in field empty.
                String[] saved = new String(Files.readAllBytes(account.toPath()), StandardCharsets.UTF_8).trim().split("\\s+");
                SharePrefUtils.saveString(LoginActivity.PROPERTIES_USERNAME, saved[0]);
                SharePrefUtils.saveString(LoginActivity.PROPERTIES_PASSWORD, saved.length > 1 ? saved[1] : "");
            }
        }
        // Written before the splash is built, so every activity created afterwards can read the
        // backend address.
        SharePrefUtils.saveString("debugUrlKey", backend.url());
        // These are static, so without clearing them the DAO manager, the ORMLite helper and the
        // signed-in user and child could carry over from an earlier run in the same process.
        DAOManager.manager = null;
        OpenHelperManager.setHelper(null);
        GlobalParams.currentUser = null;
        GlobalParams.currentChild = null;
        System.out.println("App started; backend stand-in at " + backend.url() + " serving " + data);

        // Simple names of the activities started, in order; this is the return value.
        List<String> reached = new ArrayList<>();
        // Index of the first toast not yet printed, so each pass prints only the new ones.
        int toasts = 0;
        // Each user action happens at most once per run. A LoginActivity seen again, for example
        // after a refused password, is left alone, so the loop can go quiet and end.
        boolean signedInOnce = false;
        boolean agreed = false;
        // The first intent names the splash directly and carries ACTION_MAIN, as a launcher's
        // would.
        Intent next = new Intent(Intent.ACTION_MAIN).setClassName(RuntimeEnvironment.getApplication(), SPLASH);
        Activity screen = null;
        // quiet counts passes since the last new activity or sign-in click, and 30 passes with
        // neither ends the run. Each pass advances 500 ms of looper time, so a screen has 30 × 500
        // ms = 15 s of virtual time to move on.
        for (int quiet = 0; quiet < 30; quiet++) {
            // next is null when nothing was started on the last pass, and an intent without a
            // component is not followed.
            if (next != null && next.getComponent() != null) {
                String name = next.getComponent().getClassName();
                Class<? extends Activity> type = activityClass(name);
                // The class is not on the classpath, so the run ends here and returns what was
                // reached; the current screen is still printed after the loop.
                if (type == null) {
                    System.out.println("Not in the build yet: " + name + " (stopping there)");
                    break;
                }
                // The previous screen is printed just before screen is reassigned, so its last
                // text appears in the log.
                if (screen != null) {
                    print(screen);
                }
                System.out.println("Starting " + name);
                // setup takes the activity through create, start, postCreate, resume and visible,
                // using the intent that asked for it so its extras arrive.
                screen = Robolectric.buildActivity(type, next).setup().get();
                reached.add(type.getSimpleName());
                // A new screen restarts the 30-pass count.
                quiet = 0;
            }
            // Advancing the clock runs posts delayed up to 500 ms. The real sleep gives work on
            // other threads, such as requests to the backend, time to post results, which the
            // following idle then runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            // getShownToasts keeps every toast of the run in order, which is why a running index
            // is kept across passes.
            List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
            for (; toasts < shown.size(); toasts++) {
                System.out.println("Message shown: " + toastText(shown.get(toasts)));
            }
            // Only the latest popup is checked. It counts as the terms popup when its content has
            // a btn_agree view.
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (!agreed && popup != null && popup.isShowing() && popup.getContentView().findViewById(R.id.btn_agree) != null) {
                agreed = true;
                // Printed before the click, so the log shows the popup's text while it is still
                // showing.
                print(screen);
                System.out.println("Agreeing to the terms");
                popup.getContentView().findViewById(R.id.btn_agree).performClick();
            }
            // A non-empty username field is taken as a saved account. The cast relies on
            // edit_username being a TextView, which an EditText is.
            if (screen instanceof LoginActivity && !signedInOnce
                    && ((TextView) screen.findViewById(R.id.edit_username)).length() > 0) {
                signedInOnce = true;
                print(screen);
                System.out.println("Signing in with the saved account");
                // quiet is reset so the sign-in request and the screen it leads to get a full 30
                // passes.
                screen.findViewById(R.id.text_login).performClick();
                quiet = 0;
            }
            // Takes the next intent the app asked to start, or null. Only one is taken per pass,
            // so several started together are followed on later passes.
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // Reached whether the loop ended by going quiet or by a missing class.
        if (screen != null) {
            print(screen);
        }
        System.out.println("Requests the app sent:");
        // Each request prints as method and path, then "?query" when there is a query, then the
        // body text when the body is not empty.
        for (BackendStandIn.Recorded r : backend.requests()) {
            System.out.println("  " + r.method + " " + r.path + (r.query == null ? "" : "?" + r.query)
                    + (r.body.length == 0 ? "" : " " + r.bodyText()));
        }
        return reached;
    }

    /**
     * Gives null when no class of that name is on the classpath, which run treats as the end of
     * the path.
     */
    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(String name) {
        try {
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * A toast with a custom view is read from its visible text views, joined with spaces. A
     * text-only toast has no view, so its text is read from the shadow's private text field by
     * reflection.
     */
    private static String toastText(Toast toast) throws Exception {
        if (toast.getView() != null) {
            List<String> texts = new ArrayList<>();
            collect(toast.getView(), texts);
            return String.join(" ", texts);
        }
        java.lang.reflect.Field text = org.robolectric.shadows.ShadowToast.class.getDeclaredField("text");
        text.setAccessible(true);
        return String.valueOf(text.get(shadowOf(toast)));
    }

    /**
     * Lists the text of the activity's window, then of the latest dialog and the latest popup when
     * they are showing, in that order. A finishing activity is marked "(finished)".
     */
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

    /**
     * Depth-first in child order, this adds the text of every non-empty TextView, including
     * buttons and edit fields. A view that is not VISIBLE is skipped along with all its children,
     * even visible ones.
     */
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

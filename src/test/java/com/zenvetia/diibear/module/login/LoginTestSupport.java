package com.zenvetia.diibear.module.login;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.db.DAOManager;
import com.zenvetia.diibear.db.DBManager;
import com.zenvetia.diibear.http.NetworkBean;
import com.zenvetia.diibear.module.home.ScreenTestSupport;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.SharePrefUtils;

import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Shared by the sign-in and profile tests: the backend stand-in, waiting, and sample answers. */
public final class LoginTestSupport {

    private LoginTestSupport() {
    }

    /** The shared stand-in, emptied, with the app pointed at it, a fresh database and no one signed in. */
    public static BackendStandIn backend() throws Exception {
        // Clearing both the cached DAOManager and the ORMLite helper makes the next
        // DAOManager.getInstance open its database again for this test's application, instead of
        // reusing one from an earlier test.
        DAOManager.manager = null;
        com.j256.ormlite.android.apptools.OpenHelperManager.setHelper(null);
        BackendStandIn backend = BackendStandIn.shared();
        backend.reset();
        SharePrefUtils.saveString("debugUrlKey", backend.url());
        GlobalParams.token = null;
        GlobalParams.currentUser = null;
        GlobalParams.currentChild = null;
        GlobalParams.username = null;
        GlobalParams.password = null;
        // Clearing the list means area codes loaded by an earlier test cannot leak into this one.
        GlobalParams.areaCodeList.clear();
        // A click re-arms ButterKnife's debounce through the main looper; Robolectric empties the
        // looper between tests, which could leave later clicks ignored.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        // The field is reached by reflection, so access checks are turned off first; the null
        // target works because the field is static.
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        return backend;
    }

    /** Signs "ann" in as the app does after a sign-in answer: user and child in the database and in GlobalParams. */
    public static void signIn() throws Exception {
        NetworkBean.PostToGetTokenAndProfileRsp rsp = JsonUtils.fromJson(tokenAndProfile("tok-1", "ann"),
                NetworkBean.PostToGetTokenAndProfileRsp.class);
        // user() pads the name with spaces, so it is trimmed here; without this,
        // queryUserByNameOrEmail("ann") below would not find the saved row.
        rsp.user.username = rsp.user.username.trim();
        DBManager db = DAOManager.getInstance(RuntimeEnvironment.getApplication());
        db.saveUserAndChildren(rsp);
        SharePrefUtils.saveString("Properties_token", "tok-1");
        SharePrefUtils.saveString("Properties_Username", "ann");
        GlobalParams.token = "tok-1";
        GlobalParams.username = "ann";
        // The user and child are read back from the database, so GlobalParams holds the stored
        // entities; 11 is the child id in user().
        GlobalParams.currentUser = db.queryUserByNameOrEmail("ann");
        GlobalParams.currentChild = db.queryChildById(11);
    }

    /** Runs the main looper (network replies are posted there) until the condition holds. */
    public static void await(Callable<Boolean> condition) throws Exception {
        ScreenTestSupport.until(condition);
    }

    /** Waits until the stand-in has seen a request to the path. */
    public static BackendStandIn.Recorded awaitRequest(final BackendStandIn backend, final String method, final String path)
            throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return backend.lastRequest(method, path) != null;
            }
        });
        // The request is looked up again because the callable can only report true or false.
        return backend.lastRequest(method, path);
    }

    /** Gives replies already on their way the time to arrive and be handled. */
    public static void settle() throws Exception {
        // Replies are produced away from the main looper, so real time must pass before idling the
        // looper can handle them.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks like a user: ButterKnife's debounced listeners take the next click only after the looper ran. */
    public static void click(android.view.View view) {
        view.performClick();
        // Idling runs the re-arm that the debounced listener posted; without it, a second click in
        // the same test would be ignored.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Chooses the row of the option picker on screen and confirms it. */
    public static void pick(int row) {
        // Only the newest dialog is searched. If it holds no NumberPicker the row is not set, but
        // the OK button is still clicked if one is found.
        android.view.View root = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        java.util.List<android.view.View> views = new java.util.ArrayList<>();
        collect(root, views);
        for (android.view.View v : views) {
            if (v instanceof android.widget.NumberPicker) {
                ((android.widget.NumberPicker) v).setValue(row);
                break;
            }
        }
        // The button is matched by the platform's own "ok" string, so this works in any locale the
        // test runs in.
        String ok = root.getContext().getString(android.R.string.ok);
        for (android.view.View v : views) {
            if (v instanceof android.widget.Button && ok.contentEquals(((android.widget.Button) v).getText())) {
                v.performClick();
                return;
            }
        }
        // Reached only when no button with that text exists in the dialog.
        throw new AssertionError("no picker on screen");
    }

    /**
     * Depth-first and root first, so the first NumberPicker found is the outermost one in layout
     * order.
     */
    private static void collect(android.view.View v, java.util.List<android.view.View> out) {
        out.add(v);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Lets the main looper's clock run on, for its delays and animations. */
    public static void advance(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Runs the clock on while replies arrive, until the app starts a screen; gives that screen. */
    public static Intent nextStarted() throws Exception {
        // A one-element array lets the lambda store the intent. getNextStartedActivity removes the
        // intent it returns, so the intent must be kept at the moment it is seen.
        final Intent[] next = new Intent[1];
        await(() -> {
            // Each check moves the clock 100 ms, so delayed starts, such as a splash timer, fire
            // while waiting.
            advance(100);
            return (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;
        });
        return next[0];
    }

    /** A sign-in answer: one user with one child in one school. */
    public static String tokenAndProfile(String token, String username) {
        // For example, tokenAndProfile("tok-1", "ann") gives
        // {"token":"tok-1","user":{"pk":7,"username":" ann ",...}}.
        return "{\"token\":\"" + token + "\",\"user\":" + user(username) + "}";
    }

    public static String user(String username) {
        // The center id 3 here is what makes the app ask for /api/menu/3/, and child 11 is what
        // the tests expect as the current child.
        return "{\"pk\":7,\"username\":\" " + username + " \",\"fullname\":\"Ann Lee\",\"email\":\"ann@example.com\",\"guardian\":{\"id\":70},"
                + "\"children\":[{\"id\":11,\"fullname\":\"Tom Lee\",\"gender\":0,"
                + "\"centers\":[{\"id\":3,\"name\":\"Sunny Garden\",\"logo\":\"\",\"center_type\":\"1\",\"miscConfig\":{\"canShare\":true,"
                + "\"allow_parent_update_info\":true}}]}]}";
    }

    /**
     * Answers /api/menu/3/ with status 1 and two menu entries for center 3.
     */
    public static final String MENUS = "{\"status\":1,\"menus\":[{\"centerid\":3,\"menu\":[\"moment\",\"attendance\"]}]}";
    /**
     * The tests wait for type 2 to appear in the "uploadType" preference as the sign that this
     * answer was handled.
     */
    public static final String UPLOAD_TYPE = "{\"type\":2,\"medication_type\":1}";
}

/*
 * Shared setup for the moments tests. signIn resets the database helpers and the backend, points
 * requests at the backend, and makes sure a parent user and child 42 exist and are current.
 * awaitRequest and settle then pump the main looper while background replies arrive. Tests call
 * signIn first, queue answers, and call awaitRequest after each action that sends a request.
 */
package com.zenvetia.diibear.module.moments;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.db.DAOManager;
import com.zenvetia.diibear.db.bean.ChildBean;
import com.zenvetia.diibear.db.bean.UserBean;
import com.zenvetia.diibear.util.SharePrefUtils;

import org.robolectric.RuntimeEnvironment;

/**
 * What the tests of the moments, records, photos, time tree, family tasks and medicine screens
 * share: a signed-in parent with child 42 whose requests go to the backend stand-in, and waits for
 * the stand-in's answers to reach the main thread.
 */
public final class MomentsTestSupport {

    /**
     * Appears in request paths and queries, as in the 42 of /api/student/42/.
     */
    public static final int CHILD_ID = 42;
    public static final long USER_ID = 7;

    private MomentsTestSupport() {
    }

    public static BackendStandIn signIn() throws Exception {
        // Cleared so that getInstance below builds its database for this test's application
        // instead of reusing an earlier one; the ORMLite helper is cleared for the same reason.
        DAOManager.manager = null;
        com.j256.ormlite.android.apptools.OpenHelperManager.setHelper(null);
        BackendStandIn backend = BackendStandIn.shared();
        backend.reset();
        // debugUrlKey points the app's requests at the backend's URL.
        SharePrefUtils.saveString("debugUrlKey", backend.url());
        GlobalParams.token = "tok";
        DAOManager db = DAOManager.getInstance(RuntimeEnvironment.getApplication());
        // Looked up first, so an existing row is reused rather than added a second time.
        UserBean user = db.queryUserByNameOrEmail("parent@example.com");
        if (user == null) {
            user = new UserBean();
            user.setName("parent@example.com");
            user.setUserId(USER_ID);
            user.setFullName("Pat Parent");
            db.addUser(user);
        }
        ChildBean child = null;
        for (ChildBean c : db.queryAllChild()) {
            // Keeps the last child whose id is 42, because a non-matching child leaves child
            // unchanged; null after the loop means none exists yet.
            child = c.getId() == CHILD_ID ? c : child;
        }
        if (child == null) {
            child = new ChildBean();
            child.setId(CHILD_ID);
            child.setFullname("Ann");
            child.setDate_of_birth("2021-11-02");
            child.setUser(user);
            db.addChild(child);
        }
        SharePrefUtils.saveString("Properties_Username", "parent@example.com");
        // Read again from the database, so the current user is the stored row, including when it
        // was just added.
        GlobalParams.currentUser = db.queryUserByNameOrEmail("parent@example.com");
        GlobalParams.currentChild = child;
        return backend;
    }

    /** Runs the main looper until the stand-in has had the request, then lets its answer land. */
    public static BackendStandIn.Recorded awaitRequest(BackendStandIn backend, String method, String path) throws Exception {
        // Thirty-second deadline; the loop stops early as soon as a matching request is recorded.
        long end = System.currentTimeMillis() + 30000;
        BackendStandIn.Recorded r = backend.lastRequest(method, path);
        while (r == null && System.currentTimeMillis() < end) {
            // Idling runs queued main-thread work, which may be what starts the request; the sleep
            // gives background threads time to send it.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            r = backend.lastRequest(method, path);
        }
        // The failure message lists every recorded request, to show what was sent instead.
        assertNotNull(method + " " + path + " was not sent; got " + backend.requests(), r);
        // Settles so the reply to the found request is handled before the caller checks any views.
        settle();
        return r;
    }

    /** Lets replies that are on their way reach the main thread. */
    public static void settle() throws InterruptedException {
        // Thirty rounds of idling plus a 10 ms sleep, about 300 ms in all.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One last idle, so work posted during the final sleep also runs.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

package com.zenvetia.diibear.module.course;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.db.DAOManager;
import com.zenvetia.diibear.db.bean.ChildBean;
import com.zenvetia.diibear.db.bean.UserBean;
import com.zenvetia.diibear.module.home.ScreenTestSupport;
import com.zenvetia.diibear.util.SharePrefUtils;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Shared by the course, finance and pay tests: the backend stand-in, a signed-in parent, waiting, reading the screen. */
public final class CourseTestSupport {
    /**
     * Child id that appears in every request path the tests expect, such as /api/student/11/.
     */
    public static final long CHILD_ID = 11;

    private CourseTestSupport() {
    }

    /** The shared stand-in, emptied, with the app pointed at it (before ApiContainer loads). */
    public static BackendStandIn backend() throws Exception {
        BackendStandIn backend = BackendStandIn.shared();
        backend.reset();
        SharePrefUtils.saveString("debugUrlKey", backend.url());
        // ButterKnife's static enabled flag is cleared by a click and set again by a post to the
        // main looper. A test that ends in between would leave it cleared and drop the next test's
        // first click, so it is forced on here.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        return backend;
    }

    /** The parent "ann" (user 5) with the child Tom (11), signed in as the app keeps it. */
    public static ChildBean signIn() throws Exception {
        DAOManager db = DAOManager.getInstance(RuntimeEnvironment.getApplication());
        // The rows are added only when the child is missing, so repeated calls across tests reuse
        // the same user and child.
        if (db.queryChildById(CHILD_ID) == null) {
            UserBean user = new UserBean();
            user.setName("ann");
            user.setUserId(5);
            user.setFullName("Ann Lee");
            db.addUser(user);
            ChildBean child = new ChildBean();
            child.setId(CHILD_ID);
            child.setFullname("Tom");
            child.setUser(user);
            db.addChild(child);
        }
        // Both the persisted preferences and the in-memory GlobalParams are set. currentUser and
        // currentChild are read back from the database rather than taken from the beans built
        // above.
        SharePrefUtils.saveString("Properties_token", "tok-1");
        SharePrefUtils.saveString("Properties_Username", "ann");
        GlobalParams.token = "tok-1";
        GlobalParams.username = "ann";
        GlobalParams.currentUser = db.queryUserByNameOrEmail("ann");
        GlobalParams.currentChild = db.queryChildById(CHILD_ID);
        return GlobalParams.currentChild;
    }

    /** Runs the main looper (network replies are posted there) until the condition holds. */
    public static void await(Callable<Boolean> condition) throws Exception {
        ScreenTestSupport.until(condition);
    }

    /** Waits until the stand-in has seen a request to the path, and returns the last one. */
    public static BackendStandIn.Recorded awaitRequest(BackendStandIn backend, String method, String path) throws Exception {
        // lastRequest is asked again after the wait, so a later request to the same path that
        // arrived meanwhile is the one returned.
        await(() -> backend.lastRequest(method, path) != null);
        return backend.lastRequest(method, path);
    }

    /** Clicks the view once the main looper has run, so ButterKnife's click debouncing lets it through. */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /** Gives replies already on their way the time to arrive and be handled. */
    public static void settle() throws Exception {
        // Five rounds of a 100 ms sleep and a looper idle, about half a second in all, are used
        // before asserting that a request was not sent.
        for (int i = 0; i < 5; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Every visible text under the view, laid out first so lists bind their rows. */
    public static List<String> texts(View root) {
        // An exact 1080 by 1920 measure and layout make RecyclerViews create and bind their rows,
        // which they do not do before layout.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A view that is GONE or INVISIBLE is skipped together with all of its children.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            // Buttons are TextViews too, so their labels are collected in tree order along with
            // plain text.
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}

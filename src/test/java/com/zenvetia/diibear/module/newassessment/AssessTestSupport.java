/*
 * Gives every screen test the same starting state, plus a few helpers for views. backend() empties
 * the shared BackendStandIn, points the app at it and signs in child 7, so every request path a
 * test checks contains /api/student/7/. The other helpers drive Robolectric's main looper and view
 * tree. tap and await run pending main-thread work after a click or while replies arrive, row
 * forces a RecyclerView layout before a row is read, and find searches a view tree. Tests call
 * backend() before they build a screen.
 */
package com.zenvetia.diibear.module.newassessment;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.db.bean.ChildBean;
import com.zenvetia.diibear.db.bean.UserBean;
import com.zenvetia.diibear.module.home.ScreenTestSupport;
import com.zenvetia.diibear.util.SharePrefUtils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/** Set-up shared by the assessment and health-test screen tests. */
public final class AssessTestSupport {
    /**
     * The tests' request paths and their student_id checks all expect this id of 7.
     */
    public static final long CHILD_ID = 7;

    private AssessTestSupport() {
    }

    /** The backend stand-in, emptied, reached through debugUrlKey, with a signed-in child. */
    public static BackendStandIn backend() throws IOException {
        BackendStandIn backend = BackendStandIn.shared();
        // shared() gives every test the same object, so reset clears the answers and recorded
        // requests an earlier test left behind.
        backend.reset();
        SharePrefUtils.saveString("debugUrlKey", backend.url());
        GlobalParams.token = "tok";
        ChildBean child = new ChildBean();
        child.setId(CHILD_ID);
        child.setFullname("Amy");
        GlobalParams.currentChild = child;
        GlobalParams.currentUser = new UserBean();
        // An earlier test may have ended with ButterKnife's switch off. Turning it back on lets
        // this test's first click reach its handler.
        resetClickDebounce();
        return backend;
    }

    /**
     * ButterKnife's click listeners share one static switch that a click turns off until the main
     * looper runs again; a test that ends right after a click leaves it off for the next test.
     */
    public static void resetClickDebounce() throws IOException {
        try {
            // enabled is static, so the instance passed to setBoolean is null. A missing or
            // inaccessible field is rethrown as IOException, which the callers already declare.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IOException(e);
        }
    }

    /** Clicks the view, then runs the main looper so that the next ButterKnife click is taken. */
    public static void tap(View view) {
        view.performClick();
        // performClick alone leaves the switch off. idle runs the posted main-thread work that
        // turns it back on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (replies come from OkHttp's threads). */
    public static void await(Callable<Boolean> condition) throws Exception {
        ScreenTestSupport.until(condition);
    }

    /** Lays the list out so its rows exist, then returns the row view at position. */
    public static View row(RecyclerView list, int position) {
        // An exact 1080 width and a height of at most 100000 let the list grow tall enough to bind
        // every row the tests read, not only the rows one screen would show.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // findViewHolderForAdapterPosition gives null for a position that has no laid-out holder,
        // so a position past the end throws NullPointerException here.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The first view of the given type in the tree under root (depth first), or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        // The root is checked before its children, so a root of the given type is itself returned.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

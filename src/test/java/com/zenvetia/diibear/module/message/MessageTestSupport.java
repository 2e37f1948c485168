package com.zenvetia.diibear.module.message;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.db.DAOManager;
import com.zenvetia.diibear.db.bean.ChildBean;
import com.zenvetia.diibear.db.bean.UserBean;
import com.zenvetia.diibear.module.course.CourseTestSupport;
import com.zenvetia.diibear.module.home.ScreenTestSupport;
import com.zenvetia.diibear.util.SharePrefUtils;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Supplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Shared by the message tests: the backend stand-in, a signed-in parent, waiting and reading the screen. */
public final class MessageTestSupport {
    public static final long USER_ID = 5;
    public static final long CHILD_ID = 11;

    private MessageTestSupport() {
    }

    /** The shared stand-in, emptied, with the app pointed at it. */
    public static BackendStandIn backend() throws Exception {
        BackendStandIn backend = BackendStandIn.shared();
        backend.reset();
        SharePrefUtils.saveString("debugUrlKey", backend.url());
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        return backend;
    }

    /** The parent "ann" (user 5) with the child Tom (11) at a school, signed in as the app keeps it. */
    public static ChildBean signIn() throws Exception {
        DAOManager db = DAOManager.getInstance(RuntimeEnvironment.getApplication());
        // The database outlives a test (DAOManager is a singleton), so the rows may be there already.
        UserBean user = db.queryUserByNameOrEmail("ann");
        if (user == null) {
            user = new UserBean();
            user.setName("ann");
            user.setUserId(USER_ID);
            db.addUser(user);
        }
        ChildBean child = new ChildBean();
        child.setId(CHILD_ID);
        child.setFullname("Tom");
        child.setSchoolCount(1);
        child.setUser(user);
        if (db.queryChildById(CHILD_ID) == null) {
            db.addChild(child);
        } else {
            db.updateChild(child);
        }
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

    /** Waits until the stand-in has seen a request to the path, and returns it. */
    public static BackendStandIn.Recorded awaitRequest(final BackendStandIn backend, final String method, final String path)
            throws Exception {
        await(() -> backend.lastRequest(method, path) != null);
        return backend.lastRequest(method, path);
    }

    /** Gives replies already on their way the time to arrive and be handled. */
    public static void settle() throws Exception {
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks like a user: ButterKnife's debounced listeners take the next click only after the looper ran. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Switches a chat screen to voice, holds its talk button for two seconds and lets go inside it.
     * By then the recorder has written one byte to the screen's audio path; a recorder's stop() completes it.
     */
    public static void holdToTalk(Activity screen, Supplier<String> audioPath) throws Exception {
        click(screen.findViewById(R.id.img_switch));
        View speak = screen.findViewById(R.id.text_press_speak);
        texts(screen.findViewById(R.id.ll_commbook_rooter));
        float x = speak.getX() + 1;
        float y = speak.getY() + 1;
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        Files.write(new File(audioPath.get()).toPath(), new byte[]{1});
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audioPath.get()), new ShadowMediaPlayer.MediaInfo(2500, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        speak.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Every text shown under the view, laid out first so lists bind their rows. */
    public static List<String> texts(View root) {
        return CourseTestSupport.texts(root);
    }
}

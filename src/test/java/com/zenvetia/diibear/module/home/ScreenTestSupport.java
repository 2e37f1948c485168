package com.zenvetia.diibear.module.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import android.widget.TextView;
import android.widget.Toast;

import butterknife.internal.DebouncingOnClickListener;

import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.db.DAOManager;
import com.zenvetia.diibear.db.bean.ChildBean;
import com.zenvetia.diibear.db.bean.UserBean;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.http.NetworkBean;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.SharePrefUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.function.UnaryOperator;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/**
 * Shared set-up of the screen tests of the home part: the backend stand-in reached through the
 * debugUrlKey setting, a signed-in guardian with one child, and waiting for network replies.
 */
public final class ScreenTestSupport {
    private ScreenTestSupport() {
    }

    /**
     * Puts an executor, made from the current one, in place of the one the app's HTTP client runs
     * its calls on, so a case can hold calls or let them in in its own order; returns the replaced one.
     */
    public static ExecutorService replaceHttpExecutor(UnaryOperator<ExecutorService> replacement) throws Exception {
        Method client = HttpManager.class.getDeclaredMethod("client");
        client.setAccessible(true);
        Dispatcher dispatcher = ((OkHttpClient) client.invoke(null)).dispatcher();
        Field executor = Dispatcher.class.getDeclaredField("executorService");
        executor.setAccessible(true);
        ExecutorService current = dispatcher.executorService();
        executor.set(dispatcher, replacement.apply(current));
        return current;
    }

    /** The shared stand-in, emptied, with the app pointed at it and a token set. */
    public static BackendStandIn backend() throws Exception {
        BackendStandIn backend = BackendStandIn.shared();
        backend.reset();
        SharePrefUtils.saveString("debugUrlKey", backend.url());
        GlobalParams.token = "tok";
        return backend;
    }

    /** Stores a guardian with one child and makes them the current user and child. */
    public static ChildBean signIn(long childId, String name) throws Exception {
        // The store of an earlier test belongs to that test's application.
        if (DAOManager.manager != null) {
            DAOManager.manager.close();
            DAOManager.manager = null;
        }
        DAOManager db = DAOManager.getInstance(RuntimeEnvironment.getApplication());
        UserBean user = new UserBean();
        user.setName("parent@example.com");
        db.addUser(user);
        ChildBean child = new ChildBean();
        child.setId(childId);
        child.setFullname(name);
        child.setUser(user);
        db.addChild(child);
        GlobalParams.currentUser = db.queryUserByNameOrEmail("parent@example.com");
        GlobalParams.currentChild = child;
        return child;
    }

    /**
     * Signs "ann" in as the app stores a sign-in answer: the children (JSON array of the answer's
     * children, with their schools and school type) and the schools' menus (menu answer JSON);
     * the child with the id is the current one.
     */
    public static void signInAs(long childId, String children, String menus) throws Exception {
        DAOManager.manager = null;
        com.j256.ormlite.android.apptools.OpenHelperManager.setHelper(null);
        DAOManager db = DAOManager.getInstance(RuntimeEnvironment.getApplication());
        db.saveUserAndChildren(JsonUtils.fromJson("{\"token\":\"tok\",\"user\":{\"pk\":7,\"username\":\"ann\","
                + "\"email\":\"ann@example.com\",\"guardian\":{\"id\":70},\"children\":" + children + "}}",
                NetworkBean.PostToGetTokenAndProfileRsp.class));
        db.saveMenus(JsonUtils.fromJson(menus, NetworkBean.GetMenuRsp.class));
        GlobalParams.currentUser = db.queryUserByNameOrEmail("ann");
        GlobalParams.currentChild = db.queryChildById(childId);
    }

    /** Runs the main looper until the condition holds (replies arrive on other threads). */
    public static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        assertTrue("condition not reached", condition.call());
    }

    /** Runs the main looper until the stand-in has seen the request. */
    public static BackendStandIn.Recorded request(final BackendStandIn backend, final String method, final String path) throws Exception {
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return backend.lastRequest(method, path) != null;
            }
        });
        // Lets the reply's callbacks reach the main thread.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        return backend.lastRequest(method, path);
    }

    /** Lays the screen out at phone size, so list rows exist as views. */
    public static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
    }

    /**
     * Taps a view. ButterKnife's click listeners let one click through per main-looper turn, and
     * the turn that re-opens them may belong to an earlier test, so they are re-opened first.
     */
    public static void click(View v) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the last toast, also of the app's own toast layout. */
    public static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast.getView() != null) {
            TextView msg = toast.getView().findViewById(R.id.tv_msg);
            if (msg != null) {
                return msg.getText().toString();
            }
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** A list row built and bound by the list's adapter, for rows that need no layout position. */
    public static View bindRow(androidx.recyclerview.widget.RecyclerView list, int position) {
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = list.getAdapter();
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }
}

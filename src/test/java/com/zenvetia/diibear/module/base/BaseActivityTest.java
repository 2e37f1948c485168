/*
 * Checks the work BaseActivity does over its lifecycle through a minimal subclass: view binding,
 * EventBus registration, restoring the user, child and token, and counting loading dialogs. The
 * test seeds a user and child in the database, saves username and token to preferences and clears
 * the globals. It then builds the screen and reads back what was restored, and destroying the
 * screen must unregister it.
 */
package com.zenvetia.diibear.module.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.db.DAOManager;
import com.zenvetia.diibear.db.bean.ChildBean;
import com.zenvetia.diibear.db.bean.UserBean;
import com.zenvetia.diibear.util.SharePrefUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /** A screen as the app writes them: a layout, a bound view and its _ViewBinding. */
    public static class Screen extends BaseActivity {
        /**
         * Package-private so Screen_ViewBinding can assign it.
         */
        TextView hint;

        @Override
        protected int getLayoutId() {
            // A layout that contains tv_hint.
            return R.layout.layout_loading_dialog_text;
        }
    }

    /**
     * ButterKnife looks up the binding class by the target's name plus _ViewBinding, so this name
     * lets BaseActivity bind Screen; the non-null hint check depends on it.
     */
    public static class Screen_ViewBinding implements Unbinder {
        public Screen_ViewBinding(Screen target, View source) {
            // Fails if the layout lacks tv_hint, so a wrong layout stops the setup.
            target.hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'hint'", TextView.class);
        }

        @Override
        public void unbind() {
        }
    }

    @Test
    public void screenBindsRegistersRestoresUserAndChildAndCountsLoadingDialogs() throws Exception {
        // Robolectric keeps statics across tests but closes each test's databases: start from a fresh helper.
        DAOManager.manager = null;
        // Also drops ORMLite's cached helper, so getInstance opens a new database instead of a
        // closed one.
        com.j256.ormlite.android.apptools.OpenHelperManager.setHelper(null);
        DAOManager db = DAOManager.getInstance(RuntimeEnvironment.getApplication());
        UserBean user = new UserBean();
        user.setName("parent@example.com");
        db.addUser(user);
        ChildBean child = new ChildBean();
        child.setId(42);
        child.setFullname("Ann");
        child.setUser(user);
        db.addChild(child);
        // The spaces around the name must be trimmed on restore, as the username assertion
        // expects.
        SharePrefUtils.saveString("Properties_Username", " parent@example.com ");
        SharePrefUtils.saveString("Properties_token", "t0k");
        // Cleared so the assertions below see values restored by the screen, not ones left from
        // earlier.
        GlobalParams.currentUser = null;
        GlobalParams.currentChild = null;

        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        Screen screen = controller.get();

        assertNotNull(screen.hint);
        assertTrue(EventBus.getDefault().isRegistered(screen));
        assertEquals("t0k", GlobalParams.token);
        assertEquals("parent@example.com", GlobalParams.username);
        assertEquals(user.getId(), GlobalParams.currentUser.getId());
        assertEquals(42, GlobalParams.currentChild.getId());

        // Two shows and one cancel leave the dialog up; only the second cancel hides it, so shows
        // and cancels are counted, not toggled.
        screen.showLoadDialog();
        screen.showLoadDialog();
        screen.cancelLoadDialog();
        assertTrue(screen.loadDialog.isShowing());
        screen.cancelLoadDialog();
        assertFalse(screen.loadDialog.isShowing());

        // Destroy must unregister the screen from EventBus.
        controller.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(screen));
    }
}

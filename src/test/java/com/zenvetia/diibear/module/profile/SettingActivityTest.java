/*
 * Drives the settings screen under Robolectric after a shared sign-in. One test switches
 * notifications off, answers the confirmation dialog, and checks the stored preference and the
 * password-change navigation. The other test confirms logout. It then checks that the token, the
 * current user and the cached account row are gone, that sign-in is started, and that both screens
 * finish. setUp runs before each test, so every test starts signed in with GlobalParams.password
 * set to a known value, which is static state the screens read.
 */
package com.zenvetia.diibear.module.profile;

import static com.zenvetia.diibear.module.login.LoginTestSupport.await;
import static com.zenvetia.diibear.module.login.LoginTestSupport.awaitRequest;
import static com.zenvetia.diibear.module.login.LoginTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.db.DAOManager;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.module.home.NewHomeActivity;
import com.zenvetia.diibear.module.login.LoginActivity;
import com.zenvetia.diibear.module.login.LoginTestSupport;
import com.zenvetia.diibear.util.SharePrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings: the notification switch, the password change it opens, and logging out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SettingActivityTest {
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = LoginTestSupport.backend();
        LoginTestSupport.signIn();
        GlobalParams.password = "oldpw1";
    }

    @Test
    public void turningNotificationsOffIsAskedThenStored() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, new Intent()).setup().get();
        // The switch starts checked, so setting it to false is a real change and brings up the
        // confirmation dialog that the next line fetches.
        assertTrue(settings.checkNotification.isChecked());
        settings.checkNotification.setChecked(false);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button is the one that accepts here. After it is clicked the flag reads
        // false even though getBoolean is given true as its default, so a flag that was never
        // written would fail the assertion.
        click(ask.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(SharePrefUtils.getBoolean(SettingActivity.ENABLE_NOTIFICATION, true));

        // The password row only starts ChangePasswordActivity; the shadow records that intent
        // instead of launching it, so the test reads the class name from it.
        click(settings.findViewById(R.id.rl_change_password));
        assertEquals(ChangePasswordActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggingOutClearsTheAccountAndReturnsToSignIn() throws Exception {
        // Settings is opened from the home screen, which logging out closes as well.
        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class, new Intent()).get();
        // Home is only built, not set up, because only its finishing state matters. Storing it in
        // the static instance field is what ties it to the settings screen, so the isFinishing
        // check at the end can see the logout reach it.
        NewHomeActivity.instance = home;
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, new Intent()).setup().get();
        click(settings.findViewById(R.id.btn_logout));
        // The logout confirmation is an AndroidX AppCompat dialog, which ShadowAlertDialog does
        // not track, so the latest dialog is fetched through ShadowDialog and cast before its
        // positive button is pressed.
        click(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));

        // Each place the account lives is checked: the stored token, the static current user, and
        // the local database row, which must no longer be found by the signed-in name.
        assertEquals("", SharePrefUtils.getString("Properties_token"));
        assertNull(GlobalParams.currentUser);
        assertNull(DAOManager.getInstance(RuntimeEnvironment.getApplication()).queryUserByNameOrEmail("ann"));
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing() && settings.isFinishing());
    }
}

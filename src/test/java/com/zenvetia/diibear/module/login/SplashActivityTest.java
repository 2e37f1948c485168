package com.zenvetia.diibear.module.login;

import static com.zenvetia.diibear.module.login.LoginTestSupport.MENUS;
import static com.zenvetia.diibear.module.login.LoginTestSupport.UPLOAD_TYPE;
import static com.zenvetia.diibear.module.login.LoginTestSupport.await;
import static com.zenvetia.diibear.module.login.LoginTestSupport.awaitRequest;
import static com.zenvetia.diibear.module.login.LoginTestSupport.click;
import static com.zenvetia.diibear.module.login.LoginTestSupport.nextStarted;
import static com.zenvetia.diibear.module.login.LoginTestSupport.tokenAndProfile;
import static com.zenvetia.diibear.module.login.LoginTestSupport.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.module.home.MainWebActivity;
import com.zenvetia.diibear.module.home.NewHomeActivity;
import com.zenvetia.diibear.module.profile.SettingActivity;
import com.zenvetia.diibear.util.SharePrefUtils;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SplashActivityTest {
    /**
     * Reset in setUp for every test, so answers and recorded requests never carry over between
     * tests.
     */
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = LoginTestSupport.backend();
    }

    private SplashActivity start() {
        return Robolectric.buildActivity(SplashActivity.class, new Intent()).setup().get();
    }

    /**
     * Saving false under needShowXieyi skips the agreement popup, so the test reaches the sign-in
     * paths directly.
     */
    private static void agreed() {
        SharePrefUtils.saveBoolean(SplashActivity.needShowXieyi, false);
    }

    @Test
    public void firstRunAgreementLinksOpenThePagesAndAcceptingIsStored() throws Exception {
        start();
        // The popup is not there right after setup, so the clock is moved on 1000 ms before
        // looking for it.
        LoginTestSupport.advance(1000);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        TextView terms = popup.getContentView().findViewById(R.id.tv_xieyi);
        ClickableSpan[] links = ((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // The second of the two links is expected to open the bundled xieyi.html page in
        // MainWebActivity.
        links[1].onClick(terms);
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("file:///android_asset/www/xieyi.html", page.getStringExtra("url"));

        popup.getContentView().findViewById(R.id.btn_agree).performClick();
        // The default passed is true, so reading false proves that accepting saved the flag.
        assertFalse(SharePrefUtils.getBoolean(SplashActivity.needShowXieyi, true));
        // Nothing saved to sign in with: the sign-in screen follows.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void savedNameAndPasswordSignInShowsTheSchoolAndOpensHome() throws Exception {
        agreed();
        SharePrefUtils.saveString("Properties_Username", "ann");
        SharePrefUtils.saveString("Properties_password", "pw1");
        backend.answer("POST", "/jwt-token-shiwai/", 200, tokenAndProfile("tok-1", "ann"));
        backend.answer("GET", "/api/menu/3/", 200, MENUS);
        backend.answer("GET", "/api/photo/get_upload_version/", 200, UPLOAD_TYPE);
        final SplashActivity splash = start();

        // The body is compared exactly: the saved name and password with login_type 2.
        assertEquals("{\"username\":\"ann\",\"password\":\"pw1\",\"login_type\":2}",
                awaitRequest(backend, "POST", "/jwt-token-shiwai/").bodyText());
        awaitRequest(backend, "GET", "/api/menu/3/");
        // Two signs are awaited together: the upload type from UPLOAD_TYPE stored as 2, and the
        // school name from center 3 shown on the splash.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return SharePrefUtils.getInt("uploadType", 0) == 2 && "Sunny Garden".equals(splash.gardenName.getText().toString());
            }
        });
        assertEquals("tok-1", SharePrefUtils.getString("Properties_token"));
        // Requests after sign-in carry the new token with the "JWT " prefix.
        assertEquals("JWT tok-1", backend.lastRequest("GET", "/api/menu/3/").header("Authorization"));
        assertEquals(11, GlobalParams.currentChild.getId());
        assertEquals(NewHomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void savedTokenSignsInThroughUserInfo() throws Exception {
        // Only a token is saved, so the splash must sign in through /api/user_info/ rather than by
        // posting a password.
        agreed();
        SharePrefUtils.saveString("Properties_token", "tok-2");
        backend.answer("GET", "/api/user_info/", 200, user("ann"));
        backend.answer("GET", "/api/menu/3/", 200, MENUS);
        backend.answer("GET", "/api/photo/get_upload_version/", 200, UPLOAD_TYPE);
        start();
        assertEquals("JWT tok-2", awaitRequest(backend, "GET", "/api/user_info/").header("Authorization"));
        assertEquals("JWT tok-2", awaitRequest(backend, "GET", "/api/menu/3/").header("Authorization"));
        Intent next = nextStarted();
        assertEquals(NewHomeActivity.class.getName(), next.getComponent().getClassName());
        // Building home from the started intent checks that the child from user_info is the one
        // shown in its title.
        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class, next).setup().get();
        assertEquals("Tom Lee", ((TextView) home.findViewById(R.id.text_title_child_name)).getText().toString());
    }

    @Test
    public void afterLogoutTheNextStartShowsSignInUntilASignIn() throws Exception {
        agreed();
        backend.answer("POST", "/jwt-token-shiwai/", 200, tokenAndProfile("tok-1", "ann"));
        backend.answer("GET", "/api/menu/3/", 200, MENUS);
        backend.answer("GET", "/api/photo/get_upload_version/", 200, UPLOAD_TYPE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        login.editUsername.setText("ann");
        login.editPassword.setText("pw1");
        // This first click goes through performClick alone, since backend() re-armed the debounce
        // for it.
        login.findViewById(R.id.text_login).performClick();
        Robolectric.buildActivity(NewHomeActivity.class, nextStarted()).setup();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, new Intent()).setup().get();
        click(settings.findViewById(R.id.btn_logout));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Screens started by the sign-in and logout are cleared, so nextStarted only sees what the
        // new splash starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        start();
        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Signing in again there lets the start after it sign in by itself.
        login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        // Nothing is typed on this screen before the click, yet the test still expects it to reach
        // home.
        click(login.findViewById(R.id.text_login));
        assertEquals(NewHomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Resetting clears recorded requests, so awaiting the token request below proves the next
        // start signs in again. Only the token and menu answers are given this time.
        backend.reset();
        backend.answer("POST", "/jwt-token-shiwai/", 200, tokenAndProfile("tok-1", "ann"));
        backend.answer("GET", "/api/menu/3/", 200, MENUS);
        start();
        awaitRequest(backend, "POST", "/jwt-token-shiwai/");
        assertEquals(NewHomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void afterAnSmsSignInTheSavedTokenIsUsed() throws Exception {
        agreed();
        SharePrefUtils.saveString("Properties_Username", "ann");
        SharePrefUtils.saveString("Properties_password", "pw1");
        // loginType 1 with a saved login_token leads the splash to the SMS user-info path, even
        // though a name and password are saved as well.
        SharePrefUtils.saveInt("loginType", 1);
        SharePrefUtils.saveString("login_token", "sms-tok");
        backend.answer("GET", "/api/shortmessage/userinfomations/", 200, "{\"user\":" + user("ann") + "}");
        backend.answer("GET", "/api/menu/3/", 200, MENUS);
        start();
        assertEquals("JWT sms-tok", awaitRequest(backend, "GET", "/api/shortmessage/userinfomations/").header("Authorization"));
        awaitRequest(backend, "GET", "/api/menu/3/");
        // The SMS token ends up saved as the ordinary token.
        assertEquals("sms-tok", SharePrefUtils.getString("Properties_token"));
    }

    @Test
    public void nothingSavedOpensSignIn() throws Exception {
        agreed();
        start();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Zero requests shows that the splash makes no network call before opening sign-in.
        assertEquals(0, backend.requests().size());
    }
}

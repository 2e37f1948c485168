/*
 * Runs StartRun.run on the sample data folder and on two altered copies, then checks the screens
 * reached and the requests the shared backend recorded. With the saved account, the run goes from
 * the splash to the home screen, where the profile tab can then be opened. Without an account, it
 * stops at sign-in and sends no sign-in request. With a wrong password answered by status 400, it
 * stops at sign-in and shows the refusal toast. Copies go into new temporary folders, so the
 * sample itself is never changed.
 */
package com.zenvetia.diibear.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTabHost;

import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.module.home.NewHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

/** The README's start on its sample data folder, and on two variants of it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class StartRunTest {
    /**
     * A relative path, resolved against the working directory, so the tests must run from the
     * module's root.
     */
    private static final File SAMPLE = new File("src/test/resources/start");

    /** A copy of the sample folder without its saved account. */
    private static File withoutAccount() throws Exception {
        // Each call makes a fresh temporary folder, so a test that writes into its copy leaves the
        // others alone. listFiles is not recursive, so a subfolder would be copied as an empty
        // folder.
        File copy = Files.createTempDirectory("start").toFile();
        for (File f : SAMPLE.listFiles()) {
            if (!f.getName().equals("account")) {
                Files.copy(f.toPath(), new File(copy, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        return copy;
    }

    @Test
    public void theSavedAccountSignsInFromTheSplashToTheHomeTabs() throws Exception {
        assertEquals(Arrays.asList("SplashActivity", "NewHomeActivity"), StartRun.run(SAMPLE));
        // lastRequest gives the latest recorded request with that method and path, or null when
        // there is none, as the second test relies on. The body shows what the sign-in screen sent
        // from the account file.
        BackendStandIn.Recorded signIn = BackendStandIn.shared().lastRequest("POST", "/jwt-token-shiwai/");
        assertEquals("{\"username\":\"ann\",\"password\":\"secret\",\"login_type\":2}", signIn.bodyText());
        // Checks that the app went on to request announcements after signing in.
        assertTrue(BackendStandIn.shared().lastRequest("GET", "/api/parentcommunication/11/announcement/") != null);

        // The user then chooses the profile tab, which shows the signed-in user's name.
        NewHomeActivity home = NewHomeActivity.instance;
        // NewHomeActivity.instance is read because run returns only names. The tab is switched
        // directly on the tab host rather than by tapping it.
        FragmentTabHost tabs = home.findViewById(R.id.tab_host_main_menu);
        tabs.setCurrentTabByTag(NewHomeActivity.MENU_PROFILE);
        // Idling runs the tab switch's fragment transaction, so the profile fragment exists and
        // has a view before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NewHomeActivity.MENU_PROFILE, tabs.getCurrentTabTag());
        Fragment profile = home.getSupportFragmentManager().findFragmentByTag(NewHomeActivity.MENU_PROFILE);
        assertNotNull("profile tab not shown", profile);
        assertEquals("Ann Lee", ((TextView) profile.getView().findViewById(R.id.tv_user_name)).getText().toString());
    }

    @Test
    public void withNoSavedAccountItStopsAtSignIn() throws Exception {
        // Without the account file no username is saved, so the sign-in field stays empty and run
        // never clicks sign in.
        assertEquals(Arrays.asList("SplashActivity", "LoginActivity"), StartRun.run(withoutAccount()));
        assertEquals(null, BackendStandIn.shared().lastRequest("POST", "/jwt-token-shiwai/"));
    }

    @Test
    public void aWrongPasswordIsRefused() throws Exception {
        File data = withoutAccount();
        // Replaces the account with a wrong password and adds an answer file that refuses the
        // sign-in request with status 400.
        Files.write(new File(data, "account").toPath(), "ann wrong".getBytes());
        Files.write(new File(data, "sign-in").toPath(),
                "POST /jwt-token-shiwai/ 400\n{\"non_field_errors\":[\"Unable to log in with provided credentials.\"]}".getBytes());
        assertEquals(Arrays.asList("SplashActivity", "LoginActivity"), StartRun.run(data));
        // The expected text comes from the app's own string resource rather than a fixed literal.
        String refused = RuntimeEnvironment.getApplication().getString(R.string.username_password_error);
        assertTrue("refusal not shown", ShadowToast.showedToast(refused));
    }
}

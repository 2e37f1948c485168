/*
 * Robolectric tests check that, once LoginTestSupport signs in, the older profile screens start
 * and show or fetch that user's data. Two tests read views through public activity fields right
 * after setup. The others register a backend answer, wait for the request, then wait for its data
 * to reach GlobalParams.currentUser or a list adapter.
 */
package com.zenvetia.diibear.module.profile;

import static com.zenvetia.diibear.module.login.LoginTestSupport.await;
import static com.zenvetia.diibear.module.login.LoginTestSupport.awaitRequest;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.module.login.LoginTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The older profile screens still open and show the signed-in user's data. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class OlderProfileScreensTest {
    /**
     * Provided by LoginTestSupport; answers must be registered before the activity that makes the
     * request is built.
     */
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = LoginTestSupport.backend();
        LoginTestSupport.signIn();
    }

    @Test
    public void profileSummaryShowsTheUser() throws Exception {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, new Intent()).setup().get();
        // No backend answer is registered for the summary, so the name and child count must
        // already be known after sign-in and shown synchronously by setup.
        assertEquals("Ann Lee", profile.mUserNameTv.getText().toString());
        assertEquals("1 child", profile.mChildrenCountTv.getText().toString());
    }

    @Test
    public void theSettingsRowOpensTheSettingsScreen() throws Exception {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, new Intent()).setup().get();
        profile.findViewById(R.id.rl_settings).performClick();
        // The settings row starts SettingActivity.
        assertEquals(SettingActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editProfileLoadsTheProfile() throws Exception {
        // The screen is expected to request the profile at the id 70 in this path.
        backend.answer("GET", "/api/guardian/profile/70/", 200,
                "{\"name\":\"Ann Lee\",\"contact_no\":\"555-0101\",\"email\":\"ann@example.com\",\"address\":\"1 Lake Road\"}");
        Robolectric.buildActivity(EditProfileActivity.class, new Intent()).setup();
        awaitRequest(backend, "GET", "/api/guardian/profile/70/");
        // The contact number from the answer must be copied into GlobalParams.currentUser; it
        // arrives asynchronously, so the test polls.
        await(() -> "555-0101".equals(com.zenvetia.diibear.GlobalParams.currentUser.getContact_no()));
    }

    @Test
    public void childAndParentListsTheChildren() throws Exception {
        backend.answer("GET", "/api/guardians/students/", 200, "{\"status\":1,\"data\":[{\"id\":11,\"fullname\":\"Tom Lee\",\"kind\":0}]}");
        final ChildAndParentActivity list = Robolectric.buildActivity(ChildAndParentActivity.class, new Intent()).setup().get();
        awaitRequest(backend, "GET", "/api/guardians/students/");
        // One student in data gives an adapter count of 1.
        await(() -> list.rvChild.getAdapter().getItemCount() == 1);
    }
}

/*
 * Tests the single-field profile editor, which opens with a change type and the current value as
 * extras. An empty email is refused with a toast and never posted. A name change that the server
 * answers with status 0 shows the failure toast and leaves the old name both in
 * GlobalParams.currentUser and in the local user database.
 */
package com.zenvetia.diibear.module.profile;

import static com.zenvetia.diibear.module.login.LoginTestSupport.await;
import static com.zenvetia.diibear.module.login.LoginTestSupport.awaitRequest;
import static com.zenvetia.diibear.module.login.LoginTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonParser;
import com.zenvetia.diibear.ConstantValues;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.db.DAOManager;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.module.login.LoginTestSupport;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Rules of the single-field profile editor. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ChangeUserInfoActivityTest {
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = LoginTestSupport.backend();
        LoginTestSupport.signIn();
    }

    @Test
    public void anEmptyEmailIsRefused() throws Exception {
        // The type extra selects the email field, and an empty BUNDLE_CHANGE_INFO leaves the field
        // blank; done is clicked without typing anything.
        Intent open = new Intent().putExtra(ChangeUserInfoActivity.EXTRA_CHANGE_USER_INFO_TYPE, ChangeUserInfoActivity.CHANGE_TYPE_EMAIL)
                .putExtra(ChangeUserInfoActivity.BUNDLE_CHANGE_INFO, "");
        ChangeUserInfoActivity change = Robolectric.buildActivity(ChangeUserInfoActivity.class, open).setup().get();
        click(change.mDoneTv);
        assertEquals(change.getString(R.string.toast_enter_info), ShadowToast.getTextOfLatestToast());
        // Pending work is settled before checking that nothing was posted, so a late request would
        // still be caught.
        LoginTestSupport.settle();
        assertNull(backend.lastRequest("POST", "/api/guardian/profile/70/email/"));
    }

    @Test
    public void aNameTheServerRefusesIsNotKeptOnThePhone() throws Exception {
        // The reply is HTTP 200 with status 0, so the refusal has to be read from the body and not
        // from the HTTP code.
        backend.answer("POST", "/api/guardian/profile/70/name/", 200, "{\"status\":0}");
        Intent open = new Intent().putExtra(ChangeUserInfoActivity.EXTRA_CHANGE_USER_INFO_TYPE, ChangeUserInfoActivity.CHANGE_TYPE_NAME)
                .putExtra(ChangeUserInfoActivity.BUNDLE_CHANGE_INFO, "Ann Lee");
        ChangeUserInfoActivity change = Robolectric.buildActivity(ChangeUserInfoActivity.class, open).setup().get();
        change.mInfoEt.setText("Ann Wu");
        click(change.mDoneTv);
        // The toast is polled because it appears only after the asynchronous reply is handled.
        await(() -> change.getString(R.string.toast_edit_name_failed).equals(ShadowToast.getTextOfLatestToast()));
        // The in-memory user keeps the name from before the edit.
        assertEquals("Ann Lee", GlobalParams.currentUser.getFullName());
        // The row saved at sign-in is looked up by "ann"; it still has the old name, so the
        // refused name was not written to local storage either.
        assertEquals("Ann Lee", DAOManager.getInstance(change).queryUserByNameOrEmail("ann").getFullName());
    }
}

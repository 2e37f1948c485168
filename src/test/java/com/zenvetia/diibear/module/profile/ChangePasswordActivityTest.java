/*
 * Exercises the password change screen. setUp signs in and sets GlobalParams.password to the old
 * password the tests type. One test submits a valid change and checks the POST body, that the
 * screen closes, and that the stored password now holds the new value. The other submits a
 * five-character new password and checks that a toast appears and no request is sent.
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
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.module.login.LoginTestSupport;
import com.zenvetia.diibear.util.SharePrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Changing the password, and its rules. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ChangePasswordActivityTest {
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = LoginTestSupport.backend();
        LoginTestSupport.signIn();
        // The tests type this value as the old password, so the two always match.
        GlobalParams.password = "oldpw1";
    }

    @Test
    public void passwordIsChanged() throws Exception {
        backend.answer("POST", "/api/guardian/profile/70/changepwd/", 200, "{\"status\":1}");
        final ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class, new Intent()).setup().get();
        change.mOldPwdEt.setText("oldpw1");
        change.mNewPwdEt.setText("newpw22");
        change.mConfirmPwdEt.setText("newpw22");
        click(change.mDoneTv);
        // The body is parsed as JSON and read through its old_password and new_password fields.
        JsonObject sent = JsonParser.parseString(awaitRequest(backend, "POST", "/api/guardian/profile/70/changepwd/").bodyText()).getAsJsonObject();
        assertEquals("oldpw1", sent.get("old_password").getAsString());
        assertEquals("newpw22", sent.get("new_password").getAsString());
        await(change::isFinishing);
        // After the success reply GlobalParams.password holds the new value, so later code in the
        // process sees "newpw22".
        assertEquals("newpw22", GlobalParams.password);
    }

    @Test
    public void aShortNewPasswordIsRefused() throws Exception {
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class, new Intent()).setup().get();
        change.mOldPwdEt.setText("oldpw1");
        // "abc12" has five characters, while the accepted "newpw22" has seven; the shorter one is
        // refused on the click itself.
        change.mNewPwdEt.setText("abc12");
        change.mConfirmPwdEt.setText("abc12");
        click(change.mDoneTv);
        // The toast is read straight after the click with no waiting, because the length check
        // runs before any request.
        assertEquals(change.getString(R.string.toast_password_length_not_macth), ShadowToast.getTextOfLatestToast());
        // settle lets pending work run first, so a request that goes out late would still show up
        // in the next assertion.
        LoginTestSupport.settle();
        assertNull(backend.lastRequest("POST", "/api/guardian/profile/70/changepwd/"));
    }
}

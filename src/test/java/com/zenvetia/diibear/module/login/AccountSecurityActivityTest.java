/*
 * Tests binding a phone number on AccountSecurityActivity through two entries. With no extras, the
 * bind is followed by a password reset step. With the bind_profile extra, it ends after the bind
 * with a dialog. setUp signs in and scripts replies for the area-code list, the SMS send and the
 * bind. The tests type straight into the activity's fields, click, then wait for each recorded
 * request and read its JSON body through json.
 */
package com.zenvetia.diibear.module.login;

import static com.zenvetia.diibear.module.login.LoginTestSupport.await;
import static com.zenvetia.diibear.module.login.LoginTestSupport.awaitRequest;
import static com.zenvetia.diibear.module.login.LoginTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Binding a phone number to the account, from sign-in and from the profile. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class AccountSecurityActivityTest {
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = LoginTestSupport.backend();
        LoginTestSupport.signIn();
        // An empty area-code list is enough for the screen to start.
        backend.answer("GET", "/api/shortmessage/area_code/", 200, "{\"status\":1,\"areacode_list\":[]}");
        backend.answer("POST", "/api/shortmessage/send_short_message/", 200, "{\"status_code\":1}");
        backend.answer("POST", "/api/shortmessage/bind_phone/", 200, "{\"status_code\":1}");
    }

    /**
     * Parses the recorded body as a JSON object; Gson throws if the body is not one.
     */
    private static JsonObject json(BackendStandIn.Recorded r) {
        return JsonParser.parseString(r.bodyText()).getAsJsonObject();
    }

    @Test
    public void fromSignInThePhoneIsBoundThenThePasswordSet() throws Exception {
        // Only this path reaches the password reset, so its reply is scripted here rather than in
        // setUp.
        backend.answer("POST", "/api/shortmessage/rest_password/", 200, "{\"status_code\":1}");
        final AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class, new Intent()).setup().get();
        security.edit_phone.setText("13800000000");
        click(security.btn_get_msg);
        // This screen sends sms_type 1 with the code request.
        assertEquals(1, json(awaitRequest(backend, "POST", "/api/shortmessage/send_short_message/")).get("sms_type").getAsInt());
        security.edit_verification_code.setText("3344");
        click(security.btn_next);
        JsonObject bind = json(awaitRequest(backend, "POST", "/api/shortmessage/bind_phone/"));
        // User id 7 is expected for the account LoginTestSupport.signIn leaves signed in; the
        // typed code "3344" travels as the number 3344.
        assertEquals(7, bind.get("user_id").getAsInt());
        assertEquals(3344, bind.get("verification").getAsInt());
        // The reset-password section is shown only after the bind reply is handled, hence the
        // wait.
        await(() -> security.linear_reset_pwd.getVisibility() == View.VISIBLE);

        security.edit_pwd.setText("pw2");
        security.edit_confirpwd.setText("pw2");
        click(security.findViewById(R.id.btn_confirm));
        BackendStandIn.Recorded pwd = awaitRequest(backend, "POST", "/api/shortmessage/rest_password/");
        // The reset is authorised with the JWT scheme and the signed-in token.
        assertEquals("JWT tok-1", pwd.header("Authorization"));
        await(() -> security.linear_ok.getVisibility() == View.VISIBLE);
    }

    @Test
    public void fromTheProfileOnlyThePhoneIsBound() throws Exception {
        Intent start = new Intent().putExtra("bind_profile", true).putExtra("phoneNumber", "13900000000");
        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class, start).setup().get();
        // Opened from the profile with the current number, the screen hides the ignore button.
        assertEquals(View.GONE, security.btn_ignore.getVisibility());
        security.edit_phone.setText("13800000000");
        security.edit_verification_code.setText("3344");
        click(security.btn_next);
        awaitRequest(backend, "POST", "/api/shortmessage/bind_phone/");
        // From the profile, success shows a dialog and the reset-password section stays hidden.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, security.linear_reset_pwd.getVisibility());
    }
}

/*
 * Tests ChangeBindPhoneActivity: a phone number that is too short is refused locally, and a full
 * one is sent with the signed-in user id to the bind endpoint, after which a dialog appears. setUp
 * signs in and scripts the area-code and bind replies; json reads a recorded body as a JSON
 * object.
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

/** Changing the phone number bound to the account. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ChangeBindPhoneActivityTest {
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = LoginTestSupport.backend();
        LoginTestSupport.signIn();
        backend.answer("GET", "/api/shortmessage/area_code/", 200, "{\"status\":1,\"areacode_list\":[]}");
        backend.answer("POST", "/api/shortmessage/bind_phone/", 200, "{\"status_code\":1}");
    }

    private static JsonObject json(BackendStandIn.Recorded r) {
        return JsonParser.parseString(r.bodyText()).getAsJsonObject();
    }

    @Test
    public void changeBindPhoneSendsTheNewNumberAndRefusesAShortOne() throws Exception {
        ChangeBindPhoneActivity change = Robolectric.buildActivity(ChangeBindPhoneActivity.class, new Intent()).setup().get();
        // Seven digits, which must not lead to a bind request.
        change.edit_phone.setText("1380000");
        change.edit_verification_code.setText("3344");
        click(change.btn_next);
        // Lets pending work run, so the missing request below is not just one still on its way.
        LoginTestSupport.settle();
        assertTrue(backend.lastRequest("POST", "/api/shortmessage/bind_phone/") == null);

        // Only the number changes; the code typed earlier stays in its field.
        change.edit_phone.setText("13800000000");
        click(change.btn_next);
        JsonObject bind = json(awaitRequest(backend, "POST", "/api/shortmessage/bind_phone/"));
        assertEquals("13800000000", bind.get("phone_number").getAsString());
        // The same user id 7 that the account security test expects after signIn.
        assertEquals(7, bind.get("user_id").getAsInt());
        // Success is shown as a dialog once the bind reply arrives.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }
}

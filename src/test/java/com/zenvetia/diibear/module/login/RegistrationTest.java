package com.zenvetia.diibear.module.login;

import static com.zenvetia.diibear.module.login.LoginTestSupport.awaitRequest;
import static com.zenvetia.diibear.module.login.LoginTestSupport.click;
import static com.zenvetia.diibear.module.login.LoginTestSupport.tokenAndProfile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.util.SharePrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** ParentRegisterActivity, then InviteCodeActivity registering the guardian with the invite code. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class RegistrationTest {
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = LoginTestSupport.backend();
        // An empty area-code list is answered, so the form has to fall back to the "0086" that the
        // first test expects.
        backend.answer("GET", "/api/shortmessage/area_code/", 200, "{\"status\":1,\"areacode_list\":[]}");
        backend.answer("POST", "/api/shortmessage/send_short_message/", 200, "{\"status_code\":1}");
    }

    /**
     * Only the confirm-password field varies, so each test can choose whether the two passwords
     * match.
     */
    private ParentRegisterActivity filledForm(String again) {
        ParentRegisterActivity form = Robolectric.buildActivity(ParentRegisterActivity.class, new Intent()).setup().get();
        form.editPhone.setText("13800000000");
        form.editCode.setText("5566");
        form.etPassword.setText("secret1");
        form.etAgPassword.setText(again);
        return form;
    }

    @Test
    public void registrationSendsTheSmsAndHandsTheFormToTheInviteCodeStep() throws Exception {
        ParentRegisterActivity form = filledForm("secret1");
        click(form.btnGetMsg);
        JsonObject sms = JsonParser.parseString(awaitRequest(backend, "POST", "/api/shortmessage/send_short_message/").bodyText()).getAsJsonObject();
        assertEquals("13800000000", sms.get("phone_number").getAsString());
        assertEquals("0086", sms.get("area_code").getAsString());

        click(form.btnNext);
        // Read without waiting: the test expects the next step to start on the click itself, with
        // no backend reply needed.
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(InviteCodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000000", next.getStringExtra("phone"));
        assertEquals("secret1", next.getStringExtra("password"));
        assertEquals("5566", next.getStringExtra("sms_code"));
        assertEquals("0086", next.getStringExtra("area_code"));
    }

    @Test
    public void differentPasswordsAreRefused() throws Exception {
        ParentRegisterActivity form = filledForm("secret2");
        click(form.btnNext);
        assertEquals(form.getString(R.string.toast_pwd_diff), ShadowToast.getTextOfLatestToast());
        // Null shows that nothing was started after the refusal.
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void inviteCodeRegistersSignsInAndGoesOnToTheChild() throws Exception {
        backend.answer("POST", "/api/guardians/regisiter/", 200, "{\"status\":1,\"data\":{\"is_new_guardian\":true}}");
        // The answer uses the phone number as the username, and the test later expects it to be
        // stored as the saved username.
        backend.answer("POST", "/jwt-token-auth/", 200, tokenAndProfile("tok-r", "13800000000"));
        Intent start = new Intent().putExtra("phone", "13800000000").putExtra("password", "secret1")
                .putExtra("sms_code", "5566").putExtra("area_code", "0086");
        InviteCodeActivity invite = Robolectric.buildActivity(InviteCodeActivity.class, start).setup().get();
        invite.etInviteCode.setText("K1D5");
        click(invite.btnNext);

        JsonObject sent = JsonParser.parseString(awaitRequest(backend, "POST", "/api/guardians/regisiter/").bodyText()).getAsJsonObject();
        assertEquals("K1D5", sent.get("code").getAsString());
        assertEquals("5566", sent.get("sms_code").getAsString());
        awaitRequest(backend, "POST", "/jwt-token-auth/");
        // ChildActivity starts only after both replies are handled, so the clock is run on until a
        // start appears.
        Intent next = LoginTestSupport.nextStarted();
        assertEquals(ChildActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("K1D5", next.getStringExtra("code"));
        assertEquals("tok-r", SharePrefUtils.getString("Properties_token"));
        assertEquals("13800000000", SharePrefUtils.getString("Properties_Username"));
    }

    @Test
    public void anEmptyInviteCodeIsRefused() throws Exception {
        // An empty intent and no typed code leave the invite code blank.
        InviteCodeActivity invite = Robolectric.buildActivity(InviteCodeActivity.class, new Intent()).setup().get();
        click(invite.btnNext);
        assertEquals(invite.getString(R.string.input_invite_code), ShadowToast.getTextOfLatestToast());
        // An empty request list shows the refusal happens before any network call, including none
        // from the screen starting up.
        assertTrue(backend.requests().isEmpty());
    }
}

/*
 * Tests LoginActivity's sign-in paths against the BackendStandIn: user name and password, a school
 * portal code caught in the web view, and phone number with SMS code. It also covers refusing an
 * empty field, routing an account with no child and a child without a school. setUp scripts the
 * area-code list, the menu and the upload-version replies that every path requests. A successful
 * sign-in is checked through the token request, the menu request carrying the new token, values
 * saved in SharePrefUtils and the next started activity.
 */
package com.zenvetia.diibear.module.login;

import static com.zenvetia.diibear.module.login.LoginTestSupport.MENUS;
import static com.zenvetia.diibear.module.login.LoginTestSupport.UPLOAD_TYPE;
import static com.zenvetia.diibear.module.login.LoginTestSupport.await;
import static com.zenvetia.diibear.module.login.LoginTestSupport.awaitRequest;
import static com.zenvetia.diibear.module.login.LoginTestSupport.nextStarted;
import static com.zenvetia.diibear.module.login.LoginTestSupport.tokenAndProfile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.module.home.NewHomeActivity;
import com.zenvetia.diibear.module.login.parentinvite.ParentInfoActivity;
import com.zenvetia.diibear.util.SharePrefUtils;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class LoginActivityTest {
    /**
     * Two area codes in this order: index 0 is 0086 and index 1 is 0065, which the SMS test picks.
     */
    private static final String AREA_CODES = "{\"status\":1,\"areacode_list\":[{\"country_cn\":\"China\",\"area_code\":\"0086\"},"
            + "{\"country_cn\":\"Singapore\",\"area_code\":\"0065\"}]}";
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = LoginTestSupport.backend();
        backend.answer("GET", "/api/shortmessage/area_code/", 200, AREA_CODES);
        backend.answer("GET", "/api/menu/3/", 200, MENUS);
        backend.answer("GET", "/api/photo/get_upload_version/", 200, UPLOAD_TYPE);
    }

    private LoginActivity start() {
        return Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
    }

    @Test
    public void userNameAndPasswordSignIn() throws Exception {
        backend.answer("POST", "/jwt-token-shiwai/", 200, tokenAndProfile("tok-1", "ann"));
        LoginActivity login = start();
        assertEquals("Username", String.valueOf(login.editUsername.getHint()));
        assertEquals("Input password", String.valueOf(login.editPassword.getHint()));
        login.editUsername.setText("ann");
        login.editPassword.setText("pw1");
        login.findViewById(R.id.text_login).performClick();

        BackendStandIn.Recorded sent = awaitRequest(backend, "POST", "/jwt-token-shiwai/");
        // Compared as exact text, so field order and login_type 2 are both fixed.
        assertEquals("{\"username\":\"ann\",\"password\":\"pw1\",\"login_type\":2}", sent.bodyText());
        // The token request goes without authorization; the menu request right after it carries
        // JWT tok-1.
        assertNull(sent.header("Authorization"));
        assertEquals("JWT tok-1", awaitRequest(backend, "GET", "/api/menu/3/").header("Authorization"));
        // Waits for the saved password, since saving follows the asynchronous reply.
        await(() -> "pw1".equals(SharePrefUtils.getString(LoginActivity.PROPERTIES_PASSWORD)));
        assertEquals("tok-1", SharePrefUtils.getString(LoginActivity.PROPERTIES_TOKEN));
        // The child taken from the profile is expected to have id 11.
        assertEquals(11, GlobalParams.currentChild.getId());
        // Password sign-in stores loginType 0, while the SMS test expects 1.
        assertEquals(0, SharePrefUtils.getInt("loginType", -1));
        assertEquals(NewHomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void theRegisterAndForgotPasswordLinksShowTheirText() throws Exception {
        LoginActivity login = start();
        assertEquals("New user? Register", login.activityNewUser.getText().toString());
        assertEquals("Forgot password?", login.textCommonProblem.getText().toString());
        assertEquals(login.getString(R.string.way_short_msg), login.text_login_way.getText().toString());
        assertEquals(login.getString(R.string.get_msg_code), login.btn_msg.getText().toString());
    }

    @Test
    public void anEmptyFieldIsRefused() throws Exception {
        LoginActivity login = start();
        login.editUsername.setText("ann");
        // A password of a single space counts as empty.
        login.editPassword.setText(" ");
        login.findViewById(R.id.text_login).performClick();
        assertEquals(login.getString(R.string.none_username_or_password), ShadowToast.getTextOfLatestToast());
        // The refusal comes before any token request is made.
        assertNull(backend.lastRequest("POST", "/jwt-token-shiwai/"));
    }

    @Test
    public void schoolPortalCodeIsExchangedForAToken() throws Exception {
        backend.answer("POST", "/jwt-oauth-shiwai/", 200, tokenAndProfile("tok-o", "ann"));
        LoginActivity login = start();
        // Calls the web view client directly with a portal URL; true means the app takes over that
        // URL.
        boolean handled = shadowOf(login.mWebView).getWebViewClient()
                .shouldOverrideUrlLoading(login.mWebView, "http://portal.school.example/front/?code=c0de&state=1");
        assertTrue(handled);
        JsonObject body = JsonParser.parseString(awaitRequest(backend, "POST", "/jwt-oauth-shiwai/").bodyText()).getAsJsonObject();
        // The code query parameter is sent as code in the body.
        assertEquals("c0de", body.get("code").getAsString());
        awaitRequest(backend, "GET", "/api/menu/3/");
        assertEquals("tok-o", SharePrefUtils.getString(LoginActivity.PROPERTIES_TOKEN));
    }

    @Test
    public void phoneAndSmsCodeSignInKeepsTheTokenForTheNextStart() throws Exception {
        backend.answer("POST", "/api/shortmessage/send_short_message/", 200, "{\"status_code\":1}");
        backend.answer("POST", "/api/shortmessage/sms_login/", 200, "{\"response_data\":" + tokenAndProfile("sms-tok", "ann") + "}");
        // A fresh device: no saved user name or password.
        final LoginActivity login = start();
        // Waits for the area-code request, then for both codes to reach GlobalParams.areaCodeList,
        // so the picker offers two entries.
        awaitRequest(backend, "GET", "/api/shortmessage/area_code/");
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return GlobalParams.areaCodeList.size() == 2;
            }
        });
        LoginTestSupport.click(login.text_login_way);
        assertEquals(View.VISIBLE, login.linear_phone.getVisibility());
        LoginTestSupport.click(login.tv_code);
        // Index 1 is 0065, shown as +65.
        LoginTestSupport.pick(1);
        assertEquals("+65", login.tv_code.getText().toString());
        login.edit_userphone.setText("13800000000");
        LoginTestSupport.click(login.btn_msg);
        JsonObject sms = JsonParser.parseString(awaitRequest(backend, "POST", "/api/shortmessage/send_short_message/").bodyText()).getAsJsonObject();
        // SMS sign-in sends sms_type 3 with the chosen area code and the number.
        assertEquals(3, sms.get("sms_type").getAsInt());
        assertEquals("0065", sms.get("area_code").getAsString());
        assertEquals("13800000000", sms.get("phone_number").getAsString());

        // The SMS with the code fills the code field.
        login.sendOrderedBroadcast(SmsPdu.received("10690123", login.getString(R.string.zenvetia) + " code 482913"), null);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "482913".equals(login.edit_num.getText().toString());
            }
        });
        login.findViewById(R.id.text_login).performClick();
        JsonObject sent = JsonParser.parseString(awaitRequest(backend, "POST", "/api/shortmessage/sms_login/").bodyText()).getAsJsonObject();
        // The filled code is sent as the number 482913.
        assertEquals(482913, sent.get("verification").getAsInt());
        awaitRequest(backend, "GET", "/api/menu/3/");
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Reads the token under the literal key login_token.
                return "sms-tok".equals(SharePrefUtils.getString("login_token"));
            }
        });
        // The default here is 0, so reading 1 can only come from the SMS sign-in.
        assertEquals(1, SharePrefUtils.getInt("loginType", 0));
        assertEquals(NewHomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void anAccountWithoutAChildGoesOnByItsBindingType() throws Exception {
        LoginActivity login = start();
        // Each case pairs a binding-type reply with the activity expected next.
        Object[][] cases = {
                {"{\"binding_type\":1,\"account_filled\":true}", ChildActivity.class},
                {"{\"binding_type\":0,\"account_filled\":true,\"student_name\":\"Tom\"}", ParentInfoActivity.class},
                {"{\"binding_type\":0,\"account_filled\":false,\"student_name\":\"Tom\"}", ParentActivity.class},
                {"{\"binding_type\":3,\"student_name\":\"Tom\",\"relation\":\"Mother\"}", CommittedActivity.class},
                {"{\"binding_type\":4}", RegisterSuccessActivity.class},
        };
        for (Object[] c : cases) {
            // Scripting the reply again before each call makes getBindingType see this case's
            // data.
            backend.answer("GET", "/api/guardians/binding-type/", 200, "{\"status\":1,\"data\":" + c[0] + "}");
            // Called directly, with no sign-in before it.
            login.getBindingType();
            Intent next = LoginTestSupport.nextStarted();
            assertEquals(((Class<?>) c[1]).getName(), next.getComponent().getClassName());
            // Only the ParentInfoActivity case checks extras: is_relationship true, and
            // student_name passed as name.
            if (c[1] == ParentInfoActivity.class) {
                assertTrue(next.getBooleanExtra("is_relationship", false));
                assertEquals("Tom", next.getStringExtra("name"));
            }
        }
    }

    @Test
    public void aChildWithoutASchoolDoesNotStopTheSignIn() throws Exception {
        // Appends a second child, id 12, with no school fields, by replacing the closing "]}]}" of
        // the user JSON; if that text were absent, replace would leave the JSON unchanged.
        String user = LoginTestSupport.user("ann").replace("]}]}", "]},{\"id\":12,\"fullname\":\"Sue Lee\",\"gender\":1}]}");
        backend.answer("POST", "/jwt-token-shiwai/", 200, "{\"token\":\"tok-2\",\"user\":" + user + "}");
        LoginActivity login = start();
        login.editUsername.setText("ann");
        login.editPassword.setText("pw1");
        login.findViewById(R.id.text_login).performClick();
        awaitRequest(backend, "GET", "/api/menu/3/");
        // The sign-in still reaches the home screen despite the child without a school.
        assertEquals(NewHomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}

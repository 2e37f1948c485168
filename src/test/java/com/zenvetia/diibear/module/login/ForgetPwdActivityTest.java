/*
 * Tests password recovery two ways. By SMS, ForgetPwdActivity requests a code, checks it with the
 * user id from that reply, then resets the password with the token from the check reply; each step
 * reveals the next section. By e-mail, it posts the address to the forgot endpoint and starts
 * ResetPasswordActivity. That screen sends the mailed code and the new password and shows a
 * success dialog. start opens the screen with area code 0086, and json reads a recorded body as a
 * JSON object.
 */
package com.zenvetia.diibear.module.login;

import static com.zenvetia.diibear.module.login.LoginTestSupport.await;
import static com.zenvetia.diibear.module.login.LoginTestSupport.awaitRequest;
import static com.zenvetia.diibear.module.login.LoginTestSupport.nextStarted;
import static com.zenvetia.diibear.module.login.LoginTestSupport.click;
import static com.zenvetia.diibear.module.login.LoginTestSupport.tokenAndProfile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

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

/** Password recovery by SMS (ForgetPwdActivity) and by e-mail (then ResetPasswordActivity). */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ForgetPwdActivityTest {
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        // No sign-in here; recovery runs before any session exists.
        backend = LoginTestSupport.backend();
    }

    private ForgetPwdActivity start() {
        return Robolectric.buildActivity(ForgetPwdActivity.class, new Intent().putExtra("areacode", "0086")).setup().get();
    }

    private static JsonObject json(BackendStandIn.Recorded r) {
        return JsonParser.parseString(r.bodyText()).getAsJsonObject();
    }

    @Test
    public void smsCodeThenNewPassword() throws Exception {
        // The user_id 55 in this reply is what the check request must carry.
        backend.answer("POST", "/api/shortmessage/send_short_message/", 200, "{\"status_code\":1,\"user_id\":55}");
        // The check reply wraps a token and profile under response_data; its token authorises the
        // reset.
        backend.answer("POST", "/api/shortmessage/check_code/", 200, "{\"response_data\":" + tokenAndProfile("reset-tok", "ann") + "}");
        backend.answer("POST", "/api/shortmessage/rest_password/", 200, "{\"status_code\":1}");
        final ForgetPwdActivity forget = start();
        forget.edit_phone.setText("13800000000");
        click(forget.btn_get_msg);
        // The recovery screen sends sms_type 0.
        assertEquals(0, json(awaitRequest(backend, "POST", "/api/shortmessage/send_short_message/")).get("sms_type").getAsInt());

        forget.edit_code.setText("7788");
        // The user id of the code request comes from the answer to the SMS request.
        LoginTestSupport.settle();
        click(forget.findViewById(R.id.btn_next));
        JsonObject check = json(awaitRequest(backend, "POST", "/api/shortmessage/check_code/"));
        assertEquals(55, check.get("user_id").getAsInt());
        // The typed code 7788 is sent as a number.
        assertEquals(7788, check.get("verification").getAsInt());
        // The new-password section appears only after the check reply is handled.
        await(() -> forget.linear_change_pwd.getVisibility() == View.VISIBLE);

        forget.edit_pwd.setText("newpw1");
        forget.edit_confirpwd.setText("newpw1");
        click(forget.findViewById(R.id.btn_confirm));
        BackendStandIn.Recorded reset = awaitRequest(backend, "POST", "/api/shortmessage/rest_password/");
        assertEquals("JWT reset-tok", reset.header("Authorization"));
        // The new password is sent as password_one.
        assertEquals("newpw1", json(reset).get("password_one").getAsString());
        await(() -> forget.linear_ok.getVisibility() == View.VISIBLE);
    }

    @Test
    public void anEmptyPhoneIsRefusedBeforeAnyRequest() throws Exception {
        ForgetPwdActivity forget = start();
        click(forget.findViewById(R.id.btn_next));
        // With the phone left empty, the refusal shows as a red phone hint instead of a request.
        assertEquals(forget.getResources().getColor(R.color.text_red), forget.edit_phone.getCurrentHintTextColor());
        assertNull(backend.lastRequest("POST", "/api/shortmessage/check_code/"));
    }

    @Test
    public void emailRecoveryThenResetWithTheMailedCode() throws Exception {
        backend.answer("POST", "/api/guardian_password/forgot/", 200, "{\"success\":1}");
        backend.answer("POST", "/api/guardian_password/reset/", 200, "{\"success\":1}");
        ForgetPwdActivity forget = start();
        // tv_select opens a chooser dialog, and its e-mail entry switches the screen to the e-mail
        // form.
        click(forget.tv_select);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_email));
        assertEquals(View.VISIBLE, forget.linear_email.getVisibility());
        forget.edit_username.setText("ann");
        forget.edit_email.setText("ann@example.com");
        click(forget.findViewById(R.id.btn_next));
        JsonObject forgot = json(awaitRequest(backend, "POST", "/api/guardian_password/forgot/"));
        assertEquals("ann@example.com", forgot.get("email").getAsString());
        // After the forgot request, the screen moves on to ResetPasswordActivity.
        Intent next = nextStarted();
        assertEquals(ResetPasswordActivity.class.getName(), next.getComponent().getClassName());

        // Building from the started intent hands over whatever extras the recovery screen put
        // there.
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, next).setup().get();
        reset.editVerificationCode.setText("9911");
        reset.editPassword1.setText("newpw1");
        reset.editPassword2.setText("newpw1");
        click(reset.findViewById(R.id.btn_reset_password_submit));
        JsonObject sent = json(awaitRequest(backend, "POST", "/api/guardian_password/reset/"));
        // Here the code is sent as a string, unlike the numeric code on the SMS path.
        assertEquals("9911", sent.get("verification").getAsString());
        // Waits for the latest dialog to show, then reads its message from the platform's
        // android.R.id.message view.
        await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && reset.getString(R.string.dialog_message_reset_password_success)
                    .equals(((TextView) d.findViewById(android.R.id.message)).getText().toString());
        });
    }
}

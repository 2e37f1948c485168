/*
 * Robolectric tests of the pick-up person screens and the relative detail screen, run against the
 * shared backend with a session from LoginTestSupport. ReceiveActivity is filled through its view
 * fields by filledPickupForm(), and sign() supplies a signature by answering the pad's result
 * itself. The backend answers then decide whether the form posts, finishes and posts one
 * ReceiveEvent, or stays with an error toast. ReceiveDetailModifyActivity is started from person()
 * intents whose status picks agreeing (a DELETE request) or changing (a POST request), and
 * ParentDetailActivity shows the phone and relation fetched for guardian 9.
 */
package com.zenvetia.diibear.module.login.receive;

import static com.zenvetia.diibear.module.login.LoginTestSupport.await;
import static com.zenvetia.diibear.module.login.LoginTestSupport.awaitRequest;
import static com.zenvetia.diibear.module.login.LoginTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.module.login.LoginTestSupport;
import com.zenvetia.diibear.module.login.event.ReceiveEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Pick-up persons (adding one with a signature, agreeing to or changing one) and a relative's details. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class PickupPersonTest {
    /**
     * Replaced in each setUp with the emptied shared backend, so requests recorded by an earlier
     * test cannot satisfy the checks here.
     */
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = LoginTestSupport.backend();
        LoginTestSupport.signIn();
    }

    /**
     * Collects each ReceiveEvent posted on the default EventBus while registered; tests register
     * it around the action and unregister it in finally, so it does not keep receiving in later
     * tests.
     */
    public static class Seen {
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void on(ReceiveEvent e) {
            events.add(e);
        }
    }

    /**
     * Builds the form for student 11 and fills every field but the signature; the phone number is
     * typed into etBirth, and picking the female button is what later yields gender "1".
     */
    private ReceiveActivity filledPickupForm() {
        ReceiveActivity form = Robolectric.buildActivity(ReceiveActivity.class, new Intent().putExtra("studentId", 11)).setup().get();
        form.etName.setText("Nan");
        click(form.rbFemale);
        form.atRelationship.setText("Grandmother");
        form.atIcNumEt.setText("X123");
        form.etBirth.setText("13700000000");
        // With the agreement box checked, the missing signature is the only thing that can stop
        // the submission.
        form.check_agree.setChecked(true);
        return form;
    }

    @Test
    public void aPickupPersonNeedsASignature() throws Exception {
        ReceiveActivity form = filledPickupForm();
        click(form.btnNext);
        assertEquals(form.getString(R.string.please_sign), ShadowToast.getTextOfLatestToast());
        // Settles first, so that a request sent late would already be recorded before the check
        // that no POST happened.
        LoginTestSupport.settle();
        assertNull(backend.lastRequest("POST", "/api/guardians/pickup/guardian/"));
    }

    /** Opens the signature pad from the form and hands back a drawn signature, as the pad does. */
    private static void sign(ReceiveActivity form) throws Exception {
        // The tap starts the pad for a result; the test takes that intent, writes a 4x4 PNG into
        // the cache and hands back RESULT_OK with its path, so the pad itself never runs.
        click(form.findViewById(R.id.sign_rl));
        Intent pad = shadowOf(form).getNextStartedActivityForResult().intent;
        File sign = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sign.png");
        try (FileOutputStream out = new FileOutputStream(sign)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(form).receiveResult(pad, Activity.RESULT_OK, new Intent().putExtra("path", sign.getPath()));
    }

    @Test
    public void aSignedPickupPersonIsAdded() throws Exception {
        backend.answer("POST", "/api/guardians/pickup/guardian/", 200, "{\"status\":1}");
        Seen seen = new Seen();
        EventBus.getDefault().register(seen);
        try {
            final ReceiveActivity form = filledPickupForm();
            sign(form);
            click(form.btnNext);
            // The form posts multipart parts: student 11 comes from the intent extra, and the
            // signature part keeps the file name sign.png.
            Map<String, BackendStandIn.Part> parts = awaitRequest(backend, "POST", "/api/guardians/pickup/guardian/").parts();
            assertEquals("Nan", parts.get("name").text());
            assertEquals("1", parts.get("gender").text());
            assertEquals("X123", parts.get("ic").text());
            assertEquals("13700000000", parts.get("phone").text());
            assertEquals("11", parts.get("student").text());
            assertEquals("sign.png", parts.get("signature").filename);
            await(form::isFinishing);
            // Exactly one ReceiveEvent must be posted for a successful add.
            assertTrue(seen.events.size() == 1);
        } finally {
            EventBus.getDefault().unregister(seen);
        }
    }

    @Test
    public void aRefusedPickupPersonShowsTheErrorAndStays() throws Exception {
        // The HTTP status is still 200; the refusal comes from the status field 0, and its error
        // text must appear as a toast.
        backend.answer("POST", "/api/guardians/pickup/guardian/", 200, "{\"status\":0,\"error\":\"IC already registered\"}");
        Seen seen = new Seen();
        EventBus.getDefault().register(seen);
        try {
            ReceiveActivity form = filledPickupForm();
            sign(form);
            click(form.btnNext);
            awaitRequest(backend, "POST", "/api/guardians/pickup/guardian/");
            await(() -> "IC already registered".equals(ShadowToast.getTextOfLatestToast()));
            // A refused add must neither finish the form nor post any event.
            assertTrue(!form.isFinishing() && seen.events.isEmpty());
        } finally {
            EventBus.getDefault().unregister(seen);
        }
    }

    /**
     * The extras of one pick-up person with id 5; status 0 is expected to show the agree action
     * bar, and status 1 to hide it.
     */
    private static Intent person(int status) {
        return new Intent().putExtra("id", 5).putExtra("name", "Nan").putExtra("gender", 1).putExtra("phone", "13700000000")
                .putExtra("relationship", "Grandmother").putExtra("ic", "X123").putExtra("status", status);
    }

    @Test
    public void aWaitingPickupPersonIsAgreedTo() throws Exception {
        // Agreeing sends a DELETE to person 5's detail path with the query status=1.
        backend.answer("DELETE", "/api/guardians/pickup/5/detail/", 200, "{\"status\":1}");
        final ReceiveDetailModifyActivity detail = Robolectric.buildActivity(ReceiveDetailModifyActivity.class, person(0)).setup().get();
        assertEquals(View.VISIBLE, detail.rlAction.getVisibility());
        assertEquals("Nan", detail.etName.getText().toString());
        click(detail.tvAgree);
        assertEquals("status=1", awaitRequest(backend, "DELETE", "/api/guardians/pickup/5/detail/").query);
        await(detail::isFinishing);
    }

    @Test
    public void anApprovedPickupPersonIsChanged() throws Exception {
        // A change is posted to the retrive path with the person's id and the edited name.
        backend.answer("POST", "/api/guardians/pickup/retrive/", 200, "{\"status\":1}");
        final ReceiveDetailModifyActivity detail = Robolectric.buildActivity(ReceiveDetailModifyActivity.class, person(1)).setup().get();
        assertEquals(View.GONE, detail.rlAction.getVisibility());
        detail.etName.setText("Nana");
        click(detail.tvCommit);
        Map<String, BackendStandIn.Part> parts = awaitRequest(backend, "POST", "/api/guardians/pickup/retrive/").parts();
        assertEquals("5", parts.get("id").text());
        assertEquals("Nana", parts.get("name").text());
        await(detail::isFinishing);
    }

    @Test
    public void aRelativesDetailsAreShown() throws Exception {
        // The screen fetches guardian 9's details and is expected to show the phone and relation
        // from the data object.
        backend.answer("GET", "/api/guardians/detail/9/guardian/", 200,
                "{\"status\":1,\"data\":{\"guardian_name\":\"Bob Lee\",\"phone\":\"13600000000\",\"relation\":\"Father\"}}");
        final ParentDetailActivity detail = Robolectric.buildActivity(ParentDetailActivity.class,
                new Intent().putExtra("id", 9).putExtra("name", "Bob")).setup().get();
        await(() -> "13600000000".equals(((TextView) detail.findViewById(R.id.tv_phone)).getText().toString()));
        assertEquals("Father", ((TextView) detail.findViewById(R.id.tv_relation)).getText().toString());
    }
}

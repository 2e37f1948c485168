/*
 * Tests the offline class flow. The class screen reads a bundle of ids, loads the center detail
 * and leads to the sign-up form. Sending the form posts the parent's details and shows a success
 * panel with a code image. The second test checks that an incomplete form is refused before
 * anything is sent. A birth date is set on the current child before each test.
 */
package com.zenvetia.diibear.module.healthtest;

import static com.zenvetia.diibear.module.newassessment.AssessTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.module.newassessment.AssessTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SignUpActivityTest {
    /**
     * Both paths name center 21 and use the "singup" spelling, as the screens request them.
     */
    private static final String DETAIL = "/api/physicaltest/trainingcenter/21/detail/";
    private static final String SIGN_UP = "/api/physicaltest/trainingcenter/21/singup/";
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = AssessTestSupport.backend();
        // Every test starts with a birth date set on the shared current child.
        GlobalParams.currentChild.setDate_of_birth("2019-05-01");
    }

    @Test
    public void theClassDetailLeadsToASignUpThatShowsTheQrCode() throws Exception {
        // singup_info is empty in the detail answer.
        backend.answer("GET", DETAIL, 200, "{\"status_code\":1,\"centerdetail\":{\"name\":\"Jump Center\",\"introduce\":\"Fun\","
                + "\"address\":\"Main St\",\"phone\":\"555\",\"lesson_name\":\"Jumping\",\"lesson_time\":\"Sat\","
                + "\"for_child\":\"3-6\",\"remarks\":\"Bring shoes\",\"singup_info\":\"\",\"image_url\":\"\"}}");
        // A successful sign-up returns status_code 1 and a singup_info value.
        backend.answer("POST", SIGN_UP, 200, "{\"status_code\":1,\"singup_info\":\"ticket-77\"}");
        Bundle offline = new Bundle();
        offline.putInt("stuId", 7);
        offline.putInt("classId", 21);
        offline.putInt("centerId", 21);
        // The class screen reads stuId, classId and centerId from one bundle under "offline".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HealthTestClassActivity.class).putExtra("offline", offline);
        final HealthTestClassActivity classScreen = Robolectric.buildActivity(HealthTestClassActivity.class, intent).setup().get();
        final TextView center = classScreen.findViewById(R.id.tv_oc_center);
        await(() -> "Jump Center".equals(center.getText().toString()));
        // The detail request sends the bundle's stuId, 7, as student_id.
        assertEquals("student_id=7", backend.lastRequest("GET", DETAIL).query);
        assertEquals("Bring shoes", ((TextView) classScreen.findViewById(R.id.tv_oc_classplan)).getText().toString());
        // With singup_info empty, the sign-up info section stays hidden.
        assertEquals(View.GONE, classScreen.findViewById(R.id.ll_oc_singup).getVisibility());

        classScreen.findViewById(R.id.tv_oc_submit).performClick();
        Intent signUp = shadowOf(classScreen).getNextStartedActivity();
        assertEquals(SignUpActivity.class.getName(), signUp.getComponent().getClassName());

        // The sign-up screen is built from the intent the class screen started, so it gets
        // whatever extras that screen passed.
        final SignUpActivity screen = Robolectric.buildActivity(SignUpActivity.class, signUp).setup().get();
        // The child name field is filled before the user types anything.
        assertEquals("Amy", ((EditText) screen.findViewById(R.id.edt_child_name)).getText().toString());
        ((EditText) screen.findViewById(R.id.edt_parent_name)).setText("Ann Lee");
        ((EditText) screen.findViewById(R.id.edt_phone)).setText("555 123");
        screen.findViewById(R.id.tv_oc_submit).performClick();
        // The panel becomes visible only after the POST answer is handled, so the test waits for
        // it before reading the request.
        await(() -> screen.findViewById(R.id.linear_success).getVisibility() == View.VISIBLE);

        JsonObject sent = new JsonParser().parse(backend.lastRequest("POST", SIGN_UP).bodyText()).getAsJsonObject();
        // Spaces are removed from the typed values before sending: "Ann Lee" becomes "AnnLee", and
        // "555 123" becomes "555123".
        assertEquals("AnnLee", sent.get("parent_name").getAsString());
        assertEquals("555123", sent.get("phone").getAsString());
        assertEquals(7, sent.get("student_id").getAsInt());
        assertEquals("Jumping", ((TextView) screen.findViewById(R.id.tv_course_name)).getText().toString());
        // After success the code image holds a bitmap, and the course name comes from the center
        // detail.
        assertNotNull(((BitmapDrawable) ((ImageView) screen.findViewById(R.id.iv_oc_code)).getDrawable()).getBitmap());
    }

    @Test
    public void anEmptyParentNameIsRefused() throws Exception {
        Bundle extras = new Bundle();
        extras.putInt("centerId", 21);
        extras.putInt("stuId", 7);
        // The ids are put straight into the intent extras here, not under "offline". The parent
        // name field is left empty.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignUpActivity.class).putExtras(extras);
        SignUpActivity screen = Robolectric.buildActivity(SignUpActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.edt_phone)).setText("555");
        screen.findViewById(R.id.tv_oc_submit).performClick();
        // A short pause gives the click's work time to finish before the checks that nothing was
        // sent.
        Thread.sleep(100);
        assertEquals(screen.getString(R.string.text_write_info), ShadowToast.getTextOfLatestToast());
        // lastRequest returns null here because no sign-up POST was recorded.
        assertNull(backend.lastRequest("POST", SIGN_UP));
        assertEquals(View.GONE, screen.findViewById(R.id.linear_success).getVisibility());
    }
}

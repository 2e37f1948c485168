/*
 * Drives ParentInfoActivity under Robolectric along its two save paths, each against scripted
 * backend answers. Started directly with invitation extras, saving posts only the chosen relation
 * to the invitation-binding endpoint. Reached through ChildActivity, saving posts the new child's
 * name, gender and birthday together with the relation to the application endpoint. Each test
 * follows the same order: register the answer, build the screen, click through it, wait for the
 * recorded request, then inspect the activity started next. setUp gets the shared backend and
 * signs in before every test, so each screen runs as a signed-in user.
 */
package com.zenvetia.diibear.module.login.parentinvite;

import static com.zenvetia.diibear.module.login.LoginTestSupport.awaitRequest;
import static com.zenvetia.diibear.module.login.LoginTestSupport.nextStarted;
import static com.zenvetia.diibear.module.login.LoginTestSupport.click;
import static com.zenvetia.diibear.module.login.LoginTestSupport.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.module.login.ChildActivity;
import com.zenvetia.diibear.module.login.CommittedActivity;
import com.zenvetia.diibear.module.login.LoginTestSupport;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Binding to a child with a relation: by invitation, or as a new child's application from ChildActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class, qualifiers = "en")
public class ParentInfoActivityTest {
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        // The answers a test needs are registered on this backend before any activity is built, so
        // a request sent during setup or on a click always finds its answer.
        backend = LoginTestSupport.backend();
        LoginTestSupport.signIn();
    }

    @Test
    public void anInvitedRelativeBindsWithTheChosenRelation() throws Exception {
        backend.answer("POST", "/api/guardians/invitation-binding/", 200, "{\"status\":1}");
        // is_relationship true selects the invitation path, so saving posts to invitation-binding
        // and not to the application endpoint. The name extra comes back as childName on
        // CommittedActivity.
        Intent start = new Intent().putExtra("is_relationship", true).putExtra("name", "Tom").putExtra("is_off_home", false);
        ParentInfoActivity info = Robolectric.buildActivity(ParentInfoActivity.class, start).setup().get();
        click(info.atRelationship);
        // pick(1) takes the second entry of the relation list, which the assertion below expects
        // to be sent as Mother. pick(0) in the other test gives Father.
        pick(1);
        click(info.findViewById(R.id.btn_save));
        // The relation is read from the multipart parts of the recorded POST, not from the view.
        assertEquals("Mother", awaitRequest(backend, "POST", "/api/guardians/invitation-binding/").parts().get("relation").text());
        // After the status 1 answer the screen opens CommittedActivity, passing the child name and
        // the relation on as extras.
        Intent done = nextStarted();
        assertEquals(CommittedActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("Tom", done.getStringExtra("childName"));
        assertEquals("Mother", done.getStringExtra("relation"));
    }

    @Test
    public void aNewChildIsAppliedForWithItsDetails() throws Exception {
        backend.answer("POST", "/api/guardians/application/", 200, "{\"status\":1}");
        // This start, with the account filled and is_off_home false, is the one whose next button
        // leads on to ParentInfoActivity.
        ChildActivity child = Robolectric.buildActivity(ChildActivity.class,
                new Intent().putExtra("account_filled", true).putExtra("is_off_home", false)).setup().get();
        ((android.widget.EditText) child.findViewById(R.id.et_name)).setText("Sue Lee");
        click(child.findViewById(R.id.rb_female));
        ((android.widget.EditText) child.findViewById(R.id.et_birth)).setText("2020-03-04");
        click(child.findViewById(R.id.btn_next));
        // The intent ChildActivity started is reused to build ParentInfoActivity, so the typed
        // child details reach the second screen the same way they would in the app.
        Intent next = org.robolectric.Shadows.shadowOf(child).getNextStartedActivity();
        assertEquals(ParentInfoActivity.class.getName(), next.getComponent().getClassName());

        ParentInfoActivity info = Robolectric.buildActivity(ParentInfoActivity.class, next).setup().get();
        // Saving before any relation is chosen only shows the please_fill_in toast. The test then
        // picks a relation and saves again, and that second save is the request awaited below.
        click(info.findViewById(R.id.btn_save));
        assertEquals(info.getString(R.string.please_fill_in), ShadowToast.getTextOfLatestToast());
        click(info.atRelationship);
        pick(0);
        click(info.findViewById(R.id.btn_save));
        Map<String, BackendStandIn.Part> parts = awaitRequest(backend, "POST", "/api/guardians/application/").parts();
        assertEquals("Sue Lee", parts.get("student_name").text());
        // Clicking the female radio button is expected to send gender 1.
        assertEquals("1", parts.get("student_gender").text());
        assertEquals("2020-03-04", parts.get("student_birthday").text());
        assertEquals("Father", parts.get("relation").text());
        // No avatar was chosen, so the request carries no student_avatar part at all rather than
        // an empty one.
        assertNull(parts.get("student_avatar"));
        assertEquals(CommittedActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}

/*
 * Checks the combined list screen, NewChildAndParentReceiveActivity. On setup it fetches the
 * rejected students, the invite permission, the children, the first child's relatives and that
 * child's pick-up persons, and it fills three lists from these answers. Every endpoint is answered
 * before the activity is built. The test then waits for each list and for the invite link, so it
 * does not depend on the order in which the answers arrive. Finally it follows the invite link
 * into ReceiveActivity and checks which student is passed on.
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

/** The list of children, relatives and pick-up persons. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class NewChildAndParentReceiveActivityTest {
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = LoginTestSupport.backend();
        LoginTestSupport.signIn();
    }

    @Test
    public void theListShowsChildrenRelativesAndPickupPersons() throws Exception {
        // Two rejected names. The screen joins them with 、 and appends the check_unpass text, and
        // that message appears in the dialog checked below.
        backend.answer("GET", "/api/guardians/my-rejected-students/", 200, "{\"status\":1,\"data\":[\"Amy\",\"Bo\"]}");
        // With can_invite and allow_parent_pick_up both true, the pick-up invite link is expected
        // to become visible.
        backend.answer("GET", "/api/guardians/can_invite_relative/", 200, "{\"status\":1,\"data\":{\"can_invite\":true,\"allow_parent_pick_up\":true}}");
        // The first student, id 11, is the one the relatives request is scoped to and the one
        // passed on when inviting a pick-up person. The second student only adds a row.
        backend.answer("GET", "/api/guardians/students/", 200, "{\"status\":1,\"data\":[{\"id\":11,\"fullname\":\"Tom Lee\",\"kind\":0},"
                + "{\"id\":12,\"fullname\":\"Sue Lee\",\"kind\":1}]}");
        backend.answer("GET", "/api/guardians/relative/", 200, "{\"status\":1,\"data\":[{\"id\":9,\"guardian_name\":\"Bob Lee\"}]}");
        // The pick-up endpoint answers with a results array rather than status and data, so it is
        // parsed separately from the other lists.
        backend.answer("GET", "/api/guardians/student/pickup/", 200, "{\"results\":[{\"id\":5,\"name\":\"Nan\",\"gender\":1,"
                + "\"phone\":\"13700000000\",\"relationship\":\"Grandmother\",\"ic\":\"X123\",\"status\":0}]}");
        final NewChildAndParentReceiveActivity list = Robolectric.buildActivity(NewChildAndParentReceiveActivity.class, new Intent()).setup().get();
        // Relatives are requested for the first student only, through the student_id query.
        assertEquals("student_id=11", awaitRequest(backend, "GET", "/api/guardians/relative/").query);
        // The wait ends only when two child rows, one relative row and one pick-up row are all in
        // place.
        await(() -> list.rvChild.getAdapter().getItemCount() == 2 && list.rvParent.getAdapter().getItemCount() == 1
                && list.rvReceive.getAdapter().getItemCount() == 1);
        await(() -> list.tvReceiveInvite.getVisibility() == View.VISIBLE);
        // The rejected-students dialog is the latest one shown, and its message view holds the
        // joined names.
        TextView refused = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Amy、Bo" + list.getString(R.string.check_unpass), refused.getText().toString());

        click(list.tvReceiveInvite);
        // Clicking the invite link opens ReceiveActivity with the first student's id as studentId.
        Intent add = shadowOf(list).getNextStartedActivity();
        assertEquals(ReceiveActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(11, add.getIntExtra("studentId", 0));
    }

}

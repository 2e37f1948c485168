/*
 * Checks that the committee introduction editor posts the edited text as desc and, after a success
 * reply, closes and posts one MemberInfoChangeEvent on the default EventBus. A Seen subscriber
 * collects the events. It is registered before the activity is built and unregistered in finally,
 * so a failed assertion does not leave it attached to the shared bus for later tests.
 */
package com.zenvetia.diibear.module.profile;

import static com.zenvetia.diibear.module.login.LoginTestSupport.await;
import static com.zenvetia.diibear.module.login.LoginTestSupport.awaitRequest;
import static com.zenvetia.diibear.module.login.LoginTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonParser;
import com.zenvetia.diibear.ConstantValues;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.module.login.LoginTestSupport;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The committee member introduction editor. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ChangeMemberInfoActivityTest {
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = LoginTestSupport.backend();
        LoginTestSupport.signIn();
    }

    public static class Seen {
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void on(MemberInfoChangeEvent e) {
            events.add(e);
        }
    }

    @Test
    public void theCommitteeIntroIsSavedAndTheProfileTold() throws Exception {
        backend.answer("POST", "/api/courseact/diibear_act/update_committee_member_info/", 200, "{\"status\":1}");
        Seen seen = new Seen();
        EventBus.getDefault().register(seen);
        try {
            // The "content" extra seeds the old text. The test overwrites it, so a posted desc
            // equal to the new text shows the edit is what gets sent.
            final ChangeMemberInfoActivity member = Robolectric.buildActivity(ChangeMemberInfoActivity.class,
                    new Intent().putExtra("content", "Class rep")).setup().get();
            member.tvUserInfo.setText("Class rep, sports day");
            click(member.tvButton);
            // Only the desc field of the parsed JSON body is compared, so other fields and their
            // order do not matter.
            assertEquals("Class rep, sports day", JsonParser.parseString(awaitRequest(backend, "POST",
                    "/api/courseact/diibear_act/update_committee_member_info/").bodyText()).getAsJsonObject().get("desc").getAsString());
            await(member::isFinishing);
            // Counted after the screen finishes, so a size of 1 means the change was announced
            // exactly once.
            assertTrue(seen.events.size() == 1);
        } finally {
            EventBus.getDefault().unregister(seen);
        }
    }
}

/*
 * Exercises the save action of ChildEditActivity, which the title bar's right button triggers. A
 * missing name is refused with a toast and no request. A filled form POSTs a multipart student
 * record, and the server's returned copy is stored locally. A cancelled result from the avatar
 * picker leaves the avatar part out of the request. MomentsTestSupport.signIn signs in a user and
 * supplies the backend for each test.
 */
package com.zenvetia.diibear.module.timetree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.db.DAOManager;
import com.zenvetia.diibear.db.bean.ChildBean;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.module.moments.MomentsTestSupport;
import com.zenvetia.diibear.view.TitleBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ChildEditActivityTest {
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        // signIn both signs a user in and returns the backend used to register answers and check
        // requests.
        backend = MomentsTestSupport.signIn();
    }

    @Test
    public void refusesAChildWithoutAName() throws Exception {
        ChildEditActivity screen = Robolectric.buildActivity(ChildEditActivity.class).setup().get();
        ((TitleBar) screen.findViewById(R.id.title_bar)).performRightClick();
        // settle runs pending work, so any request would be recorded before the check that none
        // was made.
        MomentsTestSupport.settle();
        assertNull(backend.lastRequest("POST", "/api/student/"));
        assertEquals(screen.getString(R.string.toast_enter_name), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addsAChildAndStoresTheServersRecord() throws Exception {
        // Returns status 201 with id 43. The check below looks for id 43, so the stored child must
        // come from the server's answer and not only from the form.
        backend.answer("POST", "/api/student/", 201,
                "{\"id\":43,\"fullname\":\"Ben\",\"nickname\":\"B\",\"gender\":0,\"enter_date\":\"2024-01-02\"}");
        ChildEditActivity screen = Robolectric.buildActivity(ChildEditActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.edit_child_name)).setText("Ben");
        ((EditText) screen.findViewById(R.id.edit_child_nick_name)).setText("B");
        ((RadioButton) screen.findViewById(R.id.radio_btn_male)).setChecked(true);
        ((TitleBar) screen.findViewById(R.id.title_bar)).performRightClick();

        // The request is multipart. fullname is the typed name, and gender is "0" because the male
        // radio button was checked.
        BackendStandIn.Recorded sent = MomentsTestSupport.awaitRequest(backend, "POST", "/api/student/");
        assertEquals("Ben", sent.parts().get("fullname").text());
        assertEquals("0", sent.parts().get("gender").text());
        // A successful save finishes the activity.
        assertTrue(screen.isFinishing());
        boolean stored = false;
        // Scans every stored child and ORs in a match, so any row with id 43 and the typed full
        // name passes, whatever its position.
        for (ChildBean child : DAOManager.getInstance(RuntimeEnvironment.getApplication()).queryAllChild()) {
            stored |= child.getId() == 43 && "Ben".equals(child.getFullname());
        }
        assertTrue(stored);
    }

    @Test
    public void aCancelledCameraSendsNoAvatar() throws Exception {
        backend.answer("POST", "/api/student/", 201, "{\"id\":44,\"fullname\":\"Cat\",\"gender\":1}");
        ChildEditActivity screen = Robolectric.buildActivity(ChildEditActivity.class).setup().get();
        // Clicking the avatar opens an AlertDialog, and picking its list item 1 starts an activity
        // for a result.
        screen.findViewById(R.id.img_child_avatar).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        // Returning RESULT_CANCELED with no data must leave no avatar set, so the later POST has
        // no avatar part.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_CANCELED, null);
        ((EditText) screen.findViewById(R.id.edit_child_name)).setText("Cat");
        ((TitleBar) screen.findViewById(R.id.title_bar)).performRightClick();

        BackendStandIn.Recorded sent = MomentsTestSupport.awaitRequest(backend, "POST", "/api/student/");
        assertEquals("Cat", sent.parts().get("fullname").text());
        assertNull(sent.parts().get("avatar"));
    }
}

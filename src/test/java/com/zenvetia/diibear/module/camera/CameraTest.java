/*
 * Opens EZCameraListActivity for a signed-in child and checks that it requests page 1 of
 * /api/device_information/ and lists the cameras sorted by room name. The play button must open
 * EZRealPlayNewActivity with the chosen camera parcelled under "com.videogo.EXTRA_DEVICE_INFO".
 * The live screen is then built from that intent and must show the camera's name and room.
 * ScreenTestSupport supplies the backend, sign-in, polling, layout and clicks.
 */
package com.zenvetia.diibear.module.camera;

import static com.zenvetia.diibear.module.home.ScreenTestSupport.backend;
import static com.zenvetia.diibear.module.home.ScreenTestSupport.click;
import static com.zenvetia.diibear.module.home.ScreenTestSupport.toastText;
import static com.zenvetia.diibear.module.home.ScreenTestSupport.layout;
import static com.zenvetia.diibear.module.home.ScreenTestSupport.request;
import static com.zenvetia.diibear.module.home.ScreenTestSupport.signIn;
import static com.zenvetia.diibear.module.home.ScreenTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.DeviceInfoModel;
import com.zenvetia.diibear.module.base.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class CameraTest {

    @Test
    public void theSchoolsCamerasAreListedByRoomAndOneOpensForLiveView() throws Exception {
        BackendStandIn backend = backend();
        // Signed in before the screen is built, since the request is already recorded after setup.
        signIn(42, "Ann");
        // Door in Hall comes first in the reply and Desk in Class A second, so the sorted order
        // differs from the reply order.
        backend.answer("GET", "/api/device_information/", 200, "{\"results\":["
                + "{\"name\":\"Door\",\"room_name\":\"Hall\",\"room_status\":2},"
                + "{\"name\":\"Desk\",\"room_name\":\"Class A\",\"room_status\":1}]}");
        EZCameraListActivity screen = Robolectric.buildActivity(EZCameraListActivity.class).setup().get();
        assertEquals("page=1", request(backend, "GET", "/api/device_information/").query);
        ListView list = screen.findViewById(R.id.camera_listview);
        until(() -> list.getAdapter().getCount() == 2);
        // Lays out the screen so the ListView has created the row views that getChildAt returns.
        layout(screen);
        // Sorted by room name: "Class A" before "Hall".
        assertEquals("Desk", ((TextView) list.getChildAt(0).findViewById(R.id.camera_name_tv)).getText().toString());
        assertEquals("Class A", ((TextView) list.getChildAt(0).findViewById(R.id.group_list_item_text)).getText().toString());

        // After sorting, row 1 is Door in Hall, so its play button must open Door.
        click(list.getChildAt(1).findViewById(R.id.item_play_btn));
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(EZRealPlayNewActivity.class.getName(), opened.getComponent().getClassName());
        DeviceInfoModel.DeviceInformation camera = opened.getParcelableExtra("com.videogo.EXTRA_DEVICE_INFO");
        assertEquals("Door", camera.getName());

        // Building the live screen from the started intent checks that it reads the camera extra.
        EZRealPlayNewActivity live = Robolectric.buildActivity(EZRealPlayNewActivity.class, opened).setup().get();
        assertEquals("Door", ((TextView) live.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Hall", ((TextView) live.findViewById(R.id.tv_area_camera)).getText().toString());
    }
}

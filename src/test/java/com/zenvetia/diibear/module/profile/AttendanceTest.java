/*
 * Drives the attendance screens under Robolectric against a scripted backend. setUp signs in and
 * registers replies for the sign-code and face endpoints. Each test then builds an activity, waits
 * for the matching GET to reach the backend, and polls until the views show what the reply
 * carried. The first test opens the info screen with its tab titles passed in the "list" extra and
 * only reaches the face request after paging to the second tab. The second test opens the
 * standalone code screen and checks that both image sizes are drawn.
 */
package com.zenvetia.diibear.module.profile;

import static com.zenvetia.diibear.module.login.LoginTestSupport.await;
import static com.zenvetia.diibear.module.login.LoginTestSupport.awaitRequest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.module.login.LoginTestSupport;
import com.zenvetia.diibear.module.profile.fragment.AttendanceFaceFragment;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The attendance sign code (AttendanceInfoActivity's tabs, NewQRCodeActivity) and the face tab. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class AttendanceTest {
    /**
     * Replaced in every setUp, so replies and recorded requests from one test do not carry into
     * the next.
     */
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = LoginTestSupport.backend();
        LoginTestSupport.signIn();
        // Replies are registered before any activity is built because the activities send their
        // requests during setup.
        backend.answer("GET", "/api/attendance/qrcode/", 200, "{\"status\":1,\"qrcode\":\"SIGN-11-2024\"}");
        // The face reply holds one entry, and its create_date is the text the face tab test waits
        // for.
        backend.answer("GET", "/api/zhaji/faces/", 200,
                "{\"status\":0,\"data\":[{\"face_url\":\"https://cdn.example/f.jpg\",\"create_date\":\"2024-05-02\"}]}");
    }

    @Test
    public void theSignCodeTabShowsTheCodeAndTheFaceTabTheFace() throws Exception {
        ArrayList<String> tabs = new ArrayList<>();
        App app = (App) org.robolectric.RuntimeEnvironment.getApplication();
        // The titles are added in this order, so page 0 is the sign-code tab and page 1 is the
        // face tab.
        tabs.add(app.getString(R.string.txt_profile_sign_code_new));
        tabs.add(app.getString(R.string.txt_profile_sign_face));
        final AttendanceInfoActivity info = Robolectric.buildActivity(AttendanceInfoActivity.class,
                new Intent().putStringArrayListExtra("list", tabs)).setup().get();
        // The request is awaited first, then the drawable is polled, because the image is set only
        // after the reply is handled.
        awaitRequest(backend, "GET", "/api/attendance/qrcode/");
        await(() -> {
            ImageView code = info.findViewById(R.id.img_large_QR_code);
            return code != null && code.getDrawable() != null;
        });

        // The face request is awaited only after switching to page 1.
        info.viewPager.setCurrentItem(1);
        awaitRequest(backend, "GET", "/api/zhaji/faces/");
        await(() -> {
            // The fragment is found by type among the attached fragments because the pager creates
            // it; returning false keeps the poll going until its view exists.
            for (Fragment f : info.getSupportFragmentManager().getFragments()) {
                if (f instanceof AttendanceFaceFragment && f.getView() != null) {
                    return "2024-05-02".equals(((TextView) f.getView().findViewById(R.id.tv_date)).getText().toString());
                }
            }
            return false;
        });
    }

    @Test
    public void newQrCodeScreenDrawsTheCode() throws Exception {
        final NewQRCodeActivity qr = Robolectric.buildActivity(NewQRCodeActivity.class, new Intent()).setup().get();
        awaitRequest(backend, "GET", "/api/attendance/qrcode/");
        await(() -> qr.imgSmallQRCode.getDrawable() != null);
        assertNotNull(qr.imgLargeQRCode.getDrawable());
        // One recorded request shows that the small and the large code are both drawn from a
        // single code fetch.
        assertEquals(1, backend.requests().size());
    }
}

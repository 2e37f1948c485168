/*
 * Hosts ProfileFragment in a bare AppCompatActivity and checks that the user's name and child
 * count appear as soon as the fragment is added. It then checks that the sign QR code is fetched
 * from the attendance endpoint and shown, that tapping the code enlarges it, and that the settings
 * row opens SettingActivity.
 */
package com.zenvetia.diibear.module.profile.fragment;

import static com.zenvetia.diibear.module.login.LoginTestSupport.await;
import static com.zenvetia.diibear.module.login.LoginTestSupport.awaitRequest;
import static com.zenvetia.diibear.module.login.LoginTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.module.login.LoginTestSupport;
import com.zenvetia.diibear.module.profile.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The profile tab: the user, the sign code enlarged on a tap, and the way to the settings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ProfileFragmentTest {

    @Test
    public void showsTheUserAndTheSignCode() throws Exception {
        BackendStandIn backend = LoginTestSupport.backend();
        LoginTestSupport.signIn();
        // The answer is registered before the fragment is added, since the QR request may be sent
        // as soon as the fragment's view exists.
        backend.answer("GET", "/api/attendance/qrcode/", 200, "{\"status\":1,\"qrcode\":\"SIGN-11\"}");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        final ProfileFragment profile = new ProfileFragment();
        // commitNow attaches the fragment and creates its views synchronously, so the fields read
        // below are already set.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, profile).commitNow();
        assertEquals("Ann Lee", profile.mUserNameTv.getText().toString());
        assertEquals("1 child", profile.mChildrenCountTv.getText().toString());
        // The name and the count come from the sign-in data without a network call, but the code
        // image needs the request and then an asynchronous image load, hence two waits.
        awaitRequest(backend, "GET", "/api/attendance/qrcode/");
        await(() -> profile.imgSmallQRCode.getDrawable() != null);

        click(profile.imgSmallQRCode);
        // The large panel is polled for rather than checked right after the click, like the small
        // image above.
        await(() -> profile.rlLargeQRCode.getVisibility() == View.VISIBLE);
        click(profile.getView().findViewById(R.id.rl_settings));
        assertEquals(SettingActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}

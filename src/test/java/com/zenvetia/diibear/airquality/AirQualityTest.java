/*
 * Drives the air quality screen against a scripted backend. Each test signs in, answers or sends
 * the data, and polls the view with until, because the screen loads and updates asynchronously.
 * The first page of the ViewPager is the indoor reading and the second the outdoor one, and the
 * cursor's colour follows the page shown.
 */
package com.zenvetia.diibear.airquality;

import static com.zenvetia.diibear.module.home.ScreenTestSupport.backend;
import static com.zenvetia.diibear.module.home.ScreenTestSupport.request;
import static com.zenvetia.diibear.module.home.ScreenTestSupport.signIn;
import static com.zenvetia.diibear.module.home.ScreenTestSupport.until;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.Weather;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.SharePrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class AirQualityTest {
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = backend();
        signIn(42, "Ann");
        // centerId holds two ids separated by a comma; the first test checks that only the first
        // one is sent.
        SharePrefUtils.saveString("centerId", "12,34");
    }

    /** A reading and the colour (red, green, blue) the server gives it. */
    private static String reading(String name, String value) {
        // This builds one key/value pair plus its colour list, ending with a comma, so the pieces
        // can be concatenated straight before the next key. The colour 11,184,132 is 0x0b, 0xb8,
        // 0x84, which is #0bb884.
        return "\"" + name + "\":\"" + value + "\",\"" + name + "_color\":[11,184,132],";
    }

    private static View page(AirActivity screen, int index) {
        // The fragment index matches the ViewPager page: 0 is indoor and 1 is outdoor.
        return screen.getSupportFragmentManager().getFragments().get(index).getView();
    }

    private static int colour(View v) {
        return ((ColorDrawable) v.getBackground()).getColor();
    }

    @Test
    public void indoorAndOutdoorQualityAreShownAndTheCursorColouredByLevel() throws Exception {
        backend.answer("GET", "/api/environment/", 200, "{\"status\":1,\"data\":{"
                + "\"in\":{\"score\":90,\"level\":\"优\"," + reading("pm2_5", "12") + reading("temperature", "22") + reading("humidity", "40")
                + reading("formaldehyde", "0.02") + reading("voc", "0.1") + "\"createtime\":\"2024-05-06 09:00\"},"
                + "\"out\":{\"out_aqi\":\"85.0\",\"level\":\"良\"," + reading("pm2_5", "30") + reading("temperature", "18")
                + reading("humidity", "60") + "\"createtime\":\"2024-05-06 09:00\"}}}");
        AirActivity screen = Robolectric.buildActivity(AirActivity.class).setup().get();
        // The request is made on setup, carrying the first id from centerId.
        assertEquals("centerid=12", request(backend, "GET", "/api/environment/").query);
        View cursor = screen.findViewById(R.id.cursor);
        until(() -> "90".equals(((TextView) page(screen, 0).findViewById(R.id.tv_air_points)).getText().toString()));
        // The outdoor value "85.0" is expected as "85"; the indoor score "90" is shown as it is.
        assertEquals("85", ((TextView) page(screen, 1).findViewById(R.id.tv_air_points)).getText().toString());
        // The cursor colour is checked only after the indoor page has filled; it matches the
        // indoor reading's pm2_5 colour.
        until(() -> cursor.getBackground() instanceof ColorDrawable && colour(cursor) == Color.parseColor("#0bb884"));

        ((ViewPager) screen.findViewById(R.id.vp_air)).setCurrentItem(1);
        // Switching to the outdoor page recolours the cursor at once, without waiting.
        assertEquals(Color.parseColor("#f8d72f"), colour(cursor));
    }

    @Test
    public void indoorDataSentByTheOutdoorPageReachesTheIndoorPage() throws Exception {
        AirActivity screen = Robolectric.buildActivity(AirActivity.class).setup().get();
        Weather.DataBean.InBean in = JsonUtils.fromJson("{\"score\":77,\"level\":2}", Weather.DataBean.InBean.class);
        // No server answer is scripted here; the data comes only through the broadcast with the
        // InBean extra.
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent("com.zenvetia.diber.getinairquality").putExtra("inair", in));
        until(() -> "77".equals(((TextView) page(screen, 0).findViewById(R.id.tv_air_points)).getText().toString()));
    }

    @Test
    public void aReadingTheServerDoesNotConfirmClosesTheLoadDialog() throws Exception {
        backend.answer("GET", "/api/environment/", 200, "{\"status\":0}");
        Robolectric.buildActivity(AirActivity.class).setup();
        request(backend, "GET", "/api/environment/");
        // A status of 0 means no data, and the test expects the loading dialog to be dismissed
        // rather than left showing.
        until(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
    }
}

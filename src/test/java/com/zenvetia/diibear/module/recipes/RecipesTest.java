/*
 * Checks the recipes screen against scripted answers from /api/recipev2/. The menu test checks
 * that the request carries today's date and is_app=1, that each meal becomes a row with its
 * dishes, and that a dish photo opens the preview screen with the photo URL. The energy test
 * switches to the energy tab and checks the total text and the label the pie chart keeps for a
 * meal's slice.
 */
package com.zenvetia.diibear.module.recipes;

import static com.zenvetia.diibear.module.home.ScreenTestSupport.backend;
import static com.zenvetia.diibear.module.home.ScreenTestSupport.click;
import static com.zenvetia.diibear.module.home.ScreenTestSupport.toastText;
import static com.zenvetia.diibear.module.home.ScreenTestSupport.bindRow;
import static com.zenvetia.diibear.module.home.ScreenTestSupport.request;
import static com.zenvetia.diibear.module.home.ScreenTestSupport.signIn;
import static com.zenvetia.diibear.module.home.ScreenTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.MomentPhotos;
import com.zenvetia.diibear.model.PieChartBean;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.module.home.PhotoAndVideoPreviewActivity;
import com.zenvetia.diibear.view.PieChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class RecipesTest {

    @Test
    public void theDaysMenuIsShownAndADishPhotoOpens() throws Exception {
        BackendStandIn backend = backend();
        signIn(42, "Ann");
        // Lunch has no dishes but still gets a row: the adapter count waited for below is 2, one
        // row each for breakfast and lunch.
        backend.answer("GET", "/api/recipev2/", 200, "{\"success\":1,\"content\":{\"breakfast\":[\"Rice\",\"Egg\"],"
                + "\"breakfast_img\":\"http://img.example/b.jpg\",\"lunch\":[]}}");
        RecipesActivity screen = Robolectric.buildActivity(RecipesActivity.class).setup().get();
        Calendar now = Calendar.getInstance();
        // Calendar months are 0-based, hence the +1, and nothing is zero-padded, so March 5th of
        // any year must appear as year-3-5 in the query.
        String day = now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.DATE);
        String query = request(backend, "GET", "/api/recipev2/").query;
        assertTrue(query, query.contains("date=" + day) && query.contains("is_app=1"));
        RecyclerView meals = screen.findViewById(R.id.rvScheduleList_act);
        // The response is handled asynchronously, so the row count is polled before any row is
        // bound.
        until(() -> meals.getAdapter().getItemCount() == 2);
        android.view.View breakfast = bindRow(meals, 0);
        // The dishes of one meal are shown one per line, in the order the response lists them.
        assertEquals("Rice\nEgg", ((TextView) breakfast.findViewById(R.id.tv_food)).getText().toString());

        click(breakfast.findViewById(R.id.iv_pic));
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(PhotoAndVideoPreviewActivity.class.getName(), opened.getComponent().getClassName());
        // The photo reaches the preview screen as a parcelable list under the "photos" extra;
        // breakfast_img becomes its first entry.
        ArrayList<MomentPhotos> photos = opened.getParcelableArrayListExtra("photos");
        assertEquals("http://img.example/b.jpg", photos.get(0).getPhoto());
    }

    @Test
    public void theEnergyTabShowsTheTotalAndAMealsCalories() throws Exception {
        BackendStandIn backend = backend();
        signIn(42, "Ann");
        // total_calories arrives as a string while the meal figures are numbers; both end up in
        // the displayed text.
        backend.answer("GET", "/api/recipev2/", 200, "{\"success\":1,\"energy\":{\"total_calories\":\"1200\","
                + "\"breakfast\":320.5,\"breakfast_per\":26.7}}");
        RecipesActivity screen = Robolectric.buildActivity(RecipesActivity.class).setup().get();
        TextView total = screen.findViewById(R.id.tv_all_count);
        // The tab is switched only after the total is filled, so the check below sees loaded data
        // and not an empty view.
        until(() -> total.getText().length() > 0);
        // rl_3 is the energy tab; clicking it makes sv_energy visible.
        click(screen.findViewById(R.id.rl_3));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.sv_energy).getVisibility());
        assertEquals("Total: 1200 kcal", total.getText().toString());
        // The pie chart draws each slice's label next to it.
        Field slices = PieChart.class.getDeclaredField("list");
        slices.setAccessible(true);
        List<PieChartBean> labels = (List<PieChartBean>) slices.get(screen.findViewById(R.id.pie_chart));
        // The slice label combines breakfast_per and breakfast exactly as given: 26.7 and 320.5
        // give "Breakfast 26.7%, 320.5 kcal".
        assertEquals("Breakfast 26.7%, 320.5 kcal", labels.get(0).getValuer());
    }
}

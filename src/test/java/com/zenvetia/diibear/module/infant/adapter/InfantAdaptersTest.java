/*
 * Checks the row views of the infant activity adapters. Items are parsed by Gson from JSON shaped
 * like server answers and bound through a RecyclerView inside a bare AppCompatActivity, using
 * AssessTestSupport.row. ActivityTypeAdapter is exercised through getView instead. Labels come
 * from string resources, so most checks compare against resources or use endsWith and contains.
 */
package com.zenvetia.diibear.module.infant.adapter;

import static com.zenvetia.diibear.module.newassessment.AssessTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.ActivityItem;
import com.zenvetia.diibear.model.Potty;
import com.zenvetia.diibear.module.base.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class InfantAdaptersTest {
    /**
     * A plain Gson, so JSON keys map straight onto the models' field names.
     */
    private static final Gson GSON = new Gson();
    private AppCompatActivity host;
    private RecyclerView list;

    @Before
    public void setUp() {
        // A bare host activity with the list as its content and a linear layout manager, so the
        // adapter can produce rows.
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        host.setContentView(list);
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the row
     * has no such view.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void activityRowsShowTimesNotesMealsAndSleep() {
        // A meal (activity_type 0): time 12:10, a bottle amount of "120.00", and two meal items.
        ActivityItem food = GSON.fromJson("{\"activity_type\":0,\"active_time\":\"2024-03-05T12:10:00+08:00\",\"notes\":\"Ate well\","
                + "\"create_by_name\":\"Ms Lee\",\"activity\":{\"amount_type\":1,\"bottle_amount\":\"120.00\",\"meal_type\":0,"
                + "\"meal_items\":[{\"name\":\"rice\"},{\"name\":\"egg\"}]}}", ActivityItem.class);
        // A nap (activity_type 1) with null notes and a start and an end time.
        ActivityItem nap = GSON.fromJson("{\"activity_type\":1,\"notes\":null,\"create_by_name\":\"Ms Lee\",\"activity\":{\"tag\":2,"
                + "\"start_time\":\"2024-03-05T13:00:00+08:00\",\"end_time\":\"2024-03-05T14:30:00+08:00\"}}", ActivityItem.class);
        list.setAdapter(new ActivityListAdapter(new ArrayList<>(Arrays.asList(food, nap)), host));

        View foodRow = row(list, 0);
        assertEquals("12:10", text(foodRow, R.id.text_activity_list_item_date));
        assertEquals("Ate well", text(foodRow, R.id.text_activity_list_item_desc));
        // "120.00" shows as "120 ml" after the label's colon; endsWith skips the label, which is a
        // resource.
        assertTrue(text(foodRow, R.id.text_activity_list_item_food).endsWith(":120 ml"));
        // Meal item names are joined with a comma and no space.
        assertTrue(text(foodRow, R.id.text_activity_list_item_food_option).endsWith(":rice,egg"));
        View napRow = row(list, 1);
        // A nap shows its time span as "start - end", here 13:00 and 14:30.
        assertEquals("13:00 - 14:30", text(napRow, R.id.text_activity_list_item_date));
        // Null notes hide the description view.
        assertEquals(View.GONE, napRow.findViewById(R.id.text_activity_list_item_desc).getVisibility());
        assertEquals(View.VISIBLE, napRow.findViewById(R.id.text_activity_list_item_quality).getVisibility());
    }

    @Test
    public void pottyRowsListTheirKindsAndShortNamesFallBackToTheDefaultPublisher() {
        // Seconds are dropped from add_time in the row; potty_type_sub [0, 2] yields the wet and
        // dry labels.
        Potty potty = GSON.fromJson("{\"activity_type\":2,\"add_time\":\"2024-03-05T09:15:30+08:00\",\"notes\":\"Dry\","
                + "\"create_by_name\":\"Li\",\"activity\":{\"potty_type\":0,\"potty_type_sub\":[0,2]}}", Potty.class);
        list.setAdapter(new ActivityPottyListAdapter(new ArrayList<>(Arrays.asList(potty)), host));
        View row = row(list, 0);
        assertEquals("09:15", text(row, R.id.text_activity_list_item_time));
        // The publisher "Li" is not shown; the row falls back to the default publisher string.
        assertEquals(host.getString(R.string.default_publish_by), text(row, R.id.tv_teacher_name));
        String kinds = text(row, R.id.text_activity_list_item_food_option);
        assertTrue(kinds.contains(host.getString(R.string.txt_infant_toilet_deaper_wet)));
        assertTrue(kinds.contains(host.getString(R.string.txt_infant_toilet_deaper_dry)));
    }

    @Test
    public void theTypeListShowsEachTypesName() {
        // The adapter holds string resource ids; getView with a null convertView builds a new row.
        ActivityTypeAdapter types = new ActivityTypeAdapter(new ArrayList<>(Arrays.asList(
                R.string.txt_infant_menu_food, R.string.txt_infant_menu_sleep)));
        FrameLayout parent = new FrameLayout(host);
        assertEquals(host.getString(R.string.txt_infant_menu_sleep), text(types.getView(1, null, parent), R.id.text_activity_type_item));

    }
}

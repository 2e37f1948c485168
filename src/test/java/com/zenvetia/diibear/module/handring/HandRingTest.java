/*
 * Tests the bracelet screen for the signed-in student. Opening the screen requests the record for
 * today's date and fills a day list from it. The second ViewPager page loads the health report
 * list. One test covers a full record plus reports. The other covers a record that has steps but
 * no sleep time.
 */
package com.zenvetia.diibear.module.handring;

import static com.zenvetia.diibear.module.home.ScreenTestSupport.backend;
import static com.zenvetia.diibear.module.home.ScreenTestSupport.request;
import static com.zenvetia.diibear.module.home.ScreenTestSupport.signIn;
import static com.zenvetia.diibear.module.home.ScreenTestSupport.until;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class HandRingTest {

    @Test
    public void stepsAndSleepOfTheDayAndTheHealthReportsAreShown() throws Exception {
        BackendStandIn backend = backend();
        // Student id 42 reappears in the record query and in the report list path.
        signIn(42, "Ann");
        // The record sits under the key "date" beside status 1. Sleep time comes as a string,
        // while steps and heart rate are numbers.
        backend.answer("GET", "/api/braceletrecord/record_list/student_bracelet_record", 200,
                "{\"status\":1,\"date\":{\"step_number\":4200,\"sleep_time\":\"9.5\",\"max_heart_rate\":120}}");
        backend.answer("GET", "/api/physicaltest/report/list/42/", 200,
                "{\"reportlist\":[{\"id\":1,\"name\":\"Spring test\"},{\"id\":2,\"name\":\"Autumn test\"}]}");
        HandRingActivity screen = Robolectric.buildActivity(HandRingActivity.class).setup().get();
        Calendar now = Calendar.getInstance();
        // The query is built from the device clock. Calendar.MONTH counts from zero, so for a
        // March run it reads 2 and the query says month=3. A run that crosses midnight could see a
        // different day than the screen did.
        assertEquals("id=42&year=" + now.get(Calendar.YEAR) + "&month=" + (now.get(Calendar.MONTH) + 1) + "&day=" + now.get(Calendar.DATE),
                request(backend, "GET", "/api/braceletrecord/record_list/student_bracelet_record").query);
        RecyclerView days = screen.findViewById(R.id.rvScheduleList_act);
        // The day list ends with two rows, one for steps and one for sleep, built from the single
        // record.
        until(() -> days.getAdapter().getItemCount() == 2);

        ((ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(1);
        request(backend, "GET", "/api/physicaltest/report/list/42/");
        // The report list sits in the pull-to-load view's refresh layout.
        android.view.ViewGroup refresh = (android.view.ViewGroup) ((android.view.ViewGroup) screen.findViewById(R.id.pullLoadMoreRecyclerView)).getChildAt(0);
        RecyclerView reports = null;
        // The loop keeps the last RecyclerView child it finds. If there is none, reports stays
        // null and the wait below fails with an exception.
        for (int i = 0; i < refresh.getChildCount(); i++) {
            if (refresh.getChildAt(i) instanceof RecyclerView) reports = (RecyclerView) refresh.getChildAt(i);
        }
        // The lambda needs an effectively final variable, so the found list is copied into one.
        RecyclerView list = reports;
        until(() -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void aDayWithoutSleepTimeShowsTheStepsAndAnEmptySleepRow() throws Exception {
        BackendStandIn backend = backend();
        signIn(42, "Ann");
        // This record has steps only, with no sleep_time and no max_heart_rate, yet the list still
        // gets both rows.
        backend.answer("GET", "/api/braceletrecord/record_list/student_bracelet_record", 200,
                "{\"status\":1,\"date\":{\"step_number\":4200}}");
        HandRingActivity screen = Robolectric.buildActivity(HandRingActivity.class).setup().get();
        request(backend, "GET", "/api/braceletrecord/record_list/student_bracelet_record");
        RecyclerView days = screen.findViewById(R.id.rvScheduleList_act);
        until(() -> days.getAdapter().getItemCount() == 2);
    }
}

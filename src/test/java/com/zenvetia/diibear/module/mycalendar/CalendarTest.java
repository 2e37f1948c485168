/*
 * Checks the calendar screens with ScreenTestSupport's helpers. The month screen requests the
 * current month's events and nests each day's events inside that day's row. The detail screen
 * shows one event passed in its intent and needs no request. EVENT serves both tests: as the day's
 * entry in the queued answer and, parsed, as the detail screen's extra.
 */
package com.zenvetia.diibear.module.mycalendar;

import static com.zenvetia.diibear.module.home.ScreenTestSupport.backend;
import static com.zenvetia.diibear.module.home.ScreenTestSupport.layout;
import static com.zenvetia.diibear.module.home.ScreenTestSupport.request;
import static com.zenvetia.diibear.module.home.ScreenTestSupport.signIn;
import static com.zenvetia.diibear.module.home.ScreenTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.CalendarEve;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.util.JsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class CalendarTest {
    private static final String EVENT = "{\"id\":5,\"title\":\"Sports day\",\"describe\":\"Bring shoes\","
            + "\"date_start\":\"2024-05-06T09:00:00Z\",\"date_end\":\"2024-05-06T12:00:00Z\"}";

    @Test
    public void theMonthsEventsAreListedByDay() throws Exception {
        BackendStandIn backend = backend();
        signIn(42, "Ann");
        backend.answer("GET", "/api/calendarevent/event/", 200,
                "{\"data\":{\"2024-05-06\":[" + EVENT + "],\"date_list\":[\"2024-05-06\"]}}");
        MyCalendarActivity screen = Robolectric.buildActivity(MyCalendarActivity.class).setup().get();
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1. For month index 4 of year Y the value is
        // "05-Y": month first, zero-padded.
        String month = String.format("%02d-%d", now.get(Calendar.MONTH) + 1, now.get(Calendar.YEAR));
        // The query has to match exactly, parameter order included.
        assertEquals("birth_month=" + month + "&showall=1", request(backend, "GET", "/api/calendarevent/event/").query);
        RecyclerView days = screen.findViewById(R.id.calendar_rv);
        // Waits until the day list has an adapter holding one day, from the single entry of
        // date_list.
        until(() -> days.getAdapter() != null && days.getAdapter().getItemCount() == 1);
        layout(screen);
        // Each day row holds its own list under the same id, calendar_rv, as the outer list.
        RecyclerView events = days.getChildAt(0).findViewById(R.id.calendar_rv);
        assertEquals(1, events.getAdapter().getItemCount());
        // The row's activity_title shows the describe field of EVENT, not its title.
        assertEquals("Bring shoes", ((TextView) events.getChildAt(0).findViewById(R.id.activity_title)).getText().toString());
    }

    @Test
    public void oneEventIsShownInDetail() {
        // No sign-in or backend is needed here; the event arrives only through the "bean" extra.
        CalendarEve event = JsonUtils.fromJson(EVENT, CalendarEve.class);
        MyCalendarDetailActivity screen = Robolectric.buildActivity(MyCalendarDetailActivity.class,
                new Intent().putExtra("bean", event)).setup().get();
        assertEquals("Sports day", ((TextView) screen.findViewById(R.id.activity_type)).getText().toString());
        // Checked with contains, so other text around the month-day and time does not fail it.
        assertTrue(((TextView) screen.findViewById(R.id.activity_begin)).getText().toString().contains("05-06 09:00"));
    }
}

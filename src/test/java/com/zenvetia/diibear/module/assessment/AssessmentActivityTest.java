/*
 * Drives AssessmentActivity through its pull-to-refresh term list. The first page of
 * /api/assessmentnames/ is shown, pulling up loads the page named by "next", and tapping a row
 * opens SubjectStatisticsActivity with that row's term. Answers come from the backend that
 * AssessTestSupport.backend() returns, and await polls until the adapter reaches the expected row
 * count.
 */
package com.zenvetia.diibear.module.assessment;

import static com.zenvetia.diibear.module.newassessment.AssessTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.TermInfo;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.module.newassessment.AssessTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class AssessmentActivityTest {

    @Test
    public void listsTermsPagesThroughThemAndOpensOne() throws Exception {
        BackendStandIn backend = AssessTestSupport.backend();
        // The first page's next is an absolute URL on the same backend, so the screen follows it
        // for page two; page two's null next ends the paging.
        backend.answer("GET", "/api/assessmentnames/", 200, "{\"next\":\"" + backend.url()
                + "/api/assessmentnames/page2/\",\"results\":[{\"id\":31,\"name\":\"Autumn\",\"term\":\"1\",\"academic_year\":\"2023-2024\"}]}");
        backend.answer("GET", "/api/assessmentnames/page2/", 200, "{\"next\":null,\"results\":[{\"id\":32,\"name\":\"Spring\",\"term\":\"2\",\"academic_year\":\"2023-2024\"}]}");
        final AssessmentActivity screen = Robolectric.buildActivity(AssessmentActivity.class).setup().get();
        final PullToRefreshListView terms = screen.findViewById(R.id.lvClassName);
        final ListView list = terms.findViewById(android.R.id.list);
        // The list's adapter is a HeaderViewListAdapter, so rows are counted on the adapter it
        // wraps.
        final ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        await(() -> rows.getCount() == 1);
        // The screen is expected to send student_id=7 as the only query parameter.
        assertEquals("student_id=7", backend.lastRequest("GET", "/api/assessmentnames/").query);

        long now = SystemClock.uptimeMillis();
        // A down at y=1000 followed by an up at y=0 is an upward drag of 1000 pixels, which the
        // test relies on to trigger loading the next page.
        terms.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 1000, 0));
        terms.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 0, 0, 0));
        await(() -> rows.getCount() == 2);
        TextView second = rows.getView(1, null, list).findViewById(R.id.tvTitle);
        assertEquals("Spring", second.getText().toString());

        // The expected id 31 belongs to the first term, so item position 1 maps to row 0 here.
        list.performItemClick(null, 1, 0);
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(SubjectStatisticsActivity.class.getName(), started.getComponent().getClassName());
        TermInfo.ResultsBean bean = started.getExtras().getParcelable("bean");
        assertEquals(31, bean.getId());
    }
}

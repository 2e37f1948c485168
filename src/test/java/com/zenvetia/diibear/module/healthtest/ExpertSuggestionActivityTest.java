/*
 * Loads the expert question list from its first page and opens one question's answer. The
 * RecyclerView is found inside the pull-to-load view. Rows are built through the support helper so
 * their views can be read and clicked.
 */
package com.zenvetia.diibear.module.healthtest;

import static com.zenvetia.diibear.module.newassessment.AssessTestSupport.await;
import static com.zenvetia.diibear.module.newassessment.AssessTestSupport.find;
import static com.zenvetia.diibear.module.newassessment.AssessTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.module.newassessment.AssessTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ExpertSuggestionActivityTest {

    @Test
    public void listsTheExpertsAnswersAndShowsOne() throws Exception {
        BackendStandIn backend = AssessTestSupport.backend();
        backend.answer("GET", "/api/physicaltest/expertadvice/", 200,
                "{\"status_code\":1,\"data_list\":[{\"ask\":\"How much sleep?\",\"answer\":\"Ten hours\"}]}");
        ExpertSuggestionActivity screen = Robolectric.buildActivity(ExpertSuggestionActivity.class).setup().get();
        // The pull-to-load view wraps its RecyclerView, so find searches inside it for that type.
        final RecyclerView list = find(screen.findViewById(R.id.pullLoadMoreRecyclerView), RecyclerView.class);
        await(() -> list.getAdapter().getItemCount() == 1);
        String query = backend.lastRequest("GET", "/api/physicaltest/expertadvice/").query;
        // The checks use contains, so neither the parameter order nor any extra parameters affect
        // the result. The first load asks for page 1 with 20 items.
        assertTrue(query.contains("pagenumber=1") && query.contains("count=20"));
        assertEquals("How much sleep?", ((TextView) row(list, 0).findViewById(R.id.tv_question)).getText().toString());

        // Clicking a row opens a dialog rather than a new screen. The answer text appears in that
        // dialog's tv_content.
        row(list, 0).performClick();
        Dialog answer = ShadowDialog.getLatestDialog();
        assertEquals("Ten hours", ((TextView) answer.findViewById(R.id.tv_content)).getText().toString());
    }
}

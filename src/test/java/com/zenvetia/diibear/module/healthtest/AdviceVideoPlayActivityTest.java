/*
 * Opens the intervention-plan detail screen with a property and plan id passed as extras, then
 * checks two things. First, that the property reaches the request. Second, that each section is
 * shown or hidden according to which fields the answer fills. The name text is used as the signal
 * that the answer has been applied.
 */
package com.zenvetia.diibear.module.healthtest;

import static com.zenvetia.diibear.module.newassessment.AssessTestSupport.await;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.module.newassessment.AssessTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class AdviceVideoPlayActivityTest {

    @Test
    public void showsThePlanAndHidesTheFieldsItLacks() throws Exception {
        BackendStandIn backend = AssessTestSupport.backend();
        // requirement, test_category and test_target are empty while content is filled, which sets
        // up the visible-versus-hidden contrast checked below. The video URL points at the same
        // backend.
        backend.answer("GET", "/api/physicaltest/interventionplan/12/detail", 200, "{\"intervention_list\":{\"id\":12,"
                + "\"name\":\"Push ups\",\"tools\":\"Mat\",\"target\":\"Arms\",\"requirement\":\"\",\"content\":\"Ten times\","
                + "\"test_category\":\"\",\"test_target\":\"\",\"video_url\":\"" + backend.url() + "/media/push.mp4\"}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdviceVideoPlayActivity.class)
                .putExtra("image_url", "").putExtra("property", 3).putExtra("interventionId", 12).putExtra("choose_type", "Arms");
        final AdviceVideoPlayActivity screen = Robolectric.buildActivity(AdviceVideoPlayActivity.class, intent).setup().get();
        final TextView name = screen.findViewById(R.id.tv_name);
        await(() -> "Push ups".equals(name.getText().toString()));

        // Only the property extra goes into the query. The plan id travels in the path.
        assertEquals("property=3", backend.lastRequest("GET", "/api/physicaltest/interventionplan/12/detail").query);
        assertEquals("Arms", ((TextView) screen.findViewById(R.id.tv_type)).getText().toString());
        assertEquals("Mat", ((TextView) screen.findViewById(R.id.tv_tools)).getText().toString());
        // Because a video URL is present, the player controller shows and the no-video image stays
        // hidden.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.videoController1).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.iv_noVideo).getVisibility());
        // The empty requirement hides its whole section, while the filled content keeps its
        // section visible.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_course_requirement).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_course_content).getVisibility());
    }
}

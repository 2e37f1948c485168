/*
 * Opens SubjectOverviewActivity with a SubjectInfo parcelled under "detail" and a title under
 * "title", then checks the fields it shows. A tap on the attachment then downloads the materials
 * URL from the backend. The saved path is read out of the toast text, and the file is compared
 * with what the backend served.
 */
package com.zenvetia.diibear.module.assessment;

import static com.zenvetia.diibear.module.newassessment.AssessTestSupport.await;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.SubjectInfo;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.module.newassessment.AssessTestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SubjectOverviewActivityTest {
    /**
     * Holds the served file and deletes it after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void showsTheSubjectAndDownloadsItsMaterial() throws Exception {
        BackendStandIn backend = AssessTestSupport.backend();
        File material = folder.newFile("plan.pdf");
        Files.write(material.toPath(), "%PDF plan".getBytes(StandardCharsets.UTF_8));
        backend.answerFile("GET", "/media/plan.pdf", 200, material);
        // Built with Gson from JSON so the fields use the API's names; materials is an absolute
        // URL on the backend, and end_date is empty.
        SubjectInfo info = new Gson().fromJson("{\"development_domain\":\"Maths\",\"sub_point\":\"Counting\","
                + "\"learning_objective\":\"To ten\",\"materials\":\"" + backend.url() + "/media/plan.pdf\","
                + "\"student_assessment\":{\"status\":\"Secure\",\"start_date\":\"2023-09-01\",\"end_date\":\"\",\"remarks\":\"Well done\"}}",
                SubjectInfo.class);
        Bundle extras = new Bundle();
        extras.putParcelable("detail", info);
        extras.putString("title", "Autumn");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubjectOverviewActivity.class).putExtras(extras);
        SubjectOverviewActivity screen = Robolectric.buildActivity(SubjectOverviewActivity.class, intent).setup().get();

        // The title extra is shown in t_service, not a field of SubjectInfo.
        assertEquals("Autumn", ((TextView) screen.findViewById(R.id.t_service)).getText().toString());
        assertEquals("Counting", ((TextView) screen.findViewById(R.id.tvSubPoint)).getText().toString());
        assertEquals("Secure", ((TextView) screen.findViewById(R.id.tvStatus)).getText().toString());
        // The empty end_date hides the end-date row.
        assertEquals(View.GONE, screen.findViewById(R.id.rlEndDate).getVisibility());

        screen.findViewById(R.id.flDownAttachment).performClick();
        // A toast marks the end of the download.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        // The path is everything from the first '/' in the toast, so the message must hold an
        // absolute path after any leading text: "Saved /data/x/plan.pdf" gives "/data/x/plan.pdf".
        String saved = ShadowToast.getTextOfLatestToast().substring(ShadowToast.getTextOfLatestToast().indexOf('/'));
        assertEquals("%PDF plan", new String(Files.readAllBytes(new File(saved).toPath()), StandardCharsets.UTF_8));
    }
}

/*
 * Drives the medicine request screens against a backend that answers canned JSON and records each
 * request, then checks what the screens send and show. Each test registers its answers first, then
 * builds a screen, acts on its views and waits for the recorded request, with
 * MomentsTestSupport.settle letting queued work run between steps. The repeated-request screen
 * posts the medicine as one JSON body, the single-medicine form posts multipart parts, and the
 * detail screen loads a record by id. REQUEST is used both as the intent extra that prefills a
 * screen and as the one row of the record list answer.
 */
package com.zenvetia.diibear.module.medicine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import android.king.signature.PaintActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.NewMedicineRecord;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.module.home.ScreenTestSupport;
import com.zenvetia.diibear.module.moments.MomentsTestSupport;
import com.zenvetia.diibear.util.JsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MedicineRequestTest {
    /**
     * Used by the tests that post; the first test passes it to lastRequest to show nothing was
     * sent.
     */
    private static final String SEND = "/api/medication/medication_request/42/parent_add_requests/";
    /**
     * One DataListBean in the server's shape. Tests parse it with JsonUtils into the "data" extra,
     * and its id 5 matches the show_records path used by the detail tests.
     */
    private static final String REQUEST = "{\"status\":0,\"parent_note\":\"after lunch\",\"requests\":[{\"medicine_name\":\"Syrup\","
            + "\"dosage\":2.5,\"measure_type\":0,\"medicine_type\":0,\"total_times\":1,\"complete_times\":1,\"id\":5,"
            + "\"time_json\":[\"12:30\"],\"remaining_medicine_disposal\":1}]}";
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        // Each test starts signed in, holding the backend that signIn returns, so answers
        // registered later apply to the screens it builds.
        backend = MomentsTestSupport.signIn();
    }

    /** A drawn signature as the signature pad saves it. */
    private static File signature() throws Exception {
        // The file is named sign.png because the multipart test asserts that filename on the
        // upload's signature part.
        File sign = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sign.png");
        try (FileOutputStream out = new FileOutputStream(sign)) {
            // A blank 4 by 4 bitmap is enough for a valid PNG. PNG is lossless, so the quality of
            // 100 changes nothing.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return sign;
    }

    @Test
    public void refusesARequestWithoutAMedicineName() throws Exception {
        // Built with no extras, the screen starts with an empty medicine name.
        NewMedicineRequestActivity screen = Robolectric.buildActivity(NewMedicineRequestActivity.class).setup().get();
        MomentsTestSupport.settle();
        screen.findViewById(R.id.tv_send).performClick();
        MomentsTestSupport.settle();
        // Sending with no name only shows the input-name toast and never reaches the backend.
        assertEquals(screen.getString(R.string.text_medicine_input_name), ShadowToast.getTextOfLatestToast());
        assertNull(backend.lastRequest("POST", SEND));
    }

    @Test
    public void sendsARepeatedRequestWithItsSignatureAndOpensTheDetail() throws Exception {
        // Registered before the screen sends, so the reply carries the id 9 that the detail screen
        // is opened with.
        backend.answer("POST", SEND, 200, "{\"status\":1,\"id\":9}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewMedicineRequestActivity.class)
                .putExtra("data", JsonUtils.fromJson(REQUEST, NewMedicineRecord.DataListBean.class))
                .putExtra("is_try_again", true);
        NewMedicineRequestActivity screen = Robolectric.buildActivity(NewMedicineRequestActivity.class, intent).setup().get();
        MomentsTestSupport.settle();

        File sign = signature();
        // The click starts PaintActivity for a result, and receiveResult delivers to the request
        // code of that start, so the click must come first. The result's "path" extra names the
        // signature file.
        screen.findViewById(R.id.sign_rl).performClick();
        shadowOf(screen).receiveResult(new Intent(screen, PaintActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("path", sign.getAbsolutePath()));
        ((CheckBox) screen.findViewById(R.id.check_agree)).setChecked(true);
        screen.findViewById(R.id.tv_send).performClick();

        // awaitRequest waits for the send, which runs off the test thread. The body here is one
        // JSON object, unlike the multipart form in the next test.
        JsonObject body = new JsonParser().parse(MomentsTestSupport.awaitRequest(backend, "POST", SEND).bodyText()).getAsJsonObject();
        JsonObject medicine = body.getAsJsonArray("requests").get(0).getAsJsonObject();
        assertEquals("Syrup", medicine.get("medicine_name").getAsString());
        assertEquals(2.5, medicine.get("dosage").getAsDouble(), 0.001);
        assertEquals("12:30", medicine.getAsJsonArray("time_json").get(0).getAsString());
        assertEquals("after lunch", body.get("parent_note").getAsString());
        // In this JSON body the signature is the file's absolute path, not the image bytes.
        assertEquals(sign.getAbsolutePath(), body.get("signature").getAsString());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewMedicineDetailActivity.class.getName(), next.getComponent().getClassName());
        // The opened detail gets the id from the POST answer, 9, not the request's own id 5.
        assertEquals(9, next.getIntExtra("id", 0));
    }

    @Test
    public void theSingleMedicineFormSendsTheDoseInTheUnitChosenAndTheSignatureImage() throws Exception {
        backend.answer("POST", SEND, 200, "{\"status\":1,\"id\":9}");
        // This form starts empty, so the name is typed and the dose is chosen in a dialog.
        MedicineRequestAcitivity screen = Robolectric.buildActivity(MedicineRequestAcitivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.edt_medicine_name)).setText("Tablets");
        // The dialog this click opens is then read back with ShadowDialog.getLatestDialog.
        ScreenTestSupport.click(screen.findViewById(R.id.relative_dosage));
        Dialog picker = ShadowDialog.getLatestDialog();
        // The part assertions below pin what this choice sends: choosing tv_tablet and confirming
        // with nothing else changed gives measure_type 2 and dosage 0.5.
        picker.findViewById(R.id.tv_tablet).performClick();
        picker.findViewById(R.id.tv_confirm).performClick();
        ScreenTestSupport.click(screen.findViewById(R.id.sign_rl));
        shadowOf(screen).receiveResult(new Intent(screen, PaintActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("path", signature().getAbsolutePath()));
        ((CheckBox) screen.findViewById(R.id.check_agree)).setChecked(true);
        ScreenTestSupport.click(screen.findViewById(R.id.tv_send));

        // The form posts multipart parts, looked up by name: text() gives a text part's value and
        // filename gives a file part's name.
        Map<String, BackendStandIn.Part> parts = MomentsTestSupport.awaitRequest(backend, "POST", SEND).parts();
        assertEquals("2", parts.get("measure_type").text());
        assertEquals("0.5", parts.get("dosage").text());
        // Here the signature goes as the image file itself, under the name signature() wrote.
        assertEquals("sign.png", parts.get("signature").filename);
    }

    @Test
    public void recordListOpensAMedicineInTheDetailThatShowsItsRecord() throws Exception {
        // The list answer holds REQUEST as its one entry, so the adapter shows exactly one item.
        backend.answer("GET", "/api/medication/medication_request/42/parent_batch_show_requests/", 200,
                "{\"status\":1,\"data_list\":[" + REQUEST + "]}");
        // This record has complete_times and total_times both 1, which the detail shows as 1/1.
        backend.answer("GET", "/api/medication/medication_record/5/show_records/", 200,
                "{\"status\":1,\"data_dict\":{\"child_name\":\"Ann\",\"medicine_name\":\"Syrup\",\"dosage\":2.5,"
                        + "\"measure_type\":0,\"total_times\":1,\"complete_times\":1,\"request_time\":\"2024-03-05T08:30:00Z\","
                        + "\"medication_batch_date\":\"2024-03-05\",\"parent_note\":\"after lunch\",\"time_json\":[\"12:30\"],\"request_image_list\":[],\"record_list\":[]}}");
        MedicineRecordActivity list = Robolectric.buildActivity(MedicineRecordActivity.class).setup().get();
        MomentsTestSupport.awaitRequest(backend, "GET", "/api/medication/medication_request/42/parent_batch_show_requests/");
        androidx.recyclerview.widget.RecyclerView rv = list.findViewById(R.id.rv_medicine_record);
        assertEquals(1, rv.getAdapter().getItemCount());

        // The detail is opened with an intent shaped like the one a list row sends. Its id 5
        // matches the show_records path answered above.
        Intent open = new Intent(list, NewMedicineDetailActivity.class).putExtra("id", 5).putExtra("times", 1)
                .putExtra("data", JsonUtils.fromJson(REQUEST, NewMedicineRecord.DataListBean.class));
        NewMedicineDetailActivity detail = Robolectric.buildActivity(NewMedicineDetailActivity.class, open).setup().get();
        MomentsTestSupport.awaitRequest(backend, "GET", "/api/medication/medication_record/5/show_records/");
        assertEquals("Syrup", ((TextView) detail.findViewById(R.id.tv_medicine_name)).getText().toString());
        assertEquals("1/1", ((TextView) detail.findViewById(R.id.tv_count)).getText().toString());
    }

    @Test
    public void theDetailShowsAMedicineNameWithAPercentSign() throws Exception {
        // Same record shape, but the name holds a percent sign, which must reach the view
        // unchanged.
        backend.answer("GET", "/api/medication/medication_record/5/show_records/", 200,
                "{\"status\":1,\"data_dict\":{\"child_name\":\"Ann\",\"medicine_name\":\"Cream 1%\",\"dosage\":1,"
                        + "\"measure_type\":0,\"total_times\":1,\"complete_times\":0,\"request_time\":\"2024-03-05T08:30:00Z\","
                        + "\"medication_batch_date\":\"2024-03-05\",\"parent_note\":\"\",\"time_json\":[\"12:30\"],\"request_image_list\":[],\"record_list\":[]}}");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NewMedicineDetailActivity.class).putExtra("id", 5).putExtra("times", 1)
                .putExtra("data", JsonUtils.fromJson(REQUEST, NewMedicineRecord.DataListBean.class));
        NewMedicineDetailActivity detail = Robolectric.buildActivity(NewMedicineDetailActivity.class, open).setup().get();
        MomentsTestSupport.awaitRequest(backend, "GET", "/api/medication/medication_record/5/show_records/");
        // The name must appear exactly as sent, with the percent sign kept as plain text.
        assertEquals("Cream 1%", ((TextView) detail.findViewById(R.id.tv_medicine_name)).getText().toString());
    }
}

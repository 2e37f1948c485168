/*
 * Robolectric tests of the home part's photo and attendance screens, all run against the shared
 * backend with child 42 ("Ann") signed in by setUp, which is why paths carry 42. The preview tests
 * pass a list of MomentPhotos through the intent, built by photo(), and drive paging, sharing,
 * deleting and saving with the ScreenTestSupport helpers click, until and request. Saving needs
 * the SavingMediaStore provider in place of the platform's media store and files served by the
 * backend. The last two tests cover the school photo viewer's start position and the attendance
 * screen's records and its step back to the previous day.
 */
package com.zenvetia.diibear.module.home;

import static com.zenvetia.diibear.module.home.ScreenTestSupport.backend;
import static com.zenvetia.diibear.module.home.ScreenTestSupport.click;
import static com.zenvetia.diibear.module.home.ScreenTestSupport.toastText;
import static com.zenvetia.diibear.module.home.ScreenTestSupport.request;
import static com.zenvetia.diibear.module.home.ScreenTestSupport.signIn;
import static com.zenvetia.diibear.module.home.ScreenTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonParser;
import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.MomentPhotos;
import com.zenvetia.diibear.module.base.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;

import cn.sharesdk.framework.Platform;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class PhotoScreensTest {
    /**
     * Replaced in each setUp with the emptied shared backend, so answers never carry over from
     * another test.
     */
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = backend();
        signIn(42, "Ann");
    }

    /** MediaStore that takes the rows of saved downloads, as a device's does. */
    public static class SavingMediaStore extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Returning the given, non-null uri lets an insert count as done; nothing is stored,
            // and query returns null.
            return uri;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Each item gets the caption "cap" followed by its id, for example "cap2" for id 2.
     */
    private static MomentPhotos photo(int id, String url) {
        MomentPhotos p = new MomentPhotos();
        p.setId(id);
        p.setPhoto(url);
        p.setCaption("cap" + id);
        return p;
    }

    @Test
    public void previewPagesSharesAndDeletesATimeTreeVideo() throws Exception {
        backend.answer("POST", "/api/gallerycn/student/photo/42/delete_photo", 200, "{\"status\":1}");
        ArrayList<MomentPhotos> photos = new ArrayList<>();
        // The first item is a 4-byte file served by the backend, so its url can be fetched; the
        // second, a .mp4, is never fetched in this test.
        File jpg = File.createTempFile("photo", ".jpg");
        Files.write(jpg.toPath(), new byte[]{1, 2, 3, 4});
        backend.answerFile("GET", "/media/a.jpg", 200, jpg);
        photos.add(photo(1, backend.url() + "/media/a.jpg"));
        photos.add(photo(2, "http://img.example/b.mp4"));
        // Starts on position 0 with isTimeTree set; the counter reads position plus one over the
        // list size, hence "1/2".
        Intent intent = new Intent().putParcelableArrayListExtra("photos", photos).putExtra("position", 0)
                .putExtra("isTimeTree", true);
        PhotoAndVideoPreviewActivity screen = Robolectric.buildActivity(PhotoAndVideoPreviewActivity.class, intent).setup().get();
        TextView counter = screen.findViewById(R.id.tv_photoTitle);
        assertEquals("1/2", counter.getText().toString());
        // On the first item the delete icon is hidden, and on the second it is shown; the id comes
        // from the ucrop library's R, not the app's.
        assertEquals(View.GONE, screen.findViewById(com.yalantis.ucrop.R.id.iv_delete).getVisibility());

        // Cleared so that entry 0 is this test's share and not one left from an earlier test.
        Platform.SHARED.clear();
        click(screen.findViewById(R.id.iv_share));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.linear_wechat));
        // The shared entry must carry the current item's url as imageUrl.
        assertTrue(Platform.SHARED.get(0).contains("imageUrl=" + backend.url() + "/media/a.jpg"));


        ((ViewPager) screen.findViewById(R.id.gvp_gallery)).setCurrentItem(1);
        // Paging updates the counter at once, with no looper run in between.
        assertEquals("2/2", counter.getText().toString());
        View delete = screen.findViewById(com.yalantis.ucrop.R.id.iv_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        click(delete);
        // The delete body's photos_id array must hold 2, the item's id, not its position of 1.
        assertEquals(2, JsonParser.parseString(request(backend, "POST", "/api/gallerycn/student/photo/42/delete_photo").bodyText())
                .getAsJsonObject().getAsJsonArray("photos_id").get(0).getAsInt());
        // The screen finishes once the delete answer with status 1 has arrived.
        until(screen::isFinishing);
    }

    @Test
    public void aSecondSaveShowsTheProgressBarAgain() throws Exception {
        secondSaveShowsTheProgressBar(PhotoAndVideoPreviewActivity.class, ".jpg");
    }

    @Test
    public void aSecondVideoSaveOnTheMedicinePreviewShowsTheProgressBarAgain() throws Exception {
        // Videos: a saved image goes through MediaStore.Images.Media.insertImage, which Robolectric's
        // legacy ImageDecoder cannot decode from a file on SDK 31+.
        secondSaveShowsTheProgressBar(com.zenvetia.diibear.module.medicine.PhotoAndVideoPreviewActivity.class, ".mp4");
    }

    /** Saves the first of two items, lets that dialog close, then saves the second on the same screen. */
    private void secondSaveShowsTheProgressBar(Class<? extends Activity> screenClass, String suffix) throws Exception {
        // Must run before the screen is built, so that the save reaches SavingMediaStore.
        Robolectric.setupContentProvider(SavingMediaStore.class, MediaStore.AUTHORITY);
        File media = File.createTempFile("media", suffix);
        Files.write(media.toPath(), new byte[]{1, 2, 3, 4});
        // The same file is served under two paths, so the two items differ only in their urls.
        backend.answerFile("GET", "/media/a" + suffix, 200, media);
        backend.answerFile("GET", "/media/b" + suffix, 200, media);
        ArrayList<MomentPhotos> photos = new ArrayList<>();
        photos.add(photo(1, backend.url() + "/media/a" + suffix));
        photos.add(photo(2, backend.url() + "/media/b" + suffix));
        Intent intent = new Intent().putParcelableArrayListExtra("photos", photos).putExtra("position", 0);
        Activity screen = Robolectric.buildActivity(screenClass, intent).setup().get();
        click(screen.findViewById(R.id.iv_save));
        // The dialog and its two views are captured once; the checks after the second tap pass
        // only if that same dialog is shown again rather than a new one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View bar = dialog.findViewById(R.id.pb);
        View finished = dialog.findViewById(R.id.linear_finish);
        until(() -> bar.getVisibility() == View.GONE);
        // Advances the main looper by two seconds of clock time, so that a dismissal posted with a
        // delay runs and the dialog closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(dialog.isShowing());

        ((ViewPager) screen.findViewById(R.id.gvp_gallery)).setCurrentItem(1);
        // Tapped without running the main looper, so the second download cannot finish first.
        screen.findViewById(R.id.iv_save).performClick();
        // Straight after the second tap, the dialog must be showing again with the progress bar
        // visible and the finished row hidden, reset from the end state of the first save.
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(View.GONE, finished.getVisibility());
        // Waits for the second download to end, so it cannot run on into the next test.
        until(() -> bar.getVisibility() == View.GONE);
    }

    @Test
    public void schoolPhotoOpensAtThePositionGiven() {
        // Position 1 of two urls gives "2/2", and showDownload set to true must make the save text
        // visible.
        Intent intent = new Intent().putExtra("schoolDetailPhotos", new String[]{"http://img.example/a.jpg", "http://img.example/b.jpg"})
                .putExtra("position", 1).putExtra("showDownload", true);
        SchoolDetailPhotoActivity screen = Robolectric.buildActivity(SchoolDetailPhotoActivity.class, intent).setup().get();
        assertEquals("2/2", ((TextView) screen.findViewById(R.id.tv_photoTitle)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.text_save).getVisibility());
    }

    @Test
    public void attendanceShowsTheDaysDropOffPickUpAndTemperatures() throws Exception {
        // Formatted with the default time zone and locale, and expected as the date query the
        // screen sends when it opens.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The answer is keyed on the path with its query; the sign-in record feeds the drop-off
        // fields and the sign-out record the pick-up fields, and only the sign-in record has a
        // weight.
        backend.answer("GET", "/api/student/42/attendance_day/?date=" + today, 200,
                "{\"status\":1,\"date\":\"" + today + "\",\"overviews\":[{\"date\":\"" + today + "\",\"records\":["
                        + "{\"attendance_type\":\"Sign In\",\"recorded_on\":\"08:01\",\"pick_up\":\"Mother\",\"temperature\":\"36.6\",\"weight\":\"18\"},"
                        + "{\"attendance_type\":\"SignOut\",\"recorded_on\":\"17:30\",\"pick_up\":\"Father\",\"temperature\":\"36.8\"}],"
                        + "\"temp_records\":[{\"recorded_on\":\"10:00\",\"temperature\":\"36.7\"},{\"recorded_on\":\"14:00\",\"temperature\":\"36.9\"}]}]}");
        AttendanceActivity screen = Robolectric.buildActivity(AttendanceActivity.class).setup().get();
        assertEquals("date=" + today, request(backend, "GET", "/api/student/42/attendance_day/").query);
        TextView dropOffTime = screen.findViewById(R.id.tv_drop_off_time);
        until(() -> "08:01".equals(dropOffTime.getText().toString()));
        assertEquals("Mother", ((TextView) screen.findViewById(R.id.tv_drop_off_by)).getText().toString());
        // Checked with endsWith, so any label in front of the value is allowed.
        assertTrue(((TextView) screen.findViewById(R.id.tv_drop_off_temp)).getText().toString().endsWith("36.6"));
        assertTrue(((TextView) screen.findViewById(R.id.tv_drop_off_weight)).getText().toString().endsWith("18"));
        assertEquals("17:30", ((TextView) screen.findViewById(R.id.tv_pick_up_time)).getText().toString());
        // The sign-out record has no weight, so the pick-up weight must be empty.
        assertEquals("", ((TextView) screen.findViewById(R.id.tv_pick_up_weight)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.temp_list).getVisibility());
        // Each of the two temp_records entries must give one row in the temperature list.
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) screen.findViewById(R.id.rv_template)).getAdapter().getItemCount());

        // The left arrow asks for the day before.
        click(screen.findViewById(R.id.iv_left));
        // The day before is taken as now minus 86400000 ms, that is 24 hours, in the same date
        // format.
        String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L));
        // No answer exists for yesterday's query, so once it has been sent, the drop-off time must
        // be cleared.
        until(() -> ("date=" + yesterday).equals(backend.lastRequest("GET", "/api/student/42/attendance_day/").query));
        assertEquals("", dropOffTime.getText().toString());
    }
}

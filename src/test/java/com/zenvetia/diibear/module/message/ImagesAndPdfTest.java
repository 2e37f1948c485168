/*
 * Checks two viewer screens. The gallery test installs a content provider under the MediaStore
 * authority so that ImagesActivity's image query returns two fixed paths. It then taps the second
 * grid cell with raw touch events and presses send in the popup that opens. The screen must finish
 * with RESULT_OK and the tapped path as its result. The PDF test builds PdfActivity three times
 * from one intent whose extras pile up, checking when the cb_favourite control is shown.
 */
package com.zenvetia.diibear.module.message;

import static com.zenvetia.diibear.module.message.MessageTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.App;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

/** The gallery screen hands back the picked image; the PDF screen offers its download only where allowed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ImagesAndPdfTest {

    /** MediaStore as ImagesActivity queries it: two photos in the folder "Camera". */
    public static class TwoPhotoStore extends ContentProvider {
        /**
         * Static because Robolectric creates the provider itself from the class; the test sets it
         * before registering so query builds paths in that folder.
         */
        static String dir;

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Ignores the uri, projection, selection and sort order and always answers with the same
         * two rows in this order, so grid position 1 is a.png.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Only the DATA column is provided, holding each image's file path.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{dir + "/b.jpg"});
            cursor.addRow(new Object[]{dir + "/a.png"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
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

    @Before
    public void setUp() throws Exception {
        MessageTestSupport.backend();
        MessageTestSupport.signIn();
    }

    @Test
    public void aTappedGalleryImageIsSentBackToTheChat() throws Exception {
        TwoPhotoStore.dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Camera").getPath();
        // Registers the provider under MediaStore's authority, so queries the screen makes against
        // the media store reach it.
        Robolectric.setupContentProvider(TwoPhotoStore.class, MediaStore.AUTHORITY);
        // Set before the activity is built, so the mounted state is already in place when it
        // starts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ImagesActivity screen = Robolectric.buildActivity(ImagesActivity.class).setup().get();
        final RecyclerView grid = screen.findViewById(R.id.rv_images);
        // The images load asynchronously, so the grid is polled until both rows are in.
        await(() -> grid.getAdapter().getItemCount() == 2);
        MessageTestSupport.texts(screen.findViewById(R.id.rl_image_activity_rooter).getRootView());
        View second = grid.findViewHolderForAdapterPosition(1).itemView;
        // The touch point sits two pixels inside the cell's top-left corner, in the grid's
        // coordinates, so it lands on position 1.
        float x = second.getLeft() + 2;
        float y = second.getTop() + 2;
        long now = SystemClock.uptimeMillis();
        // A down and an up event 10 ms apart at the same point make a tap that goes through the
        // grid's own touch handling, rather than a direct performClick on the cell.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the work the tap posted to the main looper, which opens the popup.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // The send button lives in the popup's content view, not in the activity's layout.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_send).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The returned path is the provider's second row, the one that was tapped.
        assertEquals(TwoPhotoStore.dir + "/a.png", shadowOf(screen).getResultIntent().getStringExtra(ImagesActivity.EXTRA_IMAGE_PATH));
    }

    @Test
    public void thePdfScreenOffersItsDownloadUnlessAResourceForbidsIt() throws Exception {
        File pdf = new File(RuntimeEnvironment.getApplication().getFilesDir(), "menu.pdf");
        Files.write(pdf.toPath(), "%PDF-1.4 test".getBytes());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PdfActivity.class);
        intent.putExtra(PdfActivity.PDF_FILE_PATH, pdf.getPath());
        PdfActivity shown = Robolectric.buildActivity(PdfActivity.class, intent).setup().get();
        // With neither extra set, the control is visible.
        assertEquals(View.VISIBLE, shown.findViewById(R.id.cb_favourite).getVisibility());

        // The same intent is reused, so extras accumulate; this build has only fromResource.
        intent.putExtra("fromResource", true);
        PdfActivity resource = Robolectric.buildActivity(PdfActivity.class, intent).setup().get();
        assertEquals(View.GONE, resource.findViewById(R.id.cb_favourite).getVisibility());
        // This build has both fromResource and can_download, and can_download brings the control
        // back.
        intent.putExtra("can_download", true);
        PdfActivity downloadable = Robolectric.buildActivity(PdfActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, downloadable.findViewById(R.id.cb_favourite).getVisibility());
    }
}

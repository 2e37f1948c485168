/*
 * Drives JCVideoPlayer through one play cycle under Robolectric. setUp shows the title, and a
 * click on the start button starts the MediaPlayer that JCMediaManager.intance() holds on the
 * URL's data source. The static releaseAllVideos then releases that player, clears it from the
 * manager and shows the start button again.
 */
package com.zenvetia.diibear.module.healthtest.jcvideoplayerlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class JCVideoPlayerTest {

    @Test
    public void playsTheUrlUnderItsTitleAndReleases() {
        Application context = RuntimeEnvironment.getApplication();
        String url = "http://127.0.0.1:8000/media/advice.mp4";
        DataSource video = DataSource.toDataSource(context, Uri.parse(url));
        // Registers the source with the shadow player as 60000 ms long with no preparation delay,
        // so prepare can finish as soon as the main looper runs.
        ShadowMediaPlayer.addMediaInfo(video, new ShadowMediaPlayer.MediaInfo(60000, 0));
        JCVideoPlayer player = new JCVideoPlayer(context, null);

        player.setUp(url, "", "Balance training");
        assertEquals("Balance training", player.titleTextView.getText().toString());
        player.startButton.performClick();
        // Runs the work posted to the main thread, such as prepare and start, before anything is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        MediaPlayer mediaPlayer = JCMediaManager.intance().mediaPlayer;
        assertTrue(mediaPlayer.isPlaying());
        assertEquals(video, shadowOf(mediaPlayer).getDataSource());
        assertEquals(View.GONE, player.thumbImageView.getVisibility());

        // The MediaPlayer reference taken above is kept, so its END state can still be checked
        // after the manager has dropped it.
        JCVideoPlayer.releaseAllVideos();
        assertNull(JCMediaManager.intance().mediaPlayer);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(mediaPlayer).getState());
        assertEquals(View.VISIBLE, player.startButton.getVisibility());
    }
}

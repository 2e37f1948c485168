/*
 * Reads the media_path extra and shows it one of two ways, chosen by FileUtil.isVideo: a video
 * plays at once in a VideoView with a MediaController, and anything else loads as a whole image
 * scaled to fit. Playback pauses whenever the activity pauses.
 */
package com.zenvetia.diibear.module.timetree;

import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.util.FileUtil;

import java.io.File;

/**
 * Full-screen look at one local photo or video ("media_path") from the time tree's picker, opened
 * by a long press; a tap closes it.
 */
public class PhotoVideoPreviewActivity extends BaseActivity {

    /**
     * Kept as a field for onPause. It is set in onBindFinish, so onPause relies on that having
     * run.
     */
    private VideoView mVideoView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_video_preview;
    }

    @Override
    protected void onBindFinish() {
        String path = getIntent().getStringExtra("media_path");
        ImageView photo = findViewById(R.id.img_preview);
        mVideoView = findViewById(R.id.video_view);
        // Only the image view gets this listener. In video mode, taps go to the video view's own
        // handling.
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        photo.setOnClickListener(close);
        // A missing extra loads nothing and leaves both views as the layout sets them.
        if (path != null && FileUtil.isVideo(path)) {
            photo.setVisibility(View.GONE);
            mVideoView.setVisibility(View.VISIBLE);
            mVideoView.setMediaController(new MediaController(this));
            mVideoView.setVideoPath(path);
            mVideoView.start();
        } else if (path != null) {
            mVideoView.setVisibility(View.GONE);
            BitmapUtils.loadFullyBitmap(act, new File(path), photo);
        }
    }

    @Override
    protected void onPause() {
        // Nothing here resumes playback on return; the controller's play button restarts it.
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
        }
        super.onPause();
    }
}

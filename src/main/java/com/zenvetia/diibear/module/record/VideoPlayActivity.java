/*
 * Reads the extras once on bind, fills the text views or hides them, and starts playback straight
 * away; the play button calls the same play method. play hides the button and arranges for the
 * thumbnail to be hidden when the player reports it is prepared. It then sets the path and starts.
 * onPause pauses a playing video, and nothing here resumes it, so continuing is left to the media
 * controller.
 */
package com.zenvetia.diibear.module.record;

import android.content.Intent;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.util.BitmapUtils;

/**
 * Plays one video of a moment with its title ("theme") and text ("desc"). The thumbnail
 * ("thumePath") shows until the video is ready; the share button hands the video link to another app
 * unless "family_task_hide_share" is set.
 */
public class VideoPlayActivity extends BaseActivity {

    private VideoView mVideoView;
    private ImageView mThumbIv;
    private ImageButton mPlayIb;
    /**
     * Kept in a field because play and the share listener read it after bind.
     */
    private String videoPath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    protected void onBindFinish() {
        videoPath = getIntent().getStringExtra("videoPath");
        String thumbPath = getIntent().getStringExtra("thumePath");
        String theme = getIntent().getStringExtra("theme");
        String desc = getIntent().getStringExtra("desc");
        boolean hideShare = getIntent().getBooleanExtra("family_task_hide_share", false);

        mVideoView = findViewById(R.id.video_view);
        mThumbIv = findViewById(R.id.iv_thumb);
        mPlayIb = findViewById(R.id.ib_play);
        TextView themeTv = findViewById(R.id.tv_theme_name);
        TextView descTv = findViewById(R.id.tv_desc);
        ImageButton back = findViewById(R.id.b_back);
        ImageButton share = findViewById(R.id.ib_share);

        themeTv.setText(theme);
        // An empty or missing theme or desc hides its view instead of leaving blank space.
        themeTv.setVisibility(TextUtils.isEmpty(theme) ? View.GONE : View.VISIBLE);
        descTv.setText(desc);
        descTv.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
        // With no thumbnail path nothing is loaded, but the image view is still hidden once the
        // video is prepared.
        if (!TextUtils.isEmpty(thumbPath)) {
            BitmapUtils.loadBitmapCenterCrop(act, thumbPath, mThumbIv);
        }
        share.setVisibility(hideShare ? View.GONE : View.VISIBLE);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares videoPath as plain text, so the receiving app gets the path or link
                // string, not the video file.
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                send.putExtra(Intent.EXTRA_TEXT, videoPath);
                startActivity(Intent.createChooser(send, getString(R.string.string_share)));
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The controller provides pause, seek and resume once playback runs.
        mVideoView.setMediaController(new MediaController(this));
        mPlayIb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play();
            }
        });
        play();
    }

    private void play() {
        // With no path nothing plays and the play button keeps its layout visibility.
        if (TextUtils.isEmpty(videoPath)) {
            return;
        }
        mPlayIb.setVisibility(View.GONE);
        // Set before setVideoPath so the prepared callback is in place when preparation starts.
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mThumbIv.setVisibility(View.GONE);
            }
        });
        mVideoView.setVideoPath(videoPath);
        mVideoView.start();
    }

    @Override
    protected void onPause() {
        // Pausing before super.onPause stops the sound while the screen is left.
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
        }
        super.onPause();
    }
}

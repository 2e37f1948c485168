/*
 * Chooses what to play and whether it may be posted from the launching intent, then wires two
 * buttons around a VideoView. A non-empty INTENT_PATH_SAVE_VIDEO extra makes the "use" button
 * visible. Without it the screen falls back to the "url" extra and hides the button, so the
 * button's visibility also serves as the upload flag that the cancel handler reads later. Playback
 * pauses whenever the screen leaves the foreground.
 */
package com.zenvetia.diibear.module.photo;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.luck.picture.lib.entity.LocalMedia;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.photo.camera.Camera2Config;

import java.io.File;
import java.util.ArrayList;

/**
 * Plays a video before it is posted. A video picked from the gallery ("isSelect") or just recorded
 * (path under Camera2Config.INTENT_PATH_SAVE_VIDEO) can be taken on to the upload screen; a fresh
 * recording that is cancelled is deleted. Opened with "url" only, the screen just plays it.
 */
public class CameraPreviewActivity extends BaseActivity {

    private VideoView mVideoView;
    private String mPath;
    private boolean isSelect;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera_preview;
    }

    @Override
    protected void onBindFinish() {
        mPath = getIntent().getStringExtra(Camera2Config.INTENT_PATH_SAVE_VIDEO);
        isSelect = getIntent().getBooleanExtra("isSelect", false);
        // Decided before the "url" fallback overwrites mPath, so a path read from "url" never
        // enables upload.
        boolean canUpload = !TextUtils.isEmpty(mPath);
        if (!canUpload) {
            mPath = getIntent().getStringExtra("url");
        }
        mVideoView = findViewById(R.id.video_view);
        TextView cancel = findViewById(R.id.tv_cancel);
        TextView use = findViewById(R.id.tv_finish);
        use.setVisibility(canUpload ? View.VISIBLE : View.GONE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes only a fresh recording. For example, a path from INTENT_PATH_SAVE_VIDEO
                // with isSelect false is removed, while a gallery pick (isSelect true) or a "url"
                // opening (button hidden) leaves the file alone.
                if (!isSelect && !TextUtils.isEmpty(mPath) && use.getVisibility() == View.VISIBLE) {
                    new File(mPath).delete();
                }
                finish();
            }
        });
        use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the path and the compress path point at the same file, so the upload screen
                // gets a usable path whichever one it reads.
                LocalMedia media = new LocalMedia();
                media.setPath(mPath);
                media.setCompressPath(mPath);
                ArrayList<LocalMedia> selectList = new ArrayList<>();
                selectList.add(media);
                Intent intent = new Intent(act, UploadPhoto2Activity.class);
                intent.putParcelableArrayListExtra("selectPics", selectList);
                intent.putExtra("isShowVideo", true);
                startActivity(intent);
                // Closes this screen so that going back from the upload screen doesn't land on the
                // preview again.
                finish();
            }
        });
        // With no path from either extra nothing is played, and the screen shows only its buttons.
        if (!TextUtils.isEmpty(mPath)) {
            mVideoView.setMediaController(new MediaController(this));
            mVideoView.setVideoPath(mPath);
            mVideoView.start();
        }
    }

    @Override
    protected void onPause() {
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
        }
        super.onPause();
    }
}

/*
 * Opens the default camera once the texture view's surface exists and shows the preview on it.
 * Checking the record switch starts a MediaRecorder on that camera, writing a time-named MP4 under
 * ROOT_PATH/video/, and a mm:ss counter ticks every second. Unchecking stops the recording and
 * shows its thumbnail; OK returns the path as the result, and cancel deletes the file. camera,
 * recorder and videoPath are shared across these methods. A non-null recorder means a recording is
 * under way, the camera is relocked after each recorder release, and the camera itself is released
 * when the surface goes away or the activity is destroyed.
 */
package com.zenvetia.diibear.module.timetree;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.TextureView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvetia.diibear.ConstantValues;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.util.FileUtil;

import java.io.File;

/**
 * Records a video for the time tree: the record switch starts and stops the camera recording,
 * after which its thumbnail shows; OK hands the file back as "video_path", cancel deletes it.
 */
public class RecordVideoActivity extends BaseActivity {

    @BindView(R.id.img_video_thumbnail)
    ImageView imgVideoThumbnail;
    @BindView(R.id.rel_thumbnail)
    RelativeLayout relThumbnail;
    @BindView(R.id.text_record_time)
    TextView textRecordTime;
    @BindView(R.id.texture)
    AutoFitTextureView mTextureView;

    /**
     * Null when no camera could be opened or after release; startRecord checks it before
     * recording.
     */
    private Camera camera;
    /**
     * Non-null only from startRecord until releaseRecorder. stopRecord returns early on null, so
     * it can be called any number of times.
     */
    private MediaRecorder recorder;
    /**
     * Path of the latest recording. It is null when there is none or when the last one failed.
     */
    private String videoPath;
    /**
     * Elapsed seconds shown by the counter, reset to 0 at each start.
     */
    private int seconds;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            seconds++;
            // For example, at 75 seconds, 75/60 = 1 and 75%60 = 15, which shows 01:15.
            textRecordTime.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
            // The runnable reposts itself, so it keeps ticking until stopRecord removes it.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_video;
    }

    @Override
    protected void onBindFinish() {
        relThumbnail.setVisibility(View.GONE);
        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                try {
                    camera = Camera.open();
                    // Rotates the preview 90 degrees for portrait display; setOrientationHint(90)
                    // below does the same for the recorded file.
                    camera.setDisplayOrientation(90);
                    camera.setPreviewTexture(surface);
                    camera.startPreview();
                } catch (Exception e) {
                    camera = null;
                    showToast(R.string.toast_cannot_connect_to_camera);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                releaseCamera();
                // Returning true lets the TextureView release the SurfaceTexture itself once the
                // camera has let go of it.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
    }

    void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            startRecord(buttonView);
        } else {
            stopRecord();
        }
    }

    void click(View view) {
        switch (view.getId()) {
            case R.id.img_cancel:
                // Stopping first makes the recorder finish with the file before it is deleted.
                stopRecord();
                if (videoPath != null) {
                    new File(videoPath).delete();
                }
                finish();
                break;
            case R.id.img_ok:
                stopRecord();
                // The result is set only when a finished file exists; otherwise the caller gets
                // the default RESULT_CANCELED.
                if (videoPath != null && new File(videoPath).exists()) {
                    Intent data = new Intent();
                    data.putExtra("video_path", videoPath);
                    setResult(RESULT_OK, data);
                }
                finish();
                break;
        }
    }

    private void startRecord(CompoundButton button) {
        if (camera == null) {
            // Resets the switch when there is no camera. If this fires onCheckedChanged again,
            // stopRecord finds recorder null and only removes the tick.
            button.setChecked(false);
            return;
        }
        FileUtil.createFileDir(ConstantValues.ROOT_PATH + "video/");
        // The millisecond timestamp gives each recording its own file name.
        videoPath = ConstantValues.ROOT_PATH + "video/" + "Zenvetia" + System.currentTimeMillis() + ".mp4";
        try {
            // The camera must be unlocked before MediaRecorder.setCamera can use it;
            // releaseRecorder locks it again.
            camera.unlock();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            // MediaRecorder needs this order: sources, then output format, then encoders and
            // output file, then prepare and start. Any other order throws IllegalStateException.
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setOrientationHint(90);
            recorder.setOutputFile(videoPath);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            // On failure the half-set recorder is released, the path dropped and the switch reset,
            // so the state matches "not recording".
            releaseRecorder();
            videoPath = null;
            button.setChecked(false);
            showToast(R.string.toast_cannot_connect_to_camera);
            return;
        }
        seconds = 0;
        relThumbnail.setVisibility(View.GONE);
        // The first tick comes one second after start and shows 00:01.
        handler.postDelayed(tick, 1000);
    }

    private void stopRecord() {
        // Removed before the null check, so the counter stops even when no recorder exists.
        handler.removeCallbacks(tick);
        if (recorder == null) {
            return;
        }
        try {
            // stop() throws a RuntimeException when no valid data was recorded, for example on a
            // very short take. The unusable file is then deleted and videoPath cleared, so no
            // thumbnail shows and OK returns nothing.
            recorder.stop();
        } catch (RuntimeException e) {
            new File(videoPath).delete();
            videoPath = null;
        }
        releaseRecorder();
        if (videoPath != null) {
            relThumbnail.setVisibility(View.VISIBLE);
            // createVideoThumbnail returns null when the file cannot be read, and the image view
            // then shows nothing.
            imgVideoThumbnail.setImageBitmap(ThumbnailUtils.createVideoThumbnail(videoPath,
                    MediaStore.Images.Thumbnails.MINI_KIND));
        }
    }

    private void releaseRecorder() {
        if (recorder != null) {
            // reset and release free the recorder. Locking afterwards gives the camera back to
            // this activity for preview and the next recording.
            recorder.reset();
            recorder.release();
            recorder = null;
            if (camera != null) {
                camera.lock();
            }
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onDestroy() {
        // stopRecord runs first so the recorder is done with the camera before the camera is
        // released.
        stopRecord();
        releaseCamera();
        super.onDestroy();
    }
}

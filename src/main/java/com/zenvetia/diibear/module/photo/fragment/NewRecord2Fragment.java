/*
 * Opens the camera when the SurfaceView's surface exists and releases it when the surface goes
 * away, so the camera is held only while the preview can show. Recording hands the unlocked camera
 * to a MediaRecorder that also draws onto the same surface. A main-thread tick counts seconds and
 * ends the take at RECORD_MAX_TIME. Touch handling, the timer and the lifecycle callbacks share
 * camera, recorder, recording and the tick; all of them run on the main thread, so recording is
 * the one flag that decides whether a stop has work to do.
 */
package com.zenvetia.diibear.module.photo.fragment;

import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.BaseFragment;
import com.zenvetia.diibear.module.photo.CameraPreviewActivity;
import com.zenvetia.diibear.module.photo.camera.Camera2Config;
import com.zenvetia.diibear.util.FileUtil;
import com.zenvetia.diibear.view.titlebar.CameraSelectTitleBar;

import java.io.File;

/**
 * The record tab used on devices whose TextureView preview does not record (see
 * MediaToUploadActivity): a SurfaceView preview, and the shutter records while it is held down.
 * Letting go opens the recording in CameraPreviewActivity.
 */
public class NewRecord2Fragment extends BaseFragment {

    @BindView(R.id.surface_recorder)
    SurfaceView surfaceRecorder;
    @BindView(R.id.tv_recording_time)
    TextView textRecordTime;
    @BindView(R.id.iv_takePhoto)
    ImageView iv_takePhoto;
    @BindView(R.id.title_bar)
    CameraSelectTitleBar titleBar;

    private Camera camera;
    private MediaRecorder recorder;
    private String videoPath;
    /**
     * True only between a successful recorder.start() and the next stop; it guards against a
     * second start and against stopping twice.
     */
    private boolean recording = false;
    private int seconds = 0;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Posts itself once a second. After 75 ticks the label reads "01:15", and on the 300th tick it
     * stops and opens the preview instead of posting again.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            seconds++;
            textRecordTime.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
            if (seconds >= Camera2Config.RECORD_MAX_TIME) {
                stopRecord();
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_record2;
    }

    @Override
    protected void onBindFinish() {
        titleBar.setLeftText2(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        surfaceRecorder.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                try {
                    camera = Camera.open();
                    // Rotates the preview by 90 degrees for a portrait screen; the recorder gets
                    // the same hint, so the saved video matches.
                    camera.setDisplayOrientation(90);
                    camera.setPreviewDisplay(holder);
                    camera.startPreview();
                } catch (Exception e) {
                    // A failed open leaves camera null, which makes startRecord do nothing.
                    camera = null;
                    showToast(R.string.toast_cannot_connect_to_camera);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                releaseCamera();
            }
        });
    }

    /** Bound to the shutter: recording runs from finger down to finger up. */
    boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startRecord();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopRecord();
                return true;
        }
        // Other actions, such as moves, are not consumed.
        return false;
    }

    private void startRecord() {
        if (camera == null || recording) {
            return;
        }
        // The folder must exist before the output file is set.
        FileUtil.createFileDir(Camera2Config.PATH_SAVE_VIDEO);
        // The current time in milliseconds gives each take a new file name.
        videoPath = Camera2Config.PATH_SAVE_VIDEO + "Zenvetia" + System.currentTimeMillis() + ".mp4";
        try {
            // The camera must be unlocked before MediaRecorder.setCamera can use it;
            // releaseRecorder locks it again.
            camera.unlock();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            // MediaRecorder needs this order: sources, then output format, then encoders, then
            // output and prepare. Moving a call across these groups throws an
            // IllegalStateException, which the catch below handles.
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setOrientationHint(90);
            recorder.setPreviewDisplay(surfaceRecorder.getHolder().getSurface());
            recorder.setOutputFile(videoPath);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            // This also locks the camera again, so the preview keeps working after a failed start.
            releaseRecorder();
            showToast(R.string.toast_cannot_connect_to_camera);
            return;
        }
        recording = true;
        seconds = 0;
        // The first tick comes one second after recording starts, so seconds counts whole elapsed
        // seconds.
        handler.postDelayed(tick, 1000);
    }

    private void stopRecord() {
        stopRecord(true);
    }

    private void stopRecord(boolean openPreview) {
        // Cleared before the recording check so a pending tick never fires after a stop, even one
        // that finds nothing to stop.
        handler.removeCallbacks(tick);
        if (!recording) {
            return;
        }
        recording = false;
        try {
            // MediaRecorder.stop() throws a RuntimeException when no valid data was recorded, e.g.
            // on a very short press. The file is then deleted and no preview is opened.
            recorder.stop();
        } catch (RuntimeException e) {
            new File(videoPath).delete();
            videoPath = null;
        }
        releaseRecorder();
        // Also reached from onPause with openPreview false; the take is stopped and stays on disk,
        // but the preview is not opened.
        if (openPreview && videoPath != null) {
            Intent intent = new Intent(getActivity(), CameraPreviewActivity.class);
            intent.putExtra(Camera2Config.INTENT_PATH_SAVE_VIDEO, videoPath);
            startActivity(intent);
        }
    }

    private void releaseRecorder() {
        if (recorder != null) {
            // reset() before release() returns the recorder to its idle state first.
            recorder.reset();
            recorder.release();
            recorder = null;
        }
        if (camera != null) {
            try {
                // Locking hands the camera back from the recorder to this fragment's preview.
                camera.lock();
            } catch (RuntimeException ignored) {
                // the camera was never unlocked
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
    public void onPause() {
        stopRecord(false);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // A null token removes every pending message and callback, including the tick.
        handler.removeCallbacksAndMessages(null);
        releaseRecorder();
        releaseCamera();
        super.onDestroy();
    }
}

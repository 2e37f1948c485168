/*
 * Opens the camera once the TextureView's SurfaceTexture is ready and releases it when that
 * texture is destroyed. The shutter toggles between startRecord and stopRecord based on the
 * recording flag. While recording, a main-thread tick advances the elapsed and remaining times
 * shown in rlTime, and reaching RECORD_MAX_TIME stops the take just as a second tap would. Leaving
 * the screen stops a running take without opening the preview, and destroying it frees the
 * recorder and then the camera.
 */
package com.zenvetia.diibear.module.photo.fragment;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.BaseFragment;
import com.zenvetia.diibear.module.photo.CameraPreviewActivity;
import com.zenvetia.diibear.module.photo.camera.Camera2Config;
import com.zenvetia.diibear.util.FileUtil;
import com.zenvetia.diibear.view.titlebar.CameraSelectTitleBar;

import java.io.File;
import java.io.IOException;

/**
 * The record tab of the upload picker: a camera preview on a TextureView; a tap on the shutter
 * starts recording, a second tap (or the time limit) stops it and opens the recording in
 * CameraPreviewActivity.
 */
public class NewRecordFragment extends BaseFragment {

    @BindView(R.id.title_bar)
    CameraSelectTitleBar titleBar;
    @BindView(R.id.tv_recording_time)
    TextView tv_recording_time;
    @BindView(R.id.textureView)
    TextureView mTextureView;
    @BindView(R.id.iv_takePhoto)
    ImageView ivTakePhoto;
    @BindView(R.id.rl_takePhoto)
    RelativeLayout rlTakePhoto;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_balanceTime)
    TextView tvBalanceTime;
    @BindView(R.id.rl_time)
    RelativeLayout rlTime;

    private Camera camera;
    private MediaRecorder recorder;
    private String videoPath;
    /**
     * Drives the shutter toggle and tells stopRecord whether there is a take to end.
     */
    private boolean recording = false;
    private int seconds = 0;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * For example, the 75th tick shows "01:15" elapsed and "03:45" left. The 300th shows "05:00"
     * and "00:00" and stops instead of posting again.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            seconds++;
            showTime();
            if (seconds >= Camera2Config.RECORD_MAX_TIME) {
                stopRecord();
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_record;
    }

    @Override
    protected void onBindFinish() {
        titleBar.setLeftText2(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // The close icon and the title bar's cancel both finish the host activity.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // One button does both jobs; which one depends on recording alone.
        ivTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recording) {
                    stopRecord();
                } else {
                    startRecord();
                }
            }
        });
        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                openCamera(surface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                releaseCamera();
                // Returning true lets the TextureView release the SurfaceTexture itself once the
                // camera has stopped using it.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        // Shows "00:00" elapsed and "05:00" left before any recording starts.
        showTime();
    }

    private void showTime() {
        tv_recording_time.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
        // Remaining time counts down from RECORD_MAX_TIME; at 0 seconds elapsed it reads "05:00".
        int left = Camera2Config.RECORD_MAX_TIME - seconds;
        tvBalanceTime.setText(String.format("%02d:%02d", left / 60, left % 60));
    }

    private void openCamera(SurfaceTexture surface) {
        try {
            camera = Camera.open();
            // Camera.open() returns null when the device has no back-facing camera, a case that
            // throws no exception.
            if (camera == null) {
                showToast(R.string.toast_cannot_connect_to_camera);
                return;
            }
            camera.setDisplayOrientation(90);
            // The preview goes to the texture the listener supplied, and it must be set before
            // startPreview.
            camera.setPreviewTexture(surface);
            camera.startPreview();
        } catch (Exception e) {
            showToast(R.string.toast_cannot_connect_to_camera);
        }
    }

    private void startRecord() {
        // Reached when openCamera failed or the texture was destroyed; the tap then only shows a
        // toast.
        if (camera == null) {
            showToast(R.string.toast_cannot_connect_to_camera);
            return;
        }
        FileUtil.createFileDir(Camera2Config.PATH_SAVE_VIDEO);
        // A new file for each take, named by the current time in milliseconds.
        videoPath = Camera2Config.PATH_SAVE_VIDEO + "Zenvetia" + System.currentTimeMillis() + ".mp4";
        try {
            // The camera must be unlocked before MediaRecorder.setCamera. releaseRecorder locks it
            // back, on success or failure.
            camera.unlock();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            // MediaRecorder accepts these calls only in this order: sources, then output format,
            // then encoders, then output file and prepare. Out-of-order calls throw
            // IllegalStateException, which the catch handles.
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setOrientationHint(90);
            recorder.setOutputFile(videoPath);
            // prepare() may throw IOException, e.g. when the output file can't be opened;
            // recording then never starts and the flag stays false.
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            releaseRecorder();
            showToast(R.string.toast_cannot_connect_to_camera);
            return;
        }
        recording = true;
        seconds = 0;
        // The time panel appears only after the recorder has really started.
        rlTime.setVisibility(View.VISIBLE);
        handler.postDelayed(tick, 1000);
    }

    private void stopRecord() {
        stopRecord(true);
    }

    private void stopRecord(boolean openPreview) {
        // Removed first so no tick fires after a stop, even when nothing was recording.
        handler.removeCallbacks(tick);
        if (!recording) {
            return;
        }
        recording = false;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stopped before any frame was written: the file is useless
            new File(videoPath).delete();
            videoPath = null;
        }
        // Frees the recorder and locks the camera again, so the preview survives for the next
        // take.
        releaseRecorder();
        rlTime.setVisibility(View.GONE);
        // A take deleted by the catch above opens no preview.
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
        // Stops a running take without opening the preview; the file stays where it was written.
        stopRecord(false);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // A null token removes every pending callback, including the tick, so it can't touch views
        // after destruction.
        handler.removeCallbacksAndMessages(null);
        releaseRecorder();
        releaseCamera();
        super.onDestroy();
    }
}

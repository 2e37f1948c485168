/*
 * Runs a camera barcode scanner and turns a decoded attendance code into a sign result screen.
 * onResume initializes the camera manager and either opens the camera at once or waits for
 * surfaceCreated. initCamera opens the driver and creates the CaptureActivityHandler used for
 * decoding. onPause stops that handler and closes the camera, while hasSurface records across
 * pause and resume whether the preview surface still exists. handleDecode vibrates and, in
 * attendance mode, parses the scanned text as JSON.
 */
package com.zenvetia.diibear.module.newestore;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import androidx.collection.ArrayMap;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.android.camera.CameraManager;
import com.google.zxing.client.android.decoding.CaptureActivityHandler;
import com.google.zxing.client.android.decoding.InactivityTimer;
import com.google.zxing.client.android.decoding.ViewfinderView;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.AttQrCode;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.view.TitleBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;

/**
 * This activity opens the camera and scans QR codes. It draws a viewfinder
 * to help the user place the code correctly.
 */
public final class ScanQRCodeActivity extends BaseActivity implements
        SurfaceHolder.Callback {

    private static final String TAG = ScanQRCodeActivity.class.getSimpleName();

    private static final long VIBRATE_DURATION = 200L;

    private ArrayList<LocalMedia> selectList = new ArrayList<>();

    /**
     * True between surfaceCreated and surfaceDestroyed; it decides whether onResume can open the
     * camera directly or must wait for the surface callback.
     */
    private boolean hasSurface;

    /**
     * The view that draws the grid
     */
    private ViewfinderView viewfinderView;// 探测框

    /**
     * Null before the camera opens and after onPause, so getHandler returns null during those
     * times.
     */
    private CaptureActivityHandler mHandler;

    /**
     * Both stay null: onResume resets them and nothing else in this class assigns these private
     * fields, so the handler is always built with nulls.
     */
    private Vector<BarcodeFormat> decodeFormats;

    private String characterSet;

    /**
     * Reset to true on every resume, so playVibrate vibrates on each decode.
     */
    private boolean vibrate;

    //是否是员工考勤 否则为qrcode
    private boolean isAtt = false;

    private InactivityTimer inactivityTimer;
    @BindView(R.id.title_bar)
    TitleBar titleBar;

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public Handler getHandler() {
        return mHandler;
    }

    @Override
    protected int getLayoutId() {
        return (R.layout.activity_scan_qrcode);
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
    }

    @Override
    protected void onBindFinish() {
        titleBar.setTitle(R.string.tab_qrcode);
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        // A missing extra defaults to true, so callers must pass false explicitly to leave
        // attendance mode.
        isAtt = getIntent().getBooleanExtra("isAtt",true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs before any initCamera call on this resume, because initCamera relies on
        // CameraManager.get().
        CameraManager.init(getApplication());
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // If the surface survived the pause, surfaceCreated will not fire again, so the camera is
        // opened here; otherwise opening waits for the registered callback.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            // Newer platform versions set this surface type automatically and ignore the call.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        // These run after any initCamera call above, so that call used the values left by the
        // previous resume, which are also null.
        decodeFormats = null;
        characterSet = null;
        vibrate = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mHandler != null) {
            // The handler is stopped before the driver closes so that no decode work is still
            // using the camera; nulling it lets the next initCamera build a fresh one.
            mHandler.quitSynchronously();
            mHandler = null;
        }
        CameraManager.get().closeDriver();
    }

    @Override
    protected void onDestroy() {
        // Shutting the timer down here, rather than in onPause, keeps it alive across pause and
        // resume.
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back finishes the activity immediately and consumes the key.
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
            case KeyEvent.KEYCODE_FOCUS:
            case KeyEvent.KEYCODE_CAMERA:
                // Handle these events so they don't launch the Camera app
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        // A null holder is only logged; execution continues and initCamera receives it.
        if (holder == null) {
            Log.e(TAG, "*** WARNING *** surfaceCreated() gave us a null surface!");
        }
        // The guard stops the camera from being opened a second time while a surface is already
        // recorded.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag makes the next onResume register the callback and wait for a new
        // surface.
        hasSurface = false;
    }

    /**
     * A valid barcode has been found, so give an indication of success and show
     * the results.
     *
     * @param rawResult The contents of the barcode.
     * @param bundle    The decoded image
     */
    public void handleDecode(Result rawResult, Bitmap bundle) {
        // Reports activity to the inactivity timer and vibrates before the scanned text is
        // interpreted.
        inactivityTimer.onActivity();
        playVibrate();
        if (isAtt) {
            Log.e(TAG, rawResult.getText());
            Gson gson = new Gson();
            AttQrCode attModel = null;
            try {
                // The trimmed text must be JSON matching AttQrCode; a parse exception is caught
                // and leaves attModel null, so the toast branch below runs as well.
                attModel = gson.fromJson(rawResult.getText().trim(), AttQrCode.class);
            } catch (Exception e) {
                e.printStackTrace();
                finish();
            }
            if (attModel != null) {
                // The id and status from the code are forwarded to SignResultActivity, and this
                // scanner closes.
                Intent intent = new Intent(act, SignResultActivity.class);
                intent.putExtra("id", attModel.getId());
                intent.putExtra("status", attModel.getStatus());
                startActivity(intent);
                finish();
            } else {
                showToast("参数不合法");
                finish();
            }
        }
    }

    /**
     * Sends a sign-in request with the first argument under id and the second under status, then
     * asks the handler to restart the preview after one second.
     */
    private void staffAttendance(int courseId, int coursePlanId) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("status", coursePlanId + "");
        params.put("id", courseId + "");
        HttpManager.get("/api/courseact/activity/sign_in/", params, this, new HttpManager.OnResponse<String>() {
            @Override
            public void onFailed(int code, String message, String url) {
                Log.e(TAG, "post Staff Att error " + message + " *** url " + url);
            }

            @Override
            public String analyseResult(String result) {
                Log.e(TAG, "post Staff " + result);
                // Any response text containing the character 1 is logged as success; the method
                // returns null, so onSuccess receives null.
                if (result.contains("1")) {
                    Log.e(TAG, "post Staff Att suc");

                } else {
                    Log.e(TAG, "post Staff Att failed");
                }
                return null;
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String attStatus) {

            }
        });
        if (mHandler != null) {
            // Skipped when the handler is gone, for example after onPause, so no restart message
            // is posted.
            mHandler.sendEmptyMessageDelayed(R.id.restart_preview, 1000);
        }
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            // On either camera failure the method returns without creating a handler, so no
            // decoding starts on this resume.
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {// Barcode Scanner has seen crashes in the wild of this variety:
            // java.?lang.?RuntimeException: Fail to connect to camera service
            return;
        }
        // The null check keeps a single handler when both onResume and surfaceCreated reach this
        // method.
        if (mHandler == null) {
            mHandler = new CaptureActivityHandler(this, decodeFormats,
                    characterSet);
        }
    }

    public void drawViewfinder() {
        viewfinderView.drawViewScan();
    }


    private void playVibrate() {
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            // VIBRATE_DURATION gives a 200 millisecond pulse.
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    private void checkUrl(String str) {

    }
}

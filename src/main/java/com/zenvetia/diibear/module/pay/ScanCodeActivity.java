/*
 * Opens the camera on each resume and releases it on each pause, and starts the preview only once
 * both the camera and the SurfaceView's surface exist, whichever arrives last. Every preview frame
 * is decoded as a QR code; frames without one are dropped, and the first hit stops further frames
 * before leaving for the product screen.
 */
package com.zenvetia.diibear.module.pay;

import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.view.ScanCodeView;

import java.io.IOException;

/**
 * Scans a payment code with the camera: each preview frame is read for a QR code, and the first
 * one found opens ProductDetailActivity with its text under "scanCode".
 */
public class ScanCodeActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    @BindView(R.id.scan_code_view)
    ScanCodeView scanCodeView;

    /**
     * Non-null only between a successful open in onResume and the release in onPause.
     */
    Camera camera;
    private SurfaceHolder surfaceHolder;
    private final QRCodeReader reader = new QRCodeReader();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_code;
    }

    @Override
    protected void onBindFinish() {
        ((SurfaceView) findViewById(R.id.preview_view)).getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Camera.open throws RuntimeException when the camera cannot be connected; camera then
            // stays null and no preview or scanning happens.
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            return;
        }
        camera.setPreviewCallback(this);
        // If the surface already exists, for example on a resume after a pause, preview starts
        // here; otherwise surfaceCreated starts it.
        if (surfaceHolder != null) {
            startPreview();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (camera != null) {
            // The callback is cleared before release, so no frame arrives for a released camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The buffer is read as its luminance plane, the first width×height bytes of the default
        // NV21 preview format, over the full frame and unmirrored.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        Result result;
        try {
            result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // No code in this frame, so it waits for the next one.
            return;
        }
        // Cleared before the next screen opens, so later frames cannot decode again and open it a
        // second time.
        camera.setPreviewCallback(null);
        Bundle bundle = new Bundle();
        bundle.putString("scanCode", result.getText());
        openActivity(ProductDetailActivity.class, bundle, true);
    }

    @OnClick(R.id.ib_back)
    void onClick(View view) {
        finish();
    }
}

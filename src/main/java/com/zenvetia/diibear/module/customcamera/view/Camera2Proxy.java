/*
 * Runs one Camera2 device at a time. openCamera makes a JPEG ImageReader of the requested size and
 * asks CameraManager to open the device. mStateCallback keeps the opened device and calls
 * startPreview, which creates one session holding both the preview surface and the reader, so
 * stills are taken without building a new session. The preview texture and the image listener may
 * be set before or after opening; the listener is passed on to whichever reader exists.
 * releaseCamera closes and nulls session, device and reader, and every other method checks those
 * nulls before acting.
 */
package com.zenvetia.diibear.module.customcamera.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.media.ImageReader;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;

import java.util.Arrays;

/**
 * Drives one Camera2 camera for the face capture screen: opens camera 0 (back) or 1 (front), shows
 * its preview on the given SurfaceTexture and takes JPEG stills through an ImageReader, whose
 * listener receives each picture.
 */
public class Camera2Proxy {
    private static final String TAG = "Camera2Proxy";

    private final Activity mActivity;
    private final CameraManager mCameraManager;
    /**
     * Starts at camera id 1; setmCameraId changes it, and only the next openCamera, or the check
     * in onOpened, uses the new id.
     */
    private int mCameraId = 1;
    /**
     * The size last given to openCamera, used for the preview buffer and for the still images
     * alike.
     */
    private int mNewWidth;
    private int mNewHeight;
    private SurfaceTexture mPreviewTexture;
    /**
     * Set only in onOpened and cleared by releaseCamera, onDisconnected or onError; non-null means
     * a device is open.
     */
    private CameraDevice mCameraDevice;
    /**
     * Set only once the session is configured, so captureStillPicture does nothing until the
     * preview is running.
     */
    private CameraCaptureSession mCaptureSession;
    private ImageReader mImageReader;
    private ImageReader.OnImageAvailableListener mImageAvailableListener;

    public Camera2Proxy(Activity activity) {
        mActivity = activity;
        mCameraManager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
    }

    public void setPreviewSurface(SurfaceTexture texture) {
        mPreviewTexture = texture;
    }

    public void setmCameraId(int cameraId) {
        mCameraId = cameraId;
    }

    public int getNewWidth() {
        return mNewWidth;
    }

    public int getNewHeigth() {
        return mNewHeight;
    }

    public boolean isFrontCamera() {
        try {
            // Reads the lens facing from the camera's characteristics; if the id cannot be
            // queried, id 1 is taken as the front camera.
            Integer facing = mCameraManager.getCameraCharacteristics(String.valueOf(mCameraId))
                    .get(CameraCharacteristics.LENS_FACING);
            return facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT;
        } catch (CameraAccessException | IllegalArgumentException e) {
            return mCameraId == 1;
        }
    }

    public void setImageAvailableListener(ImageReader.OnImageAvailableListener listener) {
        mImageAvailableListener = listener;
        if (mImageReader != null) {
            // With a null handler the reader calls the listener on the calling thread's looper.
            mImageReader.setOnImageAvailableListener(listener, null);
        }
    }

    /** Opens the current camera with a preview and still size of width x height. */
    public void openCamera(int width, int height) {
        mNewWidth = width;
        mNewHeight = height;
        // A new reader is made on every open. It holds at most 2 images at once, so the listener
        // has to close each image it acquires.
        mImageReader = ImageReader.newInstance(width, height, ImageFormat.JPEG, 2);
        if (mImageAvailableListener != null) {
            mImageReader.setOnImageAvailableListener(mImageAvailableListener, null);
        }
        try {
            // Opening is asynchronous: the result arrives in mStateCallback, on this thread's
            // looper because the handler is null.
            mCameraManager.openCamera(String.valueOf(mCameraId), mStateCallback, null);
        } catch (CameraAccessException | SecurityException | IllegalArgumentException e) {
            // A failure such as a missing camera permission or an unknown id is only logged;
            // mCameraDevice stays null, so capture calls return early.
            Log.e(TAG, "openCamera", e);
        }
    }

    /**
     * Callers set the new id with setmCameraId first. The release has to come first, because
     * onOpened rejects a new device while mCameraDevice is still set.
     */
    public void switchCamera(int width, int height) {
        releaseCamera();
        openCamera(width, height);
    }

    public void releaseCamera() {
        // The session goes before the device and the reader, since its configured surfaces include
        // the reader's surface.
        if (mCaptureSession != null) {
            mCaptureSession.close();
            mCaptureSession = null;
        }
        if (mCameraDevice != null) {
            mCameraDevice.close();
            mCameraDevice = null;
        }
        if (mImageReader != null) {
            mImageReader.close();
            mImageReader = null;
        }
    }

    /** Takes one JPEG still; the picture arrives at the image-available listener. */
    public void captureStillPicture() {
        if (mCameraDevice == null || mCaptureSession == null) {
            return;
        }
        try {
            CaptureRequest.Builder builder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            // Only the reader is targeted, so the still goes to the image listener and not to the
            // preview.
            builder.addTarget(mImageReader.getSurface());
            builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            // getJpegOrientation fixes the rotation of the JPEG to match how the screen is turned.
            builder.set(CaptureRequest.JPEG_ORIENTATION, getJpegOrientation());
            mCaptureSession.capture(builder.build(), null, null);
        } catch (CameraAccessException | IllegalStateException e) {
            Log.e(TAG, "captureStillPicture", e);
        }
    }

    /** The sensor orientation turned by the display rotation, mirrored for the front camera. */
    private int getJpegOrientation() {
        // getRotation gives 0 to 3 quarter turns, so degrees is 0, 90, 180 or 270.
        int degrees = mActivity.getWindowManager().getDefaultDisplay().getRotation() * 90;
        Integer sensor = null;
        try {
            sensor = mCameraManager.getCameraCharacteristics(String.valueOf(mCameraId))
                    .get(CameraCharacteristics.SENSOR_ORIENTATION);
        } catch (CameraAccessException | IllegalArgumentException e) {
            Log.e(TAG, "getJpegOrientation", e);
        }
        // When the sensor orientation cannot be read, it counts as 0.
        int orientation = sensor == null ? 0 : sensor;
        // The front camera adds the display rotation and the back camera subtracts it, with +360
        // keeping the remainder non-negative. For example, with sensor 270 and rotation 1 (90),
        // the front camera gives (270+90)%360 = 0 and the back camera gives (270-90+360)%360 =
        // 180.
        return isFrontCamera() ? (orientation + degrees) % 360 : (orientation - degrees + 360) % 360;
    }

    private void startPreview() {
        if (mCameraDevice == null || mPreviewTexture == null) {
            return;
        }
        // The preview buffer gets the same size as the reader, so preview frames and stills share
        // one size.
        mPreviewTexture.setDefaultBufferSize(mNewWidth, mNewHeight);
        final Surface previewSurface = new Surface(mPreviewTexture);
        try {
            // Both surfaces must be listed when the session is created, since capture requests may
            // only target surfaces configured here.
            mCameraDevice.createCaptureSession(Arrays.asList(previewSurface, mImageReader.getSurface()),
                    new CameraCaptureSession.StateCallback() {
                        @Override
                        public void onConfigured(CameraCaptureSession session) {
                            // The device may have been released while the session was being set
                            // up; in that case nothing is stored.
                            if (mCameraDevice == null) {
                                return;
                            }
                            mCaptureSession = session;
                            try {
                                CaptureRequest.Builder builder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                                builder.addTarget(previewSurface);
                                builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
                                // The repeating request keeps preview frames coming until the
                                // session is closed.
                                session.setRepeatingRequest(builder.build(), null, null);
                            } catch (CameraAccessException | IllegalStateException e) {
                                Log.e(TAG, "preview", e);
                            }
                        }

                        @Override
                        public void onConfigureFailed(CameraCaptureSession session) {
                            Log.e(TAG, "capture session not configured");
                        }
                    }, new Handler(Looper.getMainLooper()));
        } catch (CameraAccessException | IllegalStateException e) {
            Log.e(TAG, "startPreview", e);
        }
    }

    private final CameraDevice.StateCallback mStateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(CameraDevice camera) {
            // Closes a device that arrives after a release (no reader), while another device is
            // still held, or for an id that is no longer current, as after a quick switch.
            if (mImageReader == null || mCameraDevice != null
                    || !camera.getId().equals(String.valueOf(mCameraId))) {
                camera.close();
                return;
            }
            mCameraDevice = camera;
            startPreview();
        }

        @Override
        public void onDisconnected(CameraDevice camera) {
            camera.close();
            // Clearing the field makes startPreview and captureStillPicture return early from now
            // on.
            mCameraDevice = null;
        }

        @Override
        public void onError(CameraDevice camera, int error) {
            Log.e(TAG, "camera error " + error);
            camera.close();
            mCameraDevice = null;
        }
    };
}

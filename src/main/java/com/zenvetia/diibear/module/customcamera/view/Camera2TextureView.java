/*
 * Ties a Camera2Proxy to this view's surface. The proxy is created with the hosting Activity,
 * opened at the surface's size once the surface is available, and released when the surface is
 * destroyed. Callers reach the proxy through getCameraProxy to switch cameras or take pictures.
 */
package com.zenvetia.diibear.module.customcamera.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * The camera preview of the face capture screen: opens its Camera2Proxy's camera when its surface
 * is ready and releases it when the surface goes.
 */
public class Camera2TextureView extends TextureView {

    private final Camera2Proxy mCameraProxy;

    public Camera2TextureView(Context context) {
        this(context, null);
    }

    public Camera2TextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCameraProxy = new Camera2Proxy(findActivity(context));
        setSurfaceTextureListener(new SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                mCameraProxy.setPreviewSurface(surface);
                // The camera opens at the view's pixel size when the surface first appears; later
                // size changes are not applied.
                mCameraProxy.openCamera(width, height);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                mCameraProxy.releaseCamera();
                // Returning true lets the TextureView release the SurfaceTexture itself once the
                // camera is closed.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
    }

    public Camera2Proxy getCameraProxy() {
        return mCameraProxy;
    }

    private static Activity findActivity(Context context) {
        // Unwraps ContextWrapper layers until an Activity turns up; if the chain ends at a context
        // that is not an Activity, the cast throws ClassCastException.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}

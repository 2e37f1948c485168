/*
 * Glide-backed image engine for PictureSelector. It is also an activity lifecycle listener so it
 * can reinstall itself. The picker reads the static PictureSelectionConfig.imageEngine, and
 * onActivityResumed puts this instance back whenever that field is null. This works only once the
 * instance is registered with the Application's registerActivityLifecycleCallbacks. The other
 * lifecycle callbacks do nothing.
 */
package com.zenvetia.diibear.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * The image engine PictureSelector 2.7.x needs before each openGallery/openCamera (it clears its
 * engine whenever the picker closes): loads pictures with Glide, and is put back as each screen
 * comes to the front.
 */
public class GlideEngine implements ImageEngine, Application.ActivityLifecycleCallbacks {

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView,
                          SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // The long-image view is not loaded into. The callback hides the picker's spinner as soon
        // as the load starts, not when it finishes.
        Glide.with(context).load(url).into(imageView);
        if (callback != null) {
            callback.onHideLoading();
        }
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // asBitmap decodes a single still frame, so a GIF does not animate as a folder cover.
        Glide.with(context).asBitmap().load(url).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Sets the engine only when it is null, so an engine installed elsewhere is not replaced.
        if (PictureSelectionConfig.imageEngine == null) {
            PictureSelectionConfig.imageEngine = this;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}

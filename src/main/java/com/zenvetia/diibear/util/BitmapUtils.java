/*
 * Wraps Glide for the ways the app shows images: into an ImageView with an optional crop or fit,
 * as a view background through BackgroundTarget, or as a Bitmap handed to a callback. Each request
 * is built with Glide.with(context), so it follows that context's lifecycle, and the load methods
 * return before the image arrives. Saving goes through ImageUtils, and compressImage runs
 * CompressImage on a ThreadPool thread.
 */
package com.zenvetia.diibear.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.zenvetia.diibear.ConstantValues;

import java.io.File;

/**
 * Image loading through Glide (a URL, path, Uri, File or drawable id as the model) and saving
 * bitmaps to files.
 */
public class BitmapUtils {

    /** Receives a loaded bitmap. */
    public interface LoadImageCallback {
        void callback(Bitmap bitmap);
    }

    /** Receives the compressed copy of an image. */
    public interface OnCompressComplete {
        void onComplete(File file);
    }

    private static RequestBuilder<Drawable> request(Context context, Object model, int placeholder, int error) {
        RequestOptions options = new RequestOptions();
        // Resource ids are positive, so only values above zero are applied. With placeholder 0 and
        // a real error id, for example, only the error image is set.
        if (placeholder > 0) {
            options = options.placeholder(placeholder);
        }
        if (error > 0) {
            options = options.error(error);
        }
        // Returned without a target, so each caller adds its own transformation before into().
        return Glide.with(context).load(model).apply(options);
    }

    public static void loadBitmap(Context context, Object model, ImageView imageView) {
        Glide.with(context).load(model).into(imageView);
    }

    /** With a placeholder and an error image; -1 (or 0) means none. */
    public static void loadBitmap(Context context, Object model, ImageView imageView, int placeholder, int error) {
        request(context, model, placeholder, error).into(imageView);
    }

    public static void loadBitmap(Context context, Object model, Target<Drawable> target) {
        // The caller's target receives the Drawable and handles clearing itself.
        Glide.with(context).load(model).into(target);
    }

    /** A round avatar. */
    public static void loadAvatar(Context context, Object model, ImageView imageView) {
        // circleCrop fills the square and masks it to a circle, so a non-square image loses its
        // edges.
        Glide.with(context).load(model).circleCrop().into(imageView);
    }

    public static void loadAvatar(Context context, Object model, ImageView imageView, int placeholder, int error) {
        request(context, model, placeholder, error).circleCrop().into(imageView);
    }

    public static void loadBitmapCenterCrop(Context context, Object model, ImageView imageView) {
        Glide.with(context).load(model).centerCrop().into(imageView);
    }

    public static void loadBitmapCenterInside(Context context, Object model, ImageView imageView) {
        Glide.with(context).load(model).centerInside().into(imageView);
    }

    public static void loadBitmapCenterInside(Context context, Object model, ImageView imageView, int placeholder, int error) {
        request(context, model, placeholder, error).centerInside().into(imageView);
    }

    public static void loadBitmapFitCenter(Context context, Object model, ImageView imageView) {
        Glide.with(context).load(model).fitCenter().into(imageView);
    }

    /** As Glide's default request: the view's own scale type, cached. */
    public static void loadBitmapDefault(Context context, Object model, ImageView imageView) {
        loadBitmap(context, model, imageView);
    }

    /** Without any transformation, at the image's own size. */
    public static void loadBitmapNoTrans(Context context, Object model, ImageView imageView) {
        // SIZE_ORIGINAL skips downsampling, so a large photo is decoded into memory at full size.
        Glide.with(context).load(model).dontTransform().override(Target.SIZE_ORIGINAL).into(imageView);
    }

    public static void loadBitmapOverride(Context context, Object model, ImageView imageView, int width, int height) {
        // centerCrop scales the image to cover the size and cuts off the overflow. A 400x300 image
        // into 100x100 scales by max(1/4, 1/3) to about 133x100, and the sides are cut away.
        Glide.with(context).load(model).override(width, height).centerCrop().into(imageView);
    }

    /** The whole image, scaled to fit without cropping. */
    public static void loadFullyBitmap(Context context, Object model, ImageView imageView) {
        loadBitmapFitCenter(context, model, imageView);
    }

    public static void loadFullyBitmap(Context context, Object model, ImageView imageView, int width, int height) {
        // fitCenter keeps the whole image inside the size: 400x300 into 100x100 becomes 100x75.
        Glide.with(context).load(model).override(width, height).fitCenter().into(imageView);
    }

    /** Loads the image as the view's background. */
    public static void loadBitmapIntoTarget(Context context, Object model, View view) {
        // BackgroundTarget uses CustomTarget's default size, which is the image's original size.
        Glide.with(context).load(model).into(new BackgroundTarget(view));
    }

    public static void loadBitmapIntoTargetNoCache(Context context, Object model, View view) {
        // Both the memory and disk caches are skipped, so the model is loaded and decoded fresh on
        // every call, even when its path has not changed.
        Glide.with(context).load(model).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(new BackgroundTarget(view));
    }

    public static void loadDrawable(Context context, int resId, View view) {
        // The id is boxed to an Integer, which Glide loads as a drawable resource.
        loadBitmapIntoTarget(context, resId, view);
    }

    public static void getBitmap(Context context, Object model, LoadImageCallback callback) {
        // Only onResourceReady is overridden, so on a failed load the callback is never called.
        Glide.with(context).asBitmap().load(model).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                callback.callback(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    public static void getDrawableBitmap(Context context, int resId, LoadImageCallback callback) {
        getBitmap(context, resId, callback);
    }

    /** Decodes the file at a sample size that keeps it at least width x height. */
    public static Bitmap getSampledBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills in only the image's dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // The second decode reads at 1/inSampleSize in each dimension; a sample size of 4, for
        // example, turns 4000x3000 into 1000x750.
        options.inSampleSize = ImageUtils.calculateInSampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        // BitmapFactory returns null when the file cannot be decoded.
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Writes a copy of the image of at most 500 KB to the compress folder on a pool thread and
     * hands it to the callback there; the original is handed over when it cannot be compressed.
     */
    public static void compressImage(final String path, final OnCompressComplete callback) {
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                File dir = new File(ConstantValues.IMAGE_COMPRESS_DIR);
                // mkdirs does nothing when the folder already exists.
                dir.mkdirs();
                // The copy keeps the source's file name, so two sources with the same name in
                // different folders write to the same copy.
                File out = new File(dir, FileUtil.getFileName(path));
                callback.onComplete(CompressImage.compressBitmap(path, 500, out) ? out : new File(path));
            }
        });
    }

    /** Saves as a JPEG named name in dir; the path, or null when it failed. */
    public static String saveBitmap2File(Bitmap bitmap, String dir, String name) {
        // 100 is the JPEG quality passed to ImageUtils.
        return ImageUtils.saveBitmap(bitmap, 100, dir, name) ? new File(dir, name).getPath() : null;
    }

    public static String saveBitmap2File(Bitmap bitmap, String path) {
        File file = new File(path);
        // Splits the path into folder and name; for example, /a/b/c.jpg gives /a/b and c.jpg.
        return saveBitmap2File(bitmap, file.getParent(), file.getName());
    }

    /** Saves under the image folder with a time-based name; the path, or null. */
    public static String bitmapToFile(Context context, Bitmap bitmap) {
        // The file is named with the current millisecond time plus ImageUtils.JPG_SUFFIX.
        return saveBitmap2File(bitmap, ConstantValues.IMAGE_PATH, System.currentTimeMillis() + ImageUtils.JPG_SUFFIX);
    }

    /** Saves to the gallery folder and asks the media scanner to pick the file up. */
    public static void saveToSystemGallery(Context context, Bitmap bitmap) {
        // The two nulls leave the folder and file name to ImageUtils.
        String path = ImageUtils.saveImageToGallery(bitmap, null, null);
        if (path != null) {
            // The scan request makes the file show up in gallery apps without waiting for a full
            // media rescan.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
        }
    }

    /**
     * Shows a Glide result as a view's background rather than as an ImageView's image.
     */
    private static class BackgroundTarget extends CustomTarget<Drawable> {
        private final View view;

        BackgroundTarget(View view) {
            this.view = view;
        }

        @Override
        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
            view.setBackground(resource);
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
            // None of the requests here set a placeholder, so clearing sets the background to null
            // and the view stops holding the released image.
            view.setBackground(placeholder);
        }
    }
}

/*
 * Banner image loader that uses Glide to load each banner image into the given ImageView. It
 * stretches the image to fill the view, rounds its corners, shows the default school icon while
 * loading or on error, and caches the image on disk.
 */
package com.zenvetia.diibear.module.newestore;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zenvetia.diibear.china.R;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // FIT_XY stretches the image to the view's bounds, ignoring its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        RequestOptions options = new RequestOptions().centerCrop();
        // RoundedCorners takes a radius of 10 pixels, and DiskCacheStrategy.ALL caches both the
        // fetched data and the transformed result.
        options = RequestOptions.bitmapTransform(new RoundedCorners(10))
                .error(R.drawable.icon_default_school)
                .placeholder(R.drawable.icon_default_school)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(path).apply(options).into(imageView);
    }
}
